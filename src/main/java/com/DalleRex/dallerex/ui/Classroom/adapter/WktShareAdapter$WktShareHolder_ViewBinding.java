/*
 * Looks up the avatar, name and count views of a share row into the three fields of
 * WktShareAdapter.WktShareHolder. unbind() releases them again and clears the target. A second
 * unbind() fails with an IllegalStateException.
 */
package com.DalleRex.dallerex.ui.Classroom.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

public class WktShareAdapter$WktShareHolder_ViewBinding implements Unbinder {
  private WktShareAdapter.WktShareHolder target;

  public WktShareAdapter$WktShareHolder_ViewBinding(
      WktShareAdapter.WktShareHolder target, View source) {
    this.target = target;

    // Each lookup is required and typed, so a missing id or a view of the wrong class stops the
    // binding with a message that names the field.
    target.mShareAvatar = Utils.findRequiredViewAsType(source, R.id.mShareAvatar, "field 'mShareAvatar'", ImageView.class);
    target.mShareName = Utils.findRequiredViewAsType(source, R.id.mShareName, "field 'mShareName'", TextView.class);
    target.mShareNum = Utils.findRequiredViewAsType(source, R.id.mShareNum, "field 'mShareNum'", TextView.class);
  }

  @Override
  public void unbind() {
    WktShareAdapter.WktShareHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeated unbind() fail at the null check instead
    // of writing to a holder that was already released.
    this.target = null;

    target.mShareAvatar = null;
    target.mShareName = null;
    target.mShareNum = null;
  }
}

/*
 * Fills the five view fields of a VideoDetailAdapter.VideoDetailHolder from its row view and
 * clears them again. The constructor looks up each view by id in the source view and casts it to
 * the field's type. unbind() nulls the stored target and then every field, so a second call finds
 * no target and throws.
 */
package com.DalleRex.dallerex.ui.Classroom.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

public class VideoDetailAdapter$VideoDetailHolder_ViewBinding implements Unbinder {
  private VideoDetailAdapter.VideoDetailHolder target;

  public VideoDetailAdapter$VideoDetailHolder_ViewBinding(
      VideoDetailAdapter.VideoDetailHolder target, View source) {
    this.target = target;

    // A required lookup: if the layout has no view with this id, or the view is of another type,
    // the lookup fails with a message that names the field.
    target.mUClassCover = Utils.findRequiredViewAsType(source, R.id.mUClassCover, "field 'mUClassCover'", ImageView.class);
    target.mUClassTitle = Utils.findRequiredViewAsType(source, R.id.mUClassTitle, "field 'mUClassTitle'", TextView.class);
    target.mUClassNameViewsClasssnum = Utils.findRequiredViewAsType(source, R.id.mUClassNameViewsClasssnum, "field 'mUClassNameViewsClasssnum'", TextView.class);
    target.mUClassTime = Utils.findRequiredViewAsType(source, R.id.mUClassTime, "field 'mUClassTime'", TextView.class);
    target.mUClassMoney = Utils.findRequiredViewAsType(source, R.id.mUClassMoney, "field 'mUClassMoney'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoDetailAdapter.VideoDetailHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind() stops at the null check above
    // and does not touch the holder again.
    this.target = null;

    target.mUClassCover = null;
    target.mUClassTitle = null;
    target.mUClassNameViewsClasssnum = null;
    target.mUClassTime = null;
    target.mUClassMoney = null;
  }
}

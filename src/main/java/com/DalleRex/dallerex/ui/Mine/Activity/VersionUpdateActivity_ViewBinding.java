/*
 * Binds the version screen's back icon, new-version badge, auto-update icon, version text, notes
 * text and update button to its fields by id, and clears all six on unbind. Each lookup uses the
 * required form, so a missing id or a wrong view type fails while the binding is built.
 */
package com.DalleRex.dallerex.ui.Mine.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

public class VersionUpdateActivity_ViewBinding implements Unbinder {
  private VersionUpdateActivity target;

  /**
   * The lookups run in constructor order against the given source view; the fields stay unset
   * until this constructor has finished.
   */
  public VersionUpdateActivity_ViewBinding(VersionUpdateActivity target, View source) {
    this.target = target;

    target.mUpdateLeft = Utils.findRequiredViewAsType(source, R.id.update_left, "field 'mUpdateLeft'", ImageView.class);
    target.mVersionNew = Utils.findRequiredViewAsType(source, R.id.version_new, "field 'mVersionNew'", ImageView.class);
    target.mVersionAutoSelect = Utils.findRequiredViewAsType(source, R.id.version_auto_select, "field 'mVersionAutoSelect'", ImageView.class);
    target.mUpdateCode = Utils.findRequiredViewAsType(source, R.id.update_code, "field 'mUpdateCode'", TextView.class);
    target.mUpdateContent = Utils.findRequiredViewAsType(source, R.id.update_content, "field 'mUpdateContent'", TextView.class);
    target.mUpdate = Utils.findRequiredViewAsType(source, R.id.update, "field 'mUpdate'", TextView.class);
  }

  @Override
  public void unbind() {
    VersionUpdateActivity target = this.target;
    // The target is nulled before its fields are cleared, so a repeated unbind throws instead of
    // acting on a stale activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUpdateLeft = null;
    target.mVersionNew = null;
    target.mVersionAutoSelect = null;
    target.mUpdateCode = null;
    target.mUpdateContent = null;
    target.mUpdate = null;
  }
}

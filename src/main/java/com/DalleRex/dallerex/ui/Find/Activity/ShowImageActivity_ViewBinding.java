/*
 * Looks up one PhotoView by id in the given view and stores it in the activity's mImagePager
 * field; unbind later clears both that field and this binder's own link to the activity.
 */
package com.DalleRex.dallerex.ui.Find.Activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;
import com.bm.library.PhotoView;

public class ShowImageActivity_ViewBinding implements Unbinder {
  private ShowImageActivity target;

  public ShowImageActivity_ViewBinding(ShowImageActivity target, View source) {
    this.target = target;

    target.mImagePager = Utils.findRequiredViewAsType(source, R.id.show_image_pv, "field 'mImagePager'", PhotoView.class);
  }

  @Override
  public void unbind() {
    ShowImageActivity target = this.target;
    // A second unbind call finds target already null and throws instead of quietly succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImagePager = null;
  }
}

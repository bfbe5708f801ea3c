/*
 * Connects the find_img view inside a row to FindImgHolder.findImg, failing if the view is missing
 * or is not an ImageView; unbind clears the field and throws if it is called a second time.
 */
package com.DalleRex.dallerex.ui.Find.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

public class FindImgAdapter$FindImgHolder_ViewBinding implements Unbinder {
  private FindImgAdapter.FindImgHolder target;

  public FindImgAdapter$FindImgHolder_ViewBinding(FindImgAdapter.FindImgHolder target, View source) {
    this.target = target;

    target.findImg = Utils.findRequiredViewAsType(source, R.id.find_img, "field 'findImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    FindImgAdapter.FindImgHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.findImg = null;
  }
}

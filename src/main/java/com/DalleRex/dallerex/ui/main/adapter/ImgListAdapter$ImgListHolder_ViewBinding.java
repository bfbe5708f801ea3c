/*
 * Copies the find_img ImageView out of an inflated row into an ImgListHolder when constructed, and
 * unbind later drops that reference. The binding can be cleared only once; a second unbind throws
 * IllegalStateException.
 */
package com.DalleRex.dallerex.ui.main.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

public class ImgListAdapter$ImgListHolder_ViewBinding implements Unbinder {
  private ImgListAdapter.ImgListHolder target;

  public ImgListAdapter$ImgListHolder_ViewBinding(ImgListAdapter.ImgListHolder target, View source) {
    this.target = target;

    target.findImg = Utils.findRequiredViewAsType(source, R.id.find_img, "field 'findImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    ImgListAdapter.ImgListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.findImg = null;
  }
}

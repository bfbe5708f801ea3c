/*
 * Looks up the picture tile's image and delete-icon views by id in the row and stores them on the
 * holder; unbind nulls them once.
 */
package com.DalleRex.dallerex.ui.Find.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

public class FindUploadPicAdapter$FindUploadPicHolder_ViewBinding implements Unbinder {
  private FindUploadPicAdapter.FindUploadPicHolder target;

  public FindUploadPicAdapter$FindUploadPicHolder_ViewBinding(FindUploadPicAdapter.FindUploadPicHolder target,
      View source) {
    this.target = target;

    target.mUploadIv = Utils.findRequiredViewAsType(source, R.id.upload_iv, "field 'mUploadIv'", ImageView.class);
    target.mUploadDel = Utils.findRequiredViewAsType(source, R.id.upload_del, "field 'mUploadDel'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Reading target into a local first lets the null check reject a repeated unbind before the
    // field is cleared.
    FindUploadPicAdapter.FindUploadPicHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUploadIv = null;
    target.mUploadDel = null;
  }
}

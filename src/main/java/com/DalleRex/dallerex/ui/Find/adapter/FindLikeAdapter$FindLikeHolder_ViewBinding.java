/*
 * Connects the find_img view inside a row to FindLikeHolder.mFindImg, failing if the view is
 * missing or is not an ImageView; unbind clears the field and throws if it is called a second
 * time.
 */
package com.DalleRex.dallerex.ui.Find.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

public class FindLikeAdapter$FindLikeHolder_ViewBinding implements Unbinder {
  private FindLikeAdapter.FindLikeHolder target;

  public FindLikeAdapter$FindLikeHolder_ViewBinding(FindLikeAdapter.FindLikeHolder target,
      View source) {
    this.target = target;

    target.mFindImg = Utils.findRequiredViewAsType(source, R.id.find_img, "field 'mFindImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    FindLikeAdapter.FindLikeHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFindImg = null;
  }
}

/*
 * Fills the three view fields of one reply row holder (the replier's name, the avatar and the
 * reply text) from the row's view; unbind nulls them and rejects a repeat call.
 */
package com.DalleRex.dallerex.ui.Find.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

public class FindDetailAdapter$OneAdapter$OneHolder_ViewBinding implements Unbinder {
  private FindDetailAdapter.OneAdapter.OneHolder target;

  public FindDetailAdapter$OneAdapter$OneHolder_ViewBinding(FindDetailAdapter.OneAdapter.OneHolder target,
      View source) {
    this.target = target;

    target.mOneName = Utils.findRequiredViewAsType(source, R.id.tv_one_name, "field 'mOneName'", TextView.class);
    // iv_user_avatar also appears in the preview activity's binding; lookups search only inside
    // the source view, so the id only has to be unique within this row.
    target.ivUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'ivUserAvatar'", ImageView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
  }

  @Override
  public void unbind() {
    FindDetailAdapter.OneAdapter.OneHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOneName = null;
    target.ivUserAvatar = null;
    target.tvComment = null;
  }
}

/*
 * Connects the nine views of a followable-user row to a SpecialHolder's fields and nulls them
 * again on unbind. These are the avatar, name, job, share and like counts, follow icon, follow
 * label, follow tap area and an approval badge. One binder serves one holder, and after unbind it
 * keeps no reference to it.
 */
package com.DalleRex.dallerex.ui.Classroom.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

public class SearchMoreAdapter$SpecialHolder_ViewBinding implements Unbinder {
  /**
   * The only state kept; it is non-null exactly while the bindings are live.
   */
  private SearchMoreAdapter.SpecialHolder target;

  public SearchMoreAdapter$SpecialHolder_ViewBinding(SearchMoreAdapter.SpecialHolder target, View source) {
    this.target = target;

    // Every lookup here is required. A layout lacking one of these ids, or holding a different
    // widget type under it, stops construction with an exception that quotes the field name.
    target.mSpecialAvatar = Utils.findRequiredViewAsType(source, R.id.item_special_avatar, "field 'mSpecialAvatar'", ImageView.class);
    target.mSpecialName = Utils.findRequiredViewAsType(source, R.id.item_special_name, "field 'mSpecialName'", TextView.class);
    target.mSpecialJob = Utils.findRequiredViewAsType(source, R.id.item_special_job, "field 'mSpecialJob'", TextView.class);
    target.mSpecialShareNum = Utils.findRequiredViewAsType(source, R.id.item_special_share_num, "field 'mSpecialShareNum'", TextView.class);
    target.mSpecialLikeNum = Utils.findRequiredViewAsType(source, R.id.item_special_like_num, "field 'mSpecialLikeNum'", TextView.class);
    target.mSpecialLikeIcon = Utils.findRequiredViewAsType(source, R.id.item_special_like_icon, "field 'mSpecialLikeIcon'", ImageView.class);
    target.mSpecialLikeText = Utils.findRequiredViewAsType(source, R.id.item_special_like_text, "field 'mSpecialLikeText'", TextView.class);
    target.mSpecialLikeLayout = Utils.findRequiredViewAsType(source, R.id.item_special_like_layout, "field 'mSpecialLikeLayout'", LinearLayout.class);
    target.ivApprove = Utils.findRequiredViewAsType(source, R.id.iv_approve, "field 'ivApprove'", ImageView.class);
  }

  @Override
  public void unbind() {
    SearchMoreAdapter.SpecialHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the holder is released even as
    // its views are nulled.
    this.target = null;

    target.mSpecialAvatar = null;
    target.mSpecialName = null;
    target.mSpecialJob = null;
    target.mSpecialShareNum = null;
    target.mSpecialLikeNum = null;
    target.mSpecialLikeIcon = null;
    target.mSpecialLikeText = null;
    target.mSpecialLikeLayout = null;
    target.ivApprove = null;
  }
}

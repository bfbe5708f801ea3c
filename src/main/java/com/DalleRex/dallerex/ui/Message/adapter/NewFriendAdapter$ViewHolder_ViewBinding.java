/*
 * Fills the view fields of a NewFriendAdapter.ViewHolder from its row view, and clears them again.
 * ButterKnife.bind in that holder creates this binding. The constructor looks up each id in the
 * source view with Utils.findRequiredViewAsType, which throws, naming the quoted field, if the id
 * is missing or has another view type. unbind drops target before nulling the fields.
 */
package com.DalleRex.dallerex.ui.Message.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class NewFriendAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind uses it as the already-cleared
   * marker.
   */
  private NewFriendAdapter.ViewHolder target;

  public NewFriendAdapter$ViewHolder_ViewBinding(NewFriendAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mNewAvatar = Utils.findRequiredViewAsType(source, R.id.new_avatar, "field 'mNewAvatar'", ImageView.class);
    target.mNewName = Utils.findRequiredViewAsType(source, R.id.new_name, "field 'mNewName'", TextView.class);
    target.mNewJigouAndJob = Utils.findRequiredViewAsType(source, R.id.new_jigou_and_job, "field 'mNewJigouAndJob'", TextView.class);
    target.mNewQishu = Utils.findRequiredViewAsType(source, R.id.new_qishu, "field 'mNewQishu'", TextView.class);
    target.mNewQishuLayout = Utils.findRequiredViewAsType(source, R.id.new_qishu_layout, "field 'mNewQishuLayout'", LinearLayout.class);
    target.mNewLike = Utils.findRequiredViewAsType(source, R.id.new_like, "field 'mNewLike'", TextView.class);
    target.mNewLikeTv = Utils.findRequiredViewAsType(source, R.id.new_like_tv, "field 'mNewLikeTv'", TextView.class);
    target.mNewCatFl = Utils.findRequiredViewAsType(source, R.id.new_cat_fl, "field 'mNewCatFl'", TagFlowLayout.class);
  }

  @Override
  public void unbind() {
    NewFriendAdapter.ViewHolder target = this.target;
    // A second unbind finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNewAvatar = null;
    target.mNewName = null;
    target.mNewJigouAndJob = null;
    target.mNewQishu = null;
    target.mNewQishuLayout = null;
    target.mNewLike = null;
    target.mNewLikeTv = null;
    target.mNewCatFl = null;
  }
}

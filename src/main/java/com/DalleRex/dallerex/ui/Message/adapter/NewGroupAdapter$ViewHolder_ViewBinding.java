/*
 * Fills the four view fields of a NewGroupAdapter.ViewHolder from its row view, and clears them
 * again. ButterKnife.bind in that holder creates this binding. Each id must exist with the stated
 * view type, or findRequiredViewAsType throws, naming the field. unbind drops target first and
 * then nulls each field.
 */
package com.DalleRex.dallerex.ui.Message.adapter;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

public class NewGroupAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewGroupAdapter.ViewHolder target;

  public NewGroupAdapter$ViewHolder_ViewBinding(NewGroupAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mNewGroupAvatar = Utils.findRequiredViewAsType(source, R.id.new_group_avatar, "field 'mNewGroupAvatar'", GridView.class);
    target.mNewGroupJoinGroup = Utils.findRequiredViewAsType(source, R.id.new_group_join_group, "field 'mNewGroupJoinGroup'", TextView.class);
    target.mNewGroupName = Utils.findRequiredViewAsType(source, R.id.new_group_name, "field 'mNewGroupName'", TextView.class);
    target.mNewGroupNum = Utils.findRequiredViewAsType(source, R.id.new_group_num, "field 'mNewGroupNum'", TextView.class);
  }

  @Override
  public void unbind() {
    NewGroupAdapter.ViewHolder target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNewGroupAvatar = null;
    target.mNewGroupJoinGroup = null;
    target.mNewGroupName = null;
    target.mNewGroupNum = null;
  }
}

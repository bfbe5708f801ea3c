/*
 * Connects each annotated view field of MessageJoinGruopActivity to its view in the layout and
 * later clears those fields. The constructor looks up all six ids in source with
 * findRequiredViewAsType, which checks that each view is present and has the expected type. unbind
 * nulls the same six fields and drops the activity reference, so a second call to unbind throws
 * IllegalStateException.
 */
package com.DalleRex.dallerex.ui.Message.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.widget.MyTitle;

public class MessageJoinGruopActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by the first unbind; unbind uses the null to reject a repeat
   * call.
   */
  private MessageJoinGruopActivity target;

  public MessageJoinGruopActivity_ViewBinding(MessageJoinGruopActivity target, View source) {
    this.target = target;

    target.mJoinGroupTitle = Utils.findRequiredViewAsType(source, R.id.join_group_title, "field 'mJoinGroupTitle'", MyTitle.class);
    target.mJoinGroupAvatar = Utils.findRequiredViewAsType(source, R.id.join_group_avatar, "field 'mJoinGroupAvatar'", GridView.class);
    target.mJoinGroupName = Utils.findRequiredViewAsType(source, R.id.join_group_name, "field 'mJoinGroupName'", TextView.class);
    target.mJoinGroupNums = Utils.findRequiredViewAsType(source, R.id.join_group_nums, "field 'mJoinGroupNums'", TextView.class);
    target.mJoinGroupUsers = Utils.findRequiredViewAsType(source, R.id.join_group_users, "field 'mJoinGroupUsers'", GridView.class);
    target.mBtnJoinGroup = Utils.findRequiredViewAsType(source, R.id.btn_join_group, "field 'mBtnJoinGroup'", Button.class);
  }

  @Override
  public void unbind() {
    MessageJoinGruopActivity target = this.target;
    // The reference is copied into a local first, so the fields can still be cleared after
    // this.target is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mJoinGroupTitle = null;
    target.mJoinGroupAvatar = null;
    target.mJoinGroupName = null;
    target.mJoinGroupNums = null;
    target.mJoinGroupUsers = null;
    target.mBtnJoinGroup = null;
  }
}

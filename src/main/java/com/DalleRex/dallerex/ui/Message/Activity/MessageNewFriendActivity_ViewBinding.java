/*
 * Connects each annotated view field of MessageNewFriendActivity to its view in the layout and
 * later clears those fields. The constructor looks up all six ids in source with
 * findRequiredViewAsType, which checks that each view is present and has the expected type. unbind
 * nulls the same six fields and drops the activity reference. A second call to unbind therefore
 * throws IllegalStateException instead of clearing again.
 */
package com.DalleRex.dallerex.ui.Message.Activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.widget.MyTitle;

public class MessageNewFriendActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by the first unbind; unbind uses the null to reject a repeat
   * call.
   */
  private MessageNewFriendActivity target;

  public MessageNewFriendActivity_ViewBinding(MessageNewFriendActivity target, View source) {
    this.target = target;

    target.mNewFriendTitle = Utils.findRequiredViewAsType(source, R.id.new_friend_title, "field 'mNewFriendTitle'", MyTitle.class);
    target.mNewFriendEt = Utils.findRequiredViewAsType(source, R.id.new_friend_et, "field 'mNewFriendEt'", EditText.class);
    target.mNewFriendClear = Utils.findRequiredViewAsType(source, R.id.new_friend_clear, "field 'mNewFriendClear'", ImageView.class);
    target.mNewFriendGroup = Utils.findRequiredViewAsType(source, R.id.new_friend_group, "field 'mNewFriendGroup'", RelativeLayout.class);
    target.mNewFriendPhone = Utils.findRequiredViewAsType(source, R.id.new_friend_phone, "field 'mNewFriendPhone'", RelativeLayout.class);
    target.mNewFriendSearchResult = Utils.findRequiredViewAsType(source, R.id.new_friend_search_result, "field 'mNewFriendSearchResult'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MessageNewFriendActivity target = this.target;
    // The local copy taken above lets the fields be cleared after this.target is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNewFriendTitle = null;
    target.mNewFriendEt = null;
    target.mNewFriendClear = null;
    target.mNewFriendGroup = null;
    target.mNewFriendPhone = null;
    target.mNewFriendSearchResult = null;
  }
}

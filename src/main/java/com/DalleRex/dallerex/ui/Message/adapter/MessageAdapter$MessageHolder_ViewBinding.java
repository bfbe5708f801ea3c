/*
 * Fills a MessageAdapter.MessageHolder's seven view fields from one message row, and clears them
 * on unbind. Each lookup is required, so the row layout must contain every id used here. The
 * lookups run once per holder, in the constructor, and unbind can succeed only once.
 */
package com.DalleRex.dallerex.ui.Message.adapter;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

public class MessageAdapter$MessageHolder_ViewBinding implements Unbinder {
  private MessageAdapter.MessageHolder target;

  public MessageAdapter$MessageHolder_ViewBinding(MessageAdapter.MessageHolder target,
      View source) {
    this.target = target;

    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", ImageView.class);
    target.mGroupAvatar = Utils.findRequiredViewAsType(source, R.id.group_avatar, "field 'mGroupAvatar'", GridView.class);
    target.mGroup = Utils.findRequiredViewAsType(source, R.id.group, "field 'mGroup'", LinearLayout.class);
    target.mNick = Utils.findRequiredViewAsType(source, R.id.nick, "field 'mNick'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    // The unread-count field is taken from the view whose id is origin.
    target.mUnreadNum = Utils.findRequiredViewAsType(source, R.id.origin, "field 'mUnreadNum'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageAdapter.MessageHolder target = this.target;
    // Throws when called a second time, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatar = null;
    target.mGroupAvatar = null;
    target.mGroup = null;
    target.mNick = null;
    target.mContent = null;
    target.mTime = null;
    target.mUnreadNum = null;
  }
}

/*
 * Fills a MessageGroupAdapter.ViewHolder's avatar grid and name fields from a row view, and clears
 * them on unbind. Both ids must be in the row layout, and a second unbind throws because target is
 * already null.
 */
package com.DalleRex.dallerex.ui.Message.adapter;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

public class MessageGroupAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MessageGroupAdapter.ViewHolder target;

  public MessageGroupAdapter$ViewHolder_ViewBinding(MessageGroupAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mGroupAvatar = Utils.findRequiredViewAsType(source, R.id.group_avatar_grid, "field 'mGroupAvatar'", GridView.class);
    target.mNick = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'mNick'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageGroupAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGroupAvatar = null;
    target.mNick = null;
  }
}

/*
 * Holds the view bindings for MessageGroupActivity: the constructor looks up the title, the list
 * and the empty-text view in source by id and assigns them to the activity's fields, and unbind
 * clears those fields again. findRequiredViewAsType fails when a view is missing or has the wrong
 * type.
 */
package com.DalleRex.dallerex.ui.Message.Activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.widget.MyTitle;

public class MessageGroupActivity_ViewBinding implements Unbinder {
  private MessageGroupActivity target;

  public MessageGroupActivity_ViewBinding(MessageGroupActivity target, View source) {
    this.target = target;

    target.mMessageGroupTitle = Utils.findRequiredViewAsType(source, R.id.message_group_title, "field 'mMessageGroupTitle'", MyTitle.class);
    target.mMessageGroupRv = Utils.findRequiredViewAsType(source, R.id.message_group_rv, "field 'mMessageGroupRv'", RecyclerView.class);
    target.mMessageGroupNo = Utils.findRequiredViewAsType(source, R.id.message_group_no, "field 'mMessageGroupNo'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageGroupActivity target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMessageGroupTitle = null;
    target.mMessageGroupRv = null;
    target.mMessageGroupNo = null;
  }
}

/*
 * Butter Knife binding for MessageGroupAddOrDelActivity. The constructor finds four required views
 * in the source view by id and stores them in the activity's fields. unbind clears them.
 */
package com.DalleRex.dallerex.ui.Message.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.widget.MyTitle;

public class MessageGroupAddOrDelActivity_ViewBinding implements Unbinder {
  private MessageGroupAddOrDelActivity target;

  public MessageGroupAddOrDelActivity_ViewBinding(MessageGroupAddOrDelActivity target,
      View source) {
    this.target = target;

    // Each lookup is required. If a view is missing or has the wrong type, binding fails, and the
    // error message names the field.
    target.mAddOrDelTitle = Utils.findRequiredViewAsType(source, R.id.add_or_del_title, "field 'mAddOrDelTitle'", MyTitle.class);
    target.mAddOrDelHint = Utils.findRequiredViewAsType(source, R.id.add_or_del_hint, "field 'mAddOrDelHint'", TextView.class);
    target.mAddOrDelRv = Utils.findRequiredViewAsType(source, R.id.add_or_del_rv, "field 'mAddOrDelRv'", ListView.class);
    target.mGroupNameEt = Utils.findRequiredViewAsType(source, R.id.group_name_et, "field 'mGroupNameEt'", EditText.class);
  }

  @Override
  public void unbind() {
    MessageGroupAddOrDelActivity target = this.target;
    // A second unbind throws, because the target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAddOrDelTitle = null;
    target.mAddOrDelHint = null;
    target.mAddOrDelRv = null;
    target.mGroupNameEt = null;
  }
}

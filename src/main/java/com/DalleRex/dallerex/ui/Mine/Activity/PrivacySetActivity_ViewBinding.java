/*
 * Binds the privacy screen's title bar and three switch views to its fields by id, and clears them
 * on unbind. Lookups use the required form, so a missing id or a wrong view type fails while the
 * binding is built.
 */
package com.DalleRex.dallerex.ui.Mine.Activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.widget.MyTitle;
import com.suke.widget.SwitchButton;

public class PrivacySetActivity_ViewBinding implements Unbinder {
  private PrivacySetActivity target;

  public PrivacySetActivity_ViewBinding(PrivacySetActivity target, View source) {
    this.target = target;

    target.myTitle = Utils.findRequiredViewAsType(source, R.id.myTitle, "field 'myTitle'", MyTitle.class);
    target.mMsgSwitch = Utils.findRequiredViewAsType(source, R.id.msg_switch, "field 'mMsgSwitch'", SwitchButton.class);
    target.mSearchSwitch = Utils.findRequiredViewAsType(source, R.id.search_switch, "field 'mSearchSwitch'", SwitchButton.class);
    target.tNotifySwitch = Utils.findRequiredViewAsType(source, R.id.t_notify_switch, "field 'tNotifySwitch'", SwitchButton.class);
  }

  @Override
  public void unbind() {
    PrivacySetActivity target = this.target;
    // Nulling the target first makes any later unbind call throw, so a binding can be cleared
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myTitle = null;
    target.mMsgSwitch = null;
    target.mSearchSwitch = null;
    target.tNotifySwitch = null;
  }
}

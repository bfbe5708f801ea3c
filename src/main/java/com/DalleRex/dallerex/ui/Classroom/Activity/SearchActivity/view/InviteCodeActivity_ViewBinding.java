/*
 * Finds the invite-code screen's title bar, two text labels, code input field and submit button
 * under a root view and stores them in InviteCodeActivity's fields. unbind clears all five fields.
 */
package com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.widget.MyTitle;

public class InviteCodeActivity_ViewBinding implements Unbinder {
  private InviteCodeActivity target;

  /**
   * Each lookup is required. A missing id, or a view of the wrong type, fails here with the quoted
   * field name in the error, instead of surfacing later as a null field.
   */
  public InviteCodeActivity_ViewBinding(InviteCodeActivity target, View source) {
    this.target = target;

    target.mCodeTitle = Utils.findRequiredViewAsType(source, R.id.code_title, "field 'mCodeTitle'", MyTitle.class);
    target.mCodeTitle1 = Utils.findRequiredViewAsType(source, R.id.code_title1, "field 'mCodeTitle1'", TextView.class);
    target.mCodeTitle2 = Utils.findRequiredViewAsType(source, R.id.code_title2, "field 'mCodeTitle2'", TextView.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    target.mCodeInvite = Utils.findRequiredViewAsType(source, R.id.code_invite, "field 'mCodeInvite'", Button.class);
  }

  @Override
  public void unbind() {
    InviteCodeActivity target = this.target;
    // Guards against a second unbind, which throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCodeTitle = null;
    target.mCodeTitle1 = null;
    target.mCodeTitle2 = null;
    target.mEtCode = null;
    target.mCodeInvite = null;
  }
}

/*
 * Binds the credit row holder's single text field to the view with its id, and clears it on
 * unbind.
 */
package com.DalleRex.dallerex.ui.member.Adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

public class MemberCreditAdapter$MemberCreditHolder_ViewBinding implements Unbinder {
  private MemberCreditAdapter.MemberCreditHolder target;

  @UiThread
  public MemberCreditAdapter$MemberCreditHolder_ViewBinding(MemberCreditAdapter.MemberCreditHolder target,
      View source) {
    this.target = target;

    // Throws during construction if the row layout lacks that id or the view is not a TextView.
    target.mVipType = Utils.findRequiredViewAsType(source, R.id.member_credit_type, "field 'mVipType'", TextView.class);
  }

  @Override
  public void unbind() {
    MemberCreditAdapter.MemberCreditHolder target = this.target;
    // Once target has been nulled, a second unbind throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVipType = null;
  }
}

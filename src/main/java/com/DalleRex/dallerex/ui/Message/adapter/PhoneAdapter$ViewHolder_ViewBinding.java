/*
 * Fills the mPhoneAdd and mPhoneName fields of a PhoneAdapter.ViewHolder from its row view and
 * clears them again. ButterKnife.bind in that holder creates it. A missing or wrongly typed id
 * makes findRequiredViewAsType throw, and unbind throws if called twice.
 */
package com.DalleRex.dallerex.ui.Message.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

public class PhoneAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PhoneAdapter.ViewHolder target;

  public PhoneAdapter$ViewHolder_ViewBinding(PhoneAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mPhoneAdd = Utils.findRequiredViewAsType(source, R.id.phone_add, "field 'mPhoneAdd'", TextView.class);
    target.mPhoneName = Utils.findRequiredViewAsType(source, R.id.phone_name, "field 'mPhoneName'", TextView.class);
  }

  @Override
  public void unbind() {
    PhoneAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as spent, so a repeated unbind hits the check above.
    this.target = null;

    target.mPhoneAdd = null;
    target.mPhoneName = null;
  }
}

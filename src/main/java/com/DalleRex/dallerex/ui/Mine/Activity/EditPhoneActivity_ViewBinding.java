/*
 * Connects EditPhoneActivity's five view fields, namely the title, the two input fields and the
 * two buttons, to the inflated layout and clears them again. The constructor looks up each view by
 * id and casts it, failing with the quoted field name if the view is missing or has another type.
 * unbind nulls target before clearing the fields, so calling it twice throws
 * IllegalStateException.
 */
package com.DalleRex.dallerex.ui.Mine.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.widget.MyTitle;

public class EditPhoneActivity_ViewBinding implements Unbinder {
  private EditPhoneActivity target;

  public EditPhoneActivity_ViewBinding(EditPhoneActivity target, View source) {
    this.target = target;

    target.mEpTitle = Utils.findRequiredViewAsType(source, R.id.EP_title, "field 'mEpTitle'", MyTitle.class);
    target.mEpPhone = Utils.findRequiredViewAsType(source, R.id.EP_phone, "field 'mEpPhone'", EditText.class);
    target.mEpCode = Utils.findRequiredViewAsType(source, R.id.EP_code, "field 'mEpCode'", EditText.class);
    target.mEpSendCode = Utils.findRequiredViewAsType(source, R.id.ep_send_code, "field 'mEpSendCode'", TextView.class);
    target.mEpSave = Utils.findRequiredViewAsType(source, R.id.ep_save, "field 'mEpSave'", TextView.class);
  }

  @Override
  public void unbind() {
    EditPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEpTitle = null;
    target.mEpPhone = null;
    target.mEpCode = null;
    target.mEpSendCode = null;
    target.mEpSave = null;
  }
}

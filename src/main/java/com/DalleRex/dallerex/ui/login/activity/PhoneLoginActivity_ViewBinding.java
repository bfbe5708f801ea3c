/*
 * Assigns the login_title view, as a MyTitle, to PhoneLoginActivity's myTitle field. unbind nulls
 * that field and the stored target.
 */
package com.DalleRex.dallerex.ui.login.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.widget.MyTitle;

public class PhoneLoginActivity_ViewBinding implements Unbinder {
  private PhoneLoginActivity target;

  public PhoneLoginActivity_ViewBinding(PhoneLoginActivity target, View source) {
    this.target = target;

    // Throws when login_title is missing from the source view or is not a MyTitle.
    target.myTitle = Utils.findRequiredViewAsType(source, R.id.login_title, "field 'myTitle'", MyTitle.class);
  }

  @Override
  public void unbind() {
    PhoneLoginActivity target = this.target;
    // Because the first unbind nulls the target, a second call throws instead of touching the
    // activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myTitle = null;
  }
}

/*
 * Binds EditInfoActivity's title and text field to its fields through ButterKnife, and unbind()
 * sets them back to null; unbind may run only once per binding.
 */
package com.DalleRex.dallerex.ui.Mine.Activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.widget.MyTitle;

public class EditInfoActivity_ViewBinding implements Unbinder {
  private EditInfoActivity target;

  public EditInfoActivity_ViewBinding(EditInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from source or has another type, naming
    // the quoted field in that error.
    target.mEditInfoTitle = Utils.findRequiredViewAsType(source, R.id.edit_info_title, "field 'mEditInfoTitle'", MyTitle.class);
    target.mEditInfoEt = Utils.findRequiredViewAsType(source, R.id.edit_info_et, "field 'mEditInfoEt'", EditText.class);
  }

  @Override
  public void unbind() {
    EditInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditInfoTitle = null;
    target.mEditInfoEt = null;
  }
}

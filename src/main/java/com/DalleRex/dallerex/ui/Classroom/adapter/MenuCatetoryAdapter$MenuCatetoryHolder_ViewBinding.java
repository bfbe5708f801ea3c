/*
 * Binds a menu row holder's icon and name fields to views found by id and clears them in unbind;
 * ButterKnife.bind finds this class from the holder's binary name plus "_ViewBinding".
 */
package com.DalleRex.dallerex.ui.Classroom.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

public class MenuCatetoryAdapter$MenuCatetoryHolder_ViewBinding implements Unbinder {
  private MenuCatetoryAdapter.MenuCatetoryHolder target;

  public MenuCatetoryAdapter$MenuCatetoryHolder_ViewBinding(
      MenuCatetoryAdapter.MenuCatetoryHolder target, View source) {
    this.target = target;

    // Both views are required: a missing id or a wrong view type throws, naming the field given in
    // the quoted string.
    target.mMenuIcon = Utils.findRequiredViewAsType(source, R.id.mMenuIcon, "field 'mMenuIcon'", ImageView.class);
    target.mMenuName = Utils.findRequiredViewAsType(source, R.id.mMenuName, "field 'mMenuName'", TextView.class);
  }

  @Override
  public void unbind() {
    MenuCatetoryAdapter.MenuCatetoryHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMenuIcon = null;
    target.mMenuName = null;
  }
}

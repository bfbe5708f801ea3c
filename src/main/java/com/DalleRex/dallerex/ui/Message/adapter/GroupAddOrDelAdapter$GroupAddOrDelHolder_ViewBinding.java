/*
 * Fills a GroupAddOrDelAdapter.GroupAddOrDelHolder's avatar, name and checkbox fields from a row
 * view, and clears them again on unbind. The constructor does every lookup at once, so each id
 * must be present in the row layout, and unbind can succeed only once per instance.
 */
package com.DalleRex.dallerex.ui.Message.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

public class GroupAddOrDelAdapter$GroupAddOrDelHolder_ViewBinding implements Unbinder {
  private GroupAddOrDelAdapter.GroupAddOrDelHolder target;

  public GroupAddOrDelAdapter$GroupAddOrDelHolder_ViewBinding(
      GroupAddOrDelAdapter.GroupAddOrDelHolder target, View source) {
    this.target = target;

    target.mPeopleAvatar = Utils.findRequiredViewAsType(source, R.id.people_avatar, "field 'mPeopleAvatar'", ImageView.class);
    target.mPeopleName = Utils.findRequiredViewAsType(source, R.id.people_name, "field 'mPeopleName'", TextView.class);
    target.mPeopleSelect = Utils.findRequiredViewAsType(source, R.id.people_select, "field 'mPeopleSelect'", CheckBox.class);
  }

  @Override
  public void unbind() {
    GroupAddOrDelAdapter.GroupAddOrDelHolder target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPeopleAvatar = null;
    target.mPeopleName = null;
    target.mPeopleSelect = null;
  }
}

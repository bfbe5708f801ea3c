/*
 * Stores the avatar image, name text and separator view of one list row into a DoctorFriendAdapter
 * row holder's fields, and nulls them on unbind.
 */
package com.DalleRex.dallerex.ui.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

public class DoctorFriendAdapter$SpecialTeacherHolder_ViewBinding implements Unbinder {
  private DoctorFriendAdapter.SpecialTeacherHolder target;

  public DoctorFriendAdapter$SpecialTeacherHolder_ViewBinding(
      DoctorFriendAdapter.SpecialTeacherHolder target, View source) {
    this.target = target;

    target.mTeacherAvatar = Utils.findRequiredViewAsType(source, R.id.teacher_avatar, "field 'mTeacherAvatar'", ImageView.class);
    target.mTeacherName = Utils.findRequiredViewAsType(source, R.id.teacher_name, "field 'mTeacherName'", TextView.class);
    // The separator stays a plain View with no cast, since the adapter only changes its
    // visibility.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
  }

  @Override
  public void unbind() {
    DoctorFriendAdapter.SpecialTeacherHolder target = this.target;
    // Throws if unbind is called a second time for the same holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTeacherAvatar = null;
    target.mTeacherName = null;
    target.view = null;
  }
}

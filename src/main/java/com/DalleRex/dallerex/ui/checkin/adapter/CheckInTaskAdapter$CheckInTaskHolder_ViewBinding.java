/*
 * Binds the title, point and button text fields of a check-in task row holder to views found by id
 * in the row layout. Each lookup must succeed and match TextView, or it fails naming the field.
 * unbind nulls all three fields and throws if the binding was already cleared.
 */
package com.DalleRex.dallerex.ui.checkin.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

public class CheckInTaskAdapter$CheckInTaskHolder_ViewBinding implements Unbinder {
  private CheckInTaskAdapter.CheckInTaskHolder target;

  public CheckInTaskAdapter$CheckInTaskHolder_ViewBinding(CheckInTaskAdapter.CheckInTaskHolder target,
      View source) {
    this.target = target;

    target.mTaskTitle = Utils.findRequiredViewAsType(source, R.id.task_title, "field 'mTaskTitle'", TextView.class);
    target.mTaskPoint = Utils.findRequiredViewAsType(source, R.id.task_point, "field 'mTaskPoint'", TextView.class);
    target.mTaskBtn = Utils.findRequiredViewAsType(source, R.id.task_btn, "field 'mTaskBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    CheckInTaskAdapter.CheckInTaskHolder target = this.target;
    // A null target means unbind already ran, so a second call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTaskTitle = null;
    target.mTaskPoint = null;
    target.mTaskBtn = null;
  }
}

/*
 * Binds the five view fields of a check-in day row holder to views found by id in the row's
 * inflated layout, and clears them on unbind. The constructor does every lookup at once. A missing
 * id makes Utils fail with an exception that names the field. unbind nulls the same fields so the
 * holder stops pointing at the views, and it can be called only once per binding.
 */
package com.DalleRex.dallerex.ui.checkin.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

public class CheckInDayAdapter$CheckInDayHolder_ViewBinding implements Unbinder {
  private CheckInDayAdapter.CheckInDayHolder target;

  public CheckInDayAdapter$CheckInDayHolder_ViewBinding(CheckInDayAdapter.CheckInDayHolder target,
      View source) {
    this.target = target;

    // This one is a plain View lookup; the lines after it also check that the found view is the
    // declared widget class.
    target.mCheckinDayLine = Utils.findRequiredView(source, R.id.checkin_day_line, "field 'mCheckinDayLine'");
    target.mCheckinDayLineLayout = Utils.findRequiredViewAsType(source, R.id.checkin_day_line_layout, "field 'mCheckinDayLineLayout'", LinearLayout.class);
    target.mCheckinDayPoint = Utils.findRequiredViewAsType(source, R.id.checkin_day_point, "field 'mCheckinDayPoint'", TextView.class);
    target.mCheckinDayJiao = Utils.findRequiredViewAsType(source, R.id.checkin_day_jiao, "field 'mCheckinDayJiao'", ImageView.class);
    target.mCheckinDayDate = Utils.findRequiredViewAsType(source, R.id.checkin_day_date, "field 'mCheckinDayDate'", TextView.class);
  }

  @Override
  public void unbind() {
    CheckInDayAdapter.CheckInDayHolder target = this.target;
    // The null target shows an earlier unbind already ran, so a repeat call throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields, so this binding is spent even if a later
    // step fails.
    this.target = null;

    target.mCheckinDayLine = null;
    target.mCheckinDayLineLayout = null;
    target.mCheckinDayPoint = null;
    target.mCheckinDayJiao = null;
    target.mCheckinDayDate = null;
  }
}

/*
 * Looks up five views by id in a fragment's inflated layout, stores them in the ClassScheduleFr
 * fields, and clears those fields again on unbind. The constructor needs the root view that holds
 * every listed id, and unbind may run only once per binding.
 */
package com.DalleRex.dallerex.ui.Classroom.Fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;
import com.necer.calendar.Miui9Calendar;

public class ClassScheduleFr_ViewBinding implements Unbinder {
  private ClassScheduleFr target;

  public ClassScheduleFr_ViewBinding(ClassScheduleFr target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of another class, makes the constructor
    // throw with the quoted field name in the message.
    target.calendar = Utils.findRequiredViewAsType(source, R.id.calendar, "field 'calendar'", Miui9Calendar.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    target.calenderBody = Utils.findRequiredViewAsType(source, R.id.calender_body, "field 'calenderBody'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ClassScheduleFr target = this.target;
    // Because the field is cleared right after this check, a second unbind call throws instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.calendar = null;
    target.tvDate = null;
    target.recyclerView = null;
    target.emptyView = null;
    target.calenderBody = null;
  }
}

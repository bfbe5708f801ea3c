/*
 * Binds the activity's annotated view fields to views found in the inflated layout, and routes
 * clicks on the back button to onViewClicked. The constructor looks up each view by id with
 * findRequiredViewAsType, which fails if a view is missing or has another type. unbind clears
 * every field the constructor set and detaches the listener. unbind may run only once, because a
 * second call finds target null and throws.
 */
package com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;
import com.necer.calendar.Miui9Calendar;

public class ClassScheduleActivity_ViewBinding implements Unbinder {

    private ClassScheduleActivity target;

    private View backClickView;

    public ClassScheduleActivity_ViewBinding(final ClassScheduleActivity target, View source) {
        this.target = target;

        // Each lookup names its field in the message, so a missing or mistyped view reports which
        // binding failed.
        target.calendar = Utils.findRequiredViewAsType(source, R.id.calendar, "field 'calendar'", Miui9Calendar.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rtv_class_schedule, "field 'recyclerView'", RecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.healthy_array_empty, "field 'emptyView'", LinearLayout.class);
        target.calenderBody = Utils.findRequiredViewAsType(source, R.id.calender_body, "field 'calenderBody'", RelativeLayout.class);
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linear_layout3, "field 'linearLayout'", LinearLayout.class);

        backClickView = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        // DebouncingOnClickListener drops a click that follows too quickly after another before it
        // calls doClick.
        backClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        ClassScheduleActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.calendar = null;
        target.tvDate = null;
        target.recyclerView = null;
        target.emptyView = null;
        target.calenderBody = null;
        target.linearLayout = null;

        // Removing the listener drops the anonymous listener's reference to target.
        backClickView.setOnClickListener(null);
        backClickView = null;
    }
}

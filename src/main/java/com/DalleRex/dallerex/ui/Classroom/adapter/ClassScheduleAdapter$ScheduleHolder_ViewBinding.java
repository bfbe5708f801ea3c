/*
 * Attaches the nine TextViews of a schedule row to the fields of
 * ClassScheduleAdapter.ScheduleHolder, and detaches them again. The constructor, reached through
 * ButterKnife.bind in the holder's constructor, looks each view up by id in the row and stores it.
 * unbind clears those fields and the stored holder.
 */
package com.DalleRex.dallerex.ui.Classroom.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

public class ClassScheduleAdapter$ScheduleHolder_ViewBinding implements Unbinder {
    private ClassScheduleAdapter.ScheduleHolder target;

    /**
     * Each lookup throws an exception naming the field when the row lacks that id or the view
     * there is not a TextView, so the row layout must contain all nine ids.
     */
    public ClassScheduleAdapter$ScheduleHolder_ViewBinding(ClassScheduleAdapter.ScheduleHolder target,
        View source) {
        this.target = target;

        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tvWeek'", TextView.class);
        target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tvClassName'", TextView.class);
        target.tvClassTeacher = Utils.findRequiredViewAsType(source, R.id.tv_class_teacher, "field 'tvClassTeacher'", TextView.class);
        target.tvClassAddress = Utils.findRequiredViewAsType(source, R.id.tv_class_address, "field 'tvClassAddress'", TextView.class);
        target.tvClassMoney = Utils.findRequiredViewAsType(source, R.id.tv_class_money, "field 'tvClassMoney'", TextView.class);
        target.tvClassYuNum = Utils.findRequiredViewAsType(source, R.id.tv_class_yu_num, "field 'tvClassYuNum'", TextView.class);
        target.tvYuyue = Utils.findRequiredViewAsType(source, R.id.tv_yuyue, "field 'tvYuyue'", TextView.class);
    }

    @Override
    public void unbind() {
        ClassScheduleAdapter.ScheduleHolder target = this.target;
        // A second call to unbind throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field means the holder no longer refers to the row's views after unbinding.
        target.tvDate = null;
        target.tvTime = null;
        target.tvWeek = null;
        target.tvClassName = null;
        target.tvClassTeacher = null;
        target.tvClassAddress = null;
        target.tvClassMoney = null;
        target.tvClassYuNum = null;
        target.tvYuyue = null;
    }
}

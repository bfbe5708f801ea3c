/*
 * Assigns a TeacherDetailHolder's image, title, duration, price, buyer count and try-watch label
 * fields from its item layout, and nulls them again in unbind.
 */
package com.DalleRex.dallerex.ui.Classroom.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

public class TeacherDetailAdapter$TeacherDetailHolder_ViewBinding implements Unbinder {
    private TeacherDetailAdapter.TeacherDetailHolder target;

    public TeacherDetailAdapter$TeacherDetailHolder_ViewBinding(TeacherDetailAdapter.TeacherDetailHolder target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or the view has another type. All six are set
        // before the holder's constructor goes on, which matters because it reads the title's and
        // label's current colors and text right after binding.
        target.mTeacherDetailImg = Utils.findRequiredViewAsType(source, R.id.teacher_detail_img, "field 'mTeacherDetailImg'", ImageView.class);
        target.mTeacherDetailTitle = Utils.findRequiredViewAsType(source, R.id.teacher_detail_title, "field 'mTeacherDetailTitle'", TextView.class);
        target.mTeacherDetailTime = Utils.findRequiredViewAsType(source, R.id.teacher_detail_time, "field 'mTeacherDetailTime'", TextView.class);
        target.mTeacherDetailPrice = Utils.findRequiredViewAsType(source, R.id.teacher_detail_price, "field 'mTeacherDetailPrice'", TextView.class);
        target.mTeacherDetailBuyNums = Utils.findRequiredViewAsType(source, R.id.teacher_detail_buy_nums, "field 'mTeacherDetailBuyNums'", TextView.class);
        target.mTeacherDetailTryWatch = Utils.findRequiredViewAsType(source, R.id.teacher_detail_try_watch, "field 'mTeacherDetailTryWatch'", TextView.class);
    }

    @Override
    public void unbind() {
        TeacherDetailAdapter.TeacherDetailHolder target = this.target;
        // Taking target and nulling it first makes a second unbind throw instead of clearing the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTeacherDetailImg = null;
        target.mTeacherDetailTitle = null;
        target.mTeacherDetailTime = null;
        target.mTeacherDetailPrice = null;
        target.mTeacherDetailBuyNums = null;
        target.mTeacherDetailTryWatch = null;
    }
}

/*
 * Ties a TeacherHolder's cover image, name, note, buyer count, lesson count and price fields to
 * views in its item layout, and clears all six in unbind.
 */
package com.DalleRex.dallerex.ui.Classroom.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

public class TeacherAdapter$TeacherHolder_ViewBinding implements Unbinder {
    private TeacherAdapter.TeacherHolder target;

    public TeacherAdapter$TeacherHolder_ViewBinding(TeacherAdapter.TeacherHolder target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or the view is not of the named type.
        // TeacherAdapter never runs this binding for its header view, so the header does not need
        // these ids.
        target.mTeacherTop = Utils.findRequiredViewAsType(source, R.id.teacher_top, "field 'mTeacherTop'", ImageView.class);
        target.mTeacherName = Utils.findRequiredViewAsType(source, R.id.teacher_name, "field 'mTeacherName'", TextView.class);
        target.mTeacherNote = Utils.findRequiredViewAsType(source, R.id.teacher_note, "field 'mTeacherNote'", TextView.class);
        target.mTeacherBuyNums = Utils.findRequiredViewAsType(source, R.id.teacher_buy_nums, "field 'mTeacherBuyNums'", TextView.class);
        target.mTeacherClassNums = Utils.findRequiredViewAsType(source, R.id.teacher_class_nums, "field 'mTeacherClassNums'", TextView.class);
        target.mTeacherPrice = Utils.findRequiredViewAsType(source, R.id.teacher_price, "field 'mTeacherPrice'", TextView.class);
    }

    @Override
    public void unbind() {
        TeacherAdapter.TeacherHolder target = this.target;
        // Because target is set to null before the six fields are cleared, a repeated unbind
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTeacherTop = null;
        target.mTeacherName = null;
        target.mTeacherNote = null;
        target.mTeacherBuyNums = null;
        target.mTeacherClassNums = null;
        target.mTeacherPrice = null;
    }
}

/*
 * Connects a SpecialTeacherHolder's avatar, name, follower count and follow button fields to views
 * in its item layout, and nulls all four in unbind.
 */
package com.DalleRex.dallerex.ui.Classroom.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

public class SpecialTeacherAdapter$SpecialTeacherHolder_ViewBinding implements Unbinder {
    private SpecialTeacherAdapter.SpecialTeacherHolder target;

    public SpecialTeacherAdapter$SpecialTeacherHolder_ViewBinding(SpecialTeacherAdapter.SpecialTeacherHolder target, View source) {
        this.target = target;

        // Each id must exist in the item view with the named type, or the lookup throws while the
        // holder is being created.
        target.mTeacherAvatar = Utils.findRequiredViewAsType(source, R.id.teacher_avatar, "field 'mTeacherAvatar'", ImageView.class);
        target.mTeacherName = Utils.findRequiredViewAsType(source, R.id.teacher_name, "field 'mTeacherName'", TextView.class);
        target.mTeacherLikeNum = Utils.findRequiredViewAsType(source, R.id.teacher_like, "field 'mTeacherLikeNum'", TextView.class);
        target.mTeacherShouting = Utils.findRequiredViewAsType(source, R.id.teacher_shouting, "field 'mTeacherShouting'", TextView.class);
    }

    @Override
    public void unbind() {
        SpecialTeacherAdapter.SpecialTeacherHolder target = this.target;
        // The target is taken and set to null before the fields are reset, so calling unbind a
        // second time throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTeacherAvatar = null;
        target.mTeacherName = null;
        target.mTeacherLikeNum = null;
        target.mTeacherShouting = null;
    }
}

/*
 * Binds the nine views of a user list row (avatar, badge, name, job, two counts, follow icon,
 * follow text and follow layout) into the holder and clears them on unbind.
 */
package com.DalleRex.dallerex.ui.Classroom.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

/**
 * Keeps the holder only between construction and unbind.
 */
public class SpecialAdapter$SpecialHolder_ViewBinding implements Unbinder {
    private SpecialAdapter.SpecialHolder target;

    /**
     * Looks up each id under source. A missing id or a wrong view type throws an exception whose
     * message uses the quoted field text, so the row layout must contain all nine views.
     */
    public SpecialAdapter$SpecialHolder_ViewBinding(SpecialAdapter.SpecialHolder target, View source) {
        this.target = target;

        target.mSpecialAvatar = Utils.findRequiredViewAsType(source, R.id.special_avatar, "field 'mSpecialAvatar'", ImageView.class);
        target.mSpecialName = Utils.findRequiredViewAsType(source, R.id.special_name, "field 'mSpecialName'", TextView.class);
        target.mSpecialJob = Utils.findRequiredViewAsType(source, R.id.special_job, "field 'mSpecialJob'", TextView.class);
        target.mSpecialShareNum = Utils.findRequiredViewAsType(source, R.id.special_share_num, "field 'mSpecialShareNum'", TextView.class);
        target.mSpecialLikeNum = Utils.findRequiredViewAsType(source, R.id.special_like_num, "field 'mSpecialLikeNum'", TextView.class);
        target.mSpecialLikeIcon = Utils.findRequiredViewAsType(source, R.id.special_like_icon, "field 'mSpecialLikeIcon'", ImageView.class);
        target.mSpecialLikeText = Utils.findRequiredViewAsType(source, R.id.special_like_text, "field 'mSpecialLikeText'", TextView.class);
        target.mSpecialLikeLayout = Utils.findRequiredViewAsType(source, R.id.special_like_layout, "field 'mSpecialLikeLayout'", LinearLayout.class);
        target.mIvapprove = Utils.findRequiredViewAsType(source, R.id.iv_approve, "field 'mIvapprove'", ImageView.class);
    }

    @Override
    public void unbind() {
        SpecialAdapter.SpecialHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind throw on the null check above.
        this.target = null;

        // Nulling the fields drops the holder's references to the row's views.
        target.mSpecialAvatar = null;
        target.mSpecialName = null;
        target.mSpecialJob = null;
        target.mSpecialShareNum = null;
        target.mSpecialLikeNum = null;
        target.mSpecialLikeIcon = null;
        target.mSpecialLikeText = null;
        target.mSpecialLikeLayout = null;
        target.mIvapprove = null;
    }
}

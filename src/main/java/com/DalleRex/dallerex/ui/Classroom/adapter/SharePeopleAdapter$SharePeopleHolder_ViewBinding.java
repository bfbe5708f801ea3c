/*
 * Binds the avatar ImageView of one sharer row into its holder and nulls it on unbind, which may
 * run only once.
 */
package com.DalleRex.dallerex.ui.Classroom.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

public class SharePeopleAdapter$SharePeopleHolder_ViewBinding implements Unbinder {
    private SharePeopleAdapter.SharePeopleHolder target;

    public SharePeopleAdapter$SharePeopleHolder_ViewBinding(SharePeopleAdapter.SharePeopleHolder target, View source) {
        this.target = target;

        // Throws, naming the field, if the row has no ImageView with this id.
        target.mAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatar'", ImageView.class);
    }

    @Override
    public void unbind() {
        SharePeopleAdapter.SharePeopleHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAvatar = null;
    }
}

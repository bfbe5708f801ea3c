/*
 * Attaches the QR image and name views of one UserHomeGroupAdapter row to its UserWktHolder fields
 * by id, and nulls them on a single unbind.
 */
package com.DalleRex.dallerex.ui.Classroom.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.DalleRex.dallerex.R;

public class UserHomeGroupAdapter$UserWktHolder_ViewBinding implements Unbinder {
    private UserHomeGroupAdapter.UserWktHolder holder;

    @UiThread
    public UserHomeGroupAdapter$UserWktHolder_ViewBinding(UserHomeGroupAdapter.UserWktHolder holder, View view) {
        this.holder = holder;
        // The id names differ from the field names. The image comes from user_group_img and the
        // title from user_group_title in adapter_user_home_group.
        holder.mUserWktImg = Utils.findRequiredViewAsType(view, R.id.user_group_img, "field 'mUserWktImg'", ImageView.class);
        holder.mUserWktTitle = Utils.findRequiredViewAsType(view, R.id.user_group_title, "field 'mUserWktTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserHomeGroupAdapter.UserWktHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // A second unbind finds this null and throws.
        this.holder = null;

        holder.mUserWktImg = null;
        holder.mUserWktTitle = null;
    }
}

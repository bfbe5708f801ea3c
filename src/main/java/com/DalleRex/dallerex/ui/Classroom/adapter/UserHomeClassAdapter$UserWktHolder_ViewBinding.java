/*
 * Attaches the image, title and learner-count views of one UserHomeClassAdapter row to its
 * UserWktHolder fields, and clears them on a single unbind.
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

public class UserHomeClassAdapter$UserWktHolder_ViewBinding implements Unbinder {
    private UserHomeClassAdapter.UserWktHolder holder;

    @UiThread
    public UserHomeClassAdapter$UserWktHolder_ViewBinding(UserHomeClassAdapter.UserWktHolder holder, View view) {
        this.holder = holder;
        // A missing id or a wrong widget type in adapter_user_home_class throws
        // IllegalStateException while the holder is being created.
        holder.mUserWktImg = Utils.findRequiredViewAsType(view, R.id.user_wkt_img, "field 'mUserWktImg'", ImageView.class);
        holder.mUserWktTitle = Utils.findRequiredViewAsType(view, R.id.user_wkt_title, "field 'mUserWktTitle'", TextView.class);
        holder.mUserWktNums = Utils.findRequiredViewAsType(view, R.id.user_wkt_nums, "field 'mUserWktNums'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserHomeClassAdapter.UserWktHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling this first makes any later unbind call throw at the check above.
        this.holder = null;

        holder.mUserWktImg = null;
        holder.mUserWktTitle = null;
        holder.mUserWktNums = null;
    }
}

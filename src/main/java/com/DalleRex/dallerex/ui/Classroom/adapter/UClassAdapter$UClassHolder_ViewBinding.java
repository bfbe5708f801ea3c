/*
 * Attaches the six child views of one UClassAdapter row to its UClassHolder fields by id. These
 * are the cover, title, note line, viewer count, price and activity badge. Unbind nulls those
 * fields again and may be called only once.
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

public class UClassAdapter$UClassHolder_ViewBinding implements Unbinder {
    private UClassAdapter.UClassHolder holder;

    @UiThread
    public UClassAdapter$UClassHolder_ViewBinding(UClassAdapter.UClassHolder holder, View view) {
        this.holder = holder;
        // Each lookup throws IllegalStateException if the id is missing from
        // adapter_home_classroom or is not the named widget type. Binding therefore fails as soon
        // as the holder is built, not later when data is bound.
        holder.mUClassCover = Utils.findRequiredViewAsType(view, R.id.u_class_cover, "field 'mUClassCover'", ImageView.class);
        holder.mUClassTitle = Utils.findRequiredViewAsType(view, R.id.u_class_title, "field 'mUClassTitle'", TextView.class);
        holder.mUClassNameViewsClasssnum = Utils.findRequiredViewAsType(view, R.id.u_class_name_views_classsnum, "field 'mUClassNameViewsClasssnum'", TextView.class);
        holder.mUClassTime = Utils.findRequiredViewAsType(view, R.id.u_class_time, "field 'mUClassTime'", TextView.class);
        holder.mUClassMoney = Utils.findRequiredViewAsType(view, R.id.u_class_money, "field 'mUClassMoney'", TextView.class);
        holder.mUCLassActivityMoney = Utils.findRequiredViewAsType(view, R.id.u_class_activity_money, "field 'mUCLassActivityMoney'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UClassAdapter.UClassHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The holder reference is dropped before the fields are cleared, so a repeated unbind
        // throws at the null check above.
        this.holder = null;

        holder.mUClassCover = null;
        holder.mUClassTitle = null;
        holder.mUClassNameViewsClasssnum = null;
        holder.mUClassTime = null;
        holder.mUClassMoney = null;
        holder.mUCLassActivityMoney = null;
    }
}

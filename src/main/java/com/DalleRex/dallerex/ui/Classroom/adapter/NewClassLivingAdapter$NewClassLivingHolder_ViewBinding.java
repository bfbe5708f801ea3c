/*
 * Binds the views of one new-class list row into the holder's fields and clears them again. The
 * constructor looks up each id under the row's root view and assigns it. Unbind nulls the same
 * fields and may run only once per binding.
 */
package com.DalleRex.dallerex.ui.Classroom.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

/**
 * Holds the bound holder until unbind; a null target marks the binding as already cleared.
 */
public class NewClassLivingAdapter$NewClassLivingHolder_ViewBinding implements Unbinder {
    private NewClassLivingAdapter.NewClassLivingHolder target;

    public NewClassLivingAdapter$NewClassLivingHolder_ViewBinding(NewClassLivingAdapter.NewClassLivingHolder target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field from the quoted text if the id is
        // absent under source or has another view type, so the row layout must contain all eight
        // views.
        target.mNewClassCover = Utils.findRequiredViewAsType(source, R.id.new_class_cover, "field 'mNewClassCover'", ImageView.class);
        target.mNewClassTitle = Utils.findRequiredViewAsType(source, R.id.new_class_title, "field 'mNewClassTitle'", TextView.class);
        target.mNewClassName = Utils.findRequiredViewAsType(source, R.id.new_class_name, "field 'mNewClassName'", TextView.class);
        target.mNewClassViews = Utils.findRequiredViewAsType(source, R.id.new_class_views, "field 'mNewClassViews'", TextView.class);
        target.mNewClassTime = Utils.findRequiredViewAsType(source, R.id.new_class_time, "field 'mNewClassTime'", TextView.class);
        target.mNewClassMoney = Utils.findRequiredViewAsType(source, R.id.new_class_money, "field 'mNewClassMoney'", TextView.class);
        target.mNewClassTimeAndMoney = Utils.findRequiredViewAsType(source,R.id.new_class_time_and_money, "field 'mNewClassTimeAndMoney'", RelativeLayout.class);

        target.moneySym = Utils.findRequiredViewAsType(source, R.id.money_sym, "field 'moneySym'", TextView.class);
    }

    @Override
    public void unbind() {
        NewClassLivingAdapter.NewClassLivingHolder target = this.target;
        // A second unbind call throws here instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNewClassCover = null;
        target.mNewClassTitle = null;
        target.mNewClassName = null;
        target.mNewClassViews = null;
        target.mNewClassTime = null;
        target.mNewClassMoney = null;
        target.mNewClassTimeAndMoney=null;

        target.moneySym = null;
    }
}

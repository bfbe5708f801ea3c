/*
 * Attaches the four child views of one TodayLivingAdapter row to its ViewHolder fields by id, and
 * unbind later releases them. Unbind works once per binding.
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

public class TodayLivingAdapter$ViewHolder_ViewBinding implements Unbinder {
    private TodayLivingAdapter.ViewHolder holder;

    @UiThread
    public TodayLivingAdapter$ViewHolder_ViewBinding(TodayLivingAdapter.ViewHolder holder, View view) {
        this.holder = holder;
        // findRequiredViewAsType throws IllegalStateException if the id is absent from the row
        // layout or has a different view type. The quoted field name appears in that error
        // message.
        holder.todayOneImg = Utils.findRequiredViewAsType(view, R.id.today_one_img, "field 'todayOneImg'", ImageView.class);
        holder.todayOneTitle = Utils.findRequiredViewAsType(view, R.id.today_one_title, "field 'todayOneTitle'", TextView.class);
        holder.todayOneProduct = Utils.findRequiredViewAsType(view, R.id.today_one_product, "field 'todayOneProduct'", TextView.class);
        holder.livingFlag = Utils.findRequiredViewAsType(view, R.id.livingFlag, "field 'livingFlag'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TodayLivingAdapter.ViewHolder holder = this.holder;
        if (holder == null) {
            // A second unbind call reaches this point because holder was cleared by the first.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The holder reference is cleared first, so a later unbind call fails at the check above.
        this.holder = null;

        holder.todayOneImg = null;
        holder.todayOneTitle = null;
        holder.todayOneProduct = null;
        holder.livingFlag = null;
    }
}

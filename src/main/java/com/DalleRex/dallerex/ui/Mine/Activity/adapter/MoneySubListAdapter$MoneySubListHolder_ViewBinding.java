/*
 * Fills the amount, submit time, end time and status text views of a sub-list row holder from the
 * row's view, each by layout id and TextView type. unbind nulls those four fields and drops its
 * holder reference. A second call throws IllegalStateException instead of clearing again.
 */
package com.DalleRex.dallerex.ui.Mine.Activity.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

public class MoneySubListAdapter$MoneySubListHolder_ViewBinding implements Unbinder {
  private MoneySubListAdapter.MoneySubListHolder holder;

  public MoneySubListAdapter$MoneySubListHolder_ViewBinding(MoneySubListAdapter.MoneySubListHolder holder,
      View source) {
    this.holder = holder;

    holder.mMoneySubListType = Utils.findRequiredViewAsType(source, R.id.money_sub_list_type, "field 'mMoneySubListType'", TextView.class);
    holder.mMoneySubStartTime = Utils.findRequiredViewAsType(source, R.id.money_sub_start_time, "field 'mMoneySubStartTime'", TextView.class);
    holder.mMoneySubEndTime = Utils.findRequiredViewAsType(source, R.id.money_sub_end_time, "field 'mMoneySubEndTime'", TextView.class);
    holder.mMoneySubTypeTv = Utils.findRequiredViewAsType(source, R.id.money_sub_type_tv, "field 'mMoneySubTypeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    MoneySubListAdapter.MoneySubListHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.mMoneySubListType = null;
    holder.mMoneySubStartTime = null;
    holder.mMoneySubEndTime = null;
    holder.mMoneySubTypeTv = null;
  }
}

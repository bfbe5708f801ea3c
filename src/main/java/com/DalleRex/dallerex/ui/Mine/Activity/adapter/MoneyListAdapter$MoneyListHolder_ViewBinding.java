/*
 * Fills the type, time and amount text views of an account row holder from the row's view, each by
 * layout id and TextView type. unbind nulls the three fields and drops the holder reference. A
 * second call throws IllegalStateException instead of clearing twice.
 */
package com.DalleRex.dallerex.ui.Mine.Activity.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

public class MoneyListAdapter$MoneyListHolder_ViewBinding implements Unbinder {
  private MoneyListAdapter.MoneyListHolder holder;

  public MoneyListAdapter$MoneyListHolder_ViewBinding(MoneyListAdapter.MoneyListHolder holder,
      View source) {
    this.holder = holder;

    holder.mMoneyListType = Utils.findRequiredViewAsType(source, R.id.money_list_type, "field 'mMoneyListType'", TextView.class);
    holder.mMoneyListTime = Utils.findRequiredViewAsType(source, R.id.money_list_time, "field 'mMoneyListTime'", TextView.class);
    holder.mMoneyListAddTv = Utils.findRequiredViewAsType(source, R.id.money_list_add_tv, "field 'mMoneyListAddTv'", TextView.class);
  }

  @Override
  public void unbind() {
    MoneyListAdapter.MoneyListHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.mMoneyListType = null;
    holder.mMoneyListTime = null;
    holder.mMoneyListAddTv = null;
  }
}

/*
 * Fills the explanation, time and points text views of a points row holder from the row's view,
 * each by layout id and TextView type. unbind nulls the three fields and drops the holder
 * reference. Calling it again throws IllegalStateException.
 */
package com.DalleRex.dallerex.ui.Mine.Activity.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

public class MoneyPointDetailsAdapter$MoneyPointDetailsHolder_ViewBinding implements Unbinder {
  private MoneyPointDetailsAdapter.MoneyPointDetailsHolder holder;

  public MoneyPointDetailsAdapter$MoneyPointDetailsHolder_ViewBinding(
      MoneyPointDetailsAdapter.MoneyPointDetailsHolder holder, View source) {
    this.holder = holder;

    holder.mPointsType = Utils.findRequiredViewAsType(source, R.id.points_type, "field 'mPointsType'", TextView.class);
    holder.mPointsTime = Utils.findRequiredViewAsType(source, R.id.points_time, "field 'mPointsTime'", TextView.class);
    holder.mPointsTv = Utils.findRequiredViewAsType(source, R.id.points_tv, "field 'mPointsTv'", TextView.class);
  }

  @Override
  public void unbind() {
    MoneyPointDetailsAdapter.MoneyPointDetailsHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.mPointsType = null;
    holder.mPointsTime = null;
    holder.mPointsTv = null;
  }
}

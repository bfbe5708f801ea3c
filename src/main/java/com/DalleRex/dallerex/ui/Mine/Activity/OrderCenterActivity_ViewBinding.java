/*
 * Binds the order center screen's title bar, tab strip and pager to views in its layout, and
 * clears them again on unbind. The constructor looks up each view by id inside the given source
 * view and casts it to the field's type. unbind nulls the same three fields and may run only once
 * per binding.
 */
package com.DalleRex.dallerex.ui.Mine.Activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.widget.MyTitle;

public class OrderCenterActivity_ViewBinding implements Unbinder {
  private OrderCenterActivity target;

  public OrderCenterActivity_ViewBinding(OrderCenterActivity target, View source) {
    this.target = target;

    target.myTitle = Utils.findRequiredViewAsType(source, R.id.myTitle, "field 'myTitle'", MyTitle.class);
    target.orderTab = Utils.findRequiredViewAsType(source, R.id.order_tab, "field 'orderTab'", TabLayout.class);
    target.orderVP = Utils.findRequiredViewAsType(source, R.id.order_vp, "field 'orderVP'", ViewPager.class);
  }

  @Override
  public void unbind() {
    OrderCenterActivity target = this.target;
    // The target is nulled before the fields, so a second unbind finds null and throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myTitle = null;
    target.orderTab = null;
    target.orderVP = null;
  }
}

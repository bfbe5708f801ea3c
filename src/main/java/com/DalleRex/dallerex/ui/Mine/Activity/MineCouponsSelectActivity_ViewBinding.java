/*
 * Binds MineCouponsSelectActivity's title bar and coupon list fields to views found by id under
 * the given root, and nulls them on unbind. A missing or wrongly typed view makes the lookup
 * throw.
 */
package com.DalleRex.dallerex.ui.Mine.Activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.widget.MyTitle;

public class MineCouponsSelectActivity_ViewBinding implements Unbinder {
  private MineCouponsSelectActivity target;

  public MineCouponsSelectActivity_ViewBinding(MineCouponsSelectActivity target, View source) {
    this.target = target;

    target.mMainCouponsSelectTitle = Utils.findRequiredViewAsType(source, R.id.main_coupons_select_title, "field 'mMainCouponsSelectTitle'", MyTitle.class);
    target.mMainCouponsSelectRv = Utils.findRequiredViewAsType(source, R.id.main_coupons_select_rv, "field 'mMainCouponsSelectRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MineCouponsSelectActivity target = this.target;
    // target is cleared on the first unbind, so any later call throws IllegalStateException here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainCouponsSelectTitle = null;
    target.mMainCouponsSelectRv = null;
  }
}

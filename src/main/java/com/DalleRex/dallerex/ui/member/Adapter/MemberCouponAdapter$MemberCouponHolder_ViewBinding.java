/*
 * Wires the coupon row holder's five text fields to the views found by id in the row, and clears
 * them again on unbind. The constructor does all lookups in one pass. Unbind may run only once: a
 * second call finds the target already null and throws.
 */
package com.DalleRex.dallerex.ui.member.Adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

public class MemberCouponAdapter$MemberCouponHolder_ViewBinding implements Unbinder {
  private MemberCouponAdapter.MemberCouponHolder target;

  @UiThread
  public MemberCouponAdapter$MemberCouponHolder_ViewBinding(MemberCouponAdapter.MemberCouponHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view is not a
    // TextView, so a row layout missing any of these ids makes holder creation fail.
    target.mCouponTitle = Utils.findRequiredViewAsType(source, R.id.coupon_title, "field 'mCouponTitle'", TextView.class);
    target.mCouponDate = Utils.findRequiredViewAsType(source, R.id.coupon_date, "field 'mCouponDate'", TextView.class);
    target.mCouponModel = Utils.findRequiredViewAsType(source, R.id.coupon_model, "field 'mCouponModel'", TextView.class);
    target.mCouponScope = Utils.findRequiredViewAsType(source, R.id.coupon_scope, "field 'mCouponScope'", TextView.class);
    target.mCouponClick = Utils.findRequiredViewAsType(source, R.id.coupon_click, "field 'mCouponClick'", TextView.class);
  }

  @Override
  public void unbind() {
    MemberCouponAdapter.MemberCouponHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before clearing the fields is what makes the state check above reject any
    // later call.
    this.target = null;

    target.mCouponTitle = null;
    target.mCouponDate = null;
    target.mCouponModel = null;
    target.mCouponScope = null;
    target.mCouponClick = null;
  }
}

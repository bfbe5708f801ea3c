/*
 * Binds the six view fields of a MineCouponsAdapter.MineCouponsHolder to children of its item view
 * and later clears them. The constructor stores the holder and then looks up each child by
 * resource id with Utils.findRequiredViewAsType, which fails if the view is missing or has the
 * wrong type. unbind works once: it drops mTarget first and then nulls every field.
 */
package com.DalleRex.dallerex.ui.Mine.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

public class MineCouponsAdapter$MineCouponsHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields were filled. It stays set until unbind, and null means the bindings are
     * already cleared.
     */
    private MineCouponsAdapter.MineCouponsHolder mTarget;

    public MineCouponsAdapter$MineCouponsHolder_ViewBinding(MineCouponsAdapter.MineCouponsHolder target, View source) {
        mTarget = target;

        target.mCouponName = Utils.findRequiredViewAsType(source, R.id.coupon_name, "field 'mCouponName'", TextView.class);
        target.mCouponRange = Utils.findRequiredViewAsType(source, R.id.coupon_range, "field 'mCouponRange'", TextView.class);
        target.mCardTime = Utils.findRequiredViewAsType(source, R.id.card_time, "field 'mCardTime'", TextView.class);
        target.mCardMoney = Utils.findRequiredViewAsType(source, R.id.card_money, "field 'mCardMoney'", TextView.class);
        target.mCardType = Utils.findRequiredViewAsType(source, R.id.card_type, "field 'mCardType'", TextView.class);
        target.mCouponContext = Utils.findRequiredViewAsType(source, R.id.coupon_context, "field 'mCouponContext'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MineCouponsAdapter.MineCouponsHolder target = mTarget;
        // A second unbind finds mTarget null and throws, so callers must unbind each binding at
        // most once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        mTarget = null;

        target.mCouponName = null;
        target.mCouponRange = null;
        target.mCardTime = null;
        target.mCardMoney = null;
        target.mCardType = null;
        target.mCouponContext = null;
    }
}

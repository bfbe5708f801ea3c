/*
 * Binds the seven view fields of MineCouponsSelectAdapter.MineCouponsHolder to children of its
 * item view and clears them on unbind. The constructor keeps the holder and looks up each child by
 * id with Utils.findRequiredViewAsType, which fails on a missing or mistyped view. The seventh
 * field is the ImageView that marks selection. unbind can run only once, because it clears mTarget
 * before nulling the fields.
 */
package com.DalleRex.dallerex.ui.Mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

public class MineCouponsSelectAdapter$MineCouponsHolder_ViewBinding implements Unbinder {
    /**
     * Bound holder, held until unbind. A null value means the bindings were already released.
     */
    private MineCouponsSelectAdapter.MineCouponsHolder mTarget;

    public MineCouponsSelectAdapter$MineCouponsHolder_ViewBinding(MineCouponsSelectAdapter.MineCouponsHolder target,
                                                           View source) {
        mTarget = target;

        target.mCouponName = Utils.findRequiredViewAsType(source, R.id.coupon_name, "field 'mCouponName'", TextView.class);
        target.mCouponRange = Utils.findRequiredViewAsType(source, R.id.coupon_range, "field 'mCouponRange'", TextView.class);
        target.mCardTime = Utils.findRequiredViewAsType(source, R.id.card_time, "field 'mCardTime'", TextView.class);
        target.mCardMoney = Utils.findRequiredViewAsType(source, R.id.card_money, "field 'mCardMoney'", TextView.class);
        target.mCardType = Utils.findRequiredViewAsType(source, R.id.card_type, "field 'mCardType'", TextView.class);
        target.mCouponContext = Utils.findRequiredViewAsType(source, R.id.coupon_context, "field 'mCouponContext'", LinearLayout.class);
        target.mCouponSelectId = Utils.findRequiredViewAsType(source, R.id.coupon_select_id, "field 'mCouponSelectId'", ImageView.class);
    }

    @Override
    public void unbind() {
        MineCouponsSelectAdapter.MineCouponsHolder target = mTarget;
        // Throws when unbind is called again after mTarget has been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        mTarget = null;

        target.mCouponName = null;
        target.mCouponRange = null;
        target.mCardTime = null;
        target.mCardMoney = null;
        target.mCardType = null;
        target.mCouponContext = null;
        // Nulls the selection icon too, so the holder keeps no reference to any view.
        target.mCouponSelectId = null;
    }
}

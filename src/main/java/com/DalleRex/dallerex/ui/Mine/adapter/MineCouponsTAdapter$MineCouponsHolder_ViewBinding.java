/*
 * Binds the three text fields of MineCouponsTAdapter.MineCouponsHolder to children of its item
 * view and clears them on unbind. The view ids carry a "_t" infix (coupon_t_name, coupon_t_range,
 * card_t_time), while the field names have none. Each lookup uses Utils.findRequiredViewAsType,
 * which fails if the view is absent or not a TextView.
 */
package com.DalleRex.dallerex.ui.Mine.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.DalleRex.dallerex.R;

public class MineCouponsTAdapter$MineCouponsHolder_ViewBinding implements Unbinder {
    /**
     * Holder being bound; null after unbind.
     */
    private MineCouponsTAdapter.MineCouponsHolder mTarget;

    public MineCouponsTAdapter$MineCouponsHolder_ViewBinding(MineCouponsTAdapter.MineCouponsHolder target,
                                                         View source) {
        mTarget = target;

        target.mCouponName = Utils.findRequiredViewAsType(source, R.id.coupon_t_name, "field 'mCouponName'", TextView.class);
        target.mCouponRange = Utils.findRequiredViewAsType(source, R.id.coupon_t_range, "field 'mCouponRange'", TextView.class);
        target.mCardTime = Utils.findRequiredViewAsType(source, R.id.card_t_time, "field 'mCardTime'", TextView.class);
    }

    @Override
    public void unbind() {
        MineCouponsTAdapter.MineCouponsHolder target = mTarget;
        // Throws on a repeated unbind, because mTarget was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        mTarget = null;

        target.mCouponName = null;
        target.mCouponRange = null;
        target.mCardTime = null;
    }
}

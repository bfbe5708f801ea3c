/*
 * Shows coupons in a compact row from item_mine_coupons_t, with three text fields and no state
 * styling or click handling. The adapter keeps the list it was given, and replaceCoupons clears
 * and refills that same list, then redraws. On bind, the holder reads the bean at its position and
 * writes amount and type name together, the coupon name, and the expiry with a prefix.
 */
package com.DalleRex.dallerex.ui.Mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.Mine.bean.CouponsBean;

import java.util.List;

public class MineCouponsTAdapter extends RecyclerView.Adapter<MineCouponsTAdapter.MineCouponsHolder> {
    Context mContext;
    /**
     * The caller's list, shared by reference. It must be mutable, because replaceCoupons clears
     * and fills it.
     */
    List<CouponsBean.DataBean.ListBean> mCoupons;

    public void replaceCoupons(List<CouponsBean.DataBean.ListBean> items) {
        mCoupons.clear();
        mCoupons.addAll(items);
        notifyDataSetChanged();
    }

    public MineCouponsTAdapter(Context context, List<CouponsBean.DataBean.ListBean> items) {
        mContext = context;
        mCoupons = items;
    }

    @Override
    public void onBindViewHolder(MineCouponsHolder holder, int position) {
        // The holder reads mCoupons itself, so only the position is passed.
        holder.bindData(position);
    }

    @Override
    public MineCouponsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MineCouponsHolder(LayoutInflater.
                from(mContext).
                inflate(R.layout.item_mine_coupons_t,parent,false));
    }

    @Override
    public int getItemCount() {
        return mCoupons.size();
    }

    /**
     * Inner class so bindData can reach the adapter's mCoupons.
     */
    class MineCouponsHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.coupon_t_name)
        TextView mCouponName;
        @BindView(R.id.coupon_t_range)
        TextView mCouponRange;
        @BindView(R.id.card_t_time)
        TextView mCardTime;
        MineCouponsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void bindData(int position) {
            final CouponsBean.DataBean.ListBean bean = mCoupons.get(position);
            // Concatenates the amount, the "元" unit and the type name. For example, amount 20 with
            // type name X gives "20元X".
            mCouponName.setText(bean.getAmount()+"元"+bean.getType_name());
            // The range field shows the coupon's name here, not its type.
            mCouponRange.setText(bean.getName());
            mCardTime.setText("有效期至："+bean.getEnd_time());
        }
    }
}

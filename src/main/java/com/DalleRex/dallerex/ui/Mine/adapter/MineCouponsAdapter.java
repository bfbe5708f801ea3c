/*
 * Shows a list of coupons in a RecyclerView, one row per bean in mCoupons. onCreateViewHolder
 * inflates item_mine_coupons and the holder gets its views through ButterKnife. onBindViewHolder
 * passes the position to the holder, which reads the bean from the adapter's list and fills in the
 * name, range, expiry and amount. The coupon's state picks the amount's colour and whether a
 * status label shows. replaceCoupons refills the list in place and redraws every row.
 */
package com.DalleRex.dallerex.ui.Mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.Mine.bean.CouponsBean;

import java.util.List;

public class MineCouponsAdapter extends RecyclerView.Adapter<MineCouponsAdapter.MineCouponsHolder> {
    Context mContext;
    /**
     * This is the caller's list, kept by reference, so it must be mutable. replaceCoupons changes
     * this same object, and the caller sees those changes.
     */
    List<CouponsBean.DataBean.ListBean> mCoupons;

    /**
     * Clears and refills the shared list in place, then calls notifyDataSetChanged so every
     * visible row is rebound from the new contents.
     */
    public void replaceCoupons(List<CouponsBean.DataBean.ListBean> items) {
        mCoupons.clear();
        mCoupons.addAll(items);
        notifyDataSetChanged();
    }

    public MineCouponsAdapter(Context context, List<CouponsBean.DataBean.ListBean> items) {
        mContext = context;
        mCoupons = items;
    }

    @Override
    public void onBindViewHolder(MineCouponsHolder holder, int position) {
        holder.bindData(position);
    }

    @Override
    public MineCouponsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passes parent with attachToRoot false so the row gets the parent's layout params;
        // RecyclerView attaches the view itself.
        return new MineCouponsHolder(LayoutInflater.
                from(mContext).
                inflate(R.layout.item_mine_coupons,parent,false));
    }

    @Override
    public int getItemCount() {
        return mCoupons.size();
    }

    /**
     * Non-static inner class, so bindData can read the enclosing adapter's mCoupons and mContext
     * directly.
     */
    class MineCouponsHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.coupon_name)
        TextView mCouponName;
        @BindView(R.id.coupon_range)
        TextView mCouponRange;
        @BindView(R.id.card_time)
        TextView mCardTime;
        @BindView(R.id.card_money)
        TextView mCardMoney;
        @BindView(R.id.card_type)
        TextView mCardType;
        @BindView(R.id.coupon_context)
        LinearLayout mCouponContext;

        MineCouponsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void bindData(int position) {
            // Reads the bean when the row is bound, so the row always shows whatever the list
            // holds at that position right now.
            final CouponsBean.DataBean.ListBean bean = mCoupons.get(position);
            mCouponName.setText(bean.getName());
            mCouponRange.setText(bean.getType_name());
            mCardTime.setText("有效期至："+bean.getEnd_time());
            mCardMoney.setText("￥"+bean.getAmount());
            // getState() must be non-null or equals throws. With state "1", the amount uses the
            // usable colour and the label is hidden. Any other value, e.g. "2", uses the unusable
            // colour and shows getState_name().
            if (bean.getState().equals("1")){
                mCardMoney.setTextColor(mContext.getResources().getColor(R.color.mine_coupon_usable));
                // Both branches set the label's visibility, so a recycled row never keeps the
                // previous coupon's label. GONE also frees the label's space.
                mCardType.setVisibility(View.GONE);
            }
            else {
                mCardMoney.setTextColor(mContext.getResources().getColor(R.color.mine_coupon_unusable));
                mCardType.setText(bean.getState_name());
                mCardType.setVisibility(View.VISIBLE);
            }

        }

    }
}

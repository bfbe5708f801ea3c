/*
 * Lists coupons the user can pick from, marking one as chosen and reporting taps to a listener.
 * Rows are inflated from item_mine_coupons_select. bindData fills the same text and state styling
 * as the plain coupon list. It then compares each bean's id with mSelectedId to draw the selected
 * or normal icon. Each bind installs a click handler on the row container that marks that row
 * selected and passes the coupon's id and name to mListener. replaceCoupons refills the list it
 * was given at construction in place.
 */
package com.DalleRex.dallerex.ui.Mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.Mine.bean.CouponsBean;

import java.util.List;

public class MineCouponsSelectAdapter extends RecyclerView.Adapter<MineCouponsSelectAdapter.MineCouponsHolder> {
    Context mContext;
    /**
     * The caller's list, held by reference; replaceCoupons clears and refills this same object.
     */
    List<CouponsBean.DataBean.ListBean> mCoupons;
    /**
     * Receives the id and name of a tapped coupon. It is called without a null check, so it must
     * be non-null when a row is tapped.
     */
    OnCouponSelectListener mListener;
    /**
     * Id of the coupon drawn as selected. equals is called on it during every bind, so it must be
     * non-null. Only the constructor sets it; a tap does not change it.
     */
    String mSelectedId;
    /**
     * Replaces the contents of the shared list in place and redraws all rows, whose icons are
     * again chosen by mSelectedId.
     */
    public void replaceCoupons(List<CouponsBean.DataBean.ListBean> items) {
        mCoupons.clear();
        mCoupons.addAll(items);

        notifyDataSetChanged();
    }

    public MineCouponsSelectAdapter(Context context, List<CouponsBean.DataBean.ListBean> items,OnCouponSelectListener listener, String selectedId) {
        mContext = context;
        mCoupons = items;
        mListener = listener;
        mSelectedId = selectedId;
    }

    @Override
    public void onBindViewHolder(MineCouponsSelectAdapter.MineCouponsHolder holder, int position) {
        holder.bindData(position);
    }

    @Override
    public MineCouponsSelectAdapter.MineCouponsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the select-row layout with attachToRoot false; RecyclerView attaches the view.
        return new MineCouponsSelectAdapter.MineCouponsHolder(LayoutInflater.
                from(mContext).
                inflate(R.layout.item_mine_coupons_select,parent,false));
    }

    @Override
    public int getItemCount() {
        return mCoupons.size();
    }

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
        @BindView(R.id.coupon_select_id)
        ImageView mCouponSelectId;

        MineCouponsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void bindData(int position) {
            final CouponsBean.DataBean.ListBean bean = mCoupons.get(position);
            mCouponName.setText(bean.getName());
            mCouponRange.setText(bean.getType_name());
            mCardTime.setText("有效期至："+bean.getEnd_time());
            mCardMoney.setText("￥"+bean.getAmount());
            // getState() must be non-null. State "1" shows the usable amount colour with no label;
            // any other state shows the unusable colour and the state name.
            if (bean.getState().equals("1")){
                mCardMoney.setTextColor(mContext.getResources().getColor(R.color.mine_coupon_usable));
                mCardType.setVisibility(View.GONE);
            }
            else {
                mCardMoney.setTextColor(mContext.getResources().getColor(R.color.mine_coupon_unusable));
                mCardType.setText(bean.getState_name());
                mCardType.setVisibility(View.VISIBLE);
            }

            // Both branches set the icon, so a recycled row never keeps the previous coupon's
            // mark. For example, with mSelectedId "7", only the bean whose id equals "7" gets
            // pay_money_select.
            if (mSelectedId.equals(bean.getId()))
                mCouponSelectId.setImageResource(R.mipmap.pay_money_select);
            else
                mCouponSelectId.setImageResource(R.mipmap.pay_money_normal);

            // A new listener replaces the old one on each bind. The final bean is captured, so a
            // tap reports the coupon now shown in this row, not one from an earlier bind.
            mCouponContext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only this row's icon changes. Other rows keep their icons until they are
                    // bound again, and then mSelectedId decides.
                    mCouponSelectId.setImageResource(R.mipmap.pay_money_select);
                    mListener.onCouponSelected(bean.getId(),bean.getName());
                }
            });
        }

    }

    /**
     * Callback for a tapped coupon, carrying the bean's id and name.
     */
    public interface OnCouponSelectListener {
        public void onCouponSelected(String id, String name);
    }
}

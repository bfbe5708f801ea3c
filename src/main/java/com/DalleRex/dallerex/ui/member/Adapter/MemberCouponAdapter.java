/*
 * Shows coupons in a RecyclerView, one row per entry of the list given to the constructor.
 * onCreateViewHolder inflates the coupon row, and its holder fills its fields through ButterKnife.
 * onBindViewHolder hands the entry at the position to bindData, which copies four text values into
 * the row and sets a tap handler on the action view. The adapter keeps the caller's list
 * reference, so later changes to that list show only after the adapter is notified.
 */
package com.DalleRex.dallerex.ui.member.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.member.bean.MemberIndexBean;

import java.util.List;

public class MemberCouponAdapter extends RecyclerView.Adapter<MemberCouponAdapter.MemberCouponHolder>{
    /**
     * Held by reference, not copied; getItemCount reads its size on each call, so it must not be
     * null.
     */
    List<MemberIndexBean.DataBean.CouponListBean> couponList;
    Context context;
    public MemberCouponAdapter(Context context,List<MemberIndexBean.DataBean.CouponListBean> couponList){
        this.context = context;
        this.couponList = couponList;
    }
    @Override
    public void onBindViewHolder(MemberCouponHolder viewHolder, int i) {
        viewHolder.bindData(couponList.get(i),i);
    }

    @Override
    public MemberCouponHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_member_coupon,viewGroup,false);
        return new MemberCouponHolder(view);
    }

    @Override
    public int getItemCount() {
        return couponList.size();
    }

    public class MemberCouponHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.coupon_title)
        TextView mCouponTitle;
        @BindView(R.id.coupon_date)
        TextView mCouponDate;
        @BindView(R.id.coupon_model)
        TextView mCouponModel;
        @BindView(R.id.coupon_scope)
        TextView mCouponScope;
        @BindView(R.id.coupon_click)
        TextView mCouponClick;
        public MemberCouponHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView; this must happen before bindData, which
            // uses them without null checks.
            ButterKnife.bind(this,itemView);
        }

        public void bindData(MemberIndexBean.DataBean.CouponListBean data,int position){
            mCouponTitle.setText(data.getAdmin_name());
            mCouponDate.setText(data.getEnd_time());
            mCouponModel.setText(data.getType_name());
            mCouponScope.setText(data.getName());
            // Each bind of a recycled row sets a new listener that replaces the old one; a tap
            // only shows a long toast, whatever coupon the row holds.
            mCouponClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(context,"使用",Toast.LENGTH_LONG).show();
                }
            });
        }
    }
}

/*
 * Shows order entries in a RecyclerView using the list_mine_order row. The order type passed to
 * the constructor is kept and checked on every bind to choose how the price is styled. The list is
 * held by reference: setItems clears it and then appends through addItems, which redraws the whole
 * list. A listener installed through setClickListener is attached to each row, and the row's
 * position is stored as its tag so the listener can find the entry.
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
import com.DalleRex.dallerex.ui.Mine.bean.MineBuySpecailBean;
import com.DalleRex.dallerex.utils.BitmapUtils;

import java.util.List;

public class MineOrderTrainingAdapter extends RecyclerView.Adapter<MineOrderTrainingAdapter.MineBuyHolder>{
    Context context;
    View.OnClickListener clickListener;
    List<MineBuySpecailBean.DataBean.ListBean> beans;
    /**
     * Order category supplied by the caller; it is read only in the switch in bindData.
     */
    int orderType;

    public MineOrderTrainingAdapter(List<MineBuySpecailBean.DataBean.ListBean> beans, Context context, int orderType) {
        this.beans = beans;
        this.context = context;
        this.orderType = orderType;
    }

    public void addItems(List<MineBuySpecailBean.DataBean.ListBean> list){
        this.beans.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(MineBuyHolder holder, int position) {
        holder.bindData(position);
    }

    @Override
    public MineBuyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MineBuyHolder(LayoutInflater.from(context).inflate(R.layout.list_mine_order,parent,false));
    }

    public void setItems(List<MineBuySpecailBean.DataBean.ListBean> list){
        beans.clear();
        this.addItems(list);
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    /**
     * Rows pick up the listener only when they are next bound, so rows that are already on screen
     * keep the old one until they are rebound.
     */
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    class MineBuyHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.buy_avatar)
        ImageView mBuyAvatar;
        @BindView(R.id.buy_nick)
        TextView mBuyNick;
        @BindView(R.id.buy_head_price)
        TextView mBuyHeadPrice;
        @BindView(R.id.buy_head_layout)
        LinearLayout mBuyHeadLayout;
        @BindView(R.id.buy_cover)
        ImageView mBuyCover;
        @BindView(R.id.buy_video_player)
        ImageView mBuyVideoPlayer;
        @BindView(R.id.buy_name)
        TextView mBuyName;
        @BindView(R.id.buy_time_and_views)
        TextView mBuyTimeAndViews;
        @BindView(R.id.buy_time)
        TextView mBuyTime;
        @BindView(R.id.buy_view_price)
        TextView mBuyViewPrice;

        MineBuyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bindData(int position) {
            MineBuySpecailBean.DataBean.ListBean bean = beans.get(position);
            // Visibility is set on every bind because holders are recycled across positions.
            mBuyHeadLayout.setVisibility(View.VISIBLE);
            mBuyViewPrice.setVisibility(View.VISIBLE);
            mBuyVideoPlayer.setVisibility(View.GONE);
            String feeMoney = bean.getFee_money();
            // Types 1, 2 and 5 to 8 tint the head price with the colour R.color._779ff7. Any other
            // type, such as 3, fills the time-and-views line with the order time instead.
            switch (orderType) {
                case 1:
                case 2:
                case 5:
                case 6:
                case 7:
                case 8:
                    mBuyHeadPrice.setText("￥" + feeMoney);
                    mBuyHeadPrice.setTextColor(context.getResources().getColor(R.color._779ff7));
                    break;
                default:
                    mBuyViewPrice.setText(feeMoney);
                    mBuyTimeAndViews.setText("下单时间：" + bean.getPay_time());
                    break;
            }
            // These views are written for every order type after the switch, so their text does
            // not depend on orderType.
            mBuyNick.setText("研修班");
            mBuyViewPrice.setText(bean.getStatus_text());
            mBuyAvatar.setImageResource(R.mipmap.transparent_logo);
            BitmapUtils.INSTANCE.ShowBitmap(mBuyCover,bean.getImg_path());
            mBuyName.setText(bean.getSpecial_name());
            mBuyTime.setText("下单时间：" + bean.getPay_time());
            mBuyHeadPrice.setText("￥" + bean.getPay_money());
            // The tag is the adapter position at bind time; a listener can read it with getTag to
            // pick the matching entry from the list.
            itemView.setTag(position);
            itemView.setOnClickListener(clickListener);
        }
    }
}

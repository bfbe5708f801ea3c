/*
 * Shows orders built from MineBuyTeachBean entries in a RecyclerView, one list_mine_order row
 * each. The adapter keeps the caller's list by reference: setItems clears it and refills it
 * through addItems, which redraws every row. Each holder reads its entry from that shared list by
 * position and shows the title, order time, paid amount, status text and cover image.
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
import com.DalleRex.dallerex.ui.Mine.bean.MineBuyTeachBean;
import com.DalleRex.dallerex.utils.BitmapUtils;

import java.util.List;

public class MineOrderVIPAdapter extends RecyclerView.Adapter<MineOrderVIPAdapter.MineBuyHolder>{
    Context context;
    View.OnClickListener clickListener;
    List<MineBuyTeachBean.DataBean.ListBean> beans;

    /**
     * The list is stored, not copied, so the adapter and the caller share one list that setItems
     * and addItems modify.
     */
    public MineOrderVIPAdapter(List<MineBuyTeachBean.DataBean.ListBean> beans, Context context, int OrderType) {
        this.beans = beans;
        this.context = context;
    }

    public void addItems(List<MineBuyTeachBean.DataBean.ListBean> list){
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

    /**
     * Replaces the content in place by clearing and then appending; for example, 10 entries
     * replaced by 4 leaves 4 rows.
     */
    public void setItems(List<MineBuyTeachBean.DataBean.ListBean> list){
        beans.clear();
        this.addItems(list);
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    /**
     * bindData reads this field, so rows bound before this call get the listener only when they
     * are rebound.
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
            MineBuyTeachBean.DataBean.ListBean bean = beans.get(position);
            // The header and the play icon stay hidden on every row, whatever the entry holds.
            mBuyHeadLayout.setVisibility(View.GONE);
            mBuyVideoPlayer.setVisibility(View.GONE);
            // The paid amount is shown with a ￥ prefix, so "99" becomes "￥99".
            String feeMoney = bean.getPay_money();
            mBuyName.setText(bean.getTitle());
            mBuyTime.setText("下单时间：" + bean.getPay_time());
            mBuyHeadPrice.setText("￥" + feeMoney);
            mBuyViewPrice.setText(bean.getStatus_text());
            BitmapUtils.INSTANCE.ShowBitmap(mBuyCover,bean.getImg_path());
            // The same listener instance is attached to every row.
            itemView.setOnClickListener(clickListener);
        }
    }
}

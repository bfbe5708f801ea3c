/*
 * Shows recharge orders in a RecyclerView, one list_mine_order row per list entry. The adapter
 * holds the caller's list directly: setItems empties it and refills it through addItems, which
 * appends and then redraws every row. Each holder binds its views in its constructor. On every
 * bind it reads the entry at its position from the adapter's shared list.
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
import com.DalleRex.dallerex.ui.Mine.bean.MineBuyRechargeBean;
import com.DalleRex.dallerex.utils.BitmapUtils;

import java.util.List;

public class MineOrderRechargeAdapter extends RecyclerView.Adapter<MineOrderRechargeAdapter.MineRechargeHolder>{
    Context context;
    View.OnClickListener clickListener;
    List<MineBuyRechargeBean.DataBean.ListBean> beans;

    /**
     * Keeps a reference to the given list rather than a copy, so the clear and addAll calls below
     * change the caller's list too.
     */
    public MineOrderRechargeAdapter(List<MineBuyRechargeBean.DataBean.ListBean> beans, Context context, int OrderType) {
        this.beans = beans;
        this.context = context;
    }

    public void addItems(List<MineBuyRechargeBean.DataBean.ListBean> list){
        // notifyDataSetChanged redraws every row, not only the appended ones.
        this.beans.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(MineRechargeHolder holder, int position) {
        holder.bindData(position);
    }

    @Override
    public MineRechargeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MineRechargeHolder(LayoutInflater.from(context).inflate(R.layout.list_mine_order,parent,false));
    }

    public void setItems(List<MineBuyRechargeBean.DataBean.ListBean> list){
        // Clearing first leaves exactly the new entries; for example, 5 old entries plus 3 new
        // ones leaves 3 rows.
        beans.clear();
        this.addItems(list);
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }


    class MineRechargeHolder extends RecyclerView.ViewHolder{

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

        MineRechargeHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Called from onBindViewHolder with the adapter position, which must be below beans.size()
         * or the get call throws.
         */
        public void bindData(int position) {
            MineBuyRechargeBean.DataBean.ListBean bean = beans.get(position);
            // The avatar header and the play icon are hidden on every recharge row, because this
            // row layout is shared with the other order adapters.
            mBuyHeadLayout.setVisibility(View.GONE);
            mBuyVideoPlayer.setVisibility(View.GONE);
            String payMoney = bean.getPay_money();
            mBuyName.setText("账户充值");
            mBuyTime.setText("下单时间：" + bean.getPay_time());
            mBuyHeadPrice.setText("￥" + payMoney);
            BitmapUtils.INSTANCE.ShowBitmap(mBuyCover, bean.getImg_path());
            // Assigned on every bind, so a recycled row takes whatever listener the field holds at
            // that moment.
            itemView.setOnClickListener(clickListener);
        }
    }
}

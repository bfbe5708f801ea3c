/*
 * Lists meeting orders in a RecyclerView, using the same row layout as the course-order adapter
 * but filling every row the same way: a fixed icon and label, then title, price, status, pay time
 * and cover. addItems appends a page, and replaceItems clears the list first; both end in
 * notifyDataSetChanged. Each row is tagged with its position for the one shared click listener.
 */
package com.DalleRex.dallerex.ui.Mine.adapter;

import android.annotation.SuppressLint;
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
import com.DalleRex.dallerex.ui.Mine.bean.MineBuyMeetingBean;
import com.DalleRex.dallerex.utils.BitmapUtils;

import java.util.List;

public class MineOrderMeetingAdapter extends RecyclerView.Adapter<MineOrderMeetingAdapter.MineBuyHolder> {
    /**
     * Held by reference and changed in place by addItems and replaceItems, so the caller's list
     * must support addAll and clear.
     */
    List<MineBuyMeetingBean.DataBean.ListBean> items;
    Context context;
    /**
     * Read only when a row binds, so it should be set before the list is shown; rows already bound
     * keep the earlier listener until rebound.
     */
    View.OnClickListener clickListener;

    public MineOrderMeetingAdapter(List<MineBuyMeetingBean.DataBean.ListBean> items, Context context, int orderType) {
        this.items = items;
        this.context = context;
    }

    @Override
    public MineBuyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates item_mine_order_class, the course-order row, so the binding looks up the same
        // ten ids as MineOrderClassAdapter's holder.
        View view = LayoutInflater.from(context).inflate(R.layout.item_mine_order_class, parent, false);
        return new MineBuyHolder(view);
    }

    @Override
    public void onBindViewHolder(MineBuyHolder holder, int position) {
        holder.bindData(position);
    }

    public void addItems(List<MineBuyMeetingBean.DataBean.ListBean> itemBeans) {
        this.items.addAll(itemBeans);
        // A full refresh rebinds every visible row, not just the appended ones.
        notifyDataSetChanged();
    }

    public void replaceItems(List<MineBuyMeetingBean.DataBean.ListBean> itemBeans) {
        // Clearing first means the list afterwards holds only itemBeans; addItems then refreshes
        // the view.
        items.clear();
        addItems(itemBeans);
    }

    public void setOnItemClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    class MineBuyHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.mine_buy_avatar)
        ImageView mBuyAvatar;
        @BindView(R.id.mine_buy_nick)
        TextView mBuyNick;
        @BindView(R.id.mine_buy_head_price)
        TextView mBuyHeadPrice;
        @BindView(R.id.mine_buy_head_layout)
        LinearLayout mBuyHeadLayout;
        @BindView(R.id.mine_buy_cover)
        ImageView mBuyCover;
        @BindView(R.id.mine_buy_video_player)
        ImageView mBuyVideoPlayer;
        @BindView(R.id.mine_buy_name)
        TextView mBuyName;
        @BindView(R.id.mine_buy_time_and_view)
        TextView mBuyTimeAndViews;
        @BindView(R.id.mine_buy_time)
        TextView mBuyTime;
        @BindView(R.id.mine_buy_view_price)
        TextView mBuyViewPrice;

        MineBuyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @SuppressLint("SetTextI18n")
        public void bindData(int position) {
            MineBuyMeetingBean.DataBean.ListBean listBean = items.get(position);
            // Visibility is set the same way on every bind, so recycled rows carry no state left
            // over from another item.
            mBuyHeadLayout.setVisibility(View.VISIBLE);
            mBuyVideoPlayer.setVisibility(View.GONE);
            // The avatar is always a fixed drawable resource, not an image loaded from the order.
            mBuyAvatar.setImageResource(R.mipmap.icon_meeting_order);
            mBuyNick.setText("会议");
            String pay_money = listBean.getPay_money();
            mBuyName.setText((listBean.getTitle()));
            // The price is shown as text with a currency sign in front and no number formatting.
            mBuyHeadPrice.setText("￥" + pay_money);
            mBuyViewPrice.setText((listBean.getStatus_text()));
            mBuyTime.setText("下单时间：" + listBean.getPay_time());
            BitmapUtils.INSTANCE.ShowBitmap(mBuyCover, listBean.getImg_path());
            // The click handler receives the position through getTag() and must look the order up
            // in items.
            itemView.setTag(position);
            itemView.setOnClickListener(clickListener);
        }
    }
}

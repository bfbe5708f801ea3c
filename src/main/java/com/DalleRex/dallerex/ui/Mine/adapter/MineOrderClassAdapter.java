/*
 * Shows purchased course orders in a RecyclerView, one row per item, with a single orderType
 * shared by the whole list. The type is set at construction and again each time items are added or
 * replaced, and bindData reads it to choose the row label and which title field to show.
 * addItemsWithType appends a page, and replaceItems clears the list first. Both end in
 * notifyDataSetChanged, so every visible row is rebound under the new type. Each row carries its
 * position as a tag for the shared click listener.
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
import com.DalleRex.dallerex.ui.Mine.bean.MineBuyVideoBean;
import com.DalleRex.dallerex.utils.BitmapUtils;

import java.util.List;

public class MineOrderClassAdapter extends RecyclerView.Adapter<MineOrderClassAdapter.MineBuyHolder> {
    /**
     * Held by reference and changed in place by addItemsWithType and replaceItems, so it must be a
     * mutable list; an unmodifiable one would throw on addAll or clear.
     */
    List<MineBuyVideoBean.DataBean.ListBean> items;
    Context context;
    /**
     * bindData handles 1, 2, 3 and 9; with any other value a recycled row keeps the label and
     * title it last showed.
     */
    int orderType;
    View.OnClickListener clickListener;

    public MineOrderClassAdapter(List<MineBuyVideoBean.DataBean.ListBean> items, Context context, int orderType) {
        this.items = items;
        this.context = context;
        this.orderType = orderType;
    }

    @Override
    public MineBuyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_mine_order_class, parent, false);
        return new MineBuyHolder(view);
    }

    @Override
    public void onBindViewHolder(MineBuyHolder holder, int position) {
        holder.bindData(position);
    }

    /**
     * The new id applies to every row, not just the appended page. For example, adding page two
     * with id 2 also relabels the page-one rows as type 2 once notifyDataSetChanged rebinds them.
     */
    public void addItemsWithType(List<MineBuyVideoBean.DataBean.ListBean> itemBeans, int id) {
        this.items.addAll(itemBeans);
        this.orderType = id;
        notifyDataSetChanged();
    }

    public void replaceItems(List<MineBuyVideoBean.DataBean.ListBean> itemBeans, int id) {
        // Clearing before delegating leaves only itemBeans in the list; addItemsWithType sets
        // orderType and triggers the refresh.
        items.clear();
        this.orderType = id;
        addItemsWithType(itemBeans, id);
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
            MineBuyVideoBean.DataBean.ListBean listBean = items.get(position);
            // Both views are reset to visible before the switch, so a recycled row that an earlier
            // bind hid shows them again unless the chosen case hides them.
            mBuyHeadLayout.setVisibility(View.VISIBLE);
            mBuyVideoPlayer.setVisibility(View.VISIBLE);
            // Each case sets a fixed label and takes the title from a different field: room name
            // for 1, subject for 2, special name for 3 and video title for 9. The player icon
            // stays visible only for 2 and 9.
            switch (orderType) {
                case 1://语音
                    mBuyHeadLayout.setVisibility(View.VISIBLE);
                    mBuyViewPrice.setVisibility(View.VISIBLE);
                    mBuyVideoPlayer.setVisibility(View.GONE);
                    mBuyNick.setText("语音课");
                    mBuyName.setText((listBean.getRoom_name()));
                    break;
                case 2://视频
                    mBuyHeadLayout.setVisibility(View.VISIBLE);
                    mBuyViewPrice.setVisibility(View.VISIBLE);
                    mBuyVideoPlayer.setVisibility(View.VISIBLE);
                    mBuyNick.setText("视频课");
                    mBuyName.setText((listBean.getSubject()));
                    break;
                case 3://专题课
                    mBuyHeadLayout.setVisibility(View.VISIBLE);
                    mBuyViewPrice.setVisibility(View.VISIBLE);
                    mBuyVideoPlayer.setVisibility(View.GONE);
                    mBuyNick.setText("专题课");
                    mBuyName.setText((listBean.getSpecial_name()));
                    break;
                // Type 9 behaves like type 2 for visibility but takes its title from
                // getVideo_title.
                case 9:
                    mBuyHeadLayout.setVisibility(View.VISIBLE);
                    mBuyViewPrice.setVisibility(View.VISIBLE);
                    mBuyVideoPlayer.setVisibility(View.VISIBLE);
                    mBuyNick.setText("培训课");
                    mBuyName.setText(listBean.getVideo_title());
                    break;
            }
            // Price, status, pay time and cover are set the same way for every type, after the
            // switch.
            String pay_money = listBean.getPay_money();
            mBuyViewPrice.setText((listBean.getStatus_text()));
            // The pay time string is shown as returned, after a fixed prefix; SetTextI18n is
            // suppressed for this and the price concatenation.
            mBuyTime.setText("下单时间：" + listBean.getPay_time());
            // The currency sign is prefixed to pay_money as text, with no number formatting, so a
            // null value shows as the word null.
            mBuyHeadPrice.setText("￥" + pay_money);
            BitmapUtils.INSTANCE.ShowBitmap(mBuyCover, listBean.getImg_path());
            // The tag is the position at bind time, not the item, so the click handler must index
            // items itself. This differs from MineMyLiveAdapter, which tags the entry.
            itemView.setTag(position);
            itemView.setOnClickListener(clickListener);
        }
    }
}

/*
 * Lists BuyAdapterBean lesson items as mine_buy_item rows. The type given to the constructor fixes
 * how every row is drawn. Types 1 and 3 label rows 视频课 (video lesson) with the player icon shown,
 * while 2 and 4 label them 语音课 (audio lesson) without it. Types 1 and 2 prefix the date with 观看时间
 * (viewing time), and 3 and 4 with 收藏时间 (favourited time). Each holder reads its item by position
 * from the adapter's list and tags its row with that position for the shared click listener.
 */
package com.DalleRex.dallerex.ui.Mine.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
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
import com.DalleRex.dallerex.ui.Mine.bean.BuyAdapterBean;
import com.DalleRex.dallerex.utils.BitmapUtils;

import java.util.List;

public class MineBuyAdapter extends RecyclerView.Adapter<MineBuyAdapter.MineBuyHolder> {
    List<BuyAdapterBean> items;
    Context context;
    /**
     * Read on every bind; a value outside 1 to 4 leaves the label, visibilities, price and time
     * views as they were.
     */
    int type;
    View.OnClickListener onItemClickListener;

    public MineBuyAdapter(List<BuyAdapterBean> items, Context context, int type) {
        this.items = items;
        this.context = context;
        this.type = type;
    }

    @Override
    public void onBindViewHolder(MineBuyHolder holder, int position) {
        holder.bindData(position);
    }

    @Override
    public MineBuyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.mine_buy_item, parent, false);
        return new MineBuyHolder(view);
    }

    public void setOnItemClickListener(View.OnClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class MineBuyHolder extends RecyclerView.ViewHolder {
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

        /**
         * Head price colours as inflated from the layout, captured after ButterKnife.bind has set
         * mBuyHeadPrice. A recycled holder that last showed the free colour can then restore the
         * normal look for a paid item.
         */
        private final ColorStateList mDefaultPriceColors;

        MineBuyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mDefaultPriceColors = mBuyHeadPrice.getTextColors();
        }

        public void bindData(int position) {
            BuyAdapterBean buyAdapterBean = items.get(position);
            // This switch sets only the lesson label and the visibility of the header, side price
            // and player icon; the price and time text come after it.
            switch (type) {
                case 1:
                case 3:
                    mBuyHeadLayout.setVisibility(View.VISIBLE);
                    mBuyViewPrice.setVisibility(View.GONE);
                    mBuyVideoPlayer.setVisibility(View.VISIBLE);
                    mBuyNick.setText("视频课");
                    break;
                case 2:
                case 4:
                    mBuyNick.setText("语音课");
                    mBuyHeadLayout.setVisibility(View.VISIBLE);
                    mBuyViewPrice.setVisibility(View.GONE);
                    mBuyVideoPlayer.setVisibility(View.GONE);
                    break;
            }
            String price = buyAdapterBean.getPrice();
            // Types 1 and 2 and types 3 and 4 differ only in the time label prefix; the price
            // handling is identical.
            if (type == 1 || type == 2) {
                mBuyTime.setText("观看时间：" + buyAdapterBean.getBuyTime());
                // The price must parse as a number, so null or non-numeric text throws here. Any
                // zero form counts as free: "0.00" parses to 0.0 and shows 免费 (free) in f_m_bg2,
                // while "9.9" shows ￥9.9 in the saved default colours.
                double b = Double.parseDouble(price);
                if (b == 0) {
                    mBuyHeadPrice.setText("免费");
                    mBuyHeadPrice.setTextColor(context.getResources().getColor(R.color.f_m_bg2));
                } else {
                    mBuyHeadPrice.setText("￥" + price);
                    mBuyHeadPrice.setTextColor(mDefaultPriceColors);
                }
            }
            if (type == 3 || type == 4) {
                mBuyTime.setText("收藏时间：" + buyAdapterBean.getBuyTime());
                double b = Double.parseDouble(price);
                if (b == 0) {
                    mBuyHeadPrice.setText("免费");
                    mBuyHeadPrice.setTextColor(context.getResources().getColor(R.color.f_m_bg2));
                } else {
                    mBuyHeadPrice.setText("￥" + price);
                    mBuyHeadPrice.setTextColor(mDefaultPriceColors);
                }
            }

            BitmapUtils.INSTANCE.ShowBitmap(mBuyCover, buyAdapterBean.getImg_path());
            mBuyName.setText(buyAdapterBean.getRoomName());
            // The tag holds the position passed to this bind, for the click listener to read back.
            itemView.setTag(position);
            itemView.setOnClickListener(onItemClickListener);
        }
    }
}

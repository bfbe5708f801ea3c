/*
 * Shows a list of recommended course entries in a RecyclerView, one item_uclass row per entry.
 * onCreateViewHolder inflates a row and ButterKnife binds its views. onBindViewHolder passes the
 * entry at that position to the holder's bind. bind sizes the cover, fills in the title, the name
 * and count line, the time and the price, and sets a click handler that opens one of two detail
 * screens depending on the entry's room type.
 */
package com.DalleRex.dallerex.ui.Classroom.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyApplication;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.VideoDetailActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.WktDetailsActivity;
import com.DalleRex.dallerex.ui.Classroom.Bean.VideoDetailBean;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.BitmapUtils;

import java.util.List;

public class VideoDetailAdapter extends RecyclerView.Adapter<VideoDetailAdapter.VideoDetailHolder> {
    Context context;
    /**
     * The adapter keeps this list and reads it on every count and bind, so the caller must not
     * change it without notifying the adapter.
     */
    List<VideoDetailBean.DataBean.TuijianLiveListBean> items;

    public VideoDetailAdapter(Context context, List<VideoDetailBean.DataBean.TuijianLiveListBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(VideoDetailAdapter.VideoDetailHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public VideoDetailAdapter.VideoDetailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching it lets the row keep the layout params
        // from its XML root, while RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_uclass, parent, false);
        VideoDetailHolder holder = new VideoDetailHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class VideoDetailHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.mUClassCover)
        ImageView mUClassCover;
        @BindView(R.id.mUClassTitle)
        TextView mUClassTitle;
        @BindView(R.id.mUClassNameViewsClasssnum)
        TextView mUClassNameViewsClasssnum;
        @BindView(R.id.mUClassTime)
        TextView mUClassTime;
        @BindView(R.id.mUClassMoney)
        TextView mUClassMoney;

        VideoDetailHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(final VideoDetailBean.DataBean.TuijianLiveListBean item) {
            // Three covers share the screen width after a fixed spacing, and the height follows a
            // 16:9 ratio. For example, with a 1080 px screen and 60 px returned by dip2px, the
            // width is (1080 - 60) / 3 = 340 and the height is 340 * 9 / 16 = 191 after integer
            // division.
            int decorationSpacing = ActivityUtils.dip2px(context, 20);
            int width = (MyApplication.screenWidth - decorationSpacing) / 3;
            ViewGroup.LayoutParams layoutParams = mUClassCover.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = width * 9 / 16;
            mUClassCover.setLayoutParams(layoutParams);
            BitmapUtils.INSTANCE.showRoundImage(mUClassCover, item.getImg_url());
            mUClassTitle.setText(item.getRoom_name());
            String name = item.getName();
            // Names longer than six characters keep their first six, followed by "...". An
            // eight-character name becomes six characters plus the dots.
            if (name.length() > 6) {
                name = name.substring(0, 6) + "...";
            }
            // A room count of "0" leaves out the lesson-count part, so the line shows only the
            // name and the user count. Any other value adds "共N节课" after the user count.
            if (item.getRoom_counts().equals("0")) {
                mUClassNameViewsClasssnum.setText(name + " · " + item.getMy_total_users() + "人");
            } else {
                mUClassNameViewsClasssnum.setText(name + " · " + item.getMy_total_users() + "人 · 共" + item.getRoom_counts() + "节课");
            }
            mUClassTime.setText(item.getTime_info());
            // Price order: a positive activity price wins, then a positive fee, and otherwise the
            // row shows "免费". For example, an activity price of "0" with a fee of "99" shows
            // "￥99", and an empty fee shows "免费".
            String activityMoney = item.getActivity_money();
            if(!TextUtils.isEmpty(activityMoney) && Double.parseDouble(activityMoney) > 0){
                mUClassMoney.setText("￥" + activityMoney);
            }else {
                String feeMoney = item.getFee_money();
                if(!TextUtils.isEmpty(feeMoney)){
                    if(Double.parseDouble(feeMoney) > 0){
                        mUClassMoney.setText("￥"+feeMoney);
                    }else {
                        mUClassMoney.setText("免费");
                    }
                }else {
                    mUClassMoney.setText("免费");
                }
            }
            // The listener is replaced on every bind and captures this entry, so a recycled row
            // opens the entry it currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // Room type "1" opens WktDetailsActivity with the keys uid and title. Any
                    // other type opens VideoDetailActivity with title, room_id and total_users.
                    if (item.getRoom_type().equals("1")) {
                        bundle.putString("uid", item.getId());
                        bundle.putString("title", item.getRoom_name());
                        ActivityUtils.launchActivity(context, WktDetailsActivity.class, bundle);
                    } else {
                        bundle.putString("title", item.getRoom_name());
                        bundle.putString("room_id", item.getId());
                        bundle.putString("total_users", item.getMy_total_users());
                        ActivityUtils.launchActivity(context, VideoDetailActivity.class, bundle);
                    }
                }
            });
        }
    }
}

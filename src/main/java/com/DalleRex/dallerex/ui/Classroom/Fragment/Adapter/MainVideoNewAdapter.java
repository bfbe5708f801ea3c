/*
 * Shows a scrolling list of classroom videos, one card per entry, built from a
 * VideoListBean.DataBean. appendData and replaceData turn the bean's current list and its history
 * list into flat VideoItem objects through buildItems, store them in videoItems and refresh the
 * whole list. onCreateViewHolder inflates a card, and ViewHolder.bind fills it from videoItems at
 * that position, sizing it from the screen width and choosing the status and price text. Taps on
 * the title or cover go to the listener set through setOnVideoClickListener.
 */
package com.DalleRex.dallerex.ui.Classroom.Fragment.Adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.Classroom.Bean.VideoListBean;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

public class MainVideoNewAdapter extends RecyclerView.Adapter<MainVideoNewAdapter.ViewHolder> {
    /**
     * Backing store for every card; only appendData and replaceData change it, and both end with
     * notifyDataSetChanged.
     */
    private List<VideoItem> videoItems = new ArrayList<>();
    private Activity activity;
    private OnVideoClickListener listener;

    /**
     * Only the activity is kept, for inflation and screen measurement, so the list starts empty
     * until appendData or replaceData is called.
     */
    public MainVideoNewAdapter(Activity activity, VideoListBean.DataBean dataBean) {
        this.activity=activity;
    }

    /**
     * New items go after the existing ones, so batches can be added in turn, and the full refresh
     * redraws every card rather than just the inserted range.
     */
    public void appendData(VideoListBean.DataBean dataBean) {
        videoItems.addAll(buildItems(dataBean));
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return videoItems.size();
    }

    /**
     * Current entries come first and history entries after them, each in the bean's order, so
     * positions in videoItems follow that sequence. Both getList and getHistorylist must be
     * non-null, as each loop calls size on them.
     */
    public List<VideoItem> buildItems(VideoListBean.DataBean data) {
        List<VideoItem> temp = new ArrayList<>();
        for (int i = 0; i < data.getList().size(); i++) {
            MainVideoNewAdapter.VideoItem videoItem = new VideoItem();
            videoItem.setHeadImgUrl(data.getList().get(i).getHead_img_url());
            videoItem.setImgUrl(data.getList().get(i).getImg_url());
            // Appending an empty string turns a null count into the text "null", which bind checks
            // for alongside the empty string.
            videoItem.setMyTotalUsers(data.getList().get(i).getMy_total_users() + "");
            videoItem.setFeeMoney(data.getList().get(i).getFee_money());
            videoItem.setActivityMoney(data.getList().get(i).getActivity_money());
            // The type arrives as text and must parse as an integer; a value such as an empty
            // string throws NumberFormatException, and then nothing from this batch is stored.
            videoItem.setType(Integer.parseInt(data.getList().get(i).getType()));
            videoItem.setVerify(data.getList().get(i).getVerify());
            videoItem.setName(data.getList().get(i).getName());
            // The room name fills both the title shown on the card and the name later passed to
            // the click listener.
            videoItem.setRoomTitle(data.getList().get(i).getRoom_name());
            videoItem.setRecordTime(data.getList().get(i).getRecord_time());
            videoItem.setId(data.getList().get(i).getId());
            videoItem.setRoomName(data.getList().get(i).getRoom_name());
            temp.add(videoItem);
        }

        for (int i = 0; i < data.getHistorylist().size(); i++) {
            VideoItem videoItem = new VideoItem();
            videoItem.setHeadImgUrl(data.getHistorylist().get(i).getHead_img_url());
            videoItem.setImgUrl(data.getHistorylist().get(i).getImg_url());
            videoItem.setMyTotalUsers(data.getHistorylist().get(i).getMy_total_users() + "");
            videoItem.setFeeMoney(data.getHistorylist().get(i).getFee_money());
            videoItem.setActivityMoney(data.getHistorylist().get(i).getActivity_money());
            videoItem.setType(Integer.parseInt(data.getHistorylist().get(i).getType()));
            videoItem.setVerify(data.getHistorylist().get(i).getVerify() + "");
            videoItem.setName(data.getHistorylist().get(i).getName());
            videoItem.setRoomTitle(data.getHistorylist().get(i).getRoom_name());
            videoItem.setRecordTime(data.getHistorylist().get(i).getRecord_time());
            videoItem.setId(data.getHistorylist().get(i).getId());
            videoItem.setRoomName(data.getHistorylist().get(i).getRoom_name());
            temp.add(videoItem);
        }

        return temp;
    }

    @Override
    public void onBindViewHolder(MainVideoNewAdapter.ViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public MainVideoNewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.item_class_video, parent, false);
        return new MainVideoNewAdapter.ViewHolder(itemView);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_back)
        ImageView ivBack;
        @BindView(R.id.iv_avatar)
        ImageView ivAvatar;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_views)
        TextView tvViews;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_video_type)
        TextView tvVideoType;
        @BindView(R.id.tv_record_time)
        TextView tvRecordTime;
        @BindView(R.id.iv_video_type)
        ImageView ivVideoType;
        @BindView(R.id.tv_activity_money)
        TextView tvActivityMoney;
        @BindView(R.id.class_video_item_rl)
        RelativeLayout classVideoItemRl;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(int itemPosition) {

            int width = activity.getWindowManager().getDefaultDisplay().getWidth();
            ViewGroup.LayoutParams para = classVideoItemRl.getLayoutParams();
            //计算高度=（屏幕宽度-间距）*9/16
            para.height = (width - ActivityUtils.dip2px(activity, 30)) * 9 / 16;
            classVideoItemRl.setLayoutParams(para);
            // Captured by the click listeners below; each rebind installs new listeners, so a
            // recycled card reports the item it currently shows.
            final VideoItem item = videoItems.get(itemPosition);
            BitmapUtils.INSTANCE.showRoundImage(ivBack,item.getImgUrl());
            BitmapUtils.INSTANCE.showCirImage(ivAvatar,item.getHeadImgUrl());
            tvTitle.setText(item.getRoomTitle());
            tvName.setText(item.getName());
            // Covers a null count that buildItems turned into "null" as well as an empty count,
            // and both display as zero people.
            if (item.getMyTotalUsers().equals("null") || TextUtils.isEmpty(item.getMyTotalUsers())) {
                tvViews.setText("0人");
            } else {
                tvViews.setText(item.getMyTotalUsers() + "人");
            }

            // Type 1 is live and 2 is upcoming, and both hide the record time; any other value,
            // such as 0 or 3, is shown as a replay with its record time. Every branch sets the
            // visibility, so a recycled card never keeps the previous item's record-time state.
            if (item.getType() == 1) {
                ivVideoType.setBackgroundResource(R.drawable.ic_zhibo);
                tvVideoType.setText("直播中");
                tvRecordTime.setVisibility(View.GONE);
            } else if (item.getType() == 2) {
                ivVideoType.setBackgroundResource(R.drawable.ic_ready);
                tvVideoType.setText("即将开始");
                tvRecordTime.setVisibility(View.GONE);
            } else {
                ivVideoType.setBackgroundResource(R.drawable.ic_replay);
                tvVideoType.setText("回放");
                tvRecordTime.setText(item.getRecordTime());
                tvRecordTime.setVisibility(View.VISIBLE);
            }

            // Only an activity amount of exactly "0" counts as no discount; the comparison is
            // textual, so "0.00" takes the discounted branch. A null activity or fee amount makes
            // equals throw.
            if (item.getActivityMoney().equals("0")) {
                tvActivityMoney.setVisibility(View.GONE);
                if (item.getFeeMoney().equals("0") || item.getFeeMoney().equals("0.00")) {
                    tvPrice.setText("免费");
                } else {
                    tvPrice.setText("￥" + item.getFeeMoney());
                }
            } else {
                tvActivityMoney.setText("￥" + item.getFeeMoney());
                tvPrice.setText("￥" + item.getActivityMoney());
                tvActivityMoney.setVisibility(View.VISIBLE);
                // The strike flag is ORed into the existing paint flags so that the other flags
                // survive. It stays set afterwards, which has no visible effect because the
                // no-discount branch hides this view.
                tvActivityMoney.getPaint().setFlags(tvActivityMoney.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }

            tvTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // setOnVideoClickListener must have been called before the first tap, because
                    // the listener is used without a null check; it receives the item id, the room
                    // name and the viewer count text.
                    listener.onVideoClick(item.getId(), item.getRoomName(),item.getMyTotalUsers());
                }
            });

            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onVideoClick(item.getId(), item.getRoomName(),item.getMyTotalUsers());
                }
            });
        }
    }

    public void replaceData(VideoListBean.DataBean dataBean) {
        videoItems.clear();
        appendData(dataBean);
    }

    public void setOnVideoClickListener(OnVideoClickListener listener) {
        this.listener = listener;
    }

    /**
     * MyTotalUsers is the count text built in buildItems, so it reads "null" when the count was
     * missing.
     */
    public interface OnVideoClickListener {
        void onVideoClick(String id, String roomName,String MyTotalUsers);
    }

    /**
     * Flat, string-based form of one entry from either source list; amounts and counts stay as
     * text, so bind compares them as strings.
     */
    public class VideoItem {
        private String mHeadImgUrl;
        private String mImgUrl;
        private String mMyTotalUsers;
        private String mFeeMoney;
        private String mName;
        private String mActivityMoney;
        private String mRecordTime;
        private String mRoomTitle;
        private String mId;
        private String mRoomName;


        public String getActivityMoney() {
            return mActivityMoney;
        }

        public String getHeadImgUrl() {
            return mHeadImgUrl;
        }

        public String getImgUrl() {
            return mImgUrl;
        }

        public String getMyTotalUsers() {
            return mMyTotalUsers;
        }

        public String getFeeMoney() {
            return mFeeMoney;
        }

        public String getName() {
            return mName;
        }

        public String getRecordTime() {
            return mRecordTime;
        }

        public String getId() {
            return mId;
        }

        public String getRoomName() {
            return mRoomName;
        }

        public String getRoomTitle() {
            return mRoomTitle;
        }

        /**
         * Returns the parsed type, or 0 if setType was never called; bind shows 1 as live, 2 as
         * upcoming and every other value as a replay.
         */
        public int getType() {
            return type;
        }


        public void setActivityMoney(String activityMoney) {
            mActivityMoney = activityMoney;
        }

        public void setHeadImgUrl(String headImgUrl) {
            mHeadImgUrl = headImgUrl;
        }

        public void setImgUrl(String imgUrl) {
            mImgUrl = imgUrl;
        }

        public void setMyTotalUsers(String myTotalUsers) {
            mMyTotalUsers = myTotalUsers;
        }

        public void setFeeMoney(String feeMoney) {
            mFeeMoney = feeMoney;
        }

        public void setName(String name) {
            mName = name;
        }

        // The verify flag is not kept.
        public void setVerify(String verify) {
        }

        public void setRecordTime(String recordTime) {
            mRecordTime = recordTime;
        }

        public void setId(String id) {
            this.mId = id;
        }

        public void setRoomName(String roomName) {
            this.mRoomName = roomName;
        }

        public void setRoomTitle(String roomTitle) {
            this.mRoomTitle = roomTitle;
        }

       private int type;

        public void setType(int type) {
            this.type=type;
        }

    }

    /**
     * Ids are positions, so they change whenever items are inserted before a card or the list is
     * replaced.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

}

/*
 * Feeds a ListView with video sessions taken from a VideoListBean.DataBean. setData clears the
 * rows, and appendData has buildItems turn the bean's list entries and then its history entries
 * into flat VideoItem rows, adds them and notifies the view. getView either inflates a row or
 * reuses one through a VideoViewHolder kept in the view's tag. It then sizes the cover to a 16:9
 * box across the screen width, loads both images through BitmapUtils, and picks the status and
 * price text from each item's type and money fields. The activity and the items list are the
 * shared state, and rows keep the order in which they were built.
 */
package com.DalleRex.dallerex.ui.Classroom.Fragment.Adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.Classroom.Bean.VideoListBean;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

public class VideoListAdapter extends BaseAdapter {

    /**
     * Caches the row's child views once per inflated row; getView stores it as the view tag so a
     * recycled row skips every findViewById lookup.
     */
    class VideoViewHolder {
        ImageView coverImage = null;
        ImageView avatarImage = null;
        TextView titleView = null;
        TextView nameView = null;
        TextView viewersView = null;
        TextView priceView = null;
        TextView statusView = null;
        TextView timeView = null;
        ImageView statusIcon = null;
        RelativeLayout coverLayout = null;
        TextView originalPriceView = null;
    }

    /**
     * Flat row model that both bean lists are mapped onto; buildItems fills title and roomName
     * from the same room_name value.
     */
    public class VideoItem {
        public String getId3() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getRoomName() {
            return roomName;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getType3() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        // The verify flag is not kept.
        public void setVerify(String verify) {

        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String img_url) {
            this.imgUrl = img_url;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public void setHeadImgUrl(String head_img_url) {
            this.headImgUrl = head_img_url;
        }

        public String getFeeMoney() {
            return feeMoney;
        }

        public void setFeeMoney(String feeMoney) {
            this.feeMoney = feeMoney;
        }

        public String getName3() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTotalUsers() {
            return totalUsers;
        }

        public void setTotalUsers(String totalUsers) {
            this.totalUsers = totalUsers;
        }

        public String getRecordTime() {
            return recordTime;
        }

        public void setRecordTime(String recordTime) {
            this.recordTime = recordTime;
        }

        public String getActivityMoney() {
            return activityMoney;
        }

        public void setActivityMoney(String activityMoney) {
            this.activityMoney = activityMoney;
        }

        /**
         * Every field is kept as the text the bean gave, except type, which buildItems parses to
         * an int so getView can compare it numerically.
         */
        private String id;
        private String roomName;
        private int type;
        private String title;
        private String imgUrl;
        private String headImgUrl;
        private String feeMoney;
        private String name;
        private String totalUsers;
        private String recordTime;
        private String activityMoney;

    }

    /**
     * Only the activity is stored, so the list starts empty and shows nothing until setData or
     * appendData is called.
     */
    public VideoListAdapter(Activity activity, VideoListBean.DataBean items) {
        this.activity = activity;
    }

    /**
     * New rows go after the existing ones; notifyDataSetChanged makes the list call getCount and
     * getView again.
     */
    public void appendData(VideoListBean.DataBean items) {
        this.items.addAll(buildItems(items));
        this.notifyDataSetChanged();
    }

    /**
     * Entries from getList come first, then those from getHistorylist. For example, 3 current and
     * 2 history entries give 5 rows, with the history rows at positions 3 and 4. Both lists must
     * be non-null because size() is called on each.
     */
    public List<VideoItem> buildItems(VideoListBean.DataBean items) {
        List<VideoItem> buildItems = new ArrayList<>();
        for (int i = 0; i < items.getList().size(); i++) {

            VideoItem v = new VideoItem();
            v.setHeadImgUrl(items.getList().get(i).getHead_img_url());
            v.setImgUrl(items.getList().get(i).getImg_url());
            // Concatenating with "" turns the count into text; if the value is a null reference
            // this yields the text "null", which getView checks for.
            v.setTotalUsers(items.getList().get(i).getMy_total_users()+"");
            v.setFeeMoney(items.getList().get(i).getFee_money());
            v.setActivityMoney(items.getList().get(i).getActivity_money());
            // parseInt throws NumberFormatException on a missing or non-numeric type, which stops
            // the whole build, so no rows from this call are added.
            v.setType(Integer.parseInt(items.getList().get(i).getType()));
            v.setVerify(items.getList().get(i).getVerify());
            v.setName(items.getList().get(i).getName());
            v.setTitle(items.getList().get(i).getRoom_name());
            v.setRecordTime(items.getList().get(i).getRecord_time());
            v.setId(items.getList().get(i).getId());
            v.setRoomName(items.getList().get(i).getRoom_name());

            buildItems.add(v);
        }
        for (int i = 0; i < items.getHistorylist().size(); i++) {

            VideoItem v = new VideoItem();
            v.setHeadImgUrl(items.getHistorylist().get(i).getHead_img_url());
            v.setImgUrl(items.getHistorylist().get(i).getImg_url());
            v.setTotalUsers(items.getHistorylist().get(i).getMy_total_users()+"");
            v.setFeeMoney(items.getHistorylist().get(i).getFee_money());
            v.setActivityMoney(items.getHistorylist().get(i).getActivity_money());
            v.setType(Integer.parseInt(items.getHistorylist().get(i).getType()));
            v.setVerify(items.getHistorylist().get(i).getVerify()+"");
            v.setName(items.getHistorylist().get(i).getName());
            v.setTitle(items.getHistorylist().get(i).getRoom_name());
            v.setRecordTime(items.getHistorylist().get(i).getRecord_time());
            v.setId(items.getHistorylist().get(i).getId());
            v.setRoomName(items.getHistorylist().get(i).getRoom_name());

            buildItems.add(v);
        }

        return buildItems;
    }

    /**
     * Clearing first and then appending means the list is redrawn by the single notify inside
     * appendData.
     */
    public void setData(VideoListBean.DataBean items) {
        this.items.clear();
        appendData(items);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift whenever rows are inserted or cleared.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VideoViewHolder holder;
        // A row is inflated only when the list has no recycled view to give; otherwise the holder
        // is read back from the tag set below.
        if (convertView == null) {
            holder = new VideoViewHolder();

            convertView = LayoutInflater.from(this.activity).inflate(R.layout.listview_activity, parent, false);
            holder.avatarImage = convertView.findViewById(R.id.video_avatar);
            holder.nameView = convertView.findViewById(R.id.video_name);
            holder.priceView = convertView.findViewById(R.id.video_price);
            holder.titleView = convertView.findViewById(R.id.video_title);
            holder.viewersView = convertView.findViewById(R.id.video_viewers);
            holder.coverImage = convertView.findViewById(R.id.video_cover);
            holder.statusView = convertView.findViewById(R.id.video_status_label);
            holder.timeView = convertView.findViewById(R.id.video_time);
            holder.statusIcon = convertView.findViewById(R.id.video_status);
            holder.coverLayout = convertView.findViewById(R.id.video_cover_bg);
            holder.originalPriceView = convertView.findViewById(R.id.video_original_price);

            convertView.setTag(holder);
        } else {
            holder = (VideoViewHolder) convertView.getTag();
        }


        // 设置image高度
        WindowManager wm = this.activity.getWindowManager();
        // The cover box spans the screen width less 30dp, and its height is 9/16 of that, using
        // integer division. For example, a 1080px screen where 30dp comes to 90px gives a width of
        // 990 and a height of 990*9/16 = 556. This is recomputed for every row, including recycled
        // ones.
        int width = wm.getDefaultDisplay().getWidth() - ActivityUtils.dip2px(this.activity, 30.0F);
        int height = width * 9 / 16;
        ViewGroup.LayoutParams params = holder.coverLayout.getLayoutParams();
        params.height = height;
        holder.coverLayout.setLayoutParams(params);

        VideoItem item = this.items.get(position);
        BitmapUtils.INSTANCE.showRoundImage(holder.coverImage, item.getImgUrl());

        BitmapUtils.INSTANCE.showCirImage(holder.avatarImage, item.getHeadImgUrl());

        holder.titleView.setText(item.getTitle());
        holder.nameView.setText(item.getName3());
        // Both the text "null" produced in buildItems and an empty count show as "0人".
        if (item.getTotalUsers().equals("null") || TextUtils.isEmpty(item.getTotalUsers())) {
            holder.viewersView.setText("0人");
        } else {
            holder.viewersView.setText(item.getTotalUsers() + "人");
        }

        // Type 1 shows the live state, type 2 the upcoming state, and any other value the replay
        // state with the record time. Every branch sets the time view's visibility because
        // recycled rows keep whatever state the previous item left.
        if (item.getType3() == 1) {
            holder.statusIcon.setBackgroundResource(R.drawable.yizhibo);
            holder.statusView.setText("直播中");
            holder.timeView.setVisibility(View.GONE);
        } else if (item.getType3() == 2) {
            holder.statusIcon.setBackgroundResource(R.drawable.yuyue);
            holder.statusView.setText("即将开始");
            holder.timeView.setVisibility(View.GONE);
        } else {
            holder.statusIcon.setBackgroundResource(R.drawable.huifang);
            holder.statusView.setText("回放");
            holder.timeView.setText(item.getRecordTime());
            holder.timeView.setVisibility(View.VISIBLE);
        }
        // An activity price of exactly "0" means there is no discount. In that case the original
        // price is hidden, and a fee of "0" or "0.00" shows as free. Otherwise the activity price
        // becomes the main price and the fee is shown struck through. For example, activity "19.9"
        // with fee "29.9" shows ￥19.9 beside a struck-through ￥29.9.
        if (item.getActivityMoney().equals("0")) {
            holder.originalPriceView.setVisibility(View.GONE);
            if (item.getFeeMoney().equals("0") || item.getFeeMoney().equals("0.00")) {
                holder.priceView.setText("免费");
            } else {
                holder.priceView.setText("￥" + item.getFeeMoney());
            }
        } else {
            holder.originalPriceView.setText("￥" + item.getFeeMoney());
            holder.priceView.setText("￥" + item.getActivityMoney());
            holder.originalPriceView.setVisibility(View.VISIBLE);
            holder.originalPriceView.setPaintFlags(holder.originalPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        return convertView;
    }

    /**
     * Used as the inflater's context and as the source of the window manager for the screen width.
     */
    private Activity activity = null;

    /**
     * The backing list for getCount, getItem and getView; it changes only through clear in setData
     * and addAll in appendData.
     */
    private List<VideoItem> items = new ArrayList<VideoItem>();
}

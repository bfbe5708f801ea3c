/*
 * Lists meetings in a RecyclerView using item_meeting rows, each with a sized cover image, a title
 * and a line combining time, address and a coloured price. The adapter keeps and mutates the list
 * passed to its constructor: addMeetings appends and redraws everything, and replaceMeetings
 * clears and then appends. Binding a row sizes the cover, fills the texts and installs a click
 * listener. That listener either routes to an in-app page or opens the meeting's link in
 * HrefActivity.
 */
package com.DalleRex.dallerex.ui.main.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.aliyunplayer.DensityUtil;
import com.DalleRex.dallerex.application.MyApplication;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.HrefActivity;
import com.DalleRex.dallerex.ui.main.bean.IndexMeetingBean.DataBean.YmMeetingData;
import com.DalleRex.dallerex.ui.widget.PageRouter;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.BitmapUtils;

import java.util.List;

/**
 * 医美会议列表
 */
public class IndexMeetingAdapter extends RecyclerView.Adapter<IndexMeetingAdapter.MeetingHolder> {

    private List<YmMeetingData> meetings;
    private Context context;

    public IndexMeetingAdapter(Context context, List<YmMeetingData> meetings) {
        this.context = context;
        this.meetings = meetings;
    }

    /**
     * The list from the constructor must be non-null and mutable, since it is appended to in
     * place. notifyDataSetChanged redraws all rows rather than only the new ones.
     */
    public void addMeetings(List<YmMeetingData> newMeetings) {
        meetings.addAll(newMeetings);
        notifyDataSetChanged();
    }

    /**
     * Passing the adapter's own list empties it, because clear runs before the copy.
     */
    public void replaceMeetings(List<YmMeetingData> newMeetings) {
        meetings.clear();
        addMeetings(newMeetings);
    }

    @Override
    public MeetingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_meeting, parent, false);
        return new MeetingHolder(view);
    }

    @Override
    public void onBindViewHolder(MeetingHolder holder, int position) {
        holder.bind(meetings.get(position));
    }

    @Override
    public int getItemCount() {
        return meetings.size();
    }

    class MeetingHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_school_cover)
        ImageView ivSchoolCover;
        @BindView(R.id.mSchoolTitle)
        TextView mSchoolTitle;
        @BindView(R.id.mTime)
        TextView mTime;
        @BindView(R.id.mMoney)
        TextView mMoney;

        public MeetingHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(final YmMeetingData meeting) {

            // Two covers fit across the screen after 80dp of margins. With a 1080px screen and
            // 80dp converting to 240px, width is (1080-240)/2 = 420 and height is 420*9/16 = 236,
            // a 16:9 box.
            int imageWidth = (MyApplication.screenWidth - DensityUtil.dp2px(context, 80.0F)) / 2;
            ViewGroup.LayoutParams layoutParams = ivSchoolCover.getLayoutParams();
            layoutParams.width = imageWidth;
            layoutParams.height = imageWidth * 9 / 16;
            ivSchoolCover.setLayoutParams(layoutParams);
            BitmapUtils.INSTANCE.showRoundImage(ivSchoolCover,meeting.getImage());

            String price;
            // Only an is_free value of exactly "0" shows the money followed by 元起; any other
            // value, including null, shows 免费.
            if ("0".equals(meeting.getIs_free())) {
                price = meeting.getMoney() + "元起";
            } else {
                price = "免费";
            }

            mTime.setText(Html.fromHtml(meeting.getTime() + " " + meeting.getAddress() + " / <font color='#3865A8'>" + price + "</font>"));
            mSchoolTitle.setText(meeting.getTitle());

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A non-empty page takes priority over link. The page and appid go to
                    // PageRouter; otherwise the link is passed to HrefActivity under the key href.
                    if(!TextUtils.isEmpty(meeting.getPage()))
                    {
                        PageRouter.openPage(context,"9","","",meeting.getPage(),meeting.getAppid());
                    }
                    else {

                        Bundle bundle = new Bundle();
                        bundle.putString("href", meeting.getLink());
                        ActivityUtils.launchActivity(context, HrefActivity.class, bundle);
                    }
                }
            });
        }
    }
}

/*
 * Shows a user's courses in a RecyclerView, taking rows from either the live list or the video
 * list according to the type string, and opens a detail screen when a row is tapped. getItemCount
 * and onBindViewHolder both read type, so with "1" every row comes from videoList and with "2"
 * every row comes from liveList. With "1" liveList is never read, and with "2" videoList is never
 * read. Each holder's bind method draws its image, time, title and viewer count, and sets a click
 * listener that carries the item's id and title to the next screen.
 */
package com.DalleRex.dallerex.ui.Classroom.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.VideoDetailActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.WktDetailsActivity;
import com.DalleRex.dallerex.ui.Classroom.Bean.UserInfoBean;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.BitmapUtils;

import java.util.List;

public class UserWktAdapter extends RecyclerView.Adapter<UserWktAdapter.UserWktHolder> {

    List<UserInfoBean.UserLiveBean> liveList;
    Context context;
    List<UserInfoBean.UserVideoBean> videoList;
    String type;

    public UserWktAdapter(Context context, List<UserInfoBean.UserLiveBean> liveList,List<UserInfoBean.UserVideoBean> videoList,String type) {
        this.context = context;
        this.liveList = liveList;
        this.videoList = videoList;
        this.type = type;
    }

    @Override
    public UserWktHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout_ attributes on the row's root element are not
        // resolved against the RecyclerView.
        return new UserWktHolder(View.inflate(context, R.layout.classroom_user_wkt_item_layout, null));
    }

    @Override
    public int getItemCount() {
        // Putting the literal first means a null type counts videoList instead of throwing; any
        // value other than "2" counts videoList.
        if ("2".equals(type)){
            return liveList.size();
        }else {
            return videoList.size();
        }
    }

    @Override
    public void onBindViewHolder(UserWktHolder holder, int position) {
        // Only "1" binds a video row; every other value binds a live row, matching getItemCount
        // for "1" and "2".
        if (type.equals("1")){
            holder.bindVideo(videoList.get(position));
        }else {
            holder.bindLive(liveList.get(position));
        }
    }



    /**
     * Its view fields are filled by the ButterKnife.bind call in the constructor, so they may be
     * used only after construction.
     */
    class UserWktHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.user_wkt_img)
        ImageView mUserWktImg;
        @BindView(R.id.user_wkt_title)
        TextView mUserWktTitle;
        @BindView(R.id.user_wkt_time)
        TextView mUserWktTime;
        @BindView(R.id.user_wkt_nums)
        TextView mUserWktNums;

        public UserWktHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindLive(final UserInfoBean.UserLiveBean live) {
            // Forces the cover to 120dp wide with a 16:9 height. If dip2px returns 360 px, the
            // height is 360 * 9 / 16 = 202 after integer division.
            ViewGroup.LayoutParams ps = mUserWktImg.getLayoutParams();
            ps.width = ActivityUtils.dip2px(context,120);
            ps.height = ps.width * 9 / 16;
            mUserWktImg.setLayoutParams(ps);
            // FIT_XY stretches the image to fill the fixed 16:9 box whatever its own proportions.
            mUserWktImg.setScaleType(ImageView.ScaleType.FIT_XY);
            BitmapUtils.INSTANCE.ShowBitmap(mUserWktImg,live.getImg_path());

            mUserWktTime.setText(live.getBegin_time());
            // Live rows get a fixed prefix before the room name, and video rows get a different
            // one, so the two kinds can be told apart in the list.
            mUserWktTitle.setText("公益课-"+live.getRoom_name());
            mUserWktNums.setText(live.getTotal_users());
            // The listener is replaced on every bind, so a recycled holder always opens the item
            // it currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // Live items send their id under "uid" to WktDetailsActivity, a different key
                    // and screen from the video branch.
                    bundle.putString("uid",live.getId());
                    bundle.putString("title",live.getRoom_name());
                    ActivityUtils.launchActivity(context, WktDetailsActivity.class,bundle);
                }
            });
        }


        /**
         * Unlike bindLive, this method leaves the image's size and scale type as the layout
         * defines them.
         */
        public void bindVideo(final UserInfoBean.UserVideoBean video) {

            BitmapUtils.INSTANCE.ShowBitmap(mUserWktImg,video.getimg_url());

            mUserWktTime.setText(video.getStart_time());
            mUserWktTitle.setText("直播课-"+video.getSubject());
            mUserWktNums.setText(video.getTotal_users());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // Video items send their id under "room_id", along with the viewer count, to
                    // VideoDetailActivity.
                    bundle.putString("room_id",video.getId());
                    bundle.putString("title",video.getSubject());
                    bundle.putString("total_users",video.getTotal_users());
                    ActivityUtils.launchActivity(context, VideoDetailActivity.class,bundle);
                }
            });
        }
    }
}

/*
 * Shows watch-history entries as rows, each with a cover image and a room name, and opens a detail
 * screen when a row is tapped. The adapter keeps the list reference passed to its constructor and
 * never changes or re-notifies it. onCreateViewHolder inflates a row and the holder binds its
 * views by id. onBindViewHolder hands the entry at the position to the holder's bind, which sizes
 * the cover from the screen width, loads the image, sets the title and installs the click
 * listener. The entry's room type decides which detail screen opens and under which key the live
 * id travels.
 */
package com.DalleRex.dallerex.ui.main.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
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
import com.DalleRex.dallerex.ui.Classroom.Bean.LiveIndexBean;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.BitmapUtils;
import com.DalleRex.dallerex.utils.LogUtils;

import java.util.List;

public class WatchHistoryAdapter extends RecyclerView.Adapter<WatchHistoryAdapter.NewClassLivingHolder> {

    List<LiveIndexBean.DataBean.WatchHistory> watchHistories;
    /**
     * Used both to inflate rows and as the context for launching detail screens, so it must be an
     * Activity rather than a plain context.
     */
    Activity activity;

    public WatchHistoryAdapter(Activity activity, List<LiveIndexBean.DataBean.WatchHistory> watchHistories) {
        this.activity = activity;
        this.watchHistories = watchHistories;
    }

    @Override
    public void onBindViewHolder(NewClassLivingHolder holder, int position) {
        LiveIndexBean.DataBean.WatchHistory watchHistory = watchHistories.get(position);
        holder.bind(watchHistory);
    }

    @Override
    public NewClassLivingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(activity).inflate(R.layout.item_new_class, parent, false);
        NewClassLivingHolder holder = new NewClassLivingHolder(inflate);
        return holder;
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the stored list, so a null list passed to the constructor
        // fails here on the first layout.
        return watchHistories.size();
    }

    class NewClassLivingHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.new_class_cover)
        ImageView mCover;
        @BindView(R.id.new_class_title)
        TextView mNewClassTitle;

        NewClassLivingHolder(View view) {
            super(view);
            // Fills mCover and mNewClassTitle from the inflated row; bind relies on both being
            // set.
            ButterKnife.bind(this, view);
        }

        public void bind(final LiveIndexBean.DataBean.WatchHistory watchHistory) {
            int screenWidth = MyApplication.screenWidth;
            ViewGroup.LayoutParams layoutParams = mCover.getLayoutParams();
            // Cover width is half of the screen width minus the 40 dp converted by dip2px, and
            // height keeps 16:9 with integer division. Example: screen 1080 and dip2px giving 120
            // yields width 480 and height 480*9/16 = 270.
            screenWidth = screenWidth - ActivityUtils.dip2px(activity, 40.0F);
            layoutParams.width = screenWidth / 2;
            layoutParams.height = (layoutParams.width * 9 / 16);
            mCover.setLayoutParams(layoutParams);
            BitmapUtils.INSTANCE.showRoundImage(mCover, watchHistory.getImg_url());
            // Caps the title at the cover width so long room names wrap under their own cover.
            mNewClassTitle.setMaxWidth(layoutParams.width);
            mNewClassTitle.setText(watchHistory.getRoom_name());
            // A new listener is set on every bind, capturing this entry, so a recycled row opens
            // the entry it was last bound to.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", watchHistory.getRoom_name());
                    LogUtils.e(watchHistory.getRoom_type());
                    // Only a room type of exactly "1" opens WktDetailsActivity with the id under
                    // "uid"; any other value, including null, opens VideoDetailActivity with it
                    // under "room_id". Both receive the room name as "title".
                    if (watchHistory.getRoom_type() != null && watchHistory.getRoom_type().equals("1")) {
                        bundle.putString("uid", watchHistory.getLive_id());
                        ActivityUtils.launchActivity(activity, WktDetailsActivity.class, bundle);
                    } else {
                        bundle.putString("room_id", watchHistory.getLive_id());
                        ActivityUtils.launchActivity(activity, VideoDetailActivity.class, bundle);
                    }
                }
            });
        }
    }
}

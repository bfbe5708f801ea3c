/*
 * RecyclerView adapter that lists activity classes from a list it holds by reference. Each row is
 * filled by ViewHolder.bind, which loads the cover, sets the title, a "name · count人" line and the
 * end time, and attaches a click listener that opens one of two detail screens depending on the
 * room type. Because the list is not copied, the caller must notify the adapter after changing it.
 */
package com.DalleRex.dallerex.ui.Classroom.adapter;

import android.content.Context;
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
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.VideoDetailActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.WktDetailsActivity;
import com.DalleRex.dallerex.ui.Mine.bean.ActivityClassBean;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.BitmapUtils;

import java.util.List;

public class ActivityClassAdapter extends RecyclerView.Adapter<ActivityClassAdapter.ViewHolder> {
    Context context;
    /**
     * Held by reference from the constructor; getItemCount calls size on it directly, so the list
     * must be non-null.
     */
    List<ActivityClassBean.ActivityClass> items;

    public ActivityClassAdapter(Context context, List<ActivityClassBean.ActivityClass> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public ActivityClassAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_activity_class, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ActivityClassAdapter.ViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.u_class_cover)
        ImageView mUClassCover;
        @BindView(R.id.u_class_title)
        TextView mUClassTitle;
        @BindView(R.id.u_class_Name_views_classsnum)
        TextView mUClassNameViewsClasssnum;
        @BindView(R.id.u_class_time)
        TextView mUClassTime;

        ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView through the matching binding class; the
            // fields stay null until this runs.
            ButterKnife.bind(this, itemView);
        }

        public void bind(ActivityClassBean.ActivityClass item) {
            BitmapUtils.INSTANCE.showRoundImage(mUClassCover, item.getImg_url());
            mUClassTitle.setText(item.getRoom_name());
            // For example, name "Demo" and total_users "120" give "Demo · 120人".
            mUClassNameViewsClasssnum.setText(item.getName() + " · " + item.getTotal_users() + "人");
            mUClassTime.setText(item.getEnd_time());
            // A new listener is set on every bind, so a recycled row always opens the item it
            // currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String room_id = item.getRoom_id();
                    Bundle bundle = new Bundle();
                    bundle.putString("title", item.getRoom_name());
                    // A room type of "1" opens WktDetailsActivity with the room id under "uid".
                    // Any other type opens VideoDetailActivity with "room_id" and "total_users".
                    // Both screens receive the room name as "title".
                    if (item.getRoom_type().equals("1")) {
                        bundle.putString("uid", room_id);
                        ActivityUtils.launchActivity(context, WktDetailsActivity.class, bundle);
                    } else {
                        bundle.putString("room_id", room_id);
                        bundle.putString("total_users", item.getTotal_users());
                        ActivityUtils.launchActivity(context, VideoDetailActivity.class, bundle);
                    }

                }
            });
        }
    }


}

/*
 * RecyclerView adapter that shows brand video courses in rows sized from the screen width.
 * onCreateViewHolder inflates item_brand_class, and ViewHolder.bind reads the course at the
 * position, sizes its cover, loads the image, sets the subject and wires a click that opens
 * VideoDetailActivity for that course.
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
import com.DalleRex.dallerex.application.MyApplication;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.VideoDetailActivity;
import com.DalleRex.dallerex.ui.Classroom.brand.bean.VideoCourseData;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.BitmapUtils;

import java.util.List;

public class BrandClassAdapter extends RecyclerView.Adapter<BrandClassAdapter.ViewHolder> {
    private Context context;
    private List<VideoCourseData> courses;

    public BrandClassAdapter(Context context, List<VideoCourseData> courses) {
        this.context = context;
        this.courses = courses;
    }

    @Override
    public void onBindViewHolder(BrandClassAdapter.ViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public BrandClassAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_brand_class, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null course list counts as empty, so the adapter shows no rows instead of failing.
        return courses == null ? 0 : courses.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_cover)
        ImageView itemCover;
        @BindView(R.id.item_name)
        TextView itemName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void bind(int i) {
            VideoCourseData course = courses.get(i);
            // The cover is half of the screen width less 100dp, at 16:9. For example, a 1080px
            // screen where 100dp comes to 300px gives (1080 - 300) / 2 = 390 wide and 390*9/16 =
            // 219 tall.
            int wScreen = MyApplication.screenWidth;
            int space = ActivityUtils.dip2px(context, 100.0F);

            ViewGroup.LayoutParams params = itemCover.getLayoutParams();
            params.width = (wScreen - space) / 2;
            params.height = params.width * 9 / 16;
            BitmapUtils.INSTANCE.showRoundImage(itemCover, course.getImg_url());

            // Capping the subject text at the cover width keeps the label no wider than the image
            // above it.
            itemName.setMaxWidth(params.width);
            itemName.setText(course.getSubject());

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    // The course id is passed as the room id, and the title is left empty for the
                    // detail screen.
                    bundle.putString("room_id", course.getId());
                    bundle.putString("title", "");
                    ActivityUtils.launchActivity(context, VideoDetailActivity.class, bundle);
                }
            });
        }
    }
}

/*
 * Lists the courses of a hot topic as rows, each with a cover sized to a third of the screen
 * width, a title and a name line. Tapping a row opens one of two detail screens, chosen by the
 * course's room type, and passes the title and id in a Bundle.
 */
package com.DalleRex.dallerex.ui.main.adapter;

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
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.WktDetailsActivity;
import com.DalleRex.dallerex.ui.Classroom.Bean.LiveIndexBean;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.BitmapUtils;

import java.util.List;

/**
 * <p>Description: 热门专题 </p>
 */
public class HotSpecialAdapter extends RecyclerView.Adapter<HotSpecialAdapter.UClassHolder> {
    List<LiveIndexBean.HotSpecialList.CourseList> courses;
    Context context;

    public HotSpecialAdapter(Context context, List<LiveIndexBean.HotSpecialList.CourseList> courses) {
        this.context = context;
        this.courses = courses;
    }

    @Override
    public void onBindViewHolder(UClassHolder holder, int i) {
        holder.bind(i);
    }

    @Override
    public UClassHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new UClassHolder(LayoutInflater.from(context).inflate(R.layout.home_classroom_item, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }

    class UClassHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.u_class_cover)
        ImageView mUClassCover;
        @BindView(R.id.u_class_name)
        TextView mUClassName;
        @BindView(R.id.u_class_title)
        TextView mUClassTitle;
        @BindView(R.id.before_line)
        View mLine;

        UClassHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(int pos) {
            // The course is kept in a final local so the click listener uses the row it was bound
            // to.
            final LiveIndexBean.HotSpecialList.CourseList course = courses.get(pos);
            // The divider above a row is hidden only for the first row.
            if (pos == 0) {
                mLine.setVisibility(View.GONE);
            } else {
                mLine.setVisibility(View.VISIBLE);
            }
            // Cover width is a third of the screen minus 20dp, and height is 9/16 of the width. If
            // dip2px gives 60px for 20dp on a 1080px screen, width is (1080-60)/3 = 340 and height
            // is 340*9/16 = 191 after integer division.
            int padding = ActivityUtils.dip2px(context, 20);
            ViewGroup.LayoutParams params = mUClassCover.getLayoutParams();
            params.width = (MyApplication.screenWidth - padding) / 3;
            params.height = params.width * 9 / 16;
            mUClassCover.setLayoutParams(params);
            BitmapUtils.INSTANCE.showRoundImage(mUClassCover, course.getImg_url());
            mUClassTitle.setText(course.getTitle());
            // The institution is appended after a middle dot unless it is the empty string.
            if (!"".equals(course.getJigou())) {
                mUClassName.setText(course.getName() + "·" + course.getJigou());
            } else {
                mUClassName.setText(course.getName());
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", course.getTitle());
                    // Room type "1" opens WktDetailsActivity with the id under "uid"; any other
                    // value opens VideoDetailActivity with the id as "room_id" plus "total_users".
                    if (course.getRoom_type().equals("1")) {
                        //微课堂
                        bundle.putString("uid", course.getId());
                        ActivityUtils.launchActivity(context, WktDetailsActivity.class, bundle);
                    } else {
                        //课堂
                        bundle.putString("room_id", course.getId());
                        bundle.putString("total_users", course.getTotal_users());
                        ActivityUtils.launchActivity(context, VideoDetailActivity.class, bundle);
                    }
                }
            });
        }
    }
}

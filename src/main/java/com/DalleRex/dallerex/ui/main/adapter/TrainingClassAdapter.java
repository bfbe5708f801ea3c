/*
 * Shows training courses in a RecyclerView using item_find_school rows with a tall cover image,
 * issue number, title, optional description, lead expert, and time with city. The course list
 * comes from the caller and is mutated in place by addCourses and replaceCourses, each followed by
 * a full notifyDataSetChanged. Binding a row sizes and loads the cover, fills the texts and sets a
 * click listener that opens ZhiHuiSchoolActivity with the course id.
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
import com.DalleRex.dallerex.aliyunplayer.DensityUtil;
import com.DalleRex.dallerex.application.MyApplication;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.ZhiHuiSchoolActivity;
import com.DalleRex.dallerex.ui.main.bean.TrainingClassBean;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.BitmapUtils;

import java.util.List;

/**
 * 培训班
 */
public class TrainingClassAdapter extends RecyclerView.Adapter<TrainingClassAdapter.TrainingViewHolder> {
    List<TrainingClassBean.TrainCourseList> courses;
    private Activity activity;

    public TrainingClassAdapter(Activity activity, List<TrainingClassBean.TrainCourseList> courses) {
        this.activity = activity;
        this.courses = courses;
    }

    /**
     * Requires the constructor list to be non-null and mutable, because the new courses are
     * appended to it directly.
     */
    public void addCourses(List<TrainingClassBean.TrainCourseList> newCourse) {
        courses.addAll(newCourse);
        notifyDataSetChanged();
    }

    /**
     * Passing the adapter's own list leaves it empty, since it is cleared before the copy.
     */
    public void replaceCourses(List<TrainingClassBean.TrainCourseList> newCourses) {
        courses.clear();
        addCourses(newCourses);
    }

    @Override
    public void onBindViewHolder(TrainingViewHolder holder, int position) {
        holder.bind(courses.get(position));
    }

    @Override
    public TrainingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_find_school, parent, false);
        return new TrainingViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so an adapter built with null can be attached and shows
        // nothing.
        return courses != null ? courses.size() : 0;
    }

    class TrainingViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_school_cover)
        ImageView ivSchoolCover;
        @BindView(R.id.mSchoolStatus)
        TextView mSchoolStatus;
        @BindView(R.id.mSchoolTitle)
        TextView mSchoolTitle;
        @BindView(R.id.mSchoolContext)
        TextView mSchoolContext;
        @BindView(R.id.mSchoolTeacher)
        TextView mSchoolTeacher;
        @BindView(R.id.mSchoolMoney)
        TextView mSchoolMoney;
        @BindView(R.id.mSchoolAddress)
        TextView mSchoolAddress;
        @BindView(R.id.tv_qi)
        TextView tvQi;

        public TrainingViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(final TrainingClassBean.TrainCourseList course) {

            // Three covers fit across after 30dp of margins. On a 1080px screen where 30dp is
            // 90px, width is (1080-90)/3 = 330 and height is 330*866/700 = 408, a portrait 700:866
            // box; multiplying before dividing keeps the integer result close.
            int imageWidth = (MyApplication.screenWidth - DensityUtil.dp2px(activity, 30.0F)) / 3;
            ViewGroup.LayoutParams layoutParams = ivSchoolCover.getLayoutParams();
            layoutParams.width = imageWidth;
            layoutParams.height = imageWidth * 866 / 700;
            ivSchoolCover.setLayoutParams(layoutParams);

            BitmapUtils.INSTANCE.showRoundImage(ivSchoolCover,course.getImg_path());

            // With qishu 5 this shows 第5期.
            tvQi.setText("第" + course.getQishu() + "期");
            mSchoolTitle.setText(course.getTitle());//标题


            // A null or empty share_desc hides the description. The other branch sets VISIBLE
            // again, so a recycled row hidden for a previous course reappears.
            if (course.getShare_desc() == null || course.getShare_desc().equals("")) {
                mSchoolContext.setVisibility(View.GONE);
            } else {
                mSchoolContext.setVisibility(View.VISIBLE);
                mSchoolContext.setText(course.getShare_desc());
            }

            mSchoolTeacher.setText("主讲专家：" + course.getTeacher());

            mSchoolAddress.setText(" / " + course.getTime() + " • " + course.getCity());

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Only the course id is passed to the detail screen, under the key id.
                    String id = course.getId();//课程ID

                    Bundle bundle = new Bundle();
                    bundle.putString("id", id);
                    ActivityUtils.launchActivity(activity, ZhiHuiSchoolActivity.class, bundle);
                }
            });
        }
    }
}

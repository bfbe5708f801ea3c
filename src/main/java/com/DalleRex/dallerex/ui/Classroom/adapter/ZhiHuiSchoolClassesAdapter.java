/*
 * Shows the course videos of one school entry as RecyclerView rows. The constructor and setData
 * copy the entry's course_video list into the adapter's own list, so later changes to the bean's
 * list only appear after setData is called again. Each row shows the video name, an optional
 * duration, the price and a rounded cover. Each row also carries its video bean as its tag for the
 * shared click listener.
 */
package com.DalleRex.dallerex.ui.Classroom.adapter;

import android.content.Context;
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
import com.DalleRex.dallerex.ui.Classroom.Bean.ZhihuiSchollBean;
import com.DalleRex.dallerex.utils.BitmapUtils;

import java.util.ArrayList;

public class ZhiHuiSchoolClassesAdapter extends RecyclerView.Adapter<ZhiHuiSchoolClassesAdapter.SpecialDetailHolder> {

    /**
     * Assigned only by the constructor; setData does not update it.
     */
    ZhihuiSchollBean.ZhiHuiSchoolData schoolData;
    /**
     * Created at declaration so it already exists when the constructor calls setData.
     */
    ArrayList<ZhihuiSchollBean.ZhiHuiSchoolData.CourseVideo> courseVideos=new ArrayList<>();
    Context context;

    View.OnClickListener onItemClickListener;

    public ZhiHuiSchoolClassesAdapter(Context activity, ZhihuiSchollBean.ZhiHuiSchoolData schoolData) {
        this.context = activity;
        this.schoolData=schoolData;
        // The notifyDataSetChanged inside setData has no observers yet at this point, so it only
        // fills the list.
        setData(schoolData);
    }

    public void setData(ZhihuiSchollBean.ZhiHuiSchoolData zhiHuiSchoolData) {
        courseVideos.clear();
        // The list is emptied first so that each call replaces the rows rather than appending to
        // them.
        courseVideos.addAll(copyCourseVideos(zhiHuiSchoolData));
        notifyDataSetChanged();
    }


    public ArrayList<ZhihuiSchollBean.ZhiHuiSchoolData.CourseVideo> copyCourseVideos(ZhihuiSchollBean.ZhiHuiSchoolData schoolData){
        ArrayList<ZhihuiSchollBean.ZhiHuiSchoolData.CourseVideo> videos=new ArrayList<>();
        // ArrayList.addAll throws a NullPointerException if the entry has no course_video list.
        videos.addAll(schoolData.getCourse_video());
        return videos;
    }

    @Override
    public void onBindViewHolder(SpecialDetailHolder holder, int position) {
        holder.bind(position,courseVideos.get(position));
    }

    @Override
    public SpecialDetailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.item_special_detail2, parent, false);
        return new SpecialDetailHolder(contentView);
    }

    @Override
    public int getItemCount() {
        return courseVideos.size();
    }

    public void setOnItemClickListener(View.OnClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class SpecialDetailHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_school_title) TextView mTitle;
        @BindView(R.id.tv_school_context)TextView mContent;
        @BindView(R.id.tv_school_money)TextView mMoney;
        @BindView(R.id.iv_school_cover)ImageView mCover;

        SpecialDetailHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through
            // ZhiHuiSchoolClassesAdapter$SpecialDetailHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }

        public void bind(int position,ZhihuiSchollBean.ZhiHuiSchoolData.CourseVideo schoolDatavideo) {
            mTitle.setText(schoolDatavideo.getRoom_name());
            // A null or empty duration hides the line. Visibility is set in both branches because
            // holders are reused between items.
            if (!TextUtils.isEmpty(schoolDatavideo.getLong_time())) {
                mContent.setVisibility(View.VISIBLE);
                mContent.setText("时长:" + schoolDatavideo.getLong_time());
            }else {
                mContent.setVisibility(View.GONE);
            }
            mMoney.setText("￥" +  schoolDatavideo.getVideo_price());
            BitmapUtils.INSTANCE.showRoundImage(mCover, schoolDatavideo.getVideo_img());
            itemView.setTag(schoolDatavideo);
            itemView.setOnClickListener(onItemClickListener);

        }
    }
}

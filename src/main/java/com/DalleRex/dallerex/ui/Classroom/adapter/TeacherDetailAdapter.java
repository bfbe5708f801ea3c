/*
 * Lists the videos of a course and marks the one being played. Each row shows a video's image,
 * title, duration, buyer count and price, and a click opens TeachActivity with that video's id.
 * currentId decides the try-watch label: on the row whose id matches, it reads "当前播放" in green.
 * When currentId is "-1", the label stays visible with its default look on every row. Otherwise it
 * is hidden.
 */
package com.DalleRex.dallerex.ui.Classroom.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.TeachActivity;
import com.DalleRex.dallerex.ui.Classroom.Bean.TeacherDetailBean;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.BitmapUtils;

import java.util.List;

public class TeacherDetailAdapter extends RecyclerView.Adapter<TeacherDetailAdapter.TeacherDetailHolder> {
    /**
     * Compared with equals against each room id, so it must not be null or every bind throws.
     */
    String currentId;
    Context context;
    List<TeacherDetailBean.SpecialRoomList> rooms;

    public TeacherDetailAdapter(Context context, List<TeacherDetailBean.SpecialRoomList> rooms, String currentId) {
        this.context = context;
        this.rooms = rooms;
        this.currentId = currentId;
    }

    @Override
    public void onBindViewHolder(TeacherDetailHolder holder, int position) {
        holder.bindVideo(rooms.get(position));
    }

    @Override
    public TeacherDetailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the item's root layout attributes are not resolved against
        // the RecyclerView.
        return new TeacherDetailHolder(View.inflate(context, R.layout.fragment_special_detail_video_item, null));
    }

    @Override
    public int getItemCount() {
        return rooms.size();
    }

    class TeacherDetailHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.teacher_detail_img)
        ImageView mTeacherDetailImg;
        @BindView(R.id.teacher_detail_title)
        TextView mTeacherDetailTitle;
        @BindView(R.id.teacher_detail_time)
        TextView mTeacherDetailTime;
        @BindView(R.id.teacher_detail_price)
        TextView mTeacherDetailPrice;
        @BindView(R.id.teacher_detail_buy_nums)
        TextView mTeacherDetailBuyNums;
        @BindView(R.id.teacher_detail_try_watch)
        TextView mTeacherDetailTryWatch;
        /**
         * Captured once from the freshly inflated layout, so each bind can restore a row that was
         * last drawn as the playing one.
         */
        ColorStateList mDefaultTitleColors;
        ColorStateList mDefaultTryWatchColors;
        CharSequence mDefaultTryWatchText;

        TeacherDetailHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mDefaultTitleColors = mTeacherDetailTitle.getTextColors();
            mDefaultTryWatchColors = mTeacherDetailTryWatch.getTextColors();
            mDefaultTryWatchText = mTeacherDetailTryWatch.getText();
        }

        public void bindVideo(final TeacherDetailBean.SpecialRoomList room) {
            BitmapUtils.INSTANCE.ShowBitmap(mTeacherDetailImg, room.getVideo_img());
            mTeacherDetailTitle.setText(room.getVideo_title());
            mTeacherDetailTime.setText("时长：" + room.getLong_time());
            mTeacherDetailBuyNums.setText("已有" + room.getBuynum() + "人购买");
            mTeacherDetailPrice.setText("￥" + room.getVideo_price());
            // Reset before the currentId check, because a reused holder may still carry the green
            // color and the playing text from another row.
            mTeacherDetailTitle.setTextColor(mDefaultTitleColors);
            mTeacherDetailTryWatch.setTextColor(mDefaultTryWatchColors);
            mTeacherDetailTryWatch.setText(mDefaultTryWatchText);

            // For example, with currentId "12", room 12 gets a green title and label, and every
            // other room hides the label.
            if(currentId.equals(room.getId())){
                mTeacherDetailTryWatch.setText("当前播放");
                int color = context.getResources().getColor(R.color.path_green);
                mTeacherDetailTitle.setTextColor(color);
                mTeacherDetailTryWatch.setTextColor(color);
                mTeacherDetailTryWatch.setVisibility(View.VISIBLE);
            }else if (currentId.equals("-1")){
                mTeacherDetailTryWatch.setVisibility(View.VISIBLE);
            }else {
                mTeacherDetailTryWatch.setVisibility(View.GONE);
            }
            // Each bind sets a new listener holding this row's room, so a reused holder opens the
            // video it now shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id",room.getId());
                    ActivityUtils.launchActivity(context,TeachActivity.class,bundle);
                }
            });
        }

    }
}

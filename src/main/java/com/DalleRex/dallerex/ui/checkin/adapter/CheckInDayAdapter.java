/*
 * Shows a horizontal row of check-in days, one circle per day with its point reward, date and a
 * connector line to the previous day. A day's look depends on two string flags, where "1" means
 * today or already checked in. Each row's size is computed at bind time from the screen width, not
 * from the layout. While binding, the adapter records which position is today, and the caller can
 * read it back through getTodayPosition.
 */
package com.DalleRex.dallerex.ui.checkin.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.checkin.bean.CheckInInfoBean;
import com.DalleRex.dallerex.utils.ActivityUtils;

import java.util.List;

public class CheckInDayAdapter extends RecyclerView.Adapter<CheckInDayAdapter.CheckInDayHolder>{

    Activity activity;
    List<CheckInInfoBean.CheckInInfoData.DayListBean> dayList;

    /**
     * Updated only as a side effect of binding the row whose is_now is "1"; it stays 0 until that
     * row has been bound.
     */
    int todayPosition = 0;

    public CheckInDayAdapter(Activity activity, List<CheckInInfoBean.CheckInInfoData.DayListBean> dayList) {
        this.activity = activity;
        this.dayList = dayList;
    }

    /**
     * Valid only after the today row has gone through onBindViewHolder; before that it returns the
     * default 0.
     */
    public int getTodayPosition() {
        return todayPosition;
    }

    @Override
    public void onBindViewHolder(CheckInDayHolder holder, int position) {
        holder.bindDay(position);
    }

    @Override
    public CheckInDayHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.view_checkin_day, parent, false);
        return new CheckInDayHolder(view);
    }

    /**
     * Empties and refills the same list object given to the constructor, so the caller's list
     * changes too, then redraws every row.
     */
    public void refreshDays(List<CheckInInfoBean.CheckInInfoData.DayListBean> dayList) {
        this.dayList.clear();
        this.dayList.addAll(dayList);

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dayList.size();
    }

    /**
     * Holds one day cell; its fields are filled by the matching ViewBinding when ButterKnife.bind
     * runs in the constructor.
     */
    class CheckInDayHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.checkin_day_line)
        View mCheckinDayLine;
        @BindView(R.id.checkin_day_line_layout)
        LinearLayout mCheckinDayLineLayout;
        @BindView(R.id.checkin_day_point)
        TextView mCheckinDayPoint;
        @BindView(R.id.checkin_day_jiao)
        ImageView mCheckinDayJiao;
        @BindView(R.id.checkin_day_date)
        TextView mCheckinDayDate;

        CheckInDayHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        public void bindDay(int position) {

            CheckInInfoBean.CheckInInfoData.DayListBean day = dayList.get(position);

            // The first day has no earlier day to connect to, so its line is hidden. INVISIBLE
            // still keeps its space, so the first circle lines up with the rest.
            mCheckinDayLineLayout.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);

            mCheckinDayDate.setText(day.getDay());
            mCheckinDayPoint.setText("+" + day.getPoints());

            // getIs_now() and getChecked() must not be null, because equals is called on them
            // directly.
            mCheckinDayJiao.setVisibility(day.getIs_now().equals("1") ? View.VISIBLE : View.INVISIBLE);

            if (day.getIs_now().equals("1")) {
                todayPosition = position;
            }

            // Each branch sets all four colours, so a recycled row never keeps the colours of its
            // earlier day.
            if (day.getChecked().equals("1")) {
                mCheckinDayPoint.setBackgroundResource(R.drawable.shape_yellow_cir);
                mCheckinDayLine.setBackgroundColor(Color.parseColor("#E7C128"));
                mCheckinDayDate.setTextColor(Color.parseColor("#E7C128"));
                mCheckinDayPoint.setTextColor(Color.parseColor("#ffffff"));
            } else {
                mCheckinDayPoint.setBackgroundResource(R.drawable.shape_white_cir);
                mCheckinDayLine.setBackgroundColor(activity.getResources().getColor(R.color.gray_dd));
                mCheckinDayDate.setTextColor(activity.getResources().getColor(R.color.gray_99));
                mCheckinDayPoint.setTextColor(activity.getResources().getColor(R.color.gray_99));
            }

            // Splits the screen width, less ActivityUtils.dip2px(activity, 40f), into 13 units.
            // For example, a 1080 width less 120 gives 960, so itemWidth is 73 (integer division).
            // The circle is then 109 square (73 × 1.5 = 109.5, truncated), and the connector is 24
            // wide.
            int width = activity.getWindowManager().getDefaultDisplay().getWidth() - ActivityUtils.dip2px(activity, 40f);
            int itemWidth = width / 13;
            ViewGroup.LayoutParams layoutParams = mCheckinDayPoint.getLayoutParams();
            layoutParams.width = (int) (itemWidth * 1.5f);
            layoutParams.height = (int) (itemWidth * 1.5f);
            mCheckinDayPoint.setLayoutParams(layoutParams);

            layoutParams = mCheckinDayLineLayout.getLayoutParams();
            layoutParams.width = itemWidth / 3;
            layoutParams.height = (int) (itemWidth * 1.5f);
            mCheckinDayLineLayout.setLayoutParams(layoutParams);

            layoutParams = mCheckinDayLine.getLayoutParams();
            layoutParams.width = itemWidth / 3;
            // The connector keeps a fixed thickness from dip2px, while its length follows
            // itemWidth.
            layoutParams.height = ActivityUtils.dip2px(activity, 2f);
            mCheckinDayLine.setLayoutParams(layoutParams);

        }

    }
}

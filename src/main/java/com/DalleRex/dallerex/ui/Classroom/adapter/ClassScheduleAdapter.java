/*
 * Shows class schedule entries in a RecyclerView, one row per entry in the list passed to the
 * constructor. onCreateViewHolder inflates a row, and bindSchedule fills it according to the
 * entry's type string. It also decides whether the reserve button shows and sets tap handlers.
 * These handlers either report the position to the OnReserveClickListener or open a detail screen.
 * appendSchedules and replaceSchedules change the shared list in place, and one current time,
 * taken when the adapter is built, is used for every row.
 */
package com.DalleRex.dallerex.ui.Classroom.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.FreeOrBestActivity.SpecialNewDetailActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.FreeOrBestActivity.TeachDetailActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.VideoDetailActivity;
import com.DalleRex.dallerex.ui.Classroom.Bean.ClassScheduleBean;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.LogUtils;
import com.DalleRex.dallerex.utils.MiniProgramLauncher;
import com.DalleRex.dallerex.utils.TimeUtils;

import java.util.Calendar;
import java.util.List;

public class ClassScheduleAdapter extends RecyclerView.Adapter<ClassScheduleAdapter.ScheduleHolder> {
    /**
     * The caller's list is used and changed in place, so it must support addAll and clear.
     */
    private List<ClassScheduleBean.ClassSchedule> schedules;
    private Context context;
    /**
     * Current time in whole seconds, fixed at construction. Rows compare their start_time against
     * it, so a class that starts later still counts as not started until a new adapter is built.
     */
    private final long nowSeconds;

    public ClassScheduleAdapter(List<ClassScheduleBean.ClassSchedule> schedules, Context context, OnReserveClickListener reserveListener) {
        this.context = context;
        this.schedules = schedules;
        this.reserveListener = reserveListener;
        // Dividing milliseconds by 1000 drops the remainder; for example, 5,999 ms gives 5 s.
        nowSeconds = Calendar.getInstance().getTime().getTime() / 1000;
        LogUtils.e(nowSeconds);
    }

    public void appendSchedules(List<ClassScheduleBean.ClassSchedule> appendSchedules) {
        schedules.addAll(appendSchedules);
        // Redraws every row, not only the appended range.
        notifyDataSetChanged();
    }

    public void replaceSchedules(List<ClassScheduleBean.ClassSchedule> newSchedules) {
        // Clearing first and then appending means the single notify call inside appendSchedules
        // covers both steps.
        schedules.clear();
        appendSchedules(newSchedules);
    }

    @Override
    public int getItemCount() {
        return schedules.size();
    }

    @Override
    public void onBindViewHolder(ScheduleHolder holder, int position) {
        // Only the position is passed on; the holder reads the entry from schedules itself, so the
        // position must be valid for the current list.
        holder.bindSchedule(position);
    }

    @Override
    public ScheduleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_class_schedule, parent, false);
        return new ScheduleHolder(view);
    }

    /**
     * The holder is non-static, so it reads the adapter's schedules, context, nowSeconds and
     * reserveListener directly.
     */
    public class ScheduleHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_week)
        TextView tvWeek;
        @BindView(R.id.tv_class_name)
        TextView tvClassName;
        @BindView(R.id.tv_class_teacher)
        TextView tvClassTeacher;
        @BindView(R.id.tv_class_address)
        TextView tvClassAddress;
        @BindView(R.id.tv_class_money)
        TextView tvClassMoney;
        @BindView(R.id.tv_class_yu_num)
        TextView tvClassYuNum;
        @BindView(R.id.tv_yuyue)
        TextView tvYuyue;

        /**
         * ButterKnife.bind fills the nine fields through
         * ClassScheduleAdapter$ScheduleHolder_ViewBinding, and must run before bindSchedule
         * touches them.
         */
        public ScheduleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Type "3" shows a meeting address, a sign-up count and a label with no new listener.
         * Every other type shows teacher, price, booking count and a reserve button whose tap goes
         * to reserveListener. Each bind sets a fresh listener that captures this position.
         */
        public void bindSchedule(final int position) {
            final ClassScheduleBean.ClassSchedule schedule = schedules.get(position);
            if ("1".equals(schedule.getType())) {
                tvClassTeacher.setVisibility(View.VISIBLE);
                tvClassAddress.setVisibility(View.VISIBLE);
                tvClassTeacher.setText("主讲老师：" + schedule.getTeacher());
                tvClassAddress.setText("授课地址：" + schedule.getContent());
                // Only the exact string "0.00" counts as free. Any other price, including "0", is
                // shown after the ￥ sign; for example, "12.50" becomes ￥12.50.
                tvClassMoney.setText(!"0.00".equals(schedule.getPrice()) ? "￥" + schedule.getPrice() : "免费");
                tvClassYuNum.setText(schedule.getYuyue_num() + "人已预约");

                // 是否预约 0未预约 1已预约
                if ("0".equals(schedule.getIs_yuyue())){
                    tvYuyue.setText("去预约");
                    tvYuyue.setTextColor(context.getResources().getColor(R.color.main_color));
                }else{
                    tvYuyue.setText("已预约");
                    tvYuyue.setTextColor(context.getResources().getColor(R.color.text_grey));
                }

                // The reservation state is checked again from the same entry when the button is
                // tapped. An unreserved entry reports its position, and a reserved one shows a
                // toast instead.
                tvYuyue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if ("0".equals(schedule.getIs_yuyue())){
                            if (reserveListener != null) {
                                reserveListener.onReserveClick(position);
                            }
                        }else{
                            Toast.makeText(context,"该课程已预约！",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            } else {
                if ("3".equals(schedule.getType())) {
                    tvClassTeacher.setVisibility(View.GONE);
                    tvClassAddress.setVisibility(View.VISIBLE);
                    tvClassAddress.setText("会议地址：" + schedule.getContent());
                    tvClassMoney.setText(!"0.00".equals(schedule.getPrice()) ? "￥" + schedule.getPrice() : "免费");
                    tvClassYuNum.setText(schedule.getYuyue_num() + "人已报名");

                    // 是否预约 0未预约 1已预约
                    if ("0".equals(schedule.getIs_yuyue())){
                        tvYuyue.setText("去报名");
                        tvYuyue.setTextColor(context.getResources().getColor(R.color.main_color));
                    }else{
                        tvYuyue.setText("已报名");
                        tvYuyue.setTextColor(context.getResources().getColor(R.color.text_grey));
                    }
                    tvYuyue.setClickable(false);
                } else {
                    tvClassTeacher.setVisibility(View.VISIBLE);
                    tvClassTeacher.setText("主讲老师：" + schedule.getTeacher());
                    // When content is empty or null, the address row is hidden; otherwise the
                    // content is shown without a label.
                    if (TextUtils.isEmpty(schedule.getContent())){
                        tvClassAddress.setVisibility(View.GONE);
                    }else {
                        tvClassAddress.setVisibility(View.VISIBLE);
                        tvClassAddress.setText(schedule.getContent());
                    }

                    tvClassMoney.setText(!"0.00".equals(schedule.getPrice()) ? "￥" + schedule.getPrice() : "免费");
                    tvClassYuNum.setText(schedule.getYuyue_num() + "人已预约");

                    // 是否预约 0未预约 1已预约
                    if ("0".equals(schedule.getIs_yuyue())){
                        tvYuyue.setText("去预约");
                        tvYuyue.setTextColor(context.getResources().getColor(R.color.main_color));
                    }else{
                        tvYuyue.setText("已预约");
                        tvYuyue.setTextColor(context.getResources().getColor(R.color.text_grey));
                    }
                    tvYuyue.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if ("0".equals(schedule.getIs_yuyue())){
                                if (reserveListener != null) {
                                    reserveListener.onReserveClick(position);
                                }
                            }else{
                                Toast.makeText(context,"该课程已预约！",Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            }
            // 计算该课程是否已经开始
            long classStartTime = TextUtils.isEmpty(schedule.getStart_time()) ? nowSeconds : Long.decode(schedule.getStart_time());

            // 特惠课程没有预约按钮
            if ("2".equals(schedule.getType())) {
                // Type "2" hides the button whatever its reservation state, overriding any earlier
                // setting.
                tvYuyue.setVisibility(View.GONE);
            }else {
                // The button is hidden only for an unreserved entry whose start has passed. With
                // nowSeconds at 1000, a start of 900 hides it and a start of 1000 keeps it; a
                // reserved entry keeps it whatever the start.
                if ("0".equals(schedule.getIs_yuyue()) && nowSeconds > classStartTime){
                    tvYuyue.setVisibility(View.GONE);
                }else {
                    tvYuyue.setVisibility(View.VISIBLE);
                }
            }

            // The two leading spaces leave room for the icon. The span covers index 0 only, so the
            // image replaces the first space and the second space stays as a gap before the title.
            SpannableString ss = new SpannableString("  " + schedule.getTitle());
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.img_go_icon);
            ss.setSpan(new ImageSpan(context, bitmap), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            // Only type "3" gets the icon title; all other types show the plain title.
            if (schedule.getType().equals("3")){
                tvClassName.setText(ss);
            }else {
                tvClassName.setText(schedule.getTitle());
            }

            tvWeek.setText(schedule.getWeek());
            tvDate.setText(schedule.getDate());

            // The time text may be written up to four times, and the last write wins. Start only
            // shows the start; end only (end not "0") shows "-end"; both show "start-end"; and
            // type "3" replaces everything with getAaa.
            if (!TextUtils.isEmpty(schedule.getStart_time())) {
                tvTime.setText(TimeUtils.formatHourMinute(schedule.getStart_time()));
            }

            if (!"0".equals(schedule.getEnd_time())) {
                tvTime.setText("-" + TimeUtils.formatHourMinute(schedule.getEnd_time()));
            }
            if (!TextUtils.isEmpty(schedule.getStart_time()) && !"0".equals(schedule.getEnd_time())) {
                tvTime.setText(TimeUtils.formatHourMinute(schedule.getStart_time()) + "-" + TimeUtils.formatHourMinute(schedule.getEnd_time()));
            }

            if ("3".equals(schedule.getType())) {
                tvTime.setText(schedule.getAaa());
            }

            // A row tap picks its screen by type. Type "1" opens TeachDetailActivity with id, "0"
            // opens VideoDetailActivity with room_id, and "2" opens SpecialNewDetailActivity with
            // id. Type "3" opens a mini program; any other type does nothing.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle b = new Bundle();
                    // 类型
                    if ("1".equals(schedule.getType())) {
                        // 课程
                        b.putString("id", schedule.getId());
                        ActivityUtils.launchActivity(context, TeachDetailActivity.class, b);
                    } else if ("0".equals(schedule.getType())) {
                        // 直播
                        b.putString("room_id", schedule.getId());
                        b.putString("title", "");
                        b.putString("total_users", "");
                        ActivityUtils.launchActivity(context, VideoDetailActivity.class, b);
                    } else if ("2".equals(schedule.getType())) {
                        // 特惠
                        b.putString("id", schedule.getId());
                        b.putString("title", "");
                        ActivityUtils.launchActivity(context, SpecialNewDetailActivity.class, b);
                    } else if ("3".equals(schedule.getType())) {
                        // 会议
                        if (!TextUtils.isEmpty(schedule.getUrl())&&!TextUtils.isEmpty(schedule.getAppid())){
                            // Both url and appid must be non-empty to launch, and the page passed
                            // along with appid is mina_page.
                            new MiniProgramLauncher().openMiniProgram(context, schedule.getMina_page(), schedule
                                    .getAppid());
                        }
                    }
                }
            });
        }
    }

    /**
     * Set only through the constructor and read when a tap happens. When it is null, taps on the
     * reserve button of unreserved entries do nothing.
     */
    OnReserveClickListener reserveListener;

    /**
     * Receives the adapter position that was captured when the tapped row was last bound.
     */
    public interface OnReserveClickListener {
        void onReserveClick(int position);
    }
}

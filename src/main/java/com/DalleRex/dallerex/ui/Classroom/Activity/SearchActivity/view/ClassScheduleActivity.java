/*
 * Shows a month calendar above a paged list of the classes scheduled for the selected day, and
 * lets the user book a class. Picking a day in the calendar, by tapping it or through the
 * year-month-day picker, resets to page 1 and calls initData. Scrolling to the end of the list
 * asks for the next page, and dragging the list moves the calendar to the date of the first
 * visible row. Each network callback stores its parsed response in a field (result, scheduleBean
 * or dataBean) and sends a message code, and handleMessage then updates the views from those
 * fields. init must run before any request, because it creates handler and scheduleList.
 */
package com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.aliyunplayer.DensityUtils;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.systembartint.StatusBarUtils2;
import com.DalleRex.dallerex.ui.Classroom.Bean.ClassScheduleBean;
import com.DalleRex.dallerex.ui.Classroom.Bean.ClassScheduleDataBean;
import com.DalleRex.dallerex.ui.Classroom.adapter.ClassScheduleAdapter;
import com.DalleRex.dallerex.ui.base.BaseActivity;
import com.DalleRex.dallerex.ui.widget.UiHandler;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.LogUtils;
import com.DalleRex.dallerex.utils.Result;
import com.DalleRex.dallerex.utils.TimeUtils;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.necer.calendar.BaseCalendar;
import com.necer.calendar.Miui9Calendar;
import com.necer.listener.OnCalendarChangedListener;
import com.necer.listener.OnCalendarStateChangedListener;
import com.necer.painter.InnerPainter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.LocalDate;

/**
 * description 课程表
 */

public class ClassScheduleActivity extends BaseActivity implements UiHandler.MessageCallback {

    /**
     * page is the 1-based page of the list to request, and pageSize is the number of rows per
     * request. page is reset to 1 on a new date, raised by scrolling to the end, and stepped back
     * by handleMessage when a later page fails or comes back empty.
     */
    int page = 1;
    int pageSize = 10;
    @BindView(R.id.calendar)
    Miui9Calendar calendar;
    /**
     * Obtained from the UiHandler in init; callbacks here and in ScheduleSubscribeCallback send it
     * message codes that handleMessage processes.
     */
    Handler handler;
    @BindView(R.id.tv_date)
    TextView tvDate;
    /**
     * Day the list is loaded for, as LocalDate.toString(). It stays null until the calendar first
     * reports a change, and it is sent as the "time" parameter.
     */
    private String selectedDate;
    @BindView(R.id.rtv_class_schedule)
    RecyclerView recyclerView;
    /**
     * Rows shown by the adapter; the scroll listener and SubscribeSuccessTask also read it by
     * position.
     */
    List<ClassScheduleBean.ClassSchedule> scheduleList;
    ClassScheduleAdapter adapter;
    @BindView(R.id.healthy_array_empty)
    LinearLayout emptyView;
    @BindView(R.id.calender_body)
    RelativeLayout calenderBody;

    /**
     * Last parsed response envelope, written by the Success callback of every request and read by
     * handleMessage for the server's error message.
     */
    Result result;


    private ClassScheduleBean scheduleBean;  // 课程列表数据
    private ClassScheduleDataBean dataBean;  // 筛选数据 后台返回有课程的日期列表数据

    @BindView(R.id.linear_layout3)
    LinearLayout linearLayout;

    private TimePickerView pickerView;

    @Override
    protected int setMyLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_class_schedule;
    }

    @Override
    protected boolean isSlideBack() {
        return true;
    }

    @Override
    public void init() {
        super.init();
        // The top padding equals the status bar height so the header starts below the bar, with
        // 15dp at each side and 10dp at the bottom.
        int statusBarHeight = StatusBarUtils2.getStatusBarHeight(this);
        linearLayout.setPadding(DensityUtils.dp2px(getApplicationContext(), 15), statusBarHeight, DensityUtils.dp2px(getApplicationContext(), 15), DensityUtils.dp2px(getApplicationContext(), 10));
        //异步操作
        UiHandler uiHandler = new UiHandler(ClassScheduleActivity.this);
        uiHandler.setActivity(this);
        handler = uiHandler.getHandler();
        StatusBarUtils2.setRootViewFitsSystemWindows(ClassScheduleActivity.this, false);
        StatusBarUtils2.setStatusBarDarkTheme(ClassScheduleActivity.this, true);
        Calendar defaultDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2017, 1, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2069, 2, 28);
        //时间选择器
        TimePickerBuilder builder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The chosen date is formatted by TimeUtils from its millisecond value, and
                // jumpDate moves the calendar to that day.
                LogUtils.e(TimeUtils.formatDate(String.valueOf(date.getTime())));
                String dateStr = TimeUtils.formatDate(String.valueOf(date.getTime()));
                calendar.jumpDate(dateStr);
            }
        });
        builder.setDate(defaultDate);//默认日期
        builder.setContentTextSize(18);
        builder.setTitleSize(14);
        builder.setSubCalSize(17);
        builder.isCyclic(true);
        // Shows the year, month and day wheels and hides the hours, minutes and seconds wheels.
        builder.setType(new boolean[]{true, true, true, false, false, false});
        pickerView = builder.build();
        tvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickerView.show();
            }
        });
        // Drives paging and keeps the calendar in step with scrolling the user does by hand.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                //写在这儿是为了排除scrollBy等方法引起的滑动改变日历
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // isDragging is cleared once scrolling stops, so later calendar changes reload
                    // the list again.
                    isDragging = false;
                    // When scrolling stops with the last row fully visible, the next page is
                    // requested only if the list holds at least 10 rows. For example, a first page
                    // of 7 rows never triggers a second request.
                    if (layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1) {
                        if (scheduleList.size() >= 10){
                            page++;
                            initData();
                        }
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    isDragging = true;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LogUtils.e(dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstPosition = layoutManager.findFirstVisibleItemPosition();
                LogUtils.e(isDragging);
                // The calendar follows the first visible row's date only during a user drag.
                // onCalendarChange skips reloading while isDragging is true, so the list is not
                // replaced under the finger.
                if (isDragging) {
                    calendar.jumpDate(scheduleList.get(firstPosition).getDate());
                }
            }
        });
        scheduleList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The booking button in a row calls subscribeSchedule with that row's position.
        adapter = new ClassScheduleAdapter(scheduleList, this, new ClassScheduleAdapter.OnReserveClickListener() {
            @Override
            public void onReserveClick(int position) {
                subscribeSchedule(position);
            }
        });
        // Fetches the days that have classes so the calendar can mark them; this runs once per
        // init.
        loadScheduleTimes();
        recyclerView.setAdapter(adapter);
        calendar.setOnCalendarChangedListener(new OnCalendarChangedListener() {
            @Override
            public void onCalendarChange(BaseCalendar baseCalendar, int year, int month, LocalDate localDate) {
                tvDate.setText(year + "年" + month + "月");
                // The list reloads only when the reported day differs from selectedDate and the
                // change did not come from dragging the list. The header text is updated in every
                // case.
                if (selectedDate == null || !localDate.toString().equals(selectedDate)) {
                    if (!isDragging){
                        selectedDate = localDate.toString();
                        page = 1;
                        initData();
                    }
                }
            }
        });
        calendar.setOnCalendarStateChangedListener(new OnCalendarStateChangedListener() {
            @Override
            public void onCalendarStateChange(int calendarState) {
                // State 101 gets the rounded-bottom drawable; any other state gets a plain
                // background color.
                if (calendarState == 101){
                    calenderBody.setBackground(getResources().getDrawable(R.drawable.shape_white_bottom_native_corner));
                }else {
                    calenderBody.setBackgroundColor(getResources().getColor(R.color.color_effffff));
                }
            }
        });
    }

    /**
     * True while the user drags the list; set and cleared in the scroll listener.
     */
    private boolean isDragging = false;

    /**
     * Posts with no parameters. A reply with error field 1 keeps the parsed ClassScheduleDataBean
     * and sends 300, any other error value sends 302, and a failed request sends 303.
     */
    private void loadScheduleTimes(){
        HttpUtils.postSigned(null, "https://www.app.example/index.php?r=api/version2/calendar/timelist", new StringResultCallback() {
            @Override
            public void Error(Throwable e) {
                handler.sendEmptyMessage(303);
            }

            @Override
            public void Success(String res) {
                LogUtils.e(res);
                result = GsonUtils.fromJson(res, Result.class);
                if (result.getError() == 1){
                    dataBean = GsonUtils.fromJson(res, ClassScheduleDataBean.class);
                    handler.sendEmptyMessage(300);
                }else handler.sendEmptyMessage(302);
            }
        });
    }

    /**
     * 预约课程
     */
    private void subscribeSchedule(int position){
        // Sends the row's type and id. The reply is handled by ScheduleSubscribeCallback, which
        // keeps the position so it can mark that row as booked.
        Map<String, String> params = new HashMap<>();
        params.put("type", scheduleList.get(position).getType());
        params.put("id", scheduleList.get(position).getId());
        HttpUtils.postSigned(params, "https://www.app.example/index.php?r=api/version2/calendar/subscribe", new ScheduleSubscribeCallback(ClassScheduleActivity.this, position));
    }

    /**
     * Requests page number page, with pageSize rows, for selectedDate. A reply counts as data only
     * when error is 1 and data parsed as a list, which sends message 1. Any other reply sends 2,
     * and a failed request sends 0.
     */
    private void initData() {

        Map<String, String>params = new HashMap<>();
        params.put("time", selectedDate);
        params.put("page", page+"");
        params.put("limit", pageSize+"");
        HttpUtils.postSigned(params, "https://www.app.example/index.php?r=api/version2/calendar/datalist", new StringResultCallback() {
            @Override
            public void Error(Throwable e) {
                handler.sendEmptyMessage(0);
            }

            @Override
            public void Success(String res) {
                LogUtils.e(res);
                result = GsonUtils.fromJson(res, Result.class);
                if (result.getError() == 1 && result.getData() instanceof ArrayList) {
                    scheduleBean = GsonUtils.fromJson(res, ClassScheduleBean.class);
                    LogUtils.e(scheduleBean.toString());
                    handler.sendEmptyMessage(1);
                } else handler.sendEmptyMessage(2);
            }
        });
    }

    /**
     * Runs the UI step for each message code sent by the request callbacks; codes not listed here
     * are ignored.
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0: //error
                // Undoes the page++ from the scroll listener. For example, if page 3 fails, page
                // goes back to 2, so the next scroll to the end asks for page 3 again.
                if (page > 1) page--;
                Toast.makeText(this, "网络错误，请重试！", Toast.LENGTH_SHORT).show();
                break;
            case 1: // 数据请求成功，更新数据
                if (recyclerView != null && emptyView != null) {
                    recyclerView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                }
                // Page 1 replaces the rows and scrolls to the top; later pages are appended below
                // the current rows.
                if (page == 1){
                    adapter.replaceSchedules(scheduleBean.getData());
                } else adapter.appendSchedules(scheduleBean.getData());
                if (page == 1) recyclerView.scrollToPosition(0);
                break;
            case 2: // 更多数据，重置 page-1， 并提示
                // An empty or rejected later page only steps page back. On page 1 the list is
                // cleared and the empty view is shown instead.
                if (page > 1) {
                    page--;
                } else {
                    scheduleList.clear();
                    adapter.notifyDataSetChanged();
                    if (recyclerView != null && emptyView != null){
                        recyclerView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    }
                }
                // Shows the server's message when there is one, otherwise a generic no-more-data
                // notice.
                if (TextUtils.isEmpty(result.getErrorMsg())){
                    Toast.makeText(this, "暂无更多数据~", Toast.LENGTH_SHORT).show();
                }else Toast.makeText(this, result.getErrorMsg(), Toast.LENGTH_SHORT).show();
                break;
            case 200:  // 课程预约成功
                if (!TextUtils.isEmpty(result.getErrorMsg()))
                Toast.makeText(this, result.getErrorMsg(), Toast.LENGTH_SHORT).show();
                break;
            case 201: // 课程预约失败
                if (!TextUtils.isEmpty(result.getErrorMsg()))
                Toast.makeText(this, result.getErrorMsg(), Toast.LENGTH_SHORT).show();
                break;
            case 300:  // 日历数据回调成功
                // With no marked days the painter is left unchanged; otherwise the list of days is
                // handed to the InnerPainter as points.
                if (dataBean.getData() == null || dataBean.getData().size() == 0) return;
                ((InnerPainter) calendar.getCalendarPainter()).setPointList(dataBean.getData());
                break;
            case 302: // 日历数据回调失败
                if (!TextUtils.isEmpty(result.getErrorMsg()))
                Toast.makeText(this, result.getErrorMsg(), Toast.LENGTH_SHORT).show();
                break;
            case 303: // 日历数据回调Error，也用于预约课程Error
                Toast.makeText(this, "网络错误，请重试！", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view){
        // The back button closes the screen through myFinish.
        if (view.getId() == R.id.iv_back) {
            myFinish();
        }
    }
}

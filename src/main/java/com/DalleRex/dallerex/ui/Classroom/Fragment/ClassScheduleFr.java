/*
 * Shows a day-by-day class schedule under a calendar: picking a day, in the calendar or through a
 * year-month-day picker, loads that day's classes page by page and the month's marked days.
 * Network replies arrive in anonymous callbacks or in SubscribeCallback, which store parsed data
 * in fields and send a code to handler; handleMessage switches on those codes to update the list,
 * the empty view, the calendar points and toasts. Dragging the list moves the calendar to the date
 * of the first visible item, and the calendar listener ignores changes made that way. Reaching the
 * end of the list requests the next page.
 */
package com.DalleRex.dallerex.ui.Classroom.Fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.ui.Classroom.Bean.ClassScheduleBean;
import com.DalleRex.dallerex.ui.Classroom.Bean.ClassScheduleDataBean;
import com.DalleRex.dallerex.ui.Classroom.adapter.ClassScheduleAdapter;
import com.DalleRex.dallerex.ui.base.LazyBaseFragment;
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

public class ClassScheduleFr extends LazyBaseFragment {
    @BindView(R.id.calendar_body)
    RelativeLayout calenderBody;
    /**
     * Kept by getInstance so repeated calls return one fragment, and cleared in onDestroy.
     */
    private static ClassScheduleFr instance;
    @BindView(R.id.calendar)
    Miui9Calendar calendar;
    @BindView(R.id.tv_date)
    TextView tvDate;
    private TimePickerView pickerView;
    private Calendar today;
    /**
     * True while the user drags the list; it keeps calendar jumps made from the list from
     * reloading data.
     */
    private boolean scrolling = false;
    /**
     * Last day loaded, as LocalDate text in yyyy-MM-dd form; a calendar change to the same day
     * does nothing.
     */
    private String selectedDate;

   

    /**
     * Assigned in onFragmentFirstShow, so no request may start before the fragment is first shown.
     */
    Handler handler;

    /**
     * Shared by all three requests and overwritten by each reply; codes 200 and 201 read it from
     * this field, while codes 2 and 302 carry their own Result in msg.obj.
     */
    Result result;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;

    private ClassScheduleDataBean markedDates;
    private ClassScheduleBean scheduleBean;

    ClassScheduleAdapter adapter;
    List<ClassScheduleBean.ClassSchedule> scheduleList;
    /**
     * 1-based page of the current day's schedule; it is raised before a next-page request and
     * lowered again if that request fails.
     */
    int page = 1;
    int pageLimit = 15;


    @Override
    public int setContextView() {
        return R.layout.fragment_class_schedule;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        today = Calendar.getInstance();
        //时间选择器
        Calendar startDate = Calendar.getInstance();
        startDate.set(2017, 1, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2069, 2, 28);
        // The picker shows year, month and day columns only and wraps around; the chosen date
        // becomes a millisecond timestamp, is formatted by TimeUtils and is passed to
        // calendar.jumpDate.
        TimePickerBuilder pvTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String initTs = String.valueOf(date.getTime());
                String currentDate = TimeUtils.formatDate(initTs);
                calendar.jumpDate(currentDate);
            }
        });
        pvTime.setDate(today);
        pvTime.setContentTextSize(18);
        pvTime.setTitleSize(14);
        pvTime.setSubCalSize(17);
        pvTime.isCyclic(true);
        pvTime.setType(new boolean[]{true, true, true, false, false, false});
        pickerView = pvTime.build();

    }

    @Override
    public int getContentView() {
        return R.layout.fragment_class_schedule;
    }

    /**
     * Codes: 0 schedule network error; 1/2 schedule success/failure; 200/201 subscribe result;
     * 300/302/303 marked days success/failure/network error (303 also for subscribe).
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // Schedule request failed on the network: a next-page failure steps page back so the
            // same page is asked for again.
            case 0:
                if(page>1){
                    page--;
                }
                Toast.makeText(getContext(), "网络错误，请重试！", Toast.LENGTH_SHORT).show();
                break;
            // Subscribe replies show the server message if there is one; on success
            // SubscribeCallback has already posted the item update ahead of this code.
            case 200:
            case 201:
                if (!TextUtils.isEmpty(result.getErrorMsg())) {
                    Toast.makeText(getContext(), result.getErrorMsg(), Toast.LENGTH_SHORT).show();
                }
                break;
            // The month's marked days become the calendar painter's point list and the calendar is
            // redrawn; an empty or missing list leaves the old points in place.
            case 300:
                if (markedDates.getData() != null && markedDates.getData().size() != 0) {
                    ((InnerPainter) calendar.getCalendarPainter()).setPointList(markedDates.getData());
                    calendar.notifyCalendar();
                }

                break;
            case 302:
                if (!TextUtils.isEmpty(((Result) msg.obj).getErrorMsg())) {
                    Toast.makeText(getActivity(), ((Result) msg.obj).getErrorMsg(), Toast.LENGTH_SHORT).show();
                }
                break;
            case 303:
                Toast.makeText(getActivity(), "网络错误，请重试！", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
            // Schedule page loaded: page 1 replaces the list and scrolls to the top, and later
            // pages append.
            case 1:
                if (recyclerView != null && emptyView != null) {
                    recyclerView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                }
                if(page==1){
                    adapter.replaceSchedules(scheduleBean.getData());
                }else{
                    adapter.appendSchedules(scheduleBean.getData());
                }
                if(page==1) recyclerView.scrollToPosition(0);
                break;
            // The server returned no page. For a next page only page is stepped back; for page 1
            // the list is cleared and the empty view shown. Either way a toast shows the server
            // text, or a fixed no-more-data text when that is empty.
            case 2:
                if(page>1) page--;
                else {
                    scheduleList.clear();
                    adapter.notifyDataSetChanged();
                    if (recyclerView != null && emptyView != null) {
                        recyclerView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    }
                }

                if(TextUtils.isEmpty(((Result) msg.obj).getErrorMsg())){
                    Toast.makeText(getContext(), "暂无更多数据~", Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(getContext(), ((Result) msg.obj).getErrorMsg(), Toast.LENGTH_SHORT).show();
                }
                break;

        }
    }

    @Override
    protected void onFragmentFirstShow() {

        // The handler must exist before any request below can reply.
        UiHandler uiHandler = new UiHandler(this);
        uiHandler.setActivity(getActivity());
        handler = uiHandler.getHandler();


        tvDate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opening the picker only while it is hidden avoids showing it twice.
                if (!pickerView.isShowing()) {
                    pickerView.show(true);
                }
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LogUtils.e(dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                LogUtils.e(scrolling);
                // Only while dragging does the calendar follow the first visible item; the
                // calendar listener returns early in that state, so no reload happens.
                if(scrolling)
                    calendar.jumpDate(scheduleList.get(firstVisiblePosition).getDate());
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //滚动停止
                    scrolling = false;
                    // The next page is requested when scrolling stops with the last item fully
                    // visible and at least 10 items loaded; e.g. page 1 holding 15 items, scrolled
                    // to the bottom, asks for page 2.
                    if (layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1 && scheduleList.size() >= 10) {
                        page++;
                        initData();
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    //正在拖拽
                    scrolling = true;
                }
            }
        });

        scheduleList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is given scheduleList, and a reserve tap subscribes the class at that
        // position.
        adapter = new ClassScheduleAdapter(scheduleList, getContext(), new ClassScheduleAdapter.OnReserveClickListener() {
            @Override
            public void onReserveClick(int position) {
                subscribeClass(position);
            }
        });
        recyclerView.setAdapter(adapter);

        calendar.setOnCalendarChangedListener(new OnCalendarChangedListener() {
            @Override
            public void onCalendarChange(BaseCalendar baseCalendar, int year, int month, LocalDate localDate) {
                // The month label updates on every change, including the ones skipped below.
                tvDate.setText(year+"年"+month+"月");

                // Skip when the day has not changed or the change came from dragging the list.
                if ((selectedDate != null && localDate.toString().equals(selectedDate))||scrolling) {
                    return;
                }

                selectedDate = localDate.toString();
                LogUtils.e(selectedDate);

                // A new day starts from page 1, and marked days load for its month: the first
                // seven characters of yyyy-MM-dd give yyyy-MM.
                page = 1;
                initData();

                if (selectedDate != null && !TextUtils.isEmpty(selectedDate)) {
                    loadTimeMarks(selectedDate.substring(0, 7));
                }
            }
        });

        calendar.setOnCalendarStateChangedListener(new OnCalendarStateChangedListener() {
            @Override
            public void onCalendarStateChange(int state) {
                // State 101 gets the drawable background; any other state gets the flat color.
                if (state == 101) {
                    calenderBody.setBackground(getResources().getDrawable(R.drawable.ic_calender_bg));
                } else {
                    calenderBody.setBackgroundColor(getResources().getColor(R.color.f6));
                }
            }
        });
    }

    /**
     * Creates the fragment on the first call and returns the same one until it is destroyed.
     */
    public static ClassScheduleFr getInstance() {
        if (instance == null) {
            instance = new ClassScheduleFr();
        }
        return instance;
    }

    /**
     * Posts the selected day, the page and the limit. A reply counts as a page only if error is 1
     * and data parsed as a list; the page is stored in scheduleBean for code 1, and otherwise the
     * Result goes out with code 2.
     */
    private void initData() {
        final Map map = new HashMap();
        map.put("time", selectedDate);
        map.put("page", page + "");
        map.put("limit", pageLimit + "");
        HttpUtils.postSigned(map, "https://www.app.example/index.php?r=api/version2/calendar/datalist", new StringResultCallback() {
            @Override
            public void Error(Throwable ex) {
                handler.sendEmptyMessage(0);
            }

            @Override
            public void Success(String result) {
                LogUtils.e(result);
                ClassScheduleFr.this.result = GsonUtils.fromJson(result, Result.class);
                if (ClassScheduleFr.this.result.getError() == 1&&ClassScheduleFr.this.result.getData() instanceof ArrayList) {
                    scheduleBean = GsonUtils.fromJson(result, ClassScheduleBean.class);
                    LogUtils.e(scheduleBean.toString());
                    handler.sendEmptyMessage(1);
                } else {
                    handler.sendMessage(handler.obtainMessage(2, ClassScheduleFr.this.result));
                }
            }
        });
    }

    /**
     * str is a month as yyyy-MM; replies go to codes 300, 302 or 303.
     */
    private void loadTimeMarks(String str) {
        Map<String, String> map = new HashMap();
        map.put("format", str);
        HttpUtils.postSigned(map, "https://www.app.example/index.php?r=api/version2/calendar/timelist", new StringResultCallback() {
            @Override
            public void Error(Throwable ex) {
                handler.sendEmptyMessage(303);
            }

            @Override
            public void Success(String result) {
                LogUtils.e(result);
                ClassScheduleFr.this.result = GsonUtils.fromJson(result, Result.class);
                if (ClassScheduleFr.this.result.getError() == 1&&ClassScheduleFr.this.result.getData() instanceof ArrayList) {
                    markedDates = GsonUtils.fromJson(result, ClassScheduleDataBean.class);
                    handler.sendEmptyMessage(300);
                } else {
                    handler.sendMessage(handler.obtainMessage(302, ClassScheduleFr.this.result));
                }
            }
        });
    }

    /**
     * Reads the type and id of the item at position now; SubscribeCallback keeps the position so
     * that whatever item sits there when the reply arrives is the one marked.
     */
    private void subscribeClass(int position) {
        Map<String, String> map = new HashMap();
        map.put("type", scheduleList.get(position).getType());
        map.put("id", scheduleList.get(position).getId());
        HttpUtils.postSigned(map, "https://www.app.example/index.php?r=api/version2/calendar/subscribe", new SubscribeCallback(this,position));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    protected void onFragmentChange(boolean isVisible) {

    }

}

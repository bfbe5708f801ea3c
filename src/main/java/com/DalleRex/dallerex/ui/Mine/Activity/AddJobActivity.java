/*
 * Screen for adding or editing a single work-history entry. An edit starts from a
 * JobListBean.JobListData passed in the intent extra "data"; without it the form starts empty in
 * add mode. Begin and end month are chosen in a two-column year/month picker built by initData,
 * and each pick is checked against the other bound before it is stored in beginTime or endTime.
 * saveJob posts the form fields to the server. Its callbacks only set errorMsg and post what 0 or
 * 1 to handler, which shows the toast or returns RESULT_OK and closes. init must build the views,
 * fill the form and then build the picker lists, in that order.
 */
package com.DalleRex.dallerex.ui.Mine.Activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.ui.Mine.bean.JobListBean;
import com.DalleRex.dallerex.ui.base.BaseActivity;
import com.DalleRex.dallerex.ui.widget.MyTitle;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.LogUtils;
import com.DalleRex.dallerex.utils.Result;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddJobActivity extends BaseActivity implements View.OnClickListener {

    private MyTitle titleBar;
    private EditText infirmaryEt;
    private EditText departmentEt;
    private EditText introEt;
    private TextView beginTimeTv;
    private TextView endTimeTv;
    private TextView submitTv;

    /**
     * Empty string means no month has been picked; parseYearMonth returns null for it, so the
     * other picker accepts any value.
     */
    private String beginTime = "";
    private String endTime = "";
    private String intro = "";
    private String infirmary = "";
    private String department = "";
    /**
     * Stays empty in add mode and holds the stored entry's id in edit mode; it is sent as "id" in
     * both cases.
     */
    private String jobId = "";

    /**
     * Null means add mode; set once in fillData from the launching intent.
     */
    JobListBean.JobListData jobData;

    /**
     * Written by the HTTP callbacks just before they post message 0, then read by handler to show
     * the toast.
     */
    private String errorMsg = "";

    /**
     * Shared "01".."12" list; it is also the second picker column for every full year, because
     * initData adds this same list to days.
     */
    private List<String> months = new ArrayList<>();
    private List<String> years = new ArrayList<>();
    /**
     * Second picker column, one list per entry in years at the same index, so years.get(i) and
     * days.get(i) must stay aligned.
     */
    private List<List<String>> days = new ArrayList<>();
    /**
     * 0 means no month has been picked yet. The begin and end pickers both overwrite this same
     * year and month pair.
     */
    private int selectedYear = 0;
    private int selectedMonth = 0;


    private void initViews() {
        // Ids from activity_add_job; init calls this before fillData, which writes into these
        // views.
        titleBar = (MyTitle) findViewById(R.id.title_bar);
        infirmaryEt = (EditText) findViewById(R.id.add_job_infirmary_et);
        departmentEt = (EditText) findViewById(R.id.add_job_department_et);
        introEt = (EditText) findViewById(R.id.add_job_intro_et);
        beginTimeTv = (TextView) findViewById(R.id.add_job_begintime_tv);
        endTimeTv = (TextView) findViewById(R.id.add_job_end_time_tv);
        submitTv = (TextView) findViewById(R.id.add_job_submit_tv);
        
        beginTimeTv.setOnClickListener(this);
        endTimeTv.setOnClickListener(this);
        submitTv.setOnClickListener(this);

    }

    private void fillData() {
        titleBar.setLeftImageOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myFinish();
            }
        });

        // Reads the entry to edit; a missing extra leaves jobData null and keeps add mode.
        jobData = (JobListBean.JobListData) getIntent().getSerializableExtra("data");
        
        if (jobData == null) {
            titleBar.setTitle("添加工作经历");
        }else {
            titleBar.setTitle("修改工作经历");
            infirmaryEt.setText(jobData.getInfirmary());
            // Places the cursor after the prefilled text; the same is done for department and
            // intro.
            infirmaryEt.setSelection(jobData.getInfirmary().length());
            departmentEt.setText(jobData.getDepartment());
            departmentEt.setSelection(jobData.getDepartment().length());
            beginTimeTv.setText(jobData.getBeginTime());
            endTimeTv.setText(jobData.getEnd_time());
            introEt.setText(jobData.getIntro());
            introEt.setSelection(jobData.getIntro().length());
            jobId = jobData.getId();
            
            // Copies the stored bounds so the pickers check new picks against them and saveJob
            // resends them unchanged if the user never re-picks.
            beginTime = jobData.getBeginTime();
            endTime = jobData.getEnd_time();
        }
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    Toast.makeText(AddJobActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    Toast.makeText(AddJobActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                    // Gives the launching screen RESULT_OK before finishing, so it can tell a save
                    // went through.
                    setResult(RESULT_OK);
                    myFinish();
                    break;
            }
        }
    };

    /**
     * type 0 edits the begin month and type 1 edits the end month; options1 indexes years and
     * options2 indexes that year's month list.
     */
    private void showTimePicker(final int type) {
        OptionsPickerBuilder builder = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                StringBuffer buffer = new StringBuffer();
                String year = years.get(options1);
                String month = months.get(options2);
                // Built before the checks below; e.g. year "2015" with options2 = 4 gives
                // "2015-05". It is only stored when the pick is accepted.
                String time = buffer.append(year).append("-")
                        .append(month).toString();

                //判断是否选择了"至今"或"1990以前"
                if (options1 == 0 || options1 == years.size() - 1){
                    // The begin picker refuses both the first row ("至今") and the last row
                    // ("1990以前") with the same toast. The end picker stores the row label itself
                    // as endTime, with no order check.
                    if (type == 0){
                        Toast.makeText(AddJobActivity.this, "入职时间不能选择至今", Toast.LENGTH_SHORT).show();
                    }else {
                        endTime = years.get(options1);
                        endTimeTv.setText(years.get(options1));
                    }
                }else {
                    // Safe to parse because the two label rows were handled above. The index into
                    // months gives the same value as the current year's shorter list, since both
                    // start at "01".
                    Integer year1 = Integer.valueOf(years.get(options1));
                    Integer month1 = Integer.valueOf(months.get(options2));

                    // A new begin time is accepted only if it is strictly earlier than a picked or
                    // stored end month.
                    if (type == 0){
                        // endTime may be "", or "至今" from the end picker, or a stored value;
                        // anything without a parseable year and month gives null and the begin
                        // pick is accepted.
                        int[] end = parseYearMonth(endTime);
                        if (end == null){
                            selectedYear = year1;
                            selectedMonth = month1;
                            beginTime = time;
                            beginTimeTv.setText(time);
                        }else {
                            // Argument order is year, year, month, month. E.g. begin 2015-03
                            // against end 2015-05: same year and 3 < 5, so it is accepted; begin
                            // 2015-05 is refused.
                            if (isEarlierThan(year1, end[0], month1, end[1])){
                                selectedYear = year1;
                                selectedMonth = month1;
                                beginTime = time;
                                beginTimeTv.setText(time);
                            }else {
                                Toast.makeText(AddJobActivity.this, "时间不可选", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }else {
                        // A new end time is accepted only if a picked or stored begin month is
                        // strictly earlier. The same month is rejected.
                        int[] begin = parseYearMonth(beginTime);
                        // No usable begin month yet, so any real end month is accepted.
                        if (begin == null){
                            selectedYear = year1;
                            selectedMonth = month1;
                            endTime = time;
                            endTimeTv.setText(time);
                        }else {
                            // Begin must come strictly first: begin 2015-05 with end 2015-05 gives
                            // false and shows the toast.
                            if (isEarlierThan(begin[0], year1, begin[1], month1)){
                                selectedYear = year1;
                                selectedMonth = month1;
                                endTime = time;
                                endTimeTv.setText(time);
                            }else {
                                Toast.makeText(AddJobActivity.this, "时间不可选", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }

            }
        });
        builder.setTitleText("请选择时间");
        OptionsPickerView pvCustomTime = builder.build();

        // Linked columns: the second column shows days.get(options1), so the current year lists
        // only months up to now and the label rows show one item.
        pvCustomTime.setPicker(years, days);
        pvCustomTime.show();

    }



    /**
     * Reads the three text fields at submit time and sends them with beginTime, endTime and jobId.
     * Nothing here stops empty values from being sent.
     */
    private void saveJob() {
        infirmary = infirmaryEt.getText().toString().trim();
        department = departmentEt.getText().toString().trim();
        intro = introEt.getText().toString().trim();

        Map<String, String> map = new HashMap<>();
        map.put("user_id", MyInfoManager.getInstance().getAppUserId());
        map.put("id", jobId);
        map.put("infirmary", infirmary);
        map.put("department", department);
        map.put("begin_time", beginTime);
        map.put("end_time", endTime);
        map.put("intro", intro);

        // postSigned is given the form map and the endpoint; the result comes back only through
        // the callback below.
        HttpUtils.postSigned(map, "https://www.app-server.example/index.php?r=api/version2/approve/PutWorkInfo", new StringResultCallback() {
            @Override
            public void Error(Throwable throwable) {
                LogUtils.e(throwable.getMessage());
                // A network failure replaces errorMsg with a fixed retry message, and the
                // throwable is only logged.
                errorMsg = "网络异常，请稍后重试";
                handler.sendEmptyMessage(0);
            }

            @Override
            public void Success(String json) {
                LogUtils.e(json);
                Result result = GsonUtils.fromJson(json, Result.class);
                // The Result error value 1 is taken as success; any other value shows the server's
                // errorMsg through message 0.
                if (result.getError() == 1){
                    handler.sendEmptyMessage(1);
                }else {
                    errorMsg = result.getErrorMsg();
                    handler.sendEmptyMessage(0);
                }
            }
        });
    }

    /**
     * Builds the picker data. Rows run from the current year plus one down to 1989: the top row
     * becomes "至今", the bottom row "1990以前", and the rows between are real years.
     */
    private void initData() {
        for (int i = 1; i <= 12; i++) {
            if (i < 10){
                months.add("0" + i);
            }else {
                months.add(String.valueOf(i));
            }
        }
        Calendar calendar = Calendar.getInstance();
        int realYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so +1 gives 1..12, matching the month strings.
        int realMonth = calendar.get(Calendar.MONTH) + 1;
        int maxYear = realYear + 1;
        for (int i = maxYear; i >= 1989; i--) {
            // The extra year above the current one is never shown as a number; it only makes room
            // for the "至今" row at index 0.
            if (i == maxYear){
                years.add("至今");
                List<String> now = new ArrayList<>();
                now.add("至今");
                days.add(now);
            }else {
                if (i == realYear){
                    years.add(String.valueOf(i));
                    List<String> thisYear = new ArrayList<>();
                    // The current year lists only months up to today; e.g. in March it holds
                    // "01".."03", so a future month can't be picked.
                    for (int j = 1; j <= realMonth; j++) {
                        if (j < 10){
                            thisYear.add("0" + j);
                        }else {
                            thisYear.add(String.valueOf(j));
                        }
                    }
                    days.add(thisYear);
                }else {
                    // The 1989 row becomes the "1990以前" label, so the earliest real year offered
                    // is 1990.
                    if (i == 1989){
                        years.add("1990以前");
                        List<String> now = new ArrayList<>();
                        now.add("1990以前");
                        days.add(now);
                    }else {
                        years.add(String.valueOf(i));
                        // Adds the shared months instance rather than a copy, so changing months
                        // changes every full year's column.
                        days.add(months);
                    }
                }
            }
        }
    }

    @Override
    protected int setMyLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_add_job;
    }

    @Override
    protected boolean isSlideBack() {
        return true;
    }

    /**
     * Order matters: views must exist before fillData fills them, and the picker lists must be
     * built before any click opens a picker.
     */
    @Override
    public void init() {
        super.init();
        initViews();
        fillData();
        initData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            
            case R.id.add_job_begintime_tv:
                showTimePicker(0);
                break;
                
            case R.id.add_job_end_time_tv:
                showTimePicker(1);
                break;
                
            case R.id.add_job_submit_tv:
                saveJob();
                break;
        }

    }

    /*
    1 大于 2 ： false
    1 小于 2 ： true
     */
    private boolean isEarlierThan(int year1, int year2, int month1, int month2) {
        boolean result = false;
        if (year1 > year2){
            result = false;
        }else if (year1 < year2){
            result = true;
        }else if (year1 == year2){
            result = month1 < month2;
        }
        return result;
    }

    /**
     * Splits on "-" and needs at least two numeric parts: "2015-05" gives {2015, 5}, while null,
     * "" and the label rows "至今" or "1990以前" give null, which callers read as no bound.
     */
    private int[] parseYearMonth(String time) {
        String[] parts = time == null ? new String[0] : time.split("-");
        if (parts.length < 2) {
            return null;
        }
        try {
            return new int[]{Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim())};
        } catch (NumberFormatException ex) {
            return null;
        }
    }
}

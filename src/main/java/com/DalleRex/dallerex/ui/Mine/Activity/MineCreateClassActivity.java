/*
 * Lets the user choose a start time with a wheel-style date and time picker, and shows a notice
 * dialog from a confirm button. initPicker runs once in init: it formats the current time as
 * "yyyy-MM-dd-HH-mm", splits it into the five parts held in dateParts, and uses them to set the
 * picker's range and title. Each tap on the start-time row pushes dateParts back into the picker
 * as the selection, attaches the wheel and pick listeners, and shows the picker. A confirmed pick
 * writes the chosen parts into both the time text and dateParts, so the next opening starts at the
 * last confirmed time.
 */
package com.DalleRex.dallerex.ui.Mine.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import datetimepicker.DateTimePicker;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.base.BaseActivity;
import com.DalleRex.dallerex.utils.LogUtils;
import com.bigkoo.alertview.AlertView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 这是用三方组件搞的弹出时间选择器。
 */
public class MineCreateClassActivity extends BaseActivity {
    TextView timeText;
    LinearLayout layout;
    Button button;

    DateTimePicker picker;
    /**
     * Five strings in the order year, month, day, hour, minute, shared by initPicker,
     * setPickerDate and the pick listener.
     */
    String[] dateParts;
    private void setPickerDate() {
        // Each part is parsed back to int, so a part such as "09" becomes 9.
        picker.setSelectedItem(Integer.parseInt(dateParts[0]), Integer.parseInt(dateParts[1]), Integer.parseInt(dateParts[2]), Integer.parseInt(dateParts[3]), Integer.parseInt(dateParts[4]));
    }



    private void initPicker() {
        // Putting a dash between every field lets a single split yield exactly five parts.
        String time = new SimpleDateFormat("yyyy-MM-dd-HH-mm").format(new Date(System.currentTimeMillis()));
        LogUtils.e(time);
        dateParts = time.split("-");
        picker = new DateTimePicker(this,3);
        // The range starts at today and ends on month 12, day 31 of the year ten years ahead; for
        // a current year Y the end is Y+10-12-31.
        picker.setDateRangeStart(Integer.parseInt(dateParts[0]),Integer.parseInt(dateParts[1]),Integer.parseInt(dateParts[2]));
        picker.setDateRangeEnd(Integer.parseInt(dateParts[0]) + 10,12,31);
        picker.setCancelText("取消");
        picker.setSubmitText("确定");
        picker.setTimeRangeStart(0,0);
        picker.setTimeRangeEnd(23,59);
        // The first title shows the current time as year-month-day, two spaces, then hour:minute.
        picker.setTitleText(dateParts[0] + "-" + dateParts[1] + "-" + dateParts[2] + "  " + dateParts[3] + ":" + dateParts[4]);
    }

    private void setupPickerListeners(){
        // Each wheel callback rebuilds the title from the other wheels' current selection plus the
        // new value s for the wheel that moved, so the title follows the wheels while scrolling.
        // These titles use dashes between all five fields, unlike the first title.
        picker.setOnWheelListener(new DateTimePicker.OnWheelListener() {
            @Override
            public void onHourWheeled(int i, String s) {
                picker.setTitleText(picker.getSelectedYear() + "-" + picker.getSelectedMonth() + "-" + picker.getSelectedDay() + "-" + s + "-" + picker.getSelectedMinute());
            }

            @Override
            public void onDayWheeled(int i, String s) {
                picker.setTitleText(picker.getSelectedYear() + "-" + picker.getSelectedMonth() + "-" + s + "-" + picker.getSelectedHour() + "-" + picker.getSelectedMinute());
            }

            @Override
            public void onMinuteWheeled(int i, String s) {
                picker.setTitleText(picker.getSelectedYear() + "-" + picker.getSelectedMonth() + "-" + picker.getSelectedDay() + "-" + picker.getSelectedHour() + "-" + s);
            }

            @Override
            public void onMonthWheeled(int i, String s) {
                picker.setTitleText(picker.getSelectedYear() + "-" + s + "-" + picker.getSelectedDay() + "-" + picker.getSelectedHour() + "-" + picker.getSelectedMinute());
            }

            @Override
            public void onYearWheeled(int i, String s) {
                picker.setTitleText(s + "-" + picker.getSelectedMonth() + "-" + picker.getSelectedDay() + "-" + picker.getSelectedHour() + "-" + picker.getSelectedMinute());
            }
        });
        picker.setOnDateTimePickListener(new DateTimePicker.OnDateTimePickListener() {
            @Override
            public void onDateTimePicked(String y, String m, String d, String h, String mi) {
                // Only a confirmed pick writes dateParts; the wheel callbacks change just the
                // title. The next opening therefore restores the last confirmed time.
                timeText.setText(y + "-" + m + "-" + d + "  " + h + ":" + mi);
                dateParts[0] = y;
                dateParts[1] = m;
                dateParts[2] = d;
                dateParts[3] = h;
                dateParts[4] = mi;
            }
        });
        picker.show();
    }

    @Override
    public void init() {
        super.init();
        layout = findViewById(R.id.start_time);
        timeText  = findViewById(R.id.tv_time);
        button = findViewById(R.id.confirm);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A one-button alert with an empty title and no item listener is built anew on
                // each press.
                AlertView alertView = new AlertView("", "这是一个提示框", null, new String[]{"我知道了"}, null, MineCreateClassActivity.this, AlertView.Style.Alert, null);
                alertView.show();
            }
        });
        initPicker();
        // setPickerDate runs before the listeners are set and the picker is shown, so it opens at
        // the values in dateParts.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPickerDate();
                setupPickerListeners();
            }
        });
    }

    @Override
    protected boolean isSlideBack() {
        return true;
    }

    @Override
    protected int setMyLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_mine_create_class;
    }

}

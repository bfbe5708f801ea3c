/*
 * Shows a countdown of remaining seconds split across day, hour, minute and second TextViews from
 * an inflated layout. setCountdown cancels old timers, stores the seconds and builds one
 * TimerTask. startTimer schedules that task on a new Timer for the given index, ticking once a
 * second on a background thread. Each tick decrements remainingTime and sends message 1 to a
 * Handler, which redraws the four fields. Because timers is created in setCountdown, it must run
 * before startTimer, and all timers stop on the next setCountdown or when the view detaches.
 */
package com.DalleRex.dallerex.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.DalleRex.dallerex.R;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class CountdownLayoutView extends RelativeLayout {

    private TextView dayText;
    private TextView hourText;
    private TextView minuteText;
    private TextView secondText;
    /**
     * Timers keyed by the index passed to startTimer; the map is null until the first
     * setCountdown.
     */
    Map<Integer, Timer> timers;
    /**
     * Seconds left; the timer thread decrements it and the handler reads it.
     */
    long remainingTime;

    public CountdownLayoutView(Context context) {
        super(context);
        initView(context);
    }

    public CountdownLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CountdownLayoutView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Inflates into this view, so the ids below are looked up among its own children.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_countdown, this);
        dayText = (TextView) findViewById(R.id.count_down_day);
        hourText = (TextView) findViewById(R.id.count_down_hour);
        minuteText = (TextView) findViewById(R.id.countdown_minute);
        secondText = (TextView) findViewById(R.id.countdown_second);
    }

    @Override
    public void removeOnAttachStateChangeListener(OnAttachStateChangeListener listener) {
        super.removeOnAttachStateChangeListener(listener);
    }

    @Override
    public void removeOnLayoutChangeListener(OnLayoutChangeListener listener) {
        super.removeOnLayoutChangeListener(listener);
    }

    /**
     * Splits a count of seconds into fields, zero-padding each value below 10. (t / 24) / 3600
     * equals t / 86400. For example, 90061 gives 1 day, 3661 seconds left in the day, 1 hour, 61
     * seconds, 1 minute and 1 second, so it shows 01天01时01分01秒.
     */
    private String updateCountdown(long myEndTime) {
        long minutes = (myEndTime % 86400) % 3600 / 60;
        long seconds = (myEndTime % 86400) % 3600 % 60;
        long hours = (myEndTime % 86400) / 3600;
        // Days of 100 or more are shown in full because only values below 10 are padded.
        long days = (myEndTime / 24) / 3600;

        String dayStr = "", hourStr = "", minuteStr = "", secondStr = "";
        if (days < 10) {
            if (days == 0) {
                dayStr = "0" + "0";
            } else {
                dayStr = "0" + String.valueOf(days);
            }
        } else {
            dayStr = String.valueOf(days);
        }
        if (hours < 10) {
            if (hours == 0) {
                hourStr = "0" + "0";
            } else {
                hourStr = "0" + String.valueOf(hours);
            }
        } else {
            hourStr = String.valueOf(hours);
        }
        if (minutes < 10) {
            if (minutes == 0) {
                minuteStr = "0" + "0";
            } else {
                minuteStr = "0" + String.valueOf(minutes);
            }
        } else {
            minuteStr = String.valueOf(minutes);
        }
        if (seconds < 10) {
            if (seconds == 0) {
                secondStr = "0" + "0";
            } else {
                secondStr = "0" + String.valueOf(seconds);
            }
        } else {
            secondStr = String.valueOf(seconds);
        }
        dayText.setText(dayStr + "天");
        hourText.setText(hourStr + "时");
        minuteText.setText(minuteStr + "分");
        secondText.setText(secondStr + "秒");
        // Also returns the combined string, though the handler ignores it.
        return dayStr + "天" + hourStr + "时" + minuteStr + "分" + secondStr + "秒";
    }

    //处理中回调
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The tick only sends while the count is above 0, so the last message arrives
                    // after it hits 0 and shows all zeros. For example, with 1 left, the tick
                    // decrements to 0, sends, and this branch runs.
                    if (remainingTime <= 0) {
                        dayText.setText("00天");
                        hourText.setText("00时");
                        minuteText.setText("00分");
                        secondText.setText("00秒");
                    } else {
                        updateCountdown(remainingTime);
                    }
                    break;
            }
        }
    };

    TimerTask tickTask;


    public void setCountdown(String format, long remainingTime) {
        cancelTimers();
        timers = new HashMap<>();
        if (!TextUtils.isEmpty(format)) {
        }
        // Replaces any earlier count before the new task is built, so the new task starts from
        // this value.
        this.remainingTime = remainingTime;
        tickTask = new TimerTask() {
            @Override
            public void run() {
                // Once the count reaches 0 the task keeps firing every second but sends nothing
                // more.
                if (CountdownLayoutView.this.remainingTime > 0) {
                    CountdownLayoutView.this.remainingTime -= 1;
                    handler.sendEmptyMessage(1);
                }
            }
        };
    }


    /**
     * One Timer per index; a repeated index does nothing. tickTask cannot be scheduled on a second
     * Timer, so java.util.Timer throws IllegalStateException if another index is started before
     * setCountdown builds a new task.
     */
    public void startTimer(int index) {
        if (timers.get(index) == null) {
            Timer tickTimer = new Timer();
            timers.put(index, tickTimer);
            timers.get(index).schedule(tickTask, 0, 1000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the background ticks once the view leaves the window.
        cancelTimers();
    }

    private void cancelTimers() {
        // Tolerates a view that never had setCountdown called. Clearing the map lets startTimer
        // create fresh Timers after the next setCountdown.
        if (timers != null) {
            for (Timer timer : timers.values()) {
                timer.cancel();
            }
            timers.clear();
        }
    }
}

/*
 * A TextView that counts remaining seconds down once a second and shows them as zero-padded days,
 * hours, minutes and seconds, optionally placed inside a format string. setCountdown stops any
 * running countdown, stores the format, listener and seconds, and builds a TimerTask. startTimer
 * runs that task on a Timer keyed by index. Each tick decrements remainingTime under a lock on
 * this view and sends message 1 to a Handler. At zero, the Handler stops everything and calls the
 * finish listener; otherwise it redraws the text.
 */
package com.DalleRex.dallerex.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.DalleRex.dallerex.R;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class CountdownTextView extends TextView {

    public CountdownTextView(Context context) {
        super(context);
    }

    public CountdownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountdownTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Set only by setCountdown with a non-empty value, so passing null or "" later keeps the
     * previous format.
     */
    String format;
    private OnCountdownFinishListener finishListener;

    public interface OnCountdownFinishListener {
        void onFinish();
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
     * Converts seconds to padded fields, treating (t / 24) / 3600 as t / 86400. For example, 3725
     * gives 0 days, 1 hour, 2 minutes and 5 seconds, so it shows 00天01时02分05秒.
     */
    private String formatTime(long myEndTime) {
        long minutes = (myEndTime % 86400) % 3600 / 60;
        long seconds = (myEndTime % 86400) % 3600 % 60;
        long hours = (myEndTime % 86400) / 3600;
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
        return dayStr + "天" + hourStr + "时" + minuteStr + "分" + secondStr + "秒";
    }

    //处理中回调
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Reached after the tick that takes the count from 1 to 0, so onFinish fires
                    // once per countdown. A countdown started at 0 never ticks a message and so
                    // never finishes.
                    if (remainingTime <= 0) {
                        stopCountdown();
                        if (finishListener != null) {
                            finishListener.onFinish();
                        }
                    } else {
                        // format must hold one %s for the time text. For example, "Ends in %s"
                        // with 3725 shows "Ends in 00天01时02分05秒".
                        CountdownTextView.this.setText(format == null ? formatTime(remainingTime) : String.format(format, formatTime(remainingTime)));
                    }
                    break;
            }
        }
    };

    Map<Integer, Timer> timers;
    TimerTask tickTask;
    /**
     * volatile lets the Handler read the latest value without taking the lock that the writers
     * use.
     */
    volatile long remainingTime;


    public void setCountdown(String format, long remainingTime, OnCountdownFinishListener finishListener) {
        // The text colour is reset to text_plum on every new countdown.
        this.setTextColor(getResources().getColor(R.color.text_plum));
        stopCountdown();
        timers = new HashMap<>();
        if (!TextUtils.isEmpty(format)) {
            this.format = format;
        }
        this.finishListener = finishListener;
        // Shares the lock with the tick so a new value cannot interleave with a decrement in
        // progress.
        synchronized (this) {
            this.remainingTime = remainingTime;
        }
        tickTask = new TimerTask() {
            @Override
            public void run() {
                synchronized (CountdownTextView.this) {
                    if (CountdownTextView.this.remainingTime > 0) {
                        CountdownTextView.this.remainingTime -= 1;
                        handler.sendEmptyMessage(1);
                    }
                }
            }
        };
    }


    /**
     * Same one-Timer-per-index rule as the layout version: starting a second index on the same
     * tickTask makes java.util.Timer throw IllegalStateException. After stopCountdown the
     * cancelled Timers stay in the map, so setCountdown must run again before a restart.
     */
    public void startTimer(int index) {
        if (timers.get(index) == null) {
            Timer tickTimer = new Timer();
            timers.put(index, tickTimer);
            timers.get(index).schedule(tickTask, 0, 1000);
        }
    }

    /**
     * Cancels the task and every Timer, then drops queued messages so a tick already posted cannot
     * redraw or finish after the stop. Safe to call before any setCountdown because each field is
     * null-checked.
     */
    public void stopCountdown() {
        if (tickTask != null) {
            tickTask.cancel();
        }
        if (timers != null) {
            for (Timer timer : timers.values()) {
                timer.cancel();
            }
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}

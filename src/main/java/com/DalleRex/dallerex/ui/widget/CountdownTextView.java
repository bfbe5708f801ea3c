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

/**
 * TextView showing a countdown, with a callback once it reaches zero.
 */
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

    private String formatTime(long myEndTime) {
        long s1 = (myEndTime % 86400) % 3600 / 60;
        long s2 = (myEndTime % 86400) % 3600 % 60;
        long s3 = (myEndTime % 86400) / 3600;
        long t = (myEndTime / 24) / 3600;

        String str1 = "", str2 = "", str3 = "", str4 = "";
        if (t < 10) {
            if (t == 0) {
                str1 = "0" + "0";
            } else {
                str1 = "0" + String.valueOf(t);
            }
        } else {
            str1 = String.valueOf(t);
        }
        if (s3 < 10) {
            if (s3 == 0) {
                str2 = "0" + "0";
            } else {
                str2 = "0" + String.valueOf(s3);
            }
        } else {
            str2 = String.valueOf(s3);
        }
        if (s1 < 10) {
            if (s1 == 0) {
                str3 = "0" + "0";
            } else {
                str3 = "0" + String.valueOf(s1);
            }
        } else {
            str3 = String.valueOf(s1);
        }
        if (s2 < 10) {
            if (s2 == 0) {
                str4 = "0" + "0";
            } else {
                str4 = "0" + String.valueOf(s2);
            }
        } else {
            str4 = String.valueOf(s2);
        }
        return str1 + "天" + str2 + "时" + str3 + "分" + str4 + "秒";
    }

    //处理中回调
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The tick that takes the count from 1 to 0 sends the last message, so
                    // onFinish runs once. If the start value is 0 or less, no tick is ever sent:
                    // the text is never set and onFinish never runs.
                    if (remainingTime <= 0) {
                        stopCountdown();
                        if (finishListener != null) {
                            finishListener.onFinish();
                        }
                    } else {
                        // A custom format needs exactly one %s placeholder for the formatted time.
                        CountdownTextView.this.setText(format == null ? formatTime(remainingTime) : String.format(format, formatTime(remainingTime)));
                    }
                    break;
            }
        }
    };

    Map<Integer, Timer> timers;
    TimerTask tickTask;
    volatile long remainingTime;


    /**
     * Must run before startTimer. A null or empty format keeps the format set earlier. The text
     * colour is reset on every call.
     */
    public void setCountdown(String format, long remainingTime, OnCountdownFinishListener finishListener) {
        this.setTextColor(getResources().getColor(R.color.text_plum));
        stopCountdown();
        timers = new HashMap<>();
        if (!TextUtils.isEmpty(format)) {
            this.format = format;
        }
        this.finishListener = finishListener;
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
     * Each tick task can be scheduled only once, so after each setCountdown only one index can be
     * started.
     */
    public void startTimer(int index) {
        if (timers.get(index) == null) {
            Timer tickTimer = new Timer();
            timers.put(index, tickTimer);
            timers.get(index).schedule(tickTask, 0, 1000);
        }
    }

    /**
     * Cancels the task and drops queued ticks, so neither the text nor onFinish changes after
     * this.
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

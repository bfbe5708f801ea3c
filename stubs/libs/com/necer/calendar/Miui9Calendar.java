// Stand-in for ncalendar (com.necer): the month/week calendar; this one always shows the month, so its state
// (101, month) never changes and the state listener is never called.
package com.necer.calendar;

import android.content.Context;
import android.util.AttributeSet;

import com.necer.listener.OnCalendarStateChangedListener;

public class Miui9Calendar extends BaseCalendar {
    private OnCalendarStateChangedListener stateListener;

    public Miui9Calendar(Context context) {
        super(context);
    }

    public Miui9Calendar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCalendarStateChangedListener(OnCalendarStateChangedListener listener) {
        stateListener = listener;
    }
}

// Stand-in for Android-PickerView (com.bigkoo.pickerview): builds a TimePickerView. setType says which of
// year/month/day/hour/minute/second show; the text sizes are taken and dropped (the platform wheel keeps its own).
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

public class TimePickerBuilder {
    protected final Context context;
    protected final OnTimeSelectListener listener;
    protected Calendar date;
    protected boolean[] type = {true, true, true, false, false, false};
    protected boolean cyclic;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public TimePickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    public TimePickerBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    public TimePickerBuilder isCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        return this;
    }

    /**
     * The size is ignored here, as in the next two setters, unlike Android-PickerView, which
     * applies them to the wheel text, the cancel and confirm buttons and the title.
     */
    public TimePickerBuilder setContentTextSize(int size) {
        return this;
    }

    public TimePickerBuilder setSubCalSize(int size) {
        return this;
    }

    public TimePickerBuilder setTitleSize(int size) {
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(context, listener, date, type, cyclic);
    }
}

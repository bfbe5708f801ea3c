// Stand-in for Android-PickerView (com.bigkoo.pickerview): builds a TimePickerView. Obfuscated d = setDate,
// g = setType (which of year/month/day/hour/minute/second show), b = isCyclic, c/e/f = text sizes (the platform wheel keeps its own), a = build.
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

    public TimePickerBuilder d(Calendar date) {
        this.date = date;
        return this;
    }

    public TimePickerBuilder g(boolean[] type) {
        this.type = type;
        return this;
    }

    public TimePickerBuilder b(boolean cyclic) {
        this.cyclic = cyclic;
        return this;
    }

    public TimePickerBuilder c(int size) {
        return this;
    }

    public TimePickerBuilder e(int size) {
        return this;
    }

    public TimePickerBuilder f(int size) {
        return this;
    }

    public TimePickerView a() {
        return new TimePickerView(context, listener, date, type, cyclic);
    }
}

// Stand-in for Android-PickerView (com.bigkoo.pickerview): the date/time picker; its wheels show the fields the
// builder's type turned on.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY,
            Calendar.MINUTE, Calendar.SECOND};
    private final OnTimeSelectListener listener;
    private final Calendar date;
    private final NumberPicker[] pickers = new NumberPicker[6];

    public TimePickerView(Context context, OnTimeSelectListener listener, Calendar date, boolean[] type, boolean cyclic) {
        super(context, "");
        this.listener = listener;
        this.date = date != null ? (Calendar) date.clone() : Calendar.getInstance();
        int[][] ranges = {{1900, 2100}, {1, 12}, {1, 31}, {0, 23}, {0, 59}, {0, 59}};
        for (int i = 0; i < 6; i++) {
            if (type != null && i < type.length && !type[i]) continue;
            NumberPicker p = addWheel();
            p.setMinValue(ranges[i][0]);
            p.setMaxValue(ranges[i][1]);
            p.setValue(this.date.get(FIELDS[i]) + (i == 1 ? 1 : 0));
            p.setWrapSelectorWheel(cyclic);
            pickers[i] = p;
        }
        // days follow the chosen year and month
        NumberPicker.OnValueChangeListener fixDays = (p, o, n) -> fitDays();
        if (pickers[0] != null) pickers[0].setOnValueChangedListener(fixDays);
        if (pickers[1] != null) pickers[1].setOnValueChangedListener(fixDays);
        fitDays();
    }

    private Calendar picked() {
        Calendar c = (Calendar) date.clone();
        c.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) {
            if (pickers[i] != null) c.set(FIELDS[i], pickers[i].getValue() - (i == 1 ? 1 : 0));
            else if (i == 2) c.set(Calendar.DAY_OF_MONTH, Math.min(date.get(Calendar.DAY_OF_MONTH), c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        return c;
    }

    private void fitDays() {
        if (pickers[2] == null) return;
        Calendar c = (Calendar) date.clone();
        c.set(Calendar.DAY_OF_MONTH, 1);
        if (pickers[0] != null) c.set(Calendar.YEAR, pickers[0].getValue());
        if (pickers[1] != null) c.set(Calendar.MONTH, pickers[1].getValue() - 1);
        pickers[2].setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    @Override
    protected void onConfirm() {
        // The view argument is always null in this stub, unlike Android-PickerView, which passes
        // the tapped confirm view.
        if (listener != null) listener.onTimeSelect(picked().getTime(), null);
    }

    public void show(boolean animated) {
        show();
    }
}

// Stand-in for a date-time wheel picker dialog: year, month, day, hour and minute wheels. The date range's years bound
// the year wheel; the selected month, day, hour and minute are given as two digits.
package datetimepicker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;

public class DateTimePicker {
    /** Told of each wheel turn (index, value). */
    public interface OnWheelListener {
        void onHourWheeled(int index, String hour);

        void onDayWheeled(int index, String day);

        void onMinuteWheeled(int index, String minute);

        void onMonthWheeled(int index, String month);

        void onYearWheeled(int index, String year);
    }

    /** Told the picked date-time on submit. */
    public interface OnDateTimePickListener {
        void onDateTimePicked(String year, String month, String day, String hour, String minute);
    }

    private final Dialog dialog;
    private final TextView title, cancel, submit;
    private final NumberPicker year, month, day, hour, minute;
    private OnWheelListener wheelListener;
    private OnDateTimePickListener pickListener;

    public DateTimePicker(Activity activity, int mode) {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(activity);
        cancel = new TextView(activity);
        cancel.setPadding(pad, pad, pad, pad);
        cancel.setOnClickListener(v -> dialog.dismiss());
        title = new TextView(activity);
        title.setGravity(Gravity.CENTER);
        submit = new TextView(activity);
        submit.setPadding(pad, pad, pad, pad);
        submit.setOnClickListener(v -> {
            dialog.dismiss();
            if (pickListener != null) pickListener.onDateTimePicked(getSelectedYear(), getSelectedMonth(), getSelectedDay(), getSelectedHour(), getSelectedMinute());
        });
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        bar.addView(submit);
        root.addView(bar);
        LinearLayout wheels = new LinearLayout(activity);
        root.addView(wheels);
        Calendar now = Calendar.getInstance();
        year = wheel(wheels, now.get(Calendar.YEAR), now.get(Calendar.YEAR) + 10);
        month = wheel(wheels, 1, 12);
        day = wheel(wheels, 1, 31);
        hour = wheel(wheels, 0, 23);
        minute = wheel(wheels, 0, 59);
        // The index given to each wheel listener here is the wheel's value (a year such as 2030, a
        // month from 1 to 12), not a position counted from 0 as in the date-time picker this
        // imitates.
        year.setOnValueChangedListener((p, o, n) -> {
            fitDays();
            if (wheelListener != null) wheelListener.onYearWheeled(n, getSelectedYear());
        });
        month.setOnValueChangedListener((p, o, n) -> {
            fitDays();
            if (wheelListener != null) wheelListener.onMonthWheeled(n, getSelectedMonth());
        });
        day.setOnValueChangedListener((p, o, n) -> {
            if (wheelListener != null) wheelListener.onDayWheeled(n, getSelectedDay());
        });
        hour.setOnValueChangedListener((p, o, n) -> {
            if (wheelListener != null) wheelListener.onHourWheeled(n, getSelectedHour());
        });
        minute.setOnValueChangedListener((p, o, n) -> {
            if (wheelListener != null) wheelListener.onMinuteWheeled(n, getSelectedMinute());
        });
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private static NumberPicker wheel(LinearLayout parent, int min, int max) {
        NumberPicker p = new NumberPicker(parent.getContext());
        p.setMinValue(min);
        p.setMaxValue(max);
        p.setFormatter(v -> two(v));
        parent.addView(p, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return p;
    }

    private static String two(int v) {
        return v < 10 ? "0" + v : String.valueOf(v);
    }

    private void fitDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year.getValue(), month.getValue() - 1, 1);
        day.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /**
     * Only the year wheel is bounded here and the month and day arguments are ignored, whereas the
     * picker this imitates also keeps the months and days of the start year from going before the
     * start date.
     */
    public void setDateRangeStart(int y, int m, int d) {
        year.setMinValue(y);
    }

    /**
     * Likewise only the last year is set here; the picker this imitates also stops the month and
     * day wheels at the end date.
     */
    public void setDateRangeEnd(int y, int m, int d) {
        year.setMaxValue(y);
    }

    public void setTimeRangeStart(int h, int m) {
        hour.setMinValue(h);
        minute.setMinValue(m);
    }

    public void setTimeRangeEnd(int h, int m) {
        hour.setMaxValue(h);
        minute.setMaxValue(m);
    }

    public void setSelectedItem(int y, int m, int d, int h, int min) {
        year.setValue(y);
        month.setValue(m);
        fitDays();
        day.setValue(d);
        hour.setValue(h);
        minute.setValue(min);
    }

    public void setCancelText(String text) {
        cancel.setText(text);
    }

    public void setSubmitText(String text) {
        submit.setText(text);
    }

    public void setTitleText(String text) {
        title.setText(text);
    }

    public void setOnWheelListener(OnWheelListener listener) {
        wheelListener = listener;
    }

    public void setOnDateTimePickListener(OnDateTimePickListener listener) {
        pickListener = listener;
    }

    public void show() {
        dialog.show();
    }

    public String getSelectedYear() {
        return String.valueOf(year.getValue());
    }

    public String getSelectedMonth() {
        return two(month.getValue());
    }

    public String getSelectedDay() {
        return two(day.getValue());
    }

    public String getSelectedHour() {
        return two(hour.getValue());
    }

    public String getSelectedMinute() {
        return two(minute.getValue());
    }
}

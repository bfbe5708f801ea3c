// Stand-in for a date-time wheel picker dialog (obfuscated b.a.a.a.a_2): year, month, day, hour and minute wheels.
// c0/b0 = date range start/end (their years bound the year wheel), h0/g0 = time range start/end, f0 = selected date-time, q/r = cancel/submit text,
// s = title, e0 = wheel listener, d0 = pick listener, j = show; Y X U V W = the selected year, month, day, hour,
// minute (two digits).
package b.a.a.a;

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

public class a_2 {
    /** Told of each wheel turn: a = hour, b = day, c = minute, d = month, e = year (index, value). */
    public interface j {
        void a(int index, String hour);

        void b(int index, String day);

        void c(int index, String minute);

        void d(int index, String month);

        void e(int index, String year);
    }

    /** Told the picked date-time on submit. */
    public interface k {
        void b(String year, String month, String day, String hour, String minute);
    }

    private final Dialog dialog;
    private final TextView title, cancel, submit;
    private final NumberPicker year, month, day, hour, minute;
    private j wheelListener;
    private k pickListener;

    public a_2(Activity activity, int mode) {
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
            if (pickListener != null) pickListener.b(Y(), X(), U(), V(), W());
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
        year.setOnValueChangedListener((p, o, n) -> {
            fitDays();
            if (wheelListener != null) wheelListener.e(n, Y());
        });
        month.setOnValueChangedListener((p, o, n) -> {
            fitDays();
            if (wheelListener != null) wheelListener.d(n, X());
        });
        day.setOnValueChangedListener((p, o, n) -> {
            if (wheelListener != null) wheelListener.b(n, U());
        });
        hour.setOnValueChangedListener((p, o, n) -> {
            if (wheelListener != null) wheelListener.a(n, V());
        });
        minute.setOnValueChangedListener((p, o, n) -> {
            if (wheelListener != null) wheelListener.c(n, W());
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

    public void c0(int y, int m, int d) {
        year.setMinValue(y);
    }

    public void b0(int y, int m, int d) {
        year.setMaxValue(y);
    }

    public void h0(int h, int m) {
        hour.setMinValue(h);
        minute.setMinValue(m);
    }

    public void g0(int h, int m) {
        hour.setMaxValue(h);
        minute.setMaxValue(m);
    }

    public void f0(int y, int m, int d, int h, int min) {
        year.setValue(y);
        month.setValue(m);
        fitDays();
        day.setValue(d);
        hour.setValue(h);
        minute.setValue(min);
    }

    public void q(String text) {
        cancel.setText(text);
    }

    public void r(String text) {
        submit.setText(text);
    }

    public void s(String text) {
        title.setText(text);
    }

    public void e0(j listener) {
        wheelListener = listener;
    }

    public void d0(k listener) {
        pickListener = listener;
    }

    public void j() {
        dialog.show();
    }

    public String Y() {
        return String.valueOf(year.getValue());
    }

    public String X() {
        return two(month.getValue());
    }

    public String U() {
        return two(day.getValue());
    }

    public String V() {
        return two(hour.getValue());
    }

    public String W() {
        return two(minute.getValue());
    }
}

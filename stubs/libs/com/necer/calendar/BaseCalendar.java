// Stand-in for ncalendar (com.necer): a month calendar (weeks start on Sunday); tapping a day selects it and tells
// the listener. jumpDate takes "yyyy-MM-dd"; notifyCalendar redraws (e.g. after new marks).
package com.necer.calendar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.necer.listener.OnCalendarChangedListener;
import com.necer.painter.CalendarPainter;
import com.necer.painter.InnerPainter;

import org.joda.time.LocalDate;

public class BaseCalendar extends LinearLayout {
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private final InnerPainter painter = new InnerPainter();
    private final TextView[] cells = new TextView[42];
    private LocalDate selected = new LocalDate();
    private OnCalendarChangedListener listener;

    public BaseCalendar(Context context) {
        this(context, null);
    }

    public BaseCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        LinearLayout head = new LinearLayout(context);
        for (String w : WEEK) head.addView(cell(w, pad), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(head);
        for (int r = 0; r < 6; r++) {
            LinearLayout row = new LinearLayout(context);
            for (int c = 0; c < 7; c++) {
                TextView day = cell("", pad);
                cells[r * 7 + c] = day;
                row.addView(day, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            addView(row);
        }
        draw();
    }

    private TextView cell(String text, int pad) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(0, pad, 0, pad);
        return tv;
    }

    private void draw() {
        LocalDate first = selected.withDayOfMonth(1);
        LocalDate start = first.minusDays(first.getDayOfWeek() % 7);
        for (int i = 0; i < 42; i++) {
            final LocalDate day = start.plusDays(i);
            TextView tv = cells[i];
            tv.setText(day.getDayOfMonth() + (painter.isMarked(day.toString()) ? "\n•" : "\n "));
            boolean inMonth = day.getMonthOfYear() == selected.getMonthOfYear();
            boolean isSelected = day.equals(selected);
            tv.setTextColor(isSelected ? Color.WHITE : inMonth ? Color.BLACK : Color.LTGRAY);
            tv.setBackgroundColor(isSelected ? 0xFFE53935 : Color.TRANSPARENT);
            // Months cannot be swiped here, unlike ncalendar's paged view; another month is
            // reached only by tapping one of its grey days or by jumpDate.
            tv.setOnClickListener(v -> select(day));
        }
    }

    private void select(LocalDate day) {
        selected = day;
        draw();
        if (listener != null) listener.onCalendarChange(this, day.getYear(), day.getMonthOfYear(), day);
    }

    /** The listener is told the current date once the calendar shows, then on each change. */
    public void setOnCalendarChangedListener(OnCalendarChangedListener listener) {
        this.listener = listener;
        post(() -> {
            if (this.listener != null) this.listener.onCalendarChange(this, selected.getYear(), selected.getMonthOfYear(), selected);
        });
    }

    public CalendarPainter getCalendarPainter() {
        return painter;
    }

    public void jumpDate(String date) {
        select(new LocalDate(date));
    }

    public void notifyCalendar() {
        draw();
    }
}

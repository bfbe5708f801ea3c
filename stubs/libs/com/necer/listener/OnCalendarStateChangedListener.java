// Stand-in for ncalendar (com.necer): told the calendar's new state (month 101 / week 100).
package com.necer.listener;

public interface OnCalendarStateChangedListener {
    void onCalendarStateChange(int calendarState);
}

// Stand-in for ncalendar (com.necer): what BaseCalendar.getCalendarPainter gives; the calendar's own painter is an
// InnerPainter.
package com.necer.painter;

public interface CalendarPainter {
}

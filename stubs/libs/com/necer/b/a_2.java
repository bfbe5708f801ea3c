// Stand-in for ncalendar (com.necer): the date-changed listener under its obfuscated name.
package com.necer.b;

import com.necer.calendar.BaseCalendar;

import org.joda.time.LocalDate;

public interface a_2 {
    void a(BaseCalendar baseCalendar, int year, int month, LocalDate localDate);
}

// Stand-in for ncalendar (com.necer): the state-changed listener (month 101 / week 100) under its obfuscated name.
package com.necer.b;

public interface c_2 {
    void a(int calendarState);
}

// Stand-in for ncalendar (com.necer): the day painter under its obfuscated name; p sets the dates
// ("yyyy-MM-dd") that get a mark.
package com.necer.c;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class b_2 {
    private final Set<String> points = new HashSet<>();

    public void p(List<String> dates) {
        points.clear();
        if (dates != null) points.addAll(dates);
    }

    public boolean isMarked(String date) {
        return points.contains(date);
    }
}

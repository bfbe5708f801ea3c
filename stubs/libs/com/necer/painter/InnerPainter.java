// Stand-in for ncalendar (com.necer): the calendar's own day painter; setPointList sets the dates ("yyyy-MM-dd")
// that get a mark.
package com.necer.painter;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class InnerPainter implements CalendarPainter {
    private final Set<String> points = new HashSet<>();

    public void setPointList(List<String> dates) {
        points.clear();
        if (dates != null) points.addAll(dates);
    }

    public boolean isMarked(String date) {
        return points.contains(date);
    }
}

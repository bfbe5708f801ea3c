package com.DalleRex.dallerex.ui.Classroom.Bean;

import java.util.List;

/**
 * Answer of calendar/timelist: the days of a month that have courses.
 */
public class ClassScheduleDataBean {

    private List<String> data;

    public List<String> getData() {
        return data;
    }
}

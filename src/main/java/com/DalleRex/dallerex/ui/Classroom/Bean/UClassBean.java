/*
 * Wraps one list of LiveIndexBean.NewLiving items under data; both getters return the field as
 * held, so a missing data or list reaches the caller as null.
 */
package com.DalleRex.dallerex.ui.Classroom.Bean;

import java.util.List;

/**
 * Answer of Live/refreshRecomend: another set of recommended courses.
 */
public class UClassBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<LiveIndexBean.NewLiving> list;

        public List<LiveIndexBean.NewLiving> getList() {
            return list;
        }
    }
}

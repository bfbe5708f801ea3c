/*
 * Extends Result with DataBean as its type argument. The work entries sit in DataBean.list as
 * JobListData rows, which have getters only.
 */
package com.DalleRex.dallerex.ui.Mine.bean;

import com.DalleRex.dallerex.utils.Result;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of approve/GetWork: the user's work history.
 */
public class JobListBean extends Result<JobListBean.DataBean> {

    public static class DataBean {

        private List<JobListData> list;

        public List<JobListData> getList() {
            return list;
        }
    }

    /**
     * Serializable, so a whole entry can be handed over in a Bundle.
     */
    public static class JobListData implements Serializable {

        private String id;
        private String infirmary;
        private String department;
        /**
         * The field names mix styles (beginTime, end_time). Both getters keep those names, and
         * both values stay strings.
         */
        private String beginTime;
        private String end_time;
        private String intro;

        public String getId() {
            return id;
        }

        public String getInfirmary() {
            return infirmary;
        }

        public String getDepartment() {
            return department;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getIntro() {
            return intro;
        }
    }
}

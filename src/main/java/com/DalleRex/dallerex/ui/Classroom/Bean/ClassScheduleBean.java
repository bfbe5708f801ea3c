/*
 * Models the answer for one day's courses: a data list of ClassSchedule rows. Each row keeps all
 * sixteen of its fields as Strings, and only is_yuyue has a setter, so it is the one value code
 * can change after reading.
 */
package com.DalleRex.dallerex.ui.Classroom.Bean;

import java.util.List;

/**
 * Answer of calendar/datalist: the courses of a day.
 */
public class ClassScheduleBean {

    /**
     * data is null until filled, so an answer without it leaves getData returning null rather than
     * an empty list.
     */
    private List<ClassSchedule> data;

    public List<ClassSchedule> getData() {
        return data;
    }

    public static class ClassSchedule {

        private String id;
        private String type;
        private String date;
        private String week;
        private String title;
        private String teacher;
        private String content;
        /**
         * price, yuyue_num and the times stay Strings, so any arithmetic or comparison needs
         * parsing first; comparing start_time as text orders correctly only if every value has the
         * same fixed format.
         */
        private String price;
        private String yuyue_num;
        private String is_yuyue;
        private String start_time;
        private String end_time;
        private String aaa;
        private String url;
        private String appid;
        private String mina_page;

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getDate() {
            return date;
        }

        public String getWeek() {
            return week;
        }

        public String getTitle() {
            return title;
        }

        public String getTeacher() {
            return teacher;
        }

        public String getContent() {
            return content;
        }

        public String getPrice() {
            return price;
        }

        public String getYuyue_num() {
            return yuyue_num;
        }

        public String getIs_yuyue() {
            return is_yuyue;
        }

        public void setIs_yuyue(String is_yuyue) {
            this.is_yuyue = is_yuyue;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getAaa() {
            return aaa;
        }

        public String getUrl() {
            return url;
        }

        public String getAppid() {
            return appid;
        }

        public String getMina_page() {
            return mina_page;
        }
    }
}

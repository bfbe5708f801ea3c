/*
 * Models the check-in home response as an error code, message and data payload. The payload holds
 * the user's points, streak days and checked-in flag, all as strings, plus a per-day strip and a
 * task list. Apart from the top level, only is_checkined and a day's checked flag can be changed
 * after the object is filled.
 */
package com.DalleRex.dallerex.ui.checkin.bean;

import java.util.List;

/**
 * 签到首页信息：积分、连续签到天数、七天签到条、任务列表
 */
public class CheckInInfoBean {

    /**
     * Error code of the response; the meaning of its values is not defined here.
     */
    private int error;
    private String errorMsg;
    private CheckInInfoData data;

    public int getError() { return error; }
    public String getErrorMsg() { return errorMsg; }
    public CheckInInfoData getData() { return data; }

    public void setError(int error) { this.error = error; }
    public void setErrorMsg(String errorMsg) { this.errorMsg = errorMsg; }
    public void setData(CheckInInfoData data) { this.data = data; }

    public static class CheckInInfoData {

        /**
         * Numbers and flags are kept as strings, so callers parse or compare them as text.
         */
        private String userpoint;
        private String checkin_days;
        private String checkin_points;
        private String is_checkined;
        /**
         * Both lists stay null when the response omits them.
         */
        private List<DayListBean> day_list;
        private List<TaskListBean> task_list;

        public String getUserpoint() { return userpoint; }
        public String getCheckin_days() { return checkin_days; }
        public String getCheckin_points() { return checkin_points; }
        public String getIs_checkined() { return is_checkined; }
        public List<DayListBean> getDay_list() { return day_list; }
        public List<TaskListBean> getTask_list() { return task_list; }

        /**
         * Lets the screen mark today as checked in on the existing object.
         */
        public void setIs_checkined(String is_checkined) { this.is_checkined = is_checkined; }

        public static class DayListBean {

            private String day;
            private String points;
            /**
             * Flag string marking the entry for the current day.
             */
            private String is_now;
            private String checked;

            public String getDay() { return day; }
            public String getPoints() { return points; }
            public String getIs_now() { return is_now; }
            public String getChecked() { return checked; }

            /**
             * Lets a single day be marked as checked on the existing object.
             */
            public void setChecked(String checked) { this.checked = checked; }
        }

        public static class TaskListBean {

            private String title;
            private String point;
            private String submit;
            private String type;

            public String getTitle() { return title; }
            public String getPoint() { return point; }
            public String getSubmit() { return submit; }
            public String getType() { return type; }
        }
    }
}

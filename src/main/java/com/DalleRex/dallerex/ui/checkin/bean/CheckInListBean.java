/*
 * Models the check-in ranking response: an error code, a message and a data object holding a list
 * of users, each with id, name, avatar URL, streak days and num, all as strings. It exposes only
 * getters.
 */
package com.DalleRex.dallerex.ui.checkin.bean;

import java.util.List;

/**
 * 签到榜
 */
public class CheckInListBean {

    private int error;
    private String errorMsg;
    private DataBean data;

    public int getError() { return error; }
    public String getErrorMsg() { return errorMsg; }
    public DataBean getData() { return data; }

    public static class DataBean {

        /**
         * Null when the response has no list.
         */
        private List<ListBean> list;

        public List<ListBean> getList() { return list; }

        public static class ListBean {

            private String user_id;
            private String name;
            private String head_img_url;
            private String checkin_days;
            private String num;

            public String getUser_id() { return user_id; }
            public String getName() { return name; }
            public String getHead_img_url() { return head_img_url; }
            public String getCheckin_days() { return checkin_days; }
            public String getNum() { return num; }
        }
    }
}

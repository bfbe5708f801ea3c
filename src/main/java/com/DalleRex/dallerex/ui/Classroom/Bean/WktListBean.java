/*
 * Holds an error message string and one page of course rows under data; the getters return fields
 * unchanged.
 */
package com.DalleRex.dallerex.ui.Classroom.Bean;

import java.util.List;

/**
 * Answer of Live/List: one page of voice courses.
 */
public class WktListBean {

    /**
     * errorMsg sits beside data, so a caller can read it even when data is null.
     */
    private String errorMsg;
    private DataBean data;

    public String getErrorMsg() {
        return errorMsg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String id;
            private String room_name;
            private String img_url;
            private String time_info;
            private String name;
            /**
             * Counts and prices are strings returned as held; summing total_users across rows,
             * e.g. "120" and "30" to 150, means parsing each one first.
             */
            private String room_counts;
            private String total_users;
            private String activity_money;
            private String fee_money;
            /**
             * is_end is the only int in a row, so a missing value reads as 0 rather than null and
             * can't be told apart from an explicit 0.
             */
            private int is_end;

            public String getId() {
                return id;
            }

            public String getRoom_name() {
                return room_name;
            }

            public String getImg_url() {
                return img_url;
            }

            public String getTime_info() {
                return time_info;
            }

            public String getName() {
                return name;
            }

            public String getRoom_counts() {
                return room_counts;
            }

            public String getTotal_users() {
                return total_users;
            }

            public String getActivity_money() {
                return activity_money;
            }

            public String getFee_money() {
                return fee_money;
            }

            public int getIs_end() {
                return is_end;
            }
        }
    }
}

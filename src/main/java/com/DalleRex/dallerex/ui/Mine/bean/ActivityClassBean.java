/*
 * Extends Result with DataBean as its type argument. The error fields come from Result, and the
 * rows sit in DataBean.list as ActivityClass entries, which have getters only.
 */
package com.DalleRex.dallerex.ui.Mine.bean;

import com.DalleRex.dallerex.utils.Result;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of user/Buylist type 5: the activity classes the user bought.
 */
public class ActivityClassBean extends Result<ActivityClassBean.DataBean> {

    public static class DataBean implements Serializable {

        private List<ActivityClass> list;

        public List<ActivityClass> getList() {
            return list;
        }
    }

    /**
     * Serializable, so a bought class can be passed in a Bundle as one object.
     */
    public static class ActivityClass implements Serializable {

        private String room_id;
        private String room_name;
        /**
         * room_type and the counts stay strings as sent; nothing here parses them.
         */
        private String room_type;
        private String name;
        private String img_url;
        private String total_users;
        /**
         * end_time is kept exactly as the answer gives it.
         */
        private String end_time;

        public String getRoom_id() {
            return room_id;
        }

        public String getRoom_name() {
            return room_name;
        }

        public String getRoom_type() {
            return room_type;
        }

        public String getName() {
            return name;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getTotal_users() {
            return total_users;
        }

        public String getEnd_time() {
            return end_time;
        }
    }
}

/*
 * Wraps the service-person list as data, then a list of Quest entries, each with id, name, avatar
 * URL, jigou and phone as strings. Only getters exist, so a Quest cannot be changed through this
 * class.
 */
package com.DalleRex.dallerex.ui.Classroom.Bean;

import java.util.List;

/**
 * Answer of search/servicerList: the customer-service people a course screen lists.
 */
public class QuestBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Stays null when nothing assigned it, and getData() can be null too, so callers guard
         * both levels before looping.
         */
        private List<Quest> list;

        public List<Quest> getList() {
            return list;
        }
    }

    public static class Quest {

        private String user_id;
        private String name;
        private String head_img_url;
        private String jigou;
        private String phone;

        public String getUser_id() {
            return user_id;
        }

        public String getName() {
            return name;
        }

        public String getHead_img_url() {
            return head_img_url;
        }

        public String getJigou() {
            return jigou;
        }

        public String getPhone() {
            return phone;
        }
    }
}

/*
 * Models an invite-list response: an int error code and a message beside a data object that wraps
 * a list of invited users. Each user entry holds an add time, a head image URL, a user id and a
 * username as text. Every value is read and written through plain accessors, with no checks or
 * conversion.
 */
package com.DalleRex.dallerex.ui.Classroom.Bean;

import java.util.List;

public class InviteListBean {

    /**
     * Stays null until setData runs, so getData can return null and callers must check before
     * reaching the list.
     */
    private InviteList data;
    private int error;
    private String errorMsg;

    public InviteList getData() {
        return data;
    }

    public void setData(InviteList data) {
        this.data = data;
    }

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public static class InviteList{
        private List<InviteListData> list;

        /**
         * This is the only constructor, so every InviteList is built with its list supplied up
         * front.
         */
        public InviteList(List<InviteListData> list) {
            this.list = list;
        }

        public List<InviteListData> getList() {
            return list;
        }

        public void setList(List<InviteListData> list) {
            this.list = list;
        }
    }

    public static class InviteListData{

        private String add_time;
        private String head_img_url;
        private String user_id;
        private String username;

        /**
         * This accessor pair is spelled Ad_time, but it reads and writes the add_time field.
         */
        public String getAd_time() {
            return add_time;
        }

        public void setAd_time(String ad_time) {
            this.add_time = ad_time;
        }

        public String getHead_img_url() {
            return head_img_url;
        }

        public void setHead_img_url(String head_img_url) {
            this.head_img_url = head_img_url;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}

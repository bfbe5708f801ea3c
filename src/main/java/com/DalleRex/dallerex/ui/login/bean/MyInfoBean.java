/*
 * Holds one server reply: an integer error code, an error message and a nested user profile record
 * whose fields are all strings. Both classes implement Serializable, so a reply or a bare profile
 * can travel through a Bundle or Intent. The object is filled through its setters or by a
 * reflective JSON mapper and only read afterwards.
 */
package com.DalleRex.dallerex.ui.login.bean;

import java.io.Serializable;

public class MyInfoBean implements Serializable {

    /**
     * Null until setData or deserialization fills it, so callers must check it before reading the
     * profile.
     */
    private InfoBean data;
    /**
     * Defaults to 0 when the reply carries no error field.
     */
    private int error;
    private String errorMsg;

    public InfoBean getData() {
        return data;
    }

    public int getError() {
        return error;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setData(InfoBean data) {
        this.data = data;
    }

    public void setError(int error) {
        this.error = error;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    /**
     * Static, so it can be built and serialized without an enclosing MyInfoBean instance.
     */
    public static class InfoBean implements Serializable {

        private String name;
        private String user_id;
        private String genre;
        private String level_id;
        private String phone;
        private String jigou;
        private String job;
        private String head_img_url;
        private String app_user_id;
        private String shareid;
        /**
         * Kept as a string rather than a boolean, so it holds whatever text the reply sent.
         */
        private String is_login_app;

        public String getApp_user_id() {
            return app_user_id;
        }

        public String getGenre() {
            return genre;
        }

        public String getHead_img_url() {
            return head_img_url;
        }

        public String getIs_login_app() {
            return is_login_app;
        }

        public String getJigou() {
            return jigou;
        }

        public String getJob() {
            return job;
        }

        public String getLevel_id() {
            return level_id;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getShareid() {
            return shareid;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setApp_user_id(String app_user_id) {
            this.app_user_id = app_user_id;
        }

        public void setGenre(String genre) {
            this.genre = genre;
        }

        public void setHead_img_url(String head_img_url) {
            this.head_img_url = head_img_url;
        }

        public void setIs_login_app(String is_login_app) {
            this.is_login_app = is_login_app;
        }

        public void setJigou(String jigou) {
            this.jigou = jigou;
        }

        public void setJob(String job) {
            this.job = job;
        }

        public void setLevel_id(String level_id) {
            this.level_id = level_id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setShareid(String shareid) {
            this.shareid = shareid;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        @Override
        public String toString() {
            // Prints nine of the eleven fields and leaves out shareid and is_login_app; a null
            // field prints as 'null' inside the quotes.
            return "MyInfoBean{" +
                    "name='" + name + '\'' +
                    ", user_id='" + user_id + '\'' +
                    ", genre='" + genre + '\'' +
                    ", level_id='" + level_id + '\'' +
                    ", phone='" + phone + '\'' +
                    ", jigou='" + jigou + '\'' +
                    ", job='" + job + '\'' +
                    ", head_img_url='" + head_img_url + '\'' +
                    ", app_user_id='" + app_user_id + '\'' +
                    '}';
        }
    }
}

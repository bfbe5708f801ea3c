/*
 * Models a response whose data carries a title, an untyped fastmenu list, a user_identity_label
 * and a TouserInfoBean profile, next to an int error and a text errorMsg. The profile is a flat
 * set of String fields plus one int, sex. Nothing here computes or checks anything: each accessor
 * reads or writes one field, and getters return the stored references.
 */
package com.DalleRex.dallerex.ui.Message.bean;

import java.util.List;

public class ImExtraBean {

    private DataBean data;
    /**
     * A primitive int, so a code that is never set reads as 0 and looks the same as an explicit 0.
     */
    private int error;
    private String errorMsg;

    public DataBean getData() {
        return data;
    }

    public int getError() {
        return error;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setError(int error) {
        this.error = error;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public static class DataBean {
        private String title;

        /**
         * These accessors come before the fastmenu field they use; declaration order within a
         * class makes no difference in Java.
         */
        public List<?> getFastmenu() {
            return fastmenu;
        }

        public void setFastmenu(List<?> fastmenu) {
            this.fastmenu = fastmenu;
        }

        /**
         * List<?> leaves the element type open, so callers can read entries only as Object and can
         * add nothing but null; using an entry needs an instanceof check or a cast.
         */
        private List<?> fastmenu;

        /**
         * Null until set; a chained call such as getTouser_info().getNickname() throws
         * NullPointerException when it is missing.
         */
        private TouserInfoBean touser_info;
        private String user_identity_label;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public TouserInfoBean getTouser_info() {
            return touser_info;
        }

        public void setTouser_info(TouserInfoBean touser_info) {
            this.touser_info = touser_info;
        }

        public String getUser_identity_label() {
            return user_identity_label;
        }

        public void setUser_identity_label(String user_identity_label) {
            this.user_identity_label = user_identity_label;
        }

        /**
         * A profile record in which every field is text except sex; created_at and created_time
         * are separate strings, and nothing keeps them in step.
         */
        public static class TouserInfoBean {
            private String city;
            private String created_at;
            private String created_time;
            private String head_img_url;
            private String id;
            private String imei;
            private String nickname;
            private String province;
            /**
             * recommend_userid and recommend_username are set separately, so nothing here
             * guarantees they describe the same user.
             */
            private String recommend_userid;
            private String recommend_username;
            /**
             * A primitive int, so a value that is never set holds 0, which cannot be told apart
             * from a real 0.
             */
            private int sex;
            private String source_path;
            private String telphone;
            private String username;
            private String we_chat;

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getCreated_at() {
                return created_at;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public String getCreated_time() {
                return created_time;
            }

            public void setCreated_time(String created_time) {
                this.created_time = created_time;
            }

            public String getHead_img_url() {
                return head_img_url;
            }

            public void setHead_img_url(String head_img_url) {
                this.head_img_url = head_img_url;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getImei() {
                return imei;
            }

            public void setImei(String imei) {
                this.imei = imei;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public String getRecommend_userid() {
                return recommend_userid;
            }

            public void setRecommend_userid(String recommend_userid) {
                this.recommend_userid = recommend_userid;
            }

            public String getRecommend_username() {
                return recommend_username;
            }

            public void setRecommend_username(String recommend_username) {
                this.recommend_username = recommend_username;
            }

            public int getSex() {
                return sex;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }

            public String getSource_path() {
                return source_path;
            }

            public void setSource_path(String source_path) {
                this.source_path = source_path;
            }

            public String getTelphone() {
                return telphone;
            }

            public void setTelphone(String telphone) {
                this.telphone = telphone;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getWe_chat() {
                return we_chat;
            }

            public void setWe_chat(String we_chat) {
                this.we_chat = we_chat;
            }
        }

    }
}

/*
 * Models a response whose data object carries a list of entries, each a flat record of string
 * fields such as names, times, image links and money amounts. MineBuyVideoBean holds the error
 * code, error message and DataBean; DataBean holds the list; callers reach an entry through
 * getData().getList().get(i). Nothing here validates or converts values; each getter returns
 * exactly what its setter or a field-filling mapper stored.
 */
package com.DalleRex.dallerex.ui.Mine.bean;

import java.util.List;

public class MineBuyVideoBean {

    /**
     * Stays null if the response lacks a data object, so getData().getList() throws a
     * NullPointerException unless checked first.
     */
    private DataBean data;
    /**
     * An int, so a missing value reads as 0 and cannot be told apart from an explicit 0.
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

    /**
     * Static nested, so an instance needs no enclosing MineBuyVideoBean.
     */
    public static class DataBean {
        /**
         * Null when unset and empty when an empty array was given; callers must handle both before
         * iterating.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One list entry; every field is a String whatever its content looks like, so nothing is
         * parsed or range-checked when it is filled.
         */
        public static class ListBean {

            /**
             * With a name-matching mapper such as Gson, each field name is the exact key read from
             * the input, so renaming a field leaves it null after parsing.
             */
            private String name;
            /**
             * percent is text as well; a caller that draws progress from it must parse it and
             * decide what null or a value outside its expected range means.
             */
            private String percent;
            /**
             * Money values arrive as text; arithmetic needs a parse step that copes with null,
             * empty or non-numeric strings.
             */
            private String pay_money;
            private String status_text;
            private String img_url;
            /**
             * Kept as text rather than boolean, so checks must compare strings with equals and
             * allow for null.
             */
            private String is_paied;
            private String video_title;
            private String typeid;
            /**
             * record_time, start_time, end_time and pay_time are raw strings with no enforced
             * format; any conversion to dates happens in the caller.
             */
            private String record_time;
            private String type;
            private String subject;
            /**
             * Counts held as text sort by character, so "10" comes before "9"; compare numerically
             * after parsing.
             */
            private String total_users;
            private String special_name;
            private String img_path;
            private String fee_money;
            private String start_time;
            private String room_type;
            private String vhost_id;
            private String end_time;
            private String head_img_url;
            private String room_name;
            private String time_info;
            private String pay_time;

            /**
             * Each accessor only reads or writes its field, with no trimming, defaulting or null
             * check.
             */
            public String getEnd_time() {
                return end_time;
            }

            public String getFee_money() {
                return fee_money;
            }

            public String getHead_img_url() {
                return head_img_url;
            }

            public String getImg_path() {
                return img_path;
            }

            public String getImg_url() {
                return img_url;
            }

            public String getIs_paied() {
                return is_paied;
            }

            public String getName() {
                return name;
            }

            public String getPay_money() {
                return pay_money;
            }

            public String getPay_time() {
                return pay_time;
            }

            public String getPercent() {
                return percent;
            }

            public String getRecord_time() {
                return record_time;
            }

            public String getRoom_name() {
                return room_name;
            }

            public String getRoom_type() {
                return room_type;
            }

            public String getSpecial_name() {
                return special_name;
            }

            public String getStart_time() {
                return start_time;
            }

            public String getStatus_text() {
                return status_text;
            }

            public String getSubject() {
                return subject;
            }

            public String getTime_info() {
                return time_info;
            }

            public String getTotal_users() {
                return total_users;
            }

            public String getType() {
                return type;
            }

            public String getTypeid() {
                return typeid;
            }

            public String getVhost_id() {
                return vhost_id;
            }

            public String getVideo_title() {
                return video_title;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            public void setFee_money(String fee_money) {
                this.fee_money = fee_money;
            }

            public void setHead_img_url(String head_img_url) {
                this.head_img_url = head_img_url;
            }

            public void setImg_path(String img_path) {
                this.img_path = img_path;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            public void setIs_paied(String is_paied) {
                this.is_paied = is_paied;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPay_money(String pay_money) {
                this.pay_money = pay_money;
            }

            public void setPay_time(String pay_time) {
                this.pay_time = pay_time;
            }

            public void setPercent(String percent) {
                this.percent = percent;
            }

            public void setRecord_time(String record_time) {
                this.record_time = record_time;
            }

            public void setRoom_name(String room_name) {
                this.room_name = room_name;
            }

            public void setRoom_type(String room_type) {
                this.room_type = room_type;
            }

            public void setSpecial_name(String special_name) {
                this.special_name = special_name;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public void setStatus_text(String status_text) {
                this.status_text = status_text;
            }

            public void setSubject(String subject) {
                this.subject = subject;
            }

            public void setTime_info(String time_info) {
                this.time_info = time_info;
            }

            public void setTotal_users(String total_users) {
                this.total_users = total_users;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setTypeid(String typeid) {
                this.typeid = typeid;
            }

            public void setVhost_id(String vhost_id) {
                this.vhost_id = vhost_id;
            }

            public void setVideo_title(String video_title) {
                this.video_title = video_title;
            }
        }
    }
}

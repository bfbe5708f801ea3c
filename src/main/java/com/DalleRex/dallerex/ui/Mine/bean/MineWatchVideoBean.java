/*
 * Models a response listing entries of string fields for names, identifiers, times, fees, counts
 * and status values. MineWatchVideoBean holds the error, an error message and a DataBean; DataBean
 * holds the list of ListBean records, read through getData().getList(). Every value, the error
 * included, is stored and returned as given, with no conversion or validation.
 */
package com.DalleRex.dallerex.ui.Mine.bean;

import java.util.List;

public class MineWatchVideoBean {

    /**
     * Null when the response has no data object; check it before calling getList().
     */
    private DataBean data;
    /**
     * A String here, unlike the int error in the sibling beans: a missing value is null rather
     * than 0, and a check against a code must use equals on text.
     */
    private String error;
    private String errorMsg;

    public DataBean getData() {
        return data;
    }

    public String getError() {
        return error;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    /**
     * Static nested, so it needs no enclosing MineWatchVideoBean instance.
     */
    public static class DataBean {
        /**
         * Null and empty are different states; both must be handled before iterating.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One list entry; every field is a String, so anything numeric is parsed by the reader,
         * not here.
         */
        public static class ListBean {

            /**
             * With a name-matching mapper such as Gson, each field name is the exact input key;
             * renaming one leaves that value null after parsing.
             */
            private String name;
            private String job;
            private String img_url;
            /**
             * total_users and my_total_users are text, so they order by character: "10" sorts
             * before "9" unless parsed first.
             */
            private String total_users;
            /**
             * percent is text too; callers must parse it and decide what null means.
             */
            private String percent;
            private String room_name;
            /**
             * course_id, special_id, live_id and vhost_id are opaque identifiers; compare them
             * with equals, since == only compares references.
             */
            private String course_id;
            /**
             * end_time, start_time, into_time and record_time carry no enforced format; turning
             * them into dates is left to the caller.
             */
            private String end_time;
            private String head_img_url;
            private String time_info;
            private String into_time;
            private String jigou;
            private String record_time;
            private String type;
            /**
             * Held as text; arithmetic needs a parse that copes with null, empty or non-numeric
             * content.
             */
            private String fee_money;
            private String start_time;
            private String special_id;
            /**
             * stats, verify and type are text with no fixed set of values in this class, so
             * readers should allow for null and unlisted strings.
             */
            private String stats;
            private String my_total_users;
            private String live_id;
            private String verify;
            private String vhost_id;

            /**
             * Accessors only read or write their field and add no defaults, trimming or null
             * checks.
             */
            public String getCourse_id() {
                return course_id;
            }

            public String getEnd_time() {
                return end_time;
            }

            public String getFee_money() {
                return fee_money;
            }

            public String getHead_img_url() {
                return head_img_url;
            }

            public String getImg_url() {
                return img_url;
            }

            public String getInto_time() {
                return into_time;
            }

            public String getJigou() {
                return jigou;
            }

            public String getJob() {
                return job;
            }

            public String getLive_id() {
                return live_id;
            }

            public String getMy_total_users() {
                return my_total_users;
            }

            public String getName() {
                return name;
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

            public String getSpecial_id() {
                return special_id;
            }

            public String getStart_time() {
                return start_time;
            }

            public String getStats() {
                return stats;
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

            public String getVerify() {
                return verify;
            }

            public String getVhost_id() {
                return vhost_id;
            }

            public void setCourse_id(String course_id) {
                this.course_id = course_id;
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

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            public void setInto_time(String into_time) {
                this.into_time = into_time;
            }

            public void setJigou(String jigou) {
                this.jigou = jigou;
            }

            public void setJob(String job) {
                this.job = job;
            }

            public void setLive_id(String live_id) {
                this.live_id = live_id;
            }

            public void setMy_total_users(String my_total_users) {
                this.my_total_users = my_total_users;
            }

            public void setName(String name) {
                this.name = name;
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

            public void setSpecial_id(String special_id) {
                this.special_id = special_id;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public void setStats(String stats) {
                this.stats = stats;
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

            public void setVerify(String verify) {
                this.verify = verify;
            }

            public void setVhost_id(String vhost_id) {
                this.vhost_id = vhost_id;
            }
        }
    }
}

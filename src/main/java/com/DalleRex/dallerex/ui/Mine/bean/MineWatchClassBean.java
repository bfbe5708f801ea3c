/*
 * Models a response whose data object lists entries of string fields covering names, room and
 * course identifiers, times, fees and user counts. MineWatchClassBean holds an int error code, an
 * error message and a DataBean; DataBean holds the list of ListBean records, reached through
 * getData().getList(). Values are stored and returned exactly as given; no method converts,
 * validates or derives anything.
 */
package com.DalleRex.dallerex.ui.Mine.bean;

import java.util.List;

public class MineWatchClassBean {

    /**
     * Null if the response has no data object, so chained calls such as getData().getList() need a
     * null check first.
     */
    private DataBean data;
    /**
     * Defaults to 0 when absent, the same value an explicit 0 gives.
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
     * Static nested, so it can be created without an enclosing MineWatchClassBean.
     */
    public static class DataBean {
        /**
         * May be null or empty; the two cases are distinct and both need handling before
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
         * One entry of the list; all fields are Strings, so numeric-looking values must be parsed
         * by the reader.
         */
        public static class ListBean {

            /**
             * special_id, room_id and course_id are opaque text identifiers; comparing two of them
             * needs equals, not ==, since == compares references.
             */
            private String special_id;
            /**
             * stats, fee_stats and is_end are kept as text; this class fixes no set of allowed
             * values, so readers must also handle null and unexpected strings.
             */
            private String stats;
            /**
             * Held as text; any sum or comparison needs a parse that tolerates null, empty or
             * non-numeric content.
             */
            private String fee_money;
            private String time_info;
            private String img_url;
            private String fee_stats;
            /**
             * compose_time, begin_time, end_time, record_time and into_time carry no enforced
             * format, so date parsing is left to the caller.
             */
            private String compose_time;
            /**
             * total_users and my_total_users are separate strings; nothing here keeps one within
             * the other, and as text "10" sorts before "9".
             */
            private String total_users;
            private String percent;
            private String begin_time;
            private String job;
            private String end_time;
            private String head_img_url;
            private String record_time;
            private String room_name;
            private String room_id;
            private String course_id;
            private String my_total_users;
            private String is_end;
            private String into_time;
            /**
             * With a name-matching mapper such as Gson, each field name is the exact input key, so
             * renaming one leaves that value null after parsing.
             */
            private String jigou;
            private String name;

            /**
             * Accessors only read or write their field, with no trimming, defaulting or null
             * checks.
             */
            public String getBegin_time() {
                return begin_time;
            }

            public String getCompose_time() {
                return compose_time;
            }

            public String getCourse_id() {
                return course_id;
            }

            public String getEnd_time() {
                return end_time;
            }

            public String getFee_money() {
                return fee_money;
            }

            public String getFee_stats() {
                return fee_stats;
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

            public String getIs_end() {
                return is_end;
            }

            public String getJigou() {
                return jigou;
            }

            public String getJob() {
                return job;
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

            public String getRoom_id() {
                return room_id;
            }

            public String getRoom_name() {
                return room_name;
            }

            public String getSpecial_id() {
                return special_id;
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

            public void setBegin_time(String begin_time) {
                this.begin_time = begin_time;
            }

            public void setCompose_time(String compose_time) {
                this.compose_time = compose_time;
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

            public void setFee_stats(String fee_stats) {
                this.fee_stats = fee_stats;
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

            public void setIs_end(String is_end) {
                this.is_end = is_end;
            }

            public void setJigou(String jigou) {
                this.jigou = jigou;
            }

            public void setJob(String job) {
                this.job = job;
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

            public void setRoom_id(String room_id) {
                this.room_id = room_id;
            }

            public void setRoom_name(String room_name) {
                this.room_name = room_name;
            }

            public void setSpecial_id(String special_id) {
                this.special_id = special_id;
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
        }
    }

}

/*
 * Holds the result of a video listing as a plain object tree. An outer object carries an integer
 * error code, an error message and a DataBean. The DataBean carries one image string plus two
 * lists of entries. Every type here only stores and returns what its setters receive, with no
 * checks, conversion or copying, so whatever fills the tree decides its contents. The two entry
 * types share most field names but declare several of them with different types, which matters
 * whenever code reads the same field from both lists.
 */
package com.DalleRex.dallerex.ui.Classroom.Bean;

import java.util.List;

public class VideoListBean {

    /**
     * Stays null until setData runs, so a caller reading getData().getList() needs a null check
     * first.
     */
    private DataBean data;
    /**
     * An int field with no initializer, so it reads 0 until setError stores another value; a zero
     * here cannot show by itself whether a value was ever set.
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

    /**
     * Replaces the whole DataBean reference; passing null is accepted and makes later getData
     * calls return null.
     */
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
     * Static nested class, so it can be created and populated without an enclosing VideoListBean
     * instance.
     */
    public static class DataBean {

        private String cxtop_img;
        /**
         * Both lists are stored by reference: the getters below hand back the same List object the
         * setters received, so changes a caller makes to a returned list show up in this bean too.
         */
        private List<HistorylistBean> historylist;
        private List<ListBean> list;

        public String getCxtop_img() {
            return cxtop_img;
        }

        /**
         * Returns null if setHistorylist was never called, so an empty list and a missing list
         * stay distinct.
         */
        public List<HistorylistBean> getHistorylist() {
            return historylist;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setCxtop_img(String cxtop_img) {
            this.cxtop_img = cxtop_img;
        }

        /**
         * Stores the given list itself, not a copy, and accepts null, which getHistorylist then
         * returns.
         */
        public void setHistorylist(List<HistorylistBean> historylist) {
            this.historylist = historylist;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Entry type for historylist; compared with ListBean it declares record_fens and verify as
         * int and has no total_users field.
         */
        public static class HistorylistBean {

            private String img_url;
            private String id;
            private String subject;
            /**
             * Primitive int, so an entry whose value was never set reads 0 rather than null.
             */
            private int stats;
            private String fee_money;
            /**
             * Kept as a String while gmt_end_time below is an int, so the two cannot be compared
             * without a conversion.
             */
            private int record_fens;
            private String start_time;
            /**
             * Declared int in both entry types here but as a String in
             * VideoLiveBean.VideoLiveData, so copying a value between them needs a parse or format
             * step.
             */
            private int gmt_end_time;
            private String head_img_url;
            private String name;
            private String my_total_users;
            private String type;
            private String record_time;
            private String time_info;
            /**
             * An int here but a String in ListBean, so code handling both lists must compare
             * differently, for example 1 against "1".
             */
            private int verify;
            private String room_name;
            private String activity_money;

            public String getImg_url() {
                return img_url;
            }

            public String getId() {
                return id;
            }

            public String getSubject() {
                return subject;
            }

            public int getStats() {
                return stats;
            }

            public String getFee_money() {
                return fee_money;
            }

            public int getRecord_fens() {
                return record_fens;
            }

            public String getStart_time() {
                return start_time;
            }

            public int getGmt_end_time() {
                return gmt_end_time;
            }

            public String getHead_img_url() {
                return head_img_url;
            }

            public String getName() {
                return name;
            }

            public String getMy_total_users() {
                return my_total_users;
            }

            public String getType() {
                return type;
            }

            public String getRecord_time() {
                return record_time;
            }

            public String getTime_info() {
                return time_info;
            }

            public int getVerify() {
                return verify;
            }

            public String getRoom_name() {
                return room_name;
            }

            public String getActivity_money() {
                return activity_money;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setSubject(String subject) {
                this.subject = subject;
            }

            public void setStats(int stats) {
                this.stats = stats;
            }

            public void setFee_money(String fee_money) {
                this.fee_money = fee_money;
            }

            /**
             * Takes an int, whereas ListBean.setRecord_fens takes a String, so a value copied from
             * one entry type to the other has to be converted.
             */
            public void setRecord_fens(int record_fens) {
                this.record_fens = record_fens;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public void setGmt_end_time(int gmt_end_time) {
                this.gmt_end_time = gmt_end_time;
            }

            public void setHead_img_url(String head_img_url) {
                this.head_img_url = head_img_url;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setMy_total_users(String my_total_users) {
                this.my_total_users = my_total_users;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setRecord_time(String record_time) {
                this.record_time = record_time;
            }

            public void setTime_info(String time_info) {
                this.time_info = time_info;
            }

            public void setVerify(int verify) {
                this.verify = verify;
            }

            public void setRoom_name(String room_name) {
                this.room_name = room_name;
            }

            public void setActivity_money(String activity_money) {
                this.activity_money = activity_money;
            }
        }

        /**
         * Entry type for list; it has the same field set as HistorylistBean plus total_users, with
         * record_fens and verify held as String.
         */
        public static class ListBean {

            private String img_url;
            private String id;
            private String subject;
            private int stats;
            private String fee_money;
            /**
             * A String rather than an int, so any numeric use needs parsing, and the caller has to
             * handle a null or non-numeric value.
             */
            private String record_fens;
            private String start_time;
            private int gmt_end_time;
            private String head_img_url;
            private String name;
            private String my_total_users;
            /**
             * Only this entry type has total_users; my_total_users is present in both.
             */
            private String total_users;
            private String type;
            private String record_time;
            private String time_info;
            /**
             * String counterpart of the int verify in HistorylistBean.
             */
            private String verify;
            private String room_name;
            private String activity_money;

            public String getImg_url() {
                return img_url;
            }

            public String getId() {
                return id;
            }

            public String getSubject() {
                return subject;
            }

            public int getStats() {
                return stats;
            }

            public String getFee_money() {
                return fee_money;
            }

            public String getRecord_fens() {
                return record_fens;
            }

            public String getStart_time() {
                return start_time;
            }

            public int getGmt_end_time() {
                return gmt_end_time;
            }

            public String getHead_img_url() {
                return head_img_url;
            }

            public String getName() {
                return name;
            }

            public String getMy_total_users() {
                return my_total_users;
            }

            public String getTotal_users() {
                return total_users;
            }

            public String getType() {
                return type;
            }

            public String getRecord_time() {
                return record_time;
            }

            public String getTime_info() {
                return time_info;
            }

            public String getVerify() {
                return verify;
            }

            public String getRoom_name() {
                return room_name;
            }

            public String getActivity_money() {
                return activity_money;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setSubject(String subject) {
                this.subject = subject;
            }

            public void setStats(int stats) {
                this.stats = stats;
            }

            public void setFee_money(String fee_money) {
                this.fee_money = fee_money;
            }

            public void setRecord_fens(String record_fens) {
                this.record_fens = record_fens;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public void setGmt_end_time(int gmt_end_time) {
                this.gmt_end_time = gmt_end_time;
            }

            public void setHead_img_url(String head_img_url) {
                this.head_img_url = head_img_url;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setMy_total_users(String my_total_users) {
                this.my_total_users = my_total_users;
            }

            public void setTotal_users(String total_users) {
                this.total_users = total_users;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setRecord_time(String record_time) {
                this.record_time = record_time;
            }

            public void setTime_info(String time_info) {
                this.time_info = time_info;
            }

            public void setVerify(String verify) {
                this.verify = verify;
            }

            public void setRoom_name(String room_name) {
                this.room_name = room_name;
            }

            public void setActivity_money(String activity_money) {
                this.activity_money = activity_money;
            }
        }
    }
}

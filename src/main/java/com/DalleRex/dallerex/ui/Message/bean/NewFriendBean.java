/*
 * Holds a new-friend list response: an error code and message wrap a NewFriendData payload whose
 * only content is a list of NewFriendList entries. Each entry describes one user in flat String
 * fields, including counts, plus a parsed category list typed with the Classroom module's
 * LiveIndexBean category class. All members are plain getters and setters with no checks or
 * conversion. Anything never set stays null, or 0 for error.
 */
package com.DalleRex.dallerex.ui.Message.bean;

import com.DalleRex.dallerex.ui.Classroom.Bean.LiveIndexBean;

import java.util.List;

public class NewFriendBean {

    /**
     * Payload of the response; null until setData is called, so callers must check it before
     * asking for the list.
     */
    private NewFriendData data;
    /**
     * Kept as a raw int with no meaning assigned here; defaults to 0 when unset.
     */
    private int error;
    private String errorMsg;

    public NewFriendData getData() {
        return data;
    }

    public int getError() {
        return error;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setData(NewFriendData data) {
        this.data = data;
    }

    public void setError(int error) {
        this.error = error;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    /**
     * Wraps only the list; when no list was set, getList returns null rather than an empty list,
     * so callers must handle both null and empty.
     */
    public static class NewFriendData {
        private List<NewFriendList> list;

        public List<NewFriendList> getList() {
            return list;
        }

        public void setList(List<NewFriendList> list) {
            this.list = list;
        }
    }

    /**
     * One person in the list. Numeric-looking values such as answer_num, live_num and
     * beishouting_num are kept as Strings, so callers parse them and must handle null.
     */
    public static class NewFriendList {

        /**
         * Raw category id string, kept alongside catids_list; nothing here keeps the two in step,
         * so they can disagree if set separately.
         */
        private String catids;
        private String answer_num;
        private String jigou;
        private String phone;
        private String user_id;
        private String is_shouting;
        private String job;
        private String name;
        private String live_num;
        private String head_img_url;
        private String beishouting_num;
        /**
         * Reuses the Classroom module's category type, so a change to
         * LiveIndexBean.DataBean.Category changes the shape expected here too.
         */
        private List<LiveIndexBean.DataBean.Category> catids_list;

        public String getCatids() {
            return catids;
        }

        public String getAnswer_num() {
            return answer_num;
        }

        public String getJigou() {
            return jigou;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getIs_shouting() {
            return is_shouting;
        }

        public String getJob() {
            return job;
        }

        public String getName() {
            return name;
        }

        public String getLive_num() {
            return live_num;
        }

        public String getHead_img_url() {
            return head_img_url;
        }

        public String getBeishouting_num() {
            return beishouting_num;
        }

        public List<LiveIndexBean.DataBean.Category> getCatids_list() {
            return catids_list;
        }

        public void setCatids(String catids) {
            this.catids = catids;
        }

        public void setAnswer_num(String answer_num) {
            this.answer_num = answer_num;
        }

        public void setJigou(String jigou) {
            this.jigou = jigou;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setIs_shouting(String is_shouting) {
            this.is_shouting = is_shouting;
        }

        public void setJob(String job) {
            this.job = job;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setLive_num(String live_num) {
            this.live_num = live_num;
        }

        public void setHead_img_url(String head_img_url) {
            this.head_img_url = head_img_url;
        }

        public void setBeishouting_num(String beishouting_num) {
            this.beishouting_num = beishouting_num;
        }

        public void setCatids_list(List<LiveIndexBean.DataBean.Category> catids_list) {
            this.catids_list = catids_list;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }

}

/*
 * Holds one response carrying a list of specials: an envelope with an error code, an error message
 * and a SpecialList payload, which in turn holds a header image string and a list of SpecialBean
 * entries. The classes have no logic; every getter returns the stored reference and every setter
 * overwrites it, so whatever fills the objects decides their content. A caller reads getError and
 * getErrorMsg alongside getData, since nothing here checks the error before the payload is handed
 * out.
 */
package com.DalleRex.dallerex.ui.Classroom.Bean;

import java.io.Serializable;
import java.util.List;

/**
 * Envelope class; unlike its nested SpecialBean it does not implement Serializable, so only the
 * item type can go through Java serialization on its own.
 */
public class SpecialClassBean  {

    /**
     * Stays null until setData is called, so a response with no payload yields null from getData
     * rather than an empty SpecialList.
     */
    private SpecialList data;
    /**
     * A primitive int, so it reads 0 when never set; the class gives 0 no meaning of its own.
     */
    private int error;
    private String errorMsg;

    public SpecialList getData() {
        return data;
    }

    public int getError() {
        return error;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setData(SpecialList data) {
        this.data = data;
    }

    public void setError(int error) {
        this.error = error;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    /**
     * One entry of the list; every field is a String, including counts, prices and flags, so any
     * numeric or boolean reading is left to the caller.
     */
    public static class SpecialBean implements Serializable {

        /**
         * Start, end and amount of an activity are kept as raw strings with no parsing or range
         * check here.
         */
        private String activity_begin;
        private String activity_end;
        private String activity_money;
        private String apply;
        private String buycounts;
        private String icon;
        private String id;
        private String img_path;
        /**
         * The is_ fields are plain strings, not booleans, and are passed through unchanged.
         */
        private String is_activity;
        private String is_fenghui;
        private String is_open;
        private String note;
        private String nums;
        /**
         * Price is stored as text, so a value such as "19.90" comes back exactly as it was set.
         */
        private String price;
        private String sort;
        private String special_name;
        private String teach;
        private String teach_id;
        private String time;
        private String type;

        public String getActivity_begin() {
            return activity_begin;
        }

        public String getActivity_end() {
            return activity_end;
        }

        public String getActivity_money() {
            return activity_money;
        }

        public String getApply() {
            return apply;
        }

        public String getBuycounts() {
            return buycounts;
        }

        public String getIcon() {
            return icon;
        }

        public String getId() {
            return id;
        }

        public String getImg_path() {
            return img_path;
        }

        public String getIs_activity() {
            return is_activity;
        }

        public String getIs_fenghui() {
            return is_fenghui;
        }

        public String getIs_open() {
            return is_open;
        }

        public String getNote() {
            return note;
        }

        public String getNums() {
            return nums;
        }

        public String getPrice() {
            return price;
        }

        public String getSort() {
            return sort;
        }

        public String getSpecial_name() {
            return special_name;
        }

        public String getTeach() {
            return teach;
        }

        public String getTeach_id() {
            return teach_id;
        }

        public String getTime() {
            return time;
        }

        public String getType() {
            return type;
        }

        public void setActivity_begin(String activity_begin) {
            this.activity_begin = activity_begin;
        }

        public void setActivity_end(String activity_end) {
            this.activity_end = activity_end;
        }

        public void setActivity_money(String activity_money) {
            this.activity_money = activity_money;
        }

        public void setApply(String apply) {
            this.apply = apply;
        }

        public void setBuycounts(String buycounts) {
            this.buycounts = buycounts;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImg_path(String img_path) {
            this.img_path = img_path;
        }

        public void setIs_activity(String is_activity) {
            this.is_activity = is_activity;
        }

        public void setIs_fenghui(String is_fenghui) {
            this.is_fenghui = is_fenghui;
        }

        public void setIs_open(String is_open) {
            this.is_open = is_open;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public void setNums(String nums) {
            this.nums = nums;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public void setSpecial_name(String special_name) {
            this.special_name = special_name;
        }

        public void setTeach(String teach) {
            this.teach = teach;
        }

        public void setTeach_id(String teach_id) {
            this.teach_id = teach_id;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
    /**
     * Payload of the envelope: one header image string plus the SpecialBean entries.
     */
    public static class SpecialList {

        private String top_img;
        /**
         * Null until setList is called; an empty response list and a missing one are told apart
         * only by null versus size 0.
         */
        private List<SpecialBean> list;

        public String getTop_img() {
            return top_img;
        }

        public void setTop_img(String top_img) {
            this.top_img = top_img;
        }

        /**
         * Returns the stored list itself, so changes made through this reference change the bean's
         * content.
         */
        public List<SpecialBean> getList() {
            return list;
        }

        public void setList(List<SpecialBean> list) {
            this.list = list;
        }

    }
}

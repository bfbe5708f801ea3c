/*
 * Holds one response that lists a teacher's specials: an envelope with error, errorMsg and a
 * TeacherList payload of a header image string and a list of TeacherBean entries. Its layout
 * matches SpecialClassBean, but none of these classes implement Serializable, and TeacherBean's
 * fields differ from SpecialBean's. All members only store and return values, and unset fields
 * read null, or 0 for error.
 */
package com.DalleRex.dallerex.ui.Classroom.Bean;

import java.util.List;

/**
 * Envelope with the same shape as SpecialClassBean but typed with TeacherList.
 */
public class TeacherClassBean {

    /**
     * Null until setData is called.
     */
    private TeacherList data;
    private int error;
    private String errorMsg;

    public TeacherList getData() {
        return data;
    }

    public int getError() {
        return error;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setData(TeacherList data) {
        this.data = data;
    }

    public void setError(int error) {
        this.error = error;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    /**
     * Payload: one header image string plus the TeacherBean entries.
     */
    public static class TeacherList {

        private String top_img;
        /**
         * Null until setList is called; getList returns this same reference.
         */
        private List<TeacherBean> list;

        public String getTop_img() {
            return top_img;
        }

        public void setTop_img(String top_img) {
            this.top_img = top_img;
        }

        public List<TeacherBean> getList() {
            return list;
        }

        public void setList(List<TeacherBean> list) {
            this.list = list;
        }

    }

    /**
     * Close to SpecialClassBean.SpecialBean but not the same: it adds add_time and has no
     * activity_begin or is_activity, so the two cannot be swapped without field changes.
     */
    public static class TeacherBean {

        private String activity_end;
        private String activity_money;
        /**
         * add_time is a raw string with no format enforced here.
         */
        private String add_time;
        private String apply;
        private String buycounts;
        private String icon;
        private String id;
        private String img_path;
        private String is_fenghui;
        private String is_open;
        private String note;
        private String nums;
        /**
         * Price and activity_money are text, so any sums or comparisons are done by the caller
         * after parsing.
         */
        private String price;
        private String sort;
        private String special_name;
        private String teach;
        private String teach_id;
        private String time;
        /**
         * type is a String here, whereas SpecialRoom in SpecialDetailBean keeps its room type as
         * an int.
         */
        private String type;

        public String getActivity_end() {
            return activity_end;
        }

        public void setActivity_end(String activity_end) {
            this.activity_end = activity_end;
        }

        public String getActivity_money() {
            return activity_money;
        }

        public void setActivity_money(String activity_money) {
            this.activity_money = activity_money;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getApply() {
            return apply;
        }

        public void setApply(String apply) {
            this.apply = apply;
        }

        public String getBuycounts() {
            return buycounts;
        }

        public void setBuycounts(String buycounts) {
            this.buycounts = buycounts;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImg_path() {
            return img_path;
        }

        public void setImg_path(String img_path) {
            this.img_path = img_path;
        }

        public String getIs_fenghui() {
            return is_fenghui;
        }

        public void setIs_fenghui(String is_fenghui) {
            this.is_fenghui = is_fenghui;
        }

        public String getIs_open() {
            return is_open;
        }

        public void setIs_open(String is_open) {
            this.is_open = is_open;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public String getNums() {
            return nums;
        }

        public void setNums(String nums) {
            this.nums = nums;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getSpecial_name() {
            return special_name;
        }

        public void setSpecial_name(String special_name) {
            this.special_name = special_name;
        }

        public String getTeach() {
            return teach;
        }

        public void setTeach(String teach) {
            this.teach = teach;
        }

        public String getTeach_id() {
            return teach_id;
        }

        public void setTeach_id(String teach_id) {
            this.teach_id = teach_id;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}

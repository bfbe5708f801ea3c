/*
 * Holds the response for one video item: an envelope with error, errorMsg and a TeachData payload
 * of video, price, share and sort fields, all as strings. TeachData also keeps a list whose
 * element type is TeacherDetailBean.SpecialRoomList, a class declared outside this file. No class
 * here implements Serializable, and every accessor only reads or writes one field. Unset fields
 * read null, and error reads 0.
 */
package com.DalleRex.dallerex.ui.Classroom.Bean;

import java.util.List;

/**
 * Envelope around one TeachData object rather than a list.
 */
public class TeachBean {

    /**
     * Null until setData is called.
     */
    private TeachData data;
    private int error;
    private String errorMsg;

    public TeachData getData() {
        return data;
    }

    public int getError() {
        return error;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setData(TeachData data) {
        this.data = data;
    }

    public void setError(int error) {
        this.error = error;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    /**
     * Single video record; every scalar field is a String, so lengths, sizes, prices and flags
     * reach the caller unparsed.
     */
    public static class TeachData {

        private String add_time;
        private String catids;
        private String channel;
        private String discount;
        private String filesizes;
        private String id;
        /**
         * A String here, whereas SpecialData's is_need_pay is an int, so the same flag takes a
         * string comparison in this bean.
         */
        private String is_need_pay;
        private String is_pc;
        /**
         * long_time and filesizes are text, so a caller that needs a number has to parse them.
         */
        private String long_time;
        private String note;
        private String share_desc;
        private String share_icon;
        private String share_title;
        private String share_url;
        /**
         * The getter and setter below follow this spelling, so code built on accessors uses
         * getSoecial_id and setSoecial_id.
         */
        private String soecial_id;
        private String sorts;
        private String video_img;
        private String video_path;
        /**
         * Price is held as text next to discount, and no arithmetic is done on either here.
         */
        private String video_price;
        private String video_title;
        private String videoid;

        /**
         * Uses the SpecialRoomList nested in TeacherDetailBean, not the same-named class in
         * SpecialDetailBean; mixing the two will not compile.
         */
        public List<TeacherDetailBean.SpecialRoomList> getSpecial_room_list() {
            return special_room_list;
        }

        public void setSpecial_room_list(List<TeacherDetailBean.SpecialRoomList> special_room_list) {
            this.special_room_list = special_room_list;
        }

        /**
         * Declared after its accessors, which is legal in Java; the value is null until
         * setSpecial_room_list is called.
         */
        private List<TeacherDetailBean.SpecialRoomList> special_room_list;

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getCatids() {
            return catids;
        }

        public void setCatids(String catids) {
            this.catids = catids;
        }

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getFilesizes() {
            return filesizes;
        }

        public void setFilesizes(String filesizes) {
            this.filesizes = filesizes;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIs_need_pay() {
            return is_need_pay;
        }

        public void setIs_need_pay(String is_need_pay) {
            this.is_need_pay = is_need_pay;
        }

        public String getIs_pc() {
            return is_pc;
        }

        public void setIs_pc(String is_pc) {
            this.is_pc = is_pc;
        }

        public String getLong_time() {
            return long_time;
        }

        public void setLong_time(String long_time) {
            this.long_time = long_time;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public String getShare_desc() {
            return share_desc;
        }

        public void setShare_desc(String share_desc) {
            this.share_desc = share_desc;
        }

        public String getShare_icon() {
            return share_icon;
        }

        public void setShare_icon(String share_icon) {
            this.share_icon = share_icon;
        }

        public String getShare_title() {
            return share_title;
        }

        public void setShare_title(String share_title) {
            this.share_title = share_title;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public String getSoecial_id() {
            return soecial_id;
        }

        public void setSoecial_id(String soecial_id) {
            this.soecial_id = soecial_id;
        }

        public String getSorts() {
            return sorts;
        }

        public void setSorts(String sorts) {
            this.sorts = sorts;
        }

        public String getVideo_img() {
            return video_img;
        }

        public void setVideo_img(String video_img) {
            this.video_img = video_img;
        }

        public String getVideo_path() {
            return video_path;
        }

        public void setVideo_path(String video_path) {
            this.video_path = video_path;
        }

        public String getVideo_price() {
            return video_price;
        }

        public void setVideo_price(String video_price) {
            this.video_price = video_price;
        }

        public String getVideo_title() {
            return video_title;
        }

        public void setVideo_title(String video_title) {
            this.video_title = video_title;
        }

        public String getVideoid() {
            return videoid;
        }

        public void setVideoid(String videoid) {
            this.videoid = videoid;
        }
    }
}

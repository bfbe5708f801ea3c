/*
 * Models one course as a flat DataBean of strings for identity, timing, prices, flags, counts and
 * sharing. It also holds a CreateInfo for the creator, two CreateInfo lists and a list of
 * LiveIndexBean room rows. CreateInfo and SpecialInfo implement Serializable and contain only
 * strings, so either can be put whole into a Bundle or Intent. Inside DataBean only is_collection
 * and is_need_pay have setters, so those two flags can change in place on a shared instance while
 * every other value stays as loaded.
 */
package com.DalleRex.dallerex.ui.Classroom.Bean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of Live/LiveDetail: a voice (wkt) course with its teacher, special and share data.
 */
public class WktDetailsBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * user_id and special_id are kept apart from createinfo and special_name, and nothing here
         * checks that user_id matches createinfo's user_id.
         */
        private String id;
        private String room_name;
        private String user_id;
        private String special_id;
        private String special_name;
        private String total_users;
        /**
         * begin_time and end_time are strings with no parsing here; any ordering or countdown must
         * convert them first.
         */
        private String begin_time;
        private String end_time;
        /**
         * Every price is a string, so comparing fee_money with activity_money needs parsing; e.g.
         * new BigDecimal("19.9") compared with new BigDecimal("9.9") gives 19.9 > 9.9, while
         * parsing a null value throws NullPointerException.
         */
        private String fee_money;
        private String fee_stats;
        private String activity_money;
        private String member_money;
        private String gmt_activity_time;
        private String img_path;
        /**
         * Flags such as is_collection, is_end and is_need_pay are strings, so tests must compare
         * text; a missing flag reads as null, not as a false value.
         */
        private String is_collection;
        private String is_end;
        private String is_need_pay;
        private String is_shouting;
        private String list_nums;
        private String nums;
        private String nums_mony;
        private String room_introduce;
        private String share_desc;
        private String share_icon;
        private String share_num;
        private String share_title;
        private String share_url;
        /**
         * Null when absent; callers must check it before reading the creator's name or image.
         */
        private CreateInfo createinfo;
        private List<CreateInfo> room_users_info;
        /**
         * room_users_info and share_list reuse CreateInfo for each person, so each element has the
         * same seven string fields.
         */
        private List<CreateInfo> share_list;
        /**
         * Elements are LiveIndexBean.DataBean.RoomListBean rows; the list is null when absent.
         */
        private List<LiveIndexBean.DataBean.RoomListBean> tujian_live_list;

        public String getId() {
            return id;
        }

        public String getRoom_name() {
            return room_name;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getSpecial_id() {
            return special_id;
        }

        public String getSpecial_name() {
            return special_name;
        }

        public String getTotal_users() {
            return total_users;
        }

        public String getBegin_time() {
            return begin_time;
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

        public String getActivity_money() {
            return activity_money;
        }

        public String getMember_money() {
            return member_money;
        }

        public String getGmt_activity_time() {
            return gmt_activity_time;
        }

        public String getImg_path() {
            return img_path;
        }

        public String getIs_collection() {
            return is_collection;
        }

        /**
         * It replaces the flag on this instance only; any separately loaded copy of the course
         * keeps its old value.
         */
        public void setIs_collection(String is_collection) {
            this.is_collection = is_collection;
        }

        public String getIs_end() {
            return is_end;
        }

        public String getIs_need_pay() {
            return is_need_pay;
        }

        public void setIs_need_pay(String is_need_pay) {
            this.is_need_pay = is_need_pay;
        }

        public String getIs_shouting() {
            return is_shouting;
        }

        public String getList_nums() {
            return list_nums;
        }

        public String getNums() {
            return nums;
        }

        public String getNums_mony() {
            return nums_mony;
        }

        public String getRoom_introduce() {
            return room_introduce;
        }

        public String getShare_desc() {
            return share_desc;
        }

        public String getShare_icon() {
            return share_icon;
        }

        public String getShare_num() {
            return share_num;
        }

        public String getShare_title() {
            return share_title;
        }

        public String getShare_url() {
            return share_url;
        }

        public CreateInfo getCreateinfo() {
            return createinfo;
        }

        public List<CreateInfo> getRoom_users_info() {
            return room_users_info;
        }

        public List<CreateInfo> getShare_list() {
            return share_list;
        }

        public List<LiveIndexBean.DataBean.RoomListBean> getTujian_live_list() {
            return tujian_live_list;
        }
    }

    /**
     * Serializable with only String fields, so a serialized copy carries every value with no extra
     * handling.
     */
    public static class CreateInfo implements Serializable {

        private String user_id;
        private String name;
        private String head_img_url;
        private String note;
        private String icon;
        private String jigou;
        private String job;

        public String getUser_id() {
            return user_id;
        }

        public String getName() {
            return name;
        }

        public String getHead_img_url() {
            return head_img_url;
        }

        public String getNote() {
            return note;
        }

        public String getIcon() {
            return icon;
        }

        public String getJigou() {
            return jigou;
        }

        public String getJob() {
            return job;
        }
    }

    /**
     * Follows the same shape as CreateInfo: all strings, Serializable, and read-only through its
     * getters.
     */
    public static class SpecialInfo implements Serializable {

        private String id;
        private String special_name;
        private String activity_money;
        private String member_money;
        private String price;
        private String gmt_activity_time;
        private String teach_id;
        private String img_path;
        private String note;

        public String getId() {
            return id;
        }

        public String getSpecial_name() {
            return special_name;
        }

        public String getActivity_money() {
            return activity_money;
        }

        public String getMember_money() {
            return member_money;
        }

        public String getPrice() {
            return price;
        }

        public String getGmt_activity_time() {
            return gmt_activity_time;
        }

        public String getTeach_id() {
            return teach_id;
        }

        public String getImg_path() {
            return img_path;
        }

        public String getNote() {
            return note;
        }
    }
}

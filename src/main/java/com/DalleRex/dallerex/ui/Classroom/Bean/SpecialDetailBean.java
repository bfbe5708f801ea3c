/*
 * Models the detail response for one special: an envelope with error, errorMsg and a SpecialData
 * payload, where SpecialData gathers the special's info, teacher info, video and room lists, rank
 * info, share fields, counters and buy info. Each nested type is a static class that implements
 * Serializable, as does the envelope, and all of them only store and return values. SpecialData
 * links the other nested types together and also refers to WktDetailsBean.SpecialInfo, which is
 * declared outside this file. Fields that are never set stay null for objects and 0 for ints.
 */
package com.DalleRex.dallerex.ui.Classroom.Bean;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable together with its nested classes, so the whole structure is marked for
 * Java serialization rather than only one level of it.
 */
public class SpecialDetailBean implements Serializable {

    /**
     * Null until setData is called; a caller checks it before reaching into the nested lists.
     */
    private SpecialData data;
    private int error;
    private String errorMsg;

    public SpecialData getData() {
        return data;
    }

    public int getError() {
        return error;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setData(SpecialData data) {
        this.data = data;
    }

    public void setError(int error) {
        this.error = error;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    /**
     * Central payload that ties the other nested types of this envelope together.
     */
    public static class SpecialData implements Serializable{

        /**
         * Typed with the SpecialInfo class nested in WktDetailsBean, not with a type from this
         * file.
         */
        private WktDetailsBean.SpecialInfo special_info;
        private TeacherInfo teachinfo;
        private List<SpecialVideoList> special_video_list;
        /**
         * Kept as a String while the other counters in this class are ints, so it is the one count
         * a caller has to parse.
         */
        private String beishoutingNum;
        /**
         * Int flag that reads 0 when never set, so an unset value cannot be told apart from an
         * explicit 0.
         */
        private int is_shouting;
        /**
         * An int here, whereas RankInfo.need_pay and TeachBean's is_need_pay are strings, so the
         * same-looking flag is compared differently depending on which bean holds it.
         */
        private int is_need_pay;
        private RankInfo rank_info;
        /**
         * Holds SpecialRoom entries; the list below holds SpecialRoomList entries, a separate type
         * with different fields.
         */
        private List<SpecialRoom> special_room;
        private List<SpecialRoomList> special_room_list;
        private String share_title;
        private String share_url;
        private String share_icon;
        private String share_desc;
        /**
         * nums and list_nums are ints and default to 0 when never set.
         */
        private int nums;
        private int list_nums;
        /**
         * Buy info for the special: a count string plus a list of strings.
         */
        private SpecialBuyInfo special_buy_info;

        public WktDetailsBean.SpecialInfo getSpecial_info() {
            return special_info;
        }

        public TeacherInfo getTeachinfo() {
            return teachinfo;
        }

        public List<SpecialVideoList> getSpecial_video_list() {
            return special_video_list;
        }

        public String getBeishoutingNum() {
            return beishoutingNum;
        }

        public int getIs_shouting() {
            return is_shouting;
        }

        public int getIs_need_pay() {
            return is_need_pay;
        }


        public RankInfo getRank_info() {
            return rank_info;
        }

        public List<SpecialRoom> getSpecial_room() {
            return special_room;
        }

        public String getShare_title() {
            return share_title;
        }

        public String getShare_url() {
            return share_url;
        }

        public String getShare_icon() {
            return share_icon;
        }

        public String getShare_desc() {
            return share_desc;
        }

        public int getNums() {
            return nums;
        }

        public int getList_nums() {
            return list_nums;
        }

        public SpecialBuyInfo getSpecial_buy_info() {
            return special_buy_info;
        }

        public List<SpecialRoomList> getSpecial_room_list() {
            return special_room_list;
        }

        public void setSpecial_info(WktDetailsBean.SpecialInfo special_info) {
            this.special_info = special_info;
        }

        public void setTeachinfo(TeacherInfo teachinfo) {
            this.teachinfo = teachinfo;
        }

        public void setSpecial_video_list(List<SpecialVideoList> special_video_list) {
            this.special_video_list = special_video_list;
        }

        public void setBeishoutingNum(String beishoutingNum) {
            this.beishoutingNum = beishoutingNum;
        }

        public void setIs_shouting(int is_shouting) {
            this.is_shouting = is_shouting;
        }

        public void setIs_need_pay(int is_need_pay) {
            this.is_need_pay = is_need_pay;
        }

        public void setRank_info(RankInfo rank_info) {
            this.rank_info = rank_info;
        }

        public void setSpecial_room(List<SpecialRoom> special_room) {
            this.special_room = special_room;
        }

        public void setShare_title(String share_title) {
            this.share_title = share_title;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public void setShare_icon(String share_icon) {
            this.share_icon = share_icon;
        }

        public void setShare_desc(String share_desc) {
            this.share_desc = share_desc;
        }

        public void setNums(int nums) {
            this.nums = nums;
        }

        public void setList_nums(int list_nums) {
            this.list_nums = list_nums;
        }

        public void setSpecial_buy_info(SpecialBuyInfo special_buy_info) {
            this.special_buy_info = special_buy_info;
        }

        public void setSpecial_room_list(List<SpecialRoomList> special_room_list) {
            this.special_room_list = special_room_list;
        }

    }



    /**
     * Teacher details attached to the special; every field is a String, including the user id and
     * the money field.
     */
    public static class TeacherInfo implements Serializable {

        private String catids;
        private String head_img_url;
        private String jigou;
        private String job;
        private String level_id;
        private String name;
        private String note;
        private String phone;
        private String tiwen_money;
        private String user_id;

        public String getCatids() {
            return catids;
        }

        public String getHead_img_url() {
            return head_img_url;
        }

        public String getJigou() {
            return jigou;
        }

        public String getJob() {
            return job;
        }

        public String getLevel_id() {
            return level_id;
        }

        public String getName() {
            return name;
        }

        public String getNote() {
            return note;
        }

        public String getPhone() {
            return phone;
        }

        public String getTiwen_money() {
            return tiwen_money;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setCatids(String catids) {
            this.catids = catids;
        }

        public void setHead_img_url(String head_img_url) {
            this.head_img_url = head_img_url;
        }

        public void setJigou(String jigou) {
            this.jigou = jigou;
        }

        public void setJob(String job) {
            this.job = job;
        }

        public void setLevel_id(String level_id) {
            this.level_id = level_id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setTiwen_money(String tiwen_money) {
            this.tiwen_money = tiwen_money;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
    }

    /**
     * Carries id, room_name and user_id; SpecialRoomList has the same three plus qishu, but the
     * two types cannot be used in place of each other.
     */
    public static class SpecialVideoList implements Serializable {

        private String id;
        private String room_name;
        private String user_id;

        public String getId() {
            return id;
        }

        public String getRoom_name() {
            return room_name;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setRoom_name(String room_name) {
            this.room_name = room_name;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
    }

    /**
     * Rank details as four strings; need_pay here is text, unlike the int is_need_pay of
     * SpecialData.
     */
    public static class RankInfo implements Serializable {

        private String id;
        private String text;
        private String need_pay;
        private String url;

        public String getId() {
            return id;
        }

        public String getText() {
            return text;
        }

        public String getNeed_pay() {
            return need_pay;
        }

        public String getUrl() {
            return url;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setNeed_pay(String need_pay) {
            this.need_pay = need_pay;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * One room entry of the special, with string ids and names plus an int type.
     */
    public static class SpecialRoom implements Serializable {

        private String note;
        private String room_id;
        private String room_name;
        private String room_title;
        private String special_id;
        /**
         * Accessed only through getType and setType below, so code working through accessors sees
         * a property named type while code reading fields sees room_type.
         */
        private int  room_type;

        public String getNote() {
            return note;
        }

        public String getRoom_id() {
            return room_id;
        }

        public String getRoom_name() {
            return room_name;
        }

        public String getRoom_title() {
            return room_title;
        }

        public String getSpecial_id() {
            return special_id;
        }

        /**
         * Returns room_type; reads 0 when setType was never called.
         */
        public int getType() {
            return room_type;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public void setRoom_name(String room_name) {
            this.room_name = room_name;
        }

        public void setRoom_title(String room_title) {
            this.room_title = room_title;
        }

        public void setSpecial_id(String special_id) {
            this.special_id = special_id;
        }

        public void setType(int room_type) {
            this.room_type = room_type;
        }
    }

    /**
     * Pairs a count held as a String with a list of strings.
     */
    public static class SpecialBuyInfo implements Serializable {
        private String num;
        /**
         * Returned by reference from getList, so edits through that list change this object.
         */
        private List<String> list;

        public String getNum() {
            return num;
        }

        public List<String> getList() {
            return list;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public void setList(List<String> list) {
            this.list = list;
        }
    }

    /**
     * Room entry of special_room_list; it differs from SpecialVideoList by the extra qishu field.
     */
    public static class SpecialRoomList implements Serializable {

        private String id;
        private String qishu;
        private String room_name;
        private String user_id;

        public String getId() {
            return id;
        }

        public String getQishu() {
            return qishu;
        }

        public String getRoom_name() {
            return room_name;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setQishu(String qishu) {
            this.qishu = qishu;
        }

        public void setRoom_name(String room_name) {
            this.room_name = room_name;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
    }
}

/*
 * Holds a detail response as plain mutable objects: an outer wrapper with two error strings and
 * one DataBean payload. The payload holds many String fields, one RankInfo, one
 * WktDetailsBean.CreateInfo and two lists of nested row beans. Nothing here validates, converts or
 * computes. Each getter returns exactly what its matching setter last stored, or null if that
 * setter never ran. All five types in this file implement Serializable, so a filled tree can be
 * written whole with Java serialization as long as every object it references is serializable too.
 */
package com.DalleRex.dallerex.ui.Classroom.Bean;

import java.io.Serializable;
import java.util.List;


/**
 * No constructor is declared, so the implicit no-argument one leaves data, error and errorMsg null
 * until the setters run. No serialVersionUID is declared either, so the JVM derives one from the
 * class structure. Adding, removing, renaming or retyping a field changes that value, and copies
 * serialized before the change then fail to deserialize with InvalidClassException.
 */
public class VideoDetailBean implements Serializable {

    /**
     * Null until setData is called with a value, so code that reaches nested fields through
     * getData() must handle null first.
     */
    private DataBean data;
    /**
     * Both error fields are Strings rather than numbers or booleans, so any success test is a text
     * comparison done by the caller; no value is checked or normalized here.
     */
    private String error;
    private String errorMsg;

    /**
     * Returns the stored DataBean instance, not a copy, so changes made through it are seen by
     * every other holder of this wrapper.
     */
    public DataBean getData() {
        return data;
    }

    public String getError() {
        return error;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    /**
     * Stores the reference as given; passing null clears the payload.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public void setError(String error) {
        this.error = error;
    }

    /**
     * Stored unchanged, with no trimming or length limit.
     */
    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    /**
     * Static nested class, so it can be created as new VideoDetailBean.RankInfo() without an outer
     * instance; DataBean refers to it through rank_info.
     */
    public static class RankInfo implements Serializable {

        private String id;
        private String text;
        private String url;
        /**
         * Kept as a String, so callers compare it as text; null (never set) and an empty string
         * are distinct states here.
         */
        private String need_pay;

        public String getId() {
            return id;
        }

        public String getText() {
            return text;
        }

        public String getUrl() {
            return url;
        }

        /**
         * Accessor names append the field name with its underscore unchanged, so tools that derive
         * property names from get/set pairs see need_pay rather than a camel-cased name.
         */
        public String getNeed_pay() {
            return need_pay;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setNeed_pay(String need_pay) {
            this.need_pay = need_pay;
        }
    }

    /**
     * Static nested payload, so instances exist apart from the wrapper and can be built or
     * deserialized alone. Every scalar field is a String, whatever it holds, so numeric or time
     * arithmetic needs explicit parsing by the caller. That parsing must handle null and text that
     * does not parse; for example Integer.parseInt(null) throws NumberFormatException.
     */
    public static class DataBean implements Serializable{

        private String id;
        private String subject;
        private String layout;
        private String img_url;
        private String start_time;
        private String end_time;
        /**
         * my_total_users and total_users are separate fields; nothing here keeps one consistent
         * with the other.
         */
        private String my_total_users;
        private String total_users;
        /**
         * fee_money, activity_money, member_money, discount and nums_mony are independent Strings;
         * no code here derives one from another or checks that they agree.
         */
        private String fee_money;
        private String activity_money;
        private String nums;
        private String group_name;
        private String guest_ids;
        private String entertype;
        private String live_type;
        private String auto_record;
        private String channel;
        /**
         * The time fields (start_time, end_time, live_start_time, activity_begin, activity_end,
         * gmt_activity_time, gmt_end_time) have no fixed format here, and no ordering between them
         * is enforced.
         */
        private String live_start_time;
        private String type;
        private String share_title;
        private String share_desc;
        private String share_url;
        private String discount;
        private String is_shouting;
        private String is_collection;
        private String host;
        private String uin;
        private String is_uin;
        private String buffer;
        private String special_id;
        private String wx_openGId;
        private String is_vhall;
        /**
         * Field names are kept exactly as written; default Java serialization records each field
         * name in the stream, so renaming one changes the serialized form.
         */
        private String nums_mony;
        private String is_check;
        private String verify;
        private String live_user_id;
        /**
         * Null unless setRank_info was called, so reads through getRank_info() need a null check.
         */
        private RankInfo rank_info;
        private String room_title;
        private String vhost_id;
        private String user_id;
        private String user_identity;
        private String webinar_id;
        private String activity_begin;
        private String activity_end;
        private String is_need_pay;
        private String special_name;
        private String share_icon;
        private String gmt_activity_time;
        private String gmt_end_time;
        private String is_pc;
        private String is_iframe;
        private String is_show;
        private String is_single_video;
        private String is_chat;
        /**
         * The name is kept as it stands; its accessors upper-case only the first letter, as bean
         * naming requires.
         */
        private String beishoutingNum;
        private String category;
        private String catids;
        private String introduction;
        private String is_open;
        private String list_nums;
        private String member_money;
        private String password;
        private String special_info;
        private String zhubo_name;
        /**
         * The only field typed by another bean class of this package, so this class compiles only
         * together with WktDetailsBean.
         */
        private WktDetailsBean.CreateInfo createinfo;
        /**
         * Both lists stay null until set, because nothing initializes them to empty; iterating one
         * without a null check throws NullPointerException. They are stored and returned by
         * reference, so adding or removing items through a getter's result changes what this bean
         * holds.
         */
        private List<TuijianLiveListBean> tuijian_live_list;
        private List<RoomUsersListBean> room_users_list;

        /**
         * Returns the stored reference, or null if the setter never ran.
         */
        public WktDetailsBean.CreateInfo getCreateinfo() {
            return createinfo;
        }

        public void setCreateinfo(WktDetailsBean.CreateInfo createinfo) {
            this.createinfo = createinfo;
        }

        public String getHost() {
            return host;
        }

        public void setHost(String host) {
            this.host = host;
        }

        public String getId() {
            return id;
        }

        public String getSubject() {
            return subject;
        }

        public String getLayout() {
            return layout;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getMy_total_users() {
            return my_total_users;
        }

        public String getTotal_users() {
            return total_users;
        }

        public String getFee_money() {
            return fee_money;
        }

        public String getActivity_money() {
            return activity_money;
        }

        public String getNums() {
            return nums;
        }

        public String getGroup_name() {
            return group_name;
        }

        public String getGuest_ids() {
            return guest_ids;
        }

        public String getEntertype() {
            return entertype;
        }

        public String getLive_type() {
            return live_type;
        }

        public String getAuto_record() {
            return auto_record;
        }

        public String getChannel() {
            return channel;
        }

        public String getLive_start_time() {
            return live_start_time;
        }

        public String getType() {
            return type;
        }

        public String getShare_title() {
            return share_title;
        }

        public String getShare_desc() {
            return share_desc;
        }

        public String getShare_url() {
            return share_url;
        }

        public String getDiscount() {
            return discount;
        }

        public String getIs_shouting() {
            return is_shouting;
        }

        public String getIs_collection() {
            return is_collection;
        }

        public String getUin() {
            return uin;
        }

        public String getIs_uin() {
            return is_uin;
        }

        public String getBuffer() {
            return buffer;
        }

        public String getSpecial_id() {
            return special_id;
        }

        public String getWx_openGId() {
            return wx_openGId;
        }

        public String getIs_vhall() {
            return is_vhall;
        }

        public String getNums_mony() {
            return nums_mony;
        }

        public String getIs_check() {
            return is_check;
        }

        public String getVerify() {
            return verify;
        }

        public String getLive_user_id() {
            return live_user_id;
        }

        public RankInfo getRank_info() {
            return rank_info;
        }

        public String getRoom_title() {
            return room_title;
        }

        public String getVhost_id() {
            return vhost_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getUser_identity() {
            return user_identity;
        }

        public String getWebinar_id() {
            return webinar_id;
        }

        public String getActivity_begin() {
            return activity_begin;
        }

        public String getActivity_end() {
            return activity_end;
        }

        public String getIs_need_pay() {
            return is_need_pay;
        }

        public String getSpecial_name() {
            return special_name;
        }

        public String getShare_icon() {
            return share_icon;
        }

        public String getGmt_activity_time() {
            return gmt_activity_time;
        }

        public String getGmt_end_time() {
            return gmt_end_time;
        }

        public String getIs_pc() {
            return is_pc;
        }

        public String getIs_iframe() {
            return is_iframe;
        }

        public String getIs_show() {
            return is_show;
        }

        public String getIs_single_video() {
            return is_single_video;
        }

        public String getIs_chat() {
            return is_chat;
        }

        public String getBeishoutingNum() {
            return beishoutingNum;
        }

        public String getCategory() {
            return category;
        }

        public String getCatids() {
            return catids;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getIs_open() {
            return is_open;
        }

        public String getList_nums() {
            return list_nums;
        }

        public String getMember_money() {
            return member_money;
        }

        public String getPassword() {
            return password;
        }

        public String getSpecial_info() {
            return special_info;
        }

        public String getZhubo_name() {
            return zhubo_name;
        }

        /**
         * Same list instance as was passed to setTuijian_live_list. Element order is whatever the
         * caller supplied; nothing here sorts it or removes duplicates.
         */
        public List<TuijianLiveListBean> getTuijian_live_list() {
            return tuijian_live_list;
        }

        /**
         * Also returned by reference; rows with equal ids are not detected or merged here.
         */
        public List<RoomUsersListBean> getRoom_users_list() {
            return room_users_list;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public void setLayout(String layout) {
            this.layout = layout;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public void setMy_total_users(String my_total_users) {
            this.my_total_users = my_total_users;
        }

        public void setTotal_users(String total_users) {
            this.total_users = total_users;
        }

        public void setFee_money(String fee_money) {
            this.fee_money = fee_money;
        }

        public void setActivity_money(String activity_money) {
            this.activity_money = activity_money;
        }

        public void setNums(String nums) {
            this.nums = nums;
        }

        public void setGroup_name(String group_name) {
            this.group_name = group_name;
        }

        public void setGuest_ids(String guest_ids) {
            this.guest_ids = guest_ids;
        }

        public void setEntertype(String entertype) {
            this.entertype = entertype;
        }

        public void setLive_type(String live_type) {
            this.live_type = live_type;
        }

        public void setAuto_record(String auto_record) {
            this.auto_record = auto_record;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public void setLive_start_time(String live_start_time) {
            this.live_start_time = live_start_time;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setShare_title(String share_title) {
            this.share_title = share_title;
        }

        public void setShare_desc(String share_desc) {
            this.share_desc = share_desc;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public void setIs_shouting(String is_shouting) {
            this.is_shouting = is_shouting;
        }

        public void setIs_collection(String is_collection) {
            this.is_collection = is_collection;
        }

        public void setUin(String uin) {
            this.uin = uin;
        }

        public void setIs_uin(String is_uin) {
            this.is_uin = is_uin;
        }

        public void setBuffer(String buffer) {
            this.buffer = buffer;
        }

        public void setSpecial_id(String special_id) {
            this.special_id = special_id;
        }

        public void setWx_openGId(String wx_openGId) {
            this.wx_openGId = wx_openGId;
        }

        public void setIs_vhall(String is_vhall) {
            this.is_vhall = is_vhall;
        }

        public void setNums_mony(String nums_mony) {
            this.nums_mony = nums_mony;
        }

        public void setIs_check(String is_check) {
            this.is_check = is_check;
        }

        public void setVerify(String verify) {
            this.verify = verify;
        }

        public void setLive_user_id(String live_user_id) {
            this.live_user_id = live_user_id;
        }

        /**
         * Replaces the whole RankInfo object; no fields are merged from a previous one.
         */
        public void setRank_info(RankInfo rank_info) {
            this.rank_info = rank_info;
        }

        public void setRoom_title(String room_title) {
            this.room_title = room_title;
        }

        public void setVhost_id(String vhost_id) {
            this.vhost_id = vhost_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setUser_identity(String user_identity) {
            this.user_identity = user_identity;
        }

        public void setWebinar_id(String webinar_id) {
            this.webinar_id = webinar_id;
        }

        public void setActivity_begin(String activity_begin) {
            this.activity_begin = activity_begin;
        }

        public void setActivity_end(String activity_end) {
            this.activity_end = activity_end;
        }

        public void setIs_need_pay(String is_need_pay) {
            this.is_need_pay = is_need_pay;
        }

        public void setSpecial_name(String special_name) {
            this.special_name = special_name;
        }

        public void setShare_icon(String share_icon) {
            this.share_icon = share_icon;
        }

        public void setGmt_activity_time(String gmt_activity_time) {
            this.gmt_activity_time = gmt_activity_time;
        }

        public void setGmt_end_time(String gmt_end_time) {
            this.gmt_end_time = gmt_end_time;
        }

        public void setIs_pc(String is_pc) {
            this.is_pc = is_pc;
        }

        public void setIs_iframe(String is_iframe) {
            this.is_iframe = is_iframe;
        }

        public void setIs_show(String is_show) {
            this.is_show = is_show;
        }

        public void setIs_single_video(String is_single_video) {
            this.is_single_video = is_single_video;
        }

        public void setIs_chat(String is_chat) {
            this.is_chat = is_chat;
        }

        public void setBeishoutingNum(String beishoutingNum) {
            this.beishoutingNum = beishoutingNum;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setCatids(String catids) {
            this.catids = catids;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public void setIs_open(String is_open) {
            this.is_open = is_open;
        }

        public void setList_nums(String list_nums) {
            this.list_nums = list_nums;
        }

        public void setMember_money(String member_money) {
            this.member_money = member_money;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setSpecial_info(String special_info) {
            this.special_info = special_info;
        }

        public void setZhubo_name(String zhubo_name) {
            this.zhubo_name = zhubo_name;
        }

        /**
         * Stores the list itself, not a copy, so later changes the caller makes to it show through
         * getTuijian_live_list().
         */
        public void setTuijian_live_list(List<TuijianLiveListBean> tuijian_live_list) {
            this.tuijian_live_list = tuijian_live_list;
        }

        /**
         * Accepts null or an empty list alike; getRoom_users_list() then returns exactly that
         * value.
         */
        public void setRoom_users_list(List<RoomUsersListBean> room_users_list) {
            this.room_users_list = room_users_list;
        }

        /**
         * Row type for tuijian_live_list, static and nested inside DataBean, so it is built as new
         * VideoDetailBean.DataBean.TuijianLiveListBean() without any enclosing instance. It
         * repeats several DataBean field names (id, subject, start_time, img_url, my_total_users,
         * type, gmt_end_time, fee_money, activity_money, verify) as separate copies, so values are
         * never shared between a row and the payload.
         */
        public static class TuijianLiveListBean implements Serializable{

            private String id;
            private String name;
            private String room_name;
            private String room_type;
            private String stats;
            private String subject;
            private String start_time;
            private String img_url;
            private String my_total_users;
            private String room_counts;
            private String record_fens;
            /**
             * record_fens and record_time are Strings like the rest; any arithmetic on them needs
             * parsing, with null handled by the caller.
             */
            private String record_time;
            private String type;
            private String time_info;
            private String gmt_end_time;
            private String head_img_url;
            private String fee_money;
            private String activity_money;
            /**
             * Independent of DataBean's own verify field; setting one never changes the other.
             */
            private String verify;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getRoom_name() {
                return room_name;
            }

            public String getRoom_type() {
                return room_type;
            }

            public String getStats() {
                return stats;
            }

            public String getSubject() {
                return subject;
            }

            public String getStart_time() {
                return start_time;
            }

            public String getImg_url() {
                return img_url;
            }

            public String getMy_total_users() {
                return my_total_users;
            }

            public String getRoom_counts() {
                return room_counts;
            }

            public String getRecord_fens() {
                return record_fens;
            }

            public String getRecord_time() {
                return record_time;
            }

            public String getType() {
                return type;
            }

            public String getTime_info() {
                return time_info;
            }

            public String getGmt_end_time() {
                return gmt_end_time;
            }

            public String getHead_img_url() {
                return head_img_url;
            }

            public String getFee_money() {
                return fee_money;
            }

            public String getActivity_money() {
                return activity_money;
            }

            public String getVerify() {
                return verify;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setRoom_name(String room_name) {
                this.room_name = room_name;
            }

            public void setRoom_type(String room_type) {
                this.room_type = room_type;
            }

            public void setStats(String stats) {
                this.stats = stats;
            }

            public void setSubject(String subject) {
                this.subject = subject;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            public void setMy_total_users(String my_total_users) {
                this.my_total_users = my_total_users;
            }

            public void setRoom_counts(String room_counts) {
                this.room_counts = room_counts;
            }

            public void setRecord_fens(String record_fens) {
                this.record_fens = record_fens;
            }

            public void setRecord_time(String record_time) {
                this.record_time = record_time;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setTime_info(String time_info) {
                this.time_info = time_info;
            }

            public void setGmt_end_time(String gmt_end_time) {
                this.gmt_end_time = gmt_end_time;
            }

            public void setHead_img_url(String head_img_url) {
                this.head_img_url = head_img_url;
            }

            public void setFee_money(String fee_money) {
                this.fee_money = fee_money;
            }

            public void setActivity_money(String activity_money) {
                this.activity_money = activity_money;
            }

            public void setVerify(String verify) {
                this.verify = verify;
            }
        }

        /**
         * Row type for room_users_list, holding only id and head_img_url as Strings. Like the
         * other row type it is static and Serializable, and two rows with the same id remain
         * separate objects.
         */
        public static class RoomUsersListBean implements Serializable{

            private String id;
            private String head_img_url;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getHead_img_url() {
                return head_img_url;
            }

            /**
             * Stored unchanged; no format check or trimming happens here.
             */
            public void setHead_img_url(String head_img_url) {
                this.head_img_url = head_img_url;
            }

        }

    }
}

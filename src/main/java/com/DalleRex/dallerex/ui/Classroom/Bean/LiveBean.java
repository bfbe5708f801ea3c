/*
 * Models the response for entering a live room: an int error code and a message around a LiveData
 * payload, which nests a LiveInfo record for the room. LiveData carries flags and counts such as
 * is_need_pay, can_speak, total_users and is_start, plus a right_ads block. LiveInfo carries the
 * room's own text fields, such as name, fees, times, sharing text and media paths. Both nested
 * classes are static, so each can be built and filled without a LiveBean instance. Every member is
 * a plain field with a getter and setter, and nothing here parses, validates or keeps related
 * fields in step.
 */
package com.DalleRex.dallerex.ui.Classroom.Bean;

public class LiveBean {
   /**
    * This is a primitive int, so it reads 0 when never set.
    */
   private int error;
   private String errorMsg;
   /**
    * Stays null until setData runs, so room details reached through getData().getLive_info() need
    * a null check at each step.
    */
   private LiveData data;

    public LiveData getData() {
        return data;
    }

    public void setData(LiveData data) {
        this.data = data;
    }

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    /**
     * Payload of the response, combining per-room flags with the nested LiveInfo record.
     */
    public static class LiveData{

       /**
        * img and video are ints and read 0 when unset, while the String fields below read null
        * when unset.
        */
       private int img;
       private int video;
       private String yxb;
       /**
        * Nested room record, null until setLive_info runs.
        */
       private LiveInfo live_info;
       /**
        * Flag-like values here are kept as Strings, so callers compare exact text with equals
        * rather than numbers. A call such as getIs_need_pay().equals(x) throws
        * NullPointerException when the field was never set.
        */
       private String is_need_pay;
       private String is_shouting;
       private String user_identity;
       /**
        * Kept as text; nothing in this class parses it or checks its format.
        */
       private String gmt_end_time;
       /**
        * This count is a String, so arithmetic needs Integer.parseInt first, which throws
        * NumberFormatException on null or non-numeric text. LiveInfo has its own total_users, and
        * nothing keeps the two values equal.
        */
       private String total_users;
       private String is_detail;
       /**
        * LiveInfo also has a can_speak field; the two are independent, so code must choose which
        * one it reads.
        */
       private String can_speak;
       private String entertype;
       /**
        * Unlike the String flags above, is_start is an int and reads 0 when unset.
        */
       private int is_start;
       /**
        * Typed with the RightAds class nested in VideoLiveBean, so this bean compiles only
        * alongside that class.
        */
       private VideoLiveBean.RightAds right_ads;


        public String getCan_speak() {
            return can_speak;
        }

        public void setCan_speak(String can_speak) {
            this.can_speak = can_speak;
        }

        public String getEntertype() {
            return entertype;
        }

        public void setEntertype(String entertype) {
            this.entertype = entertype;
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

        public void setIs_shouting(String is_shouting) {
            this.is_shouting = is_shouting;
        }

        public String getUser_identity() {
            return user_identity;
        }

        public void setUser_identity(String user_identity) {
            this.user_identity = user_identity;
        }

        public int getImg() {
            return img;
        }

        public void setImg(int img) {
            this.img = img;
        }

        public int getVideo() {
            return video;
        }

        public void setVideo(int video) {
            this.video = video;
        }

        public String getYxb() {
            return yxb;
        }

        public void setYxb(String yxb) {
            this.yxb = yxb;
        }

        public LiveInfo getLive_info() {
            return live_info;
        }

        public void setLive_info(LiveInfo live_info) {
            this.live_info = live_info;
        }

        public String getGmt_end_time() {
            return gmt_end_time;
        }

        public void setGmt_end_time(String gmt_end_time) {
            this.gmt_end_time = gmt_end_time;
        }

        public String getTotal_users() {
            return total_users;
        }

        public void setTotal_users(String total_users) {
            this.total_users = total_users;
        }

        public String getIs_detail() {
            return is_detail;
        }

        public void setIs_detail(String is_detail) {
            this.is_detail = is_detail;
        }

        public VideoLiveBean.RightAds getRight_ads() {
            return right_ads;
        }

        public void setRight_ads(VideoLiveBean.RightAds right_ads) {
            this.right_ads = right_ads;
        }

        public int getIs_start() {
            return is_start;
        }

        public void setIs_start(int is_start) {
            this.is_start = is_start;
        }
    }

    /**
     * Room record nested in LiveData. Every field is a String, so numbers, times and flags are
     * stored and returned as unparsed text.
     */
    public static class LiveInfo{

        /**
         * The identifier is text, so comparisons must use equals, not ==.
         */
        private String id;
        private String room_name;
        private String user_id;
        private String qishu;
        private String img_path;
        private String head_img_url;
        /**
         * Money amounts are Strings, so any conversion such as new BigDecimal("9.90") is left to
         * callers and throws on null or non-numeric text.
         */
        private String fee_money;
        private String name;
        private String activity_money;
        /**
         * Stored as text like the other flags, so callers compare it with equals.
         */
        private String fee_stats;
        private String room_introduce;
        private String can_speak;
        /**
         * A start time appears in three separate fields: begin_time, BeginTime and
         * format_begin_time. Setting one leaves the other two unchanged.
         */
        private String begin_time;
        private String end_time;
        /**
         * The four share_ fields are stored side by side and read independently; none is derived
         * from another.
         */
        private String share_icon;
        private String share_title;
        private String share_desc;
        private String share_url;
        private String is_uin;
        private String special_id;
        private String format_add_time;
        /**
         * add_time and format_add_time are separate values, and nothing here derives one from the
         * other.
         */
        private String add_time;
        /**
         * Compose state is spread over is_compose, compose_path and compose_time, each set on its
         * own.
         */
        private String is_compose;
        private String is_end;
        private String compose_path;
        private String compose_time;
        private String is_check;
        private String total_users;
        /**
         * A field separate from begin_time despite the similar name, differing in case and
         * underscore.
         */
        private String BeginTime;
        /**
         * activity_begin and activity_end are plain text, and nothing checks that the begin value
         * comes before the end value.
         */
        private String activity_begin;
        private String activity_end;
        private String format_begin_time;
        private String format_end_time;
        /**
         * Path kept as text and returned as given, with no check that it is present.
         */
        private String bgm_path;

        public String getBgm_path() {
            return bgm_path;
        }

        public void setBgm_path(String bgm_path) {
            this.bgm_path = bgm_path;
        }

        public String getFormat_begin_time() {
            return format_begin_time;
        }

        public void setFormat_begin_time(String format_begin_time) {
            this.format_begin_time = format_begin_time;
        }

        public String getFormat_end_time() {
            return format_end_time;
        }

        public void setFormat_end_time(String format_end_time) {
            this.format_end_time = format_end_time;
        }

        public String getActivity_begin() {
            return activity_begin;
        }

        public void setActivity_begin(String activity_begin) {
            this.activity_begin = activity_begin;
        }

        public String getActivity_end() {
            return activity_end;
        }

        public void setActivity_end(String activity_end) {
            this.activity_end = activity_end;
        }

        public String getBeginTime() {
            return BeginTime;
        }

        /**
         * The parameter differs from the field only in case, so the assignment needs no this
         * prefix.
         */
        public void setBeginTime(String beginTime) {
            BeginTime = beginTime;
        }

        public String getTotal_users() {
            return total_users;
        }

        public void setTotal_users(String total_users) {
            this.total_users = total_users;
        }

        public String getIs_check() {
            return is_check;
        }

        public void setIs_check(String is_check) {
            this.is_check = is_check;
        }

        public String getCompose_path() {
            return compose_path;
        }

        public void setCompose_path(String compose_path) {
            this.compose_path = compose_path;
        }

        public String getCompose_time() {
            return compose_time;
        }

        public void setCompose_time(String compose_time) {
            this.compose_time = compose_time;
        }

        public String getIs_compose() {
            return is_compose;
        }

        public void setIs_compose(String is_compose) {
            this.is_compose = is_compose;
        }

        public String getIs_end() {
            return is_end;
        }

        public void setIs_end(String is_end) {
            this.is_end = is_end;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getFormat_add_time() {
            return format_add_time;
        }

        public void setFormat_add_time(String format_add_time) {
            this.format_add_time = format_add_time;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getRoom_name() {
            return room_name;
        }

        public void setRoom_name(String room_name) {
            this.room_name = room_name;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getQishu() {
            return qishu;
        }

        public void setQishu(String qishu) {
            this.qishu = qishu;
        }

        public String getImg_path() {
            return img_path;
        }

        public void setImg_path(String img_path) {
            this.img_path = img_path;
        }

        public String getHead_img_url() {
            return head_img_url;
        }

        public void setHead_img_url(String head_img_url) {
            this.head_img_url = head_img_url;
        }

        public String getFee_money() {
            return fee_money;
        }

        public void setFee_money(String fee_money) {
            this.fee_money = fee_money;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getActivity_money() {
            return activity_money;
        }

        public void setActivity_money(String activity_money) {
            this.activity_money = activity_money;
        }

        public String getFee_stats() {
            return fee_stats;
        }

        public void setFee_stats(String fee_stats) {
            this.fee_stats = fee_stats;
        }

        public String getRoom_introduce() {
            return room_introduce;
        }

        public void setRoom_introduce(String room_introduce) {
            this.room_introduce = room_introduce;
        }

        public String getCan_speak() {
            return can_speak;
        }

        public void setCan_speak(String can_speak) {
            this.can_speak = can_speak;
        }

        public String getBegin_time() {
            return begin_time;
        }

        public void setBegin_time(String begin_time) {
            this.begin_time = begin_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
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

        public String getShare_desc() {
            return share_desc;
        }

        public void setShare_desc(String share_desc) {
            this.share_desc = share_desc;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public String getIs_uin() {
            return is_uin;
        }

        public void setIs_uin(String is_uin) {
            this.is_uin = is_uin;
        }

        public String getSpecial_id() {
            return special_id;
        }

        public void setSpecial_id(String special_id) {
            this.special_id = special_id;
        }
    }
}

/*
 * Holds the details of one live or recorded session as a tree of Serializable objects. An outer
 * object with an integer error code and an error message points to a VideoLiveData. That in turn
 * points to StsInfo, CreateInfo, RightAds and two lists of PlayUrl. Apart from toString, every
 * method stores or returns a field as given, with no validation or copying. Because the outer
 * class and each nested class implement Serializable, Java serialization can write the whole tree,
 * as long as the List objects placed in play_url and record_play_url are serializable too. Most
 * values, including counts, times and those named with is_, are kept as strings, so callers parse
 * them where numbers are needed.
 */
package com.DalleRex.dallerex.ui.Classroom.Bean;

import java.io.Serializable;
import java.util.List;

/**
 * Implementing Serializable here covers only this class. Java serialization also requires every
 * object reachable through non-transient fields to be serializable, which is why each nested type
 * repeats the interface.
 */
public class VideoLiveBean implements Serializable {

    /**
     * Reads 0 until setError runs, since the field has no initializer.
     */
    private int error;
    /**
     * Null until setData is called; every session detail is reached through this reference first.
     */
    private VideoLiveData data;
    private String errorMsg;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public VideoLiveData getData() {
        return data;
    }

    public void setData(VideoLiveData data) {
        this.data = data;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    /**
     * Static nested class, so instances exist on their own and can be serialized without an
     * enclosing VideoLiveBean.
     */
    public static class VideoLiveData implements Serializable{

        private String yxb;
        private String id;
        private String entertype;
        private String vhost_id;
        /**
         * Capitalized unlike the other fields; its accessors are still getBeginTime and
         * setBeginTime, so the capital only shows in the field name.
         */
        private String BeginTime;
        private String total_users;
        private String user_id;
        private String live_url;
        private String img_url;
        /**
         * These fields named with is_ are held as Strings rather than booleans, so a test on one
         * compares text, and an unset one reads null rather than false.
         */
        private String is_need_pay;
        private String is_check;
        private String type;
        private String live_type;
        private String share_desc;
        private String share_icon;
        private String share_url;
        private String zhubo_name;
        private String fee_money;
        /**
         * A String here, while the entry types in VideoListBean hold gmt_end_time as int, so
         * moving a value between them needs a conversion.
         */
        private String gmt_end_time;
        private String introduction;
        private String questionnaire_url;
        private String has_seetimes;
        /**
         * Stays null unless setSts_info is called, and is left out of toString.
         */
        private StsInfo sts_info;
        private String is_send_zhibo;
        private String is_shouting;
        private String verify;
        /**
         * play_url and record_play_url share the PlayUrl element type but are separate lists. Each
         * getter returns the list reference it was given, so editing the returned list edits this
         * object's state.
         */
        private List<PlayUrl> play_url;
        private CreateInfo createinfo;
        /**
         * Stays null until setRight_ads runs; its height and width are ints and read 0 when never
         * set.
         */
        private RightAds right_ads;
        private List<PlayUrl> record_play_url;

        public RightAds getRight_ads() {
            return right_ads;
        }

        public void setRight_ads(RightAds right_ads) {
            this.right_ads = right_ads;
        }

        public String getYxb() {
            return yxb;
        }

        public void setYxb(String yxb) {
            this.yxb = yxb;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getEntertype() {
            return entertype;
        }

        public void setEntertype(String entertype) {
            this.entertype = entertype;
        }

        public String getVhost_id() {
            return vhost_id;
        }

        public void setVhost_id(String vhost_id) {
            this.vhost_id = vhost_id;
        }

        public String getBeginTime() {
            return BeginTime;
        }

        /**
         * The parameter has the same capitalized name as the field and shadows it, so the this.
         * prefix is what makes the assignment reach the field.
         */
        public void setBeginTime(String BeginTime) {
            this.BeginTime = BeginTime;
        }

        public String getTotal_users() {
            return total_users;
        }

        public void setTotal_users(String total_users) {
            this.total_users = total_users;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getLive_url() {
            return live_url;
        }

        public void setLive_url(String live_url) {
            this.live_url = live_url;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public String getIs_need_pay() {
            return is_need_pay;
        }

        public void setIs_need_pay(String is_need_pay) {
            this.is_need_pay = is_need_pay;
        }

        public String getIs_check() {
            return is_check;
        }

        public void setIs_check(String is_check) {
            this.is_check = is_check;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getLive_type() {
            return live_type;
        }

        public void setLive_type(String live_type) {
            this.live_type = live_type;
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

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public String getZhubo_name() {
            return zhubo_name;
        }

        public void setZhubo_name(String zhubo_name) {
            this.zhubo_name = zhubo_name;
        }

        public String getFee_money() {
            return fee_money;
        }

        public void setFee_money(String fee_money) {
            this.fee_money = fee_money;
        }

        public String getGmt_end_time() {
            return gmt_end_time;
        }

        public void setGmt_end_time(String gmt_end_time) {
            this.gmt_end_time = gmt_end_time;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getQuestionnaire_url() {
            return questionnaire_url;
        }

        public void setQuestionnaire_url(String questionnaire_url) {
            this.questionnaire_url = questionnaire_url;
        }

        public String getHas_seetimes() {
            return has_seetimes;
        }

        public void setHas_seetimes(String has_seetimes) {
            this.has_seetimes = has_seetimes;
        }

        public StsInfo getSts_info() {
            return sts_info;
        }

        public void setSts_info(StsInfo sts_info) {
            this.sts_info = sts_info;
        }

        public String getIs_send_zhibo() {
            return is_send_zhibo;
        }

        public void setIs_send_zhibo(String is_send_zhibo) {
            this.is_send_zhibo = is_send_zhibo;
        }

        public String getIs_shouting() {
            return is_shouting;
        }

        public void setIs_shouting(String is_shouting) {
            this.is_shouting = is_shouting;
        }

        public String getVerify() {
            return verify;
        }

        public void setVerify(String verify) {
            this.verify = verify;
        }

        public List<PlayUrl> getPlay_url() {
            return play_url;
        }

        /**
         * Stores the caller's list itself; null is accepted and later makes toString print
         * play_url=null.
         */
        public void setPlay_url(List<PlayUrl> play_url) {
            this.play_url = play_url;
        }

        public CreateInfo getCreateinfo() {
            return createinfo;
        }

        public void setCreateinfo(CreateInfo createinfo) {
            this.createinfo = createinfo;
        }

        public List<PlayUrl> getRecord_play_url() {
            return record_play_url;
        }

        public void setRecord_play_url(List<PlayUrl> record_play_url) {
            this.record_play_url = record_play_url;
        }

        /**
         * Builds a summary from only fifteen of the fields; sts_info, createinfo, right_ads,
         * record_play_url, BeginTime, gmt_end_time, fee_money and the share fields are not
         * printed. String concatenation turns a null field into the text null. With only id set to
         * "7", the output starts VideoLiveData{id='7', user_id='null', subject='null' and ends
         * with play_url=null among the rest. A non-null list is printed through its own toString,
         * and PlayUrl does not override toString, so each element shows in the default Object
         * form.
         */
        @Override
        public String toString() {
            return "VideoLiveData{" +
                    "id='" + id + '\'' +
                    ", user_id='" + user_id + '\'' +
                    ", subject='" + subject + '\'' +
                    ", zhubo_name='" + zhubo_name + '\'' +
                    ", total_users='" + total_users + '\'' +
                    ", introduction='" + introduction + '\'' +
                    ", img_url='" + img_url + '\'' +
                    ", type='" + type + '\'' +
                    ", is_check='" + is_check + '\'' +
                    ", live_type='" + live_type + '\'' +
                    ", user_identity='" + user_identity + '\'' +
                    ", entertype='" + entertype + '\'' +
                    ", play_url=" + play_url +
                    ", has_seetimes='" + has_seetimes + '\'' +
                    ", is_send_zhibo='" + is_send_zhibo + '\'' +
                    '}';
        }

        /**
         * Declared after toString yet still usable there, because a Java method body can refer to
         * any field of its class regardless of declaration order.
         */
        private String subject;
        private String user_identity;

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public String getUser_identity() {
            return user_identity;
        }

        public void setUser_identity(String user_identity) {
            this.user_identity = user_identity;
        }
    }

    /**
     * Holds four strings as given; the fields are capitalized but the accessors use the usual
     * form, for example getAccessKeyId for AccessKeyId. Expiration is kept as an unparsed String,
     * so any comparison with the current time has to parse it first.
     */
    public static class StsInfo implements Serializable {

        private String Expiration;
        private String SecurityToken;
        private String AccessKeyId;
        private String AccessKeySecret;

        public String getExpiration() {
            return Expiration;
        }

        public void setExpiration(String Expiration) {
            this.Expiration = Expiration;
        }

        public String getSecurityToken() {
            return SecurityToken;
        }

        public void setSecurityToken(String SecurityToken) {
            this.SecurityToken = SecurityToken;
        }

        public String getAccessKeyId() {
            return AccessKeyId;
        }

        public void setAccessKeyId(String AccessKeyId) {
            this.AccessKeyId = AccessKeyId;
        }

        public String getAccessKeySecret() {
            return AccessKeySecret;
        }

        public void setAccessKeySecret(String AccessKeySecret) {
            this.AccessKeySecret = AccessKeySecret;
        }
    }

    /**
     * Pairs a video id with a url; both are plain strings, and either stays null if its setter was
     * never called.
     */
    public static class PlayUrl implements Serializable {

        private String vod_videoId;
        private String url;

        public String getVod_videoId() {
            return vod_videoId;
        }

        public void setVod_videoId(String vod_videoId) {
            this.vod_videoId = vod_videoId;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Every field is a String, so any numeric use of one, for example level_id, needs a parse
     * first, and an unset field reads null.
     */
    public static class CreateInfo implements Serializable {

        private String user_id;
        private String note;
        private String name;
        private String jigou;
        private String nickname;
        private String tiwen_money;
        private String phone;
        private String level_id;
        private String open_id;
        private String head_img_url;
        private String catids_desc;
        /**
         * catids and catids_desc are separate fields with nothing tying them together, so setting
         * one leaves the other unchanged.
         */
        private String catids;
        private String job;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getJigou() {
            return jigou;
        }

        public void setJigou(String jigou) {
            this.jigou = jigou;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getTiwen_money() {
            return tiwen_money;
        }

        public void setTiwen_money(String tiwen_money) {
            this.tiwen_money = tiwen_money;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getLevel_id() {
            return level_id;
        }

        public void setLevel_id(String level_id) {
            this.level_id = level_id;
        }

        public String getOpen_id() {
            return open_id;
        }

        public void setOpen_id(String open_id) {
            this.open_id = open_id;
        }

        public String getHead_img_url() {
            return head_img_url;
        }

        public void setHead_img_url(String head_img_url) {
            this.head_img_url = head_img_url;
        }

        public String getCatids_desc() {
            return catids_desc;
        }

        public void setCatids_desc(String catids_desc) {
            this.catids_desc = catids_desc;
        }

        public String getCatids() {
            return catids;
        }

        public void setCatids(String catids) {
            this.catids = catids;
        }

        public String getJob() {
            return job;
        }

        public void setJob(String job) {
            this.job = job;
        }
    }

    /**
     * Mixes types: height and width are int while the other seven fields are String, so a width
     * never set reads 0 whereas an unset href reads null.
     */
    public static class RightAds implements Serializable {

        private String api_href;
        private String img_path;
        /**
         * A reader sizing something from height and width gets 0 when a value was never set, so a
         * zero can mean missing as well as a real zero size.
         */
        private int height;
        private String href;
        private String stats;
        private String room_id;
        private String type;
        private String appid;
        private int width;

        public String getApi_href() {
            return api_href;
        }

        public void setApi_href(String api_href) {
            this.api_href = api_href;
        }

        public String getImg_path() {
            return img_path;
        }

        public void setImg_path(String img_path) {
            this.img_path = img_path;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public String getHref() {
            return href;
        }

        public void setHref(String href) {
            this.href = href;
        }

        public String getStats() {
            return stats;
        }

        public void setStats(String stats) {
            this.stats = stats;
        }

        public String getRoom_id() {
            return room_id;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }
    }
}

/*
 * Models the classroom home page answer as one object tree: four version Strings at the top, and a
 * DataBean whose fields hold each home section as a list or single object of the nested types.
 * Every nested class implements Serializable so that the whole tree can be written by Java
 * serialization, which throws NotSerializableException if any reachable field object is not
 * serializable. Article, IndexService and DataCount have setters and can be changed or built in
 * code; every other type offers getters only. Apart from AdsListBean.toString,
 * DataBean.getImageList is the only method with logic, turning ads_list into image paths.
 */
package com.DalleRex.dallerex.ui.Classroom.Bean;

import com.DalleRex.dallerex.ui.music.bean.MusicHisBean;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Answer of Live/Index (the classroom home page): the app's latest version with its download
 * details, and the home sections in data. Serializable, like IndexClassBean that shares its
 * nested classes.
 */
public class LiveIndexBean implements Serializable {

    /**
     * version is a String, so comparing it with an installed version needs parsing or a rule of
     * its own; as plain text "1.10" sorts before "1.9", because the third characters are compared
     * first and '1' comes before '9'.
     */
    private String version;
    private String android_downUrl;
    private String android_updateinfo;
    private String android_packagesize;
    private DataBean data;

    public String getVersion() {
        return version;
    }

    public String getAndroid_downUrl() {
        return android_downUrl;
    }

    public String getAndroid_updateinfo() {
        return android_updateinfo;
    }

    public String getAndroid_packagesize() {
        return android_packagesize;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * No serialVersionUID is declared in any class of this file, so the JVM derives one from each
     * class's shape; adding, removing or retyping a field makes copies written before the change
     * fail to read back with InvalidClassException. Each field starts null and stays null when the
     * answer has no such section, so callers check before iterating.
     */
    public static class DataBean implements Serializable {

        /**
         * ads_list is read by getImageList below, which needs it to be non-null; an empty list is
         * fine there.
         */
        private List<AdsListBean> ads_list;
        private List<MiddleMenu> middle_menu;
        private MiddleAds middle_ads;
        /**
         * living_list, today_list, newing_list and recomend_list share the NewLiving type, so code
         * written for one section's rows works for any of the four.
         */
        private List<NewLiving> living_list;
        private List<NewLiving> today_list;
        private List<NewLiving> newing_list;
        private List<NewLiving> recomend_list;
        private List<Specialist> specialist;
        /**
         * traincourse_list and cx_course_list both use ZhiHuiSchool rows, so the two sections have
         * the same fields.
         */
        private List<ZhiHuiSchool> traincourse_list;
        private List<ZhiHuiSchool> cx_course_list;
        private List<Article> article_list;
        /**
         * fm_list reuses MusicHisBean.MusicHisList from the music package, so changes to that
         * class reach this section too; Java serialization of this tree also needs those objects
         * to be serializable.
         */
        private List<MusicHisBean.MusicHisList> fm_list;
        private IndexService indexService;
        /**
         * is_checkined is a String, not a boolean, so a check must compare its text; this class
         * gives it no meaning.
         */
        private String is_checkined;
        private HeadName head_names;
        /**
         * watch_history is a List here, while HeadName has a String field of the same name, so the
         * two must not be mixed up when moving code between them.
         */
        private List<WatchHistory> watch_history;
        private List<HotDynamic> hot_dynamic;
        private HotSpecialList hot_special_list;
        private List<ShortVideo> short_video;
        private List<PengyouquanList> pengyouquan_list;
        /**
         * video_list and room_list share RoomListBean; per its class comment, type matters for
         * videos and room_type for rooms, so code reading a row must know which list it came from.
         */
        private List<RoomListBean> video_list;
        private List<RoomListBean> room_list;

        public List<AdsListBean> getAds_list() {
            return ads_list;
        }

        public List<MiddleMenu> getMiddle_menu() {
            return middle_menu;
        }

        public MiddleAds getMiddle_ads() {
            return middle_ads;
        }

        public List<NewLiving> getLiving_list() {
            return living_list;
        }

        public List<NewLiving> getToday_list() {
            return today_list;
        }

        public List<NewLiving> getNewing_list() {
            return newing_list;
        }

        public List<NewLiving> getRecomend_list() {
            return recomend_list;
        }

        public List<Specialist> getSpecialist() {
            return specialist;
        }

        public List<ZhiHuiSchool> getTraincourse_list() {
            return traincourse_list;
        }

        public List<ZhiHuiSchool> getCx_course_list() {
            return cx_course_list;
        }

        public List<Article> getArticle_list() {
            return article_list;
        }

        public List<MusicHisBean.MusicHisList> getFm_list() {
            return fm_list;
        }

        public IndexService getIndexService() {
            return indexService;
        }

        public String getIs_checkined() {
            return is_checkined;
        }

        public HeadName getHead_names() {
            return head_names;
        }

        public List<WatchHistory> getWatch_history() {
            return watch_history;
        }

        public List<HotDynamic> getHot_dynamic() {
            return hot_dynamic;
        }

        public HotSpecialList getHot_special_list() {
            return hot_special_list;
        }

        public List<ShortVideo> getShort_video() {
            return short_video;
        }

        public List<PengyouquanList> getPengyouquan_list() {
            return pengyouquan_list;
        }

        public List<RoomListBean> getVideo_list() {
            return video_list;
        }

        public List<RoomListBean> getRoom_list() {
            return room_list;
        }

        /**
         * The banner images: one image path per ad, in ads_list order.
         */
        public ArrayList<String> getImageList() {
            // Each call returns a new ArrayList, so callers may change it without touching
            // ads_list; for two ads with paths a.png and b.png it returns [a.png, b.png].
            ArrayList<String> list = new ArrayList<String>();
            // A null ads_list makes this loop throw NullPointerException, while an empty one gives
            // an empty list; an ad whose img_path is null adds a null entry rather than being
            // skipped.
            for (AdsListBean ads : ads_list) {
                list.add(ads.getImg_path());
            }
            return list;
        }

        /**
         * One banner ad. getImageList reads only img_path; the other five fields stay on the ad
         * object for code that holds the ad itself.
         */
        public static class AdsListBean implements Serializable {

            private String id;
            private String type;
            private String img_path;
            private String href;
            private String api_href;
            private String appid;

            public String getId() {
                return id;
            }

            public String getType() {
                return type;
            }

            public String getImg_path() {
                return img_path;
            }

            public String getHref() {
                return href;
            }

            public String getApi_href() {
                return api_href;
            }

            public String getAppid() {
                return appid;
            }

            @Override
            public String toString() {
                // toString covers every field except img_path, and a null field prints as the text
                // null inside its quotes, for example appid='null'.
                return "AdsListBean{id='" + id + "', type='" + type + "', href='" + href + "', api_href='" + api_href + "', appid='" + appid + "'}";
            }
        }

        /**
         * One specialist row; beishouting_num and is_shouting are Strings, so any numeric or
         * yes/no use of them depends on parsing or comparing their text.
         */
        public static class Specialist implements Serializable {

            private String user_id;
            private String name;
            private String head_img_url;
            private String beishouting_num;
            private String is_shouting;

            public String getUser_id() {
                return user_id;
            }

            public String getName() {
                return name;
            }

            public String getHead_img_url() {
                return head_img_url;
            }

            public String getBeishouting_num() {
                return beishouting_num;
            }

            public String getIs_shouting() {
                return is_shouting;
            }
        }

        /**
         * One watched room; room_type is a String like NewLiving's, so a test such as
         * "1".equals(getRoom_type()) also copes with a null value without throwing.
         */
        public static class WatchHistory implements Serializable {

            private String live_id;
            private String room_name;
            private String room_type;
            private String img_url;

            public String getLive_id() {
                return live_id;
            }

            public String getRoom_name() {
                return room_name;
            }

            public String getRoom_type() {
                return room_type;
            }

            public String getImg_url() {
                return img_url;
            }
        }

        /**
         * cat_id is an int, unlike the String ids of the other rows, so a value that is never set
         * reads as 0 rather than null, and that 0 cannot be told apart from a real id of 0.
         */
        public static class Category implements Serializable {

            private int cat_id;
            private String cat_name;

            public int getCat_id() {
                return cat_id;
            }

            public String getCat_name() {
                return cat_name;
            }
        }

        /**
         * A course row: rooms (room_type) and videos (type) share it.
         */

        public static class RoomListBean implements Serializable {

            private String id;
            private String type;
            private String room_type;
            private String img_url;
            private String room_name;
            private String name;
            /**
             * total_users, fee_money and activity_money stay Strings, so a caller comparing an
             * amount with zero parses it first; "0.00" and "0" differ as text but both parse to
             * zero.
             */
            private String time_info;
            private String total_users;
            private String my_total_users;
            private String fee_money;
            private String activity_money;
            private String stats;
            private String qishu;
            private String room_counts;

            public String getId() {
                return id;
            }

            public String getType() {
                return type;
            }

            public String getRoom_type() {
                return room_type;
            }

            public String getImg_url() {
                return img_url;
            }

            public String getRoom_name() {
                return room_name;
            }

            public String getName() {
                return name;
            }

            public String getTime_info() {
                return time_info;
            }

            public String getTotal_users() {
                return total_users;
            }

            public String getMy_total_users() {
                return my_total_users;
            }

            public String getFee_money() {
                return fee_money;
            }

            public String getActivity_money() {
                return activity_money;
            }

            public String getStats() {
                return stats;
            }

            public String getQishu() {
                return qishu;
            }

            public String getRoom_counts() {
                return room_counts;
            }
        }
    }

    /**
     * A single object, not a list: DataBean.middle_ads holds at most one of these, with room_id
     * kept beside the image and its link.
     */
    public static class MiddleAds implements Serializable {

        private String img_path;
        private String type;
        private String img_href;
        private String room_id;

        public String getImg_path() {
            return img_path;
        }

        public String getType() {
            return type;
        }

        public String getImg_href() {
            return img_href;
        }

        public String getRoom_id() {
            return room_id;
        }
    }

    /**
     * One entry of DataBean.middle_menu; its four Strings have getters only, so entries cannot be
     * edited through this class.
     */
    public static class MiddleMenu implements Serializable {

        private String icon;
        private String name;
        private String type;
        private String href;

        public String getIcon() {
            return icon;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public String getHref() {
            return href;
        }
    }

    /**
     * A course card of the home lists: room_type "1" is a voice (wkt) course, otherwise a video course.
     */

    public static class NewLiving implements Serializable {

        private String id;
        private String title;
        private String note;
        private String name;
        private String img_url;
        private String total_users;
        /**
         * By the class comment's rule only the exact text "1" counts as voice, so values such as
         * "01" or " 1" fall to the video case.
         */
        private String room_type;
        private String time_info;
        private String activity_money;
        private String fee_money;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getNote() {
            return note;
        }

        public String getName() {
            return name;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getTotal_users() {
            return total_users;
        }

        public String getRoom_type() {
            return room_type;
        }

        public String getTime_info() {
            return time_info;
        }

        public String getActivity_money() {
            return activity_money;
        }

        public String getFee_money() {
            return fee_money;
        }
    }

    /**
     * Row type of both traincourse_list and cx_course_list; its picture field is img_path, while
     * NewLiving and RoomListBean use img_url, so picture code cannot treat these rows alike.
     */
    public static class ZhiHuiSchool implements Serializable {

        private String id;
        private String title;
        private String img_path;
        private String time;
        private String city;
        private String qishu;
        private String share_desc;
        private String teacher;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImg_path() {
            return img_path;
        }

        public String getTime() {
            return time;
        }

        public String getCity() {
            return city;
        }

        public String getQishu() {
            return qishu;
        }

        public String getShare_desc() {
            return share_desc;
        }

        public String getTeacher() {
            return teacher;
        }
    }

    /**
     * One article, the same type that ArticleListBean lists. Only praise and isPraise have
     * setters, so they are the values that can change in place; praise is a String, so any
     * arithmetic goes through parsing, e.g. "5" parsed to 5, plus 1, stored back as "6", and
     * parsing throws NumberFormatException on null or non-digit text.
     */
    public static class Article implements Serializable {

        private String id;
        private String title;
        private String note;
        private String source;
        private String create_time;
        private String read;
        private String img;
        private String url;
        private String praise;
        private String isPraise;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getNote() {
            return note;
        }

        public String getSource() {
            return source;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getRead() {
            return read;
        }

        public String getImg() {
            return img;
        }

        public String getUrl() {
            return url;
        }

        public String getPraise() {
            return praise;
        }

        public void setPraise(String praise) {
            this.praise = praise;
        }

        public String getIsPraise() {
            return isPraise;
        }

        public void setIsPraise(String isPraise) {
            this.isPraise = isPraise;
        }
    }

    /**
     * HeadName holds fourteen read-only String fields in one object per answer; a missing name
     * reads as null, not as an empty string.
     */
    public static class HeadName implements Serializable {

        private String living_name;
        private String today_name;
        private String newing_name;
        private String recomend_name;
        private String specialist_name;
        private String traincourse_name;
        private String cx_course_name;
        private String article_name;
        private String fm_name;
        private String going_name;
        private String pengyouquan_name;
        private String short_video_name;
        private String yours_recommend_name;
        private String watch_history;

        public String getLiving_name() {
            return living_name;
        }

        public String getToday_name() {
            return today_name;
        }

        public String getNewing_name() {
            return newing_name;
        }

        public String getRecomend_name() {
            return recomend_name;
        }

        public String getSpecialist_name() {
            return specialist_name;
        }

        public String getTraincourse_name() {
            return traincourse_name;
        }

        public String getCx_course_name() {
            return cx_course_name;
        }

        public String getArticle_name() {
            return article_name;
        }

        public String getFm_name() {
            return fm_name;
        }

        public String getGoing_name() {
            return going_name;
        }

        public String getPengyouquan_name() {
            return pengyouquan_name;
        }

        public String getShort_video_name() {
            return short_video_name;
        }

        public String getYours_recommend_name() {
            return yours_recommend_name;
        }

        public String getWatch_history() {
            return watch_history;
        }
    }

    /**
     * The service card of the home page; filled from the home data or from a pushed message.
     */

    public static class IndexService implements Serializable {

        private String title;
        private String content;
        private String type;
        private String add_time;
        private String href;
        private String typeid;

        public String getTitle() {
            return title;
        }

        /**
         * Each of the six fields has a setter, so an instance can be created empty and filled one
         * value at a time; any field never set stays null.
         */
        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getHref() {
            return href;
        }

        public void setHref(String href) {
            this.href = href;
        }

        public String getTypeid() {
            return typeid;
        }

        public void setTypeid(String typeid) {
            this.typeid = typeid;
        }
    }

    /**
     * One row of Class_Main_lvAdapter, made from a room or a video.
     */

    public static class DataCount implements Serializable {

        /**
         * Each of the ten fields has a setter and starts null, so a row is complete only after
         * every needed setter has run; since it is Serializable, a built row can be put in an
         * Intent or Bundle as a Serializable extra.
         */
        private String id;
        private String type;
        private String img;
        private String title;
        private String name;
        private String time;
        private String num;
        private String isFree;
        private String stats;
        private String qishu;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getIsFree() {
            return isFree;
        }

        public void setIsFree(String isFree) {
            this.isFree = isFree;
        }

        public String getStats() {
            return stats;
        }

        public void setStats(String stats) {
            this.stats = stats;
        }

        public String getQishu() {
            return qishu;
        }

        public void setQishu(String qishu) {
            this.qishu = qishu;
        }
    }

    /**
     * HotDynamic keeps its pictures in image, which is null when never filled; code showing the
     * first picture must check for null and for an empty list, since get(0) on an empty list
     * throws IndexOutOfBoundsException.
     */
    public static class HotDynamic implements Serializable {

        private String id;
        private String content;
        private String note_url;
        private List<Image> image;

        public String getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public String getNote_url() {
            return note_url;
        }

        public List<Image> getImage() {
            return image;
        }

        public static class Image implements Serializable {

            /**
             * img_width and img_height are ints that read 0 when unset, so a ratio must guard its
             * divisor: 300 over 400 as floats gives 0.75, but an int division by a width of 0
             * throws ArithmeticException, and a float one gives Infinity or NaN.
             */
            private int img_width;
            private int img_height;
            private String source_path;

            public int getImg_width() {
                return img_width;
            }

            public int getImg_height() {
                return img_height;
            }

            public String getSource_path() {
                return source_path;
            }
        }
    }

    /**
     * A single object pairing one special_name with a list of CourseList rows; course_list may be
     * null, so code iterating it checks first.
     */
    public static class HotSpecialList implements Serializable {

        private String special_name;
        private List<CourseList> course_list;

        public String getSpecial_name() {
            return special_name;
        }

        public List<CourseList> getCourse_list() {
            return course_list;
        }

        public static class CourseList implements Serializable {

            private String id;
            private String title;
            private String name;
            private String jigou;
            private String img_url;
            /**
             * room_type and total_users are Strings, like the matching fields of NewLiving, so
             * code comparing or counting them works on text.
             */
            private String room_type;
            private String total_users;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getName() {
                return name;
            }

            public String getJigou() {
                return jigou;
            }

            public String getImg_url() {
                return img_url;
            }

            public String getRoom_type() {
                return room_type;
            }

            public String getTotal_users() {
                return total_users;
            }
        }
    }

    /**
     * A ShortVideo holds one VideoInfo, while HotDynamic holds a list of Image. VideoInfo has the
     * same fields as Image (int width, int height, source_path), but the two are separate types,
     * so code cannot pass one where the other is expected.
     */
    public static class ShortVideo implements Serializable {

        private String id;
        private String user_id;
        private String name;
        private String head_img_url;
        private String content;
        private VideoInfo video_info;

        public String getId() {
            return id;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getName() {
            return name;
        }

        public String getHead_img_url() {
            return head_img_url;
        }

        public String getContent() {
            return content;
        }

        public VideoInfo getVideo_info() {
            return video_info;
        }

        public static class VideoInfo implements Serializable {

            private int img_width;
            private int img_height;
            private String source_path;

            public int getImg_width() {
                return img_width;
            }

            public int getImg_height() {
                return img_height;
            }

            public String getSource_path() {
                return source_path;
            }
        }
    }

    /**
     * Four read-only Strings per row; despite the List in its name, each instance is a single row,
     * and DataBean.pengyouquan_list holds the list.
     */
    public static class PengyouquanList implements Serializable {

        private String id;
        private String name;
        private String head_img_url;
        private String content;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getHead_img_url() {
            return head_img_url;
        }

        public String getContent() {
            return content;
        }
    }
}

/*
 * Holds a server reply: an error code and message, a version string, four android_ strings, and a
 * data block of flags, categories and ad entries. Every type is a plain Serializable holder whose
 * accessors store and return fields without checks or conversion. DataBean, ApproveStats,
 * MiddleAds and PoPupAds are static nested types, so they can be built and serialized on their
 * own; Category is an inner class of DataBean and carries a reference to its DataBean.
 */
package com.DalleRex.dallerex.ui.main.bean;

import com.DalleRex.dallerex.ui.Classroom.Bean.VideoLiveBean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape, and adding or
 * removing a field makes reading earlier serialized copies fail with InvalidClassException.
 */
public class LiveIndexExtraBean implements Serializable {
    /**
     * The four android_ fields and version are all strings; nothing here parses or compares them.
     */
    private String android_downUrl;
    private String android_packagesize;
    private String android_updateinfo;
    private String android_version;
    private DataBean data;
    /**
     * A primitive int, so it is 0 when the reply carries no value and cannot be told apart from an
     * explicit 0.
     */
    private int error;
    private String errorMsg;
    /**
     * Separate from android_version; both are stored as received.
     */
    private String version;

    public String getAndroid_downUrl() {
        return android_downUrl;
    }

    public String getAndroid_packagesize() {
        return android_packagesize;
    }

    public String getAndroid_updateinfo() {
        return android_updateinfo;
    }

    public String getAndroid_version() {
        return android_version;
    }

    /**
     * Returns null if data was never set, so chained calls need a check.
     */
    public DataBean getData() {
        return data;
    }

    public int getError() {
        return error;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getVersion() {
        return version;
    }

    public void setAndroid_downUrl(String android_downUrl) {
        this.android_downUrl = android_downUrl;
    }

    public void setAndroid_packagesize(String android_packagesize) {
        this.android_packagesize = android_packagesize;
    }

    public void setAndroid_updateinfo(String android_updateinfo) {
        this.android_updateinfo = android_updateinfo;
    }

    public void setAndroid_version(String android_version) {
        this.android_version = android_version;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setError(int error) {
        this.error = error;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Static, so instances exist without an outer LiveIndexExtraBean and serialize alone.
     */
    public static class DataBean implements Serializable {

        /**
         * Two flags here are ints and default to 0, while is_checkined and show_news_icon are
         * strings and default to null, so the two kinds need different tests.
         */
        private int is_bind_mobile;
        private String show_news_icon;
        private int has_new_calendar;
        /**
         * Holds Category elements; null when unset, not an empty list.
         */
        private List<Category> category;
        private MiddleAds middle_ads;
        private PoPupAds popup_ads;
        /**
         * Reuses the ad type from VideoLiveBean rather than a type of this file, so its fields
         * follow that class.
         */
        private VideoLiveBean.RightAds right_ads;
        private String is_checkined;
        private ApproveStats approve_stats;
        public int getIs_bind_mobile() {
            return is_bind_mobile;
        }
        public String getShow_news_icon() {
            return show_news_icon;
        }
        public int getHas_new_calendar() {
            return has_new_calendar;
        }

        public void setIs_bind_mobile(int is_bind_mobile) {
            this.is_bind_mobile = is_bind_mobile;
        }
        public void setShow_news_icon(String show_news_icon) {
            this.show_news_icon = show_news_icon;
        }
        public void setHas_new_calendar(int has_new_calendar) {
            this.has_new_calendar = has_new_calendar;
        }

        /**
         * Returns the stored list itself, so changes made through it change this bean.
         */
        public List<Category> getCategory() {
            return category;
        }

        public MiddleAds getMiddle_ads() {
            return middle_ads;
        }

        public PoPupAds getPopup_ads() {
            return popup_ads;
        }

        public VideoLiveBean.RightAds getRight_ads() {
            return right_ads;
        }

        public String getIs_checkined() {
            return is_checkined;
        }

        public ApproveStats getApprove_stats() {
            return approve_stats;
        }

        public void setCategory(List<Category> category) {
            this.category = category;
        }

        public void setMiddle_ads(MiddleAds middle_ads) {
            this.middle_ads = middle_ads;
        }

        public void setPopup_ads(PoPupAds popup_ads) {
            this.popup_ads = popup_ads;
        }

        public void setRight_ads(VideoLiveBean.RightAds right_ads) {
            this.right_ads = right_ads;
        }

        public void setIs_checkined(String is_checkined) {
            this.is_checkined = is_checkined;
        }

        public void setApprove_stats(ApproveStats approve_stats) {
            this.approve_stats = approve_stats;
        }

        /**
         * Non-static, so each Category holds a hidden reference to its DataBean, and serializing
         * one also writes that DataBean and its lists.
         */
        public class Category implements Serializable {

            /**
             * cat_id is an int and defaults to 0 when unset; cat_name defaults to null.
             */
            private int cat_id;
            private String cat_name;

            public int getCat_id() {
                return cat_id;
            }

            public String getCat_name() {
                return cat_name;
            }

            public void setCat_id(int cat_id) {
                this.cat_id = cat_id;
            }

            public void setCat_name(String cat_name) {
                this.cat_name = cat_name;
            }

            /**
             * Prints both fields, so id 3 and name A give Category{cat_id=3, cat_name='A'}.
             */
            @Override
            public String toString() {
                return "Category{" +
                        "cat_id=" + cat_id +
                        ", cat_name='" + cat_name + '\'' +
                        '}';
            }
        }
    }

    /**
     * Three strings only: stats, msg and stats_name are stored and returned as given, with no
     * mapping between them.
     */
    public static class ApproveStats implements Serializable {

        private String stats;
        private String msg;
        private String stats_name;

        public String getStats() {
            return stats;
        }

        public String getMsg() {
            return msg;
        }

        public String getStats_name() {
            return stats_name;
        }

        public void setStats(String stats) {
            this.stats = stats;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setStats_name(String stats_name) {
            this.stats_name = stats_name;
        }
    }

    /**
     * A single ad entry; every field, type and room_id included, is a string, so any numeric use
     * needs parsing by the caller.
     */
    public static class MiddleAds implements Serializable {

        private String href;
        private String img_path;
        private String img_href;
        private String type;
        private String room_id;
        private String app_type;

        public String getHref() {
            return href;
        }

        public String getImg_path() {
            return img_path;
        }

        public String getImg_href() {
            return img_href;
        }

        /**
         * Returns the raw type string; nothing here limits it to a fixed set of values.
         */
        public String getType() {
            return type;
        }

        public String getRoom_id() {
            return room_id;
        }

        public String getApp_type() {
            return app_type;
        }

        public void setHref(String href) {
            this.href = href;
        }

        public void setImg_path(String img_path) {
            this.img_path = img_path;
        }

        public void setImg_href(String img_href) {
            this.img_href = img_href;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public void setApp_type(String app_type) {
            this.app_type = app_type;
        }
    }

    /**
     * Like MiddleAds, but with api_href, appid, width, height and stats in place of img_href and
     * app_type.
     */
    public static class PoPupAds implements Serializable {

        private String img_path;
        private String href;
        private String api_href;
        private String type;
        private String appid;
        /**
         * width and height are strings, so a layout use must parse them, and a missing value
         * arrives as null.
         */
        private String width;
        private String height;
        private String stats;
        private String room_id;
        public String getImg_path() {
            return img_path;
        }

        public String getHref() {
            return href;
        }

        public String getApi_href() {
            return api_href;
        }

        public String getType() {
            return type;
        }

        public String getAppid() {
            return appid;
        }

        /**
         * Returns the string as stored; no unit or number check happens here.
         */
        public String getWidth() {
            return width;
        }

        public String getHeight() {
            return height;
        }

        /**
         * Separate from ApproveStats.stats; the two share a name only.
         */
        public String getStats() {
            return stats;
        }

        public String getRoom_id() {
            return room_id;
        }

        public void setImg_path(String img_path) {
            this.img_path = img_path;
        }

        public void setHref(String href) {
            this.href = href;
        }

        public void setApi_href(String api_href) {
            this.api_href = api_href;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public void setWidth(String width) {
            this.width = width;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public void setStats(String stats) {
            this.stats = stats;
        }

        /**
         * Like every setter here, it stores the value with no check, so null or empty strings pass
         * through.
         */
        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }
    }
}

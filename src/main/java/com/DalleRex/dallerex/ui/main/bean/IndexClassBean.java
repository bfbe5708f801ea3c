/*
 * Serializable model of a home-index response: app update fields, an error code and message, and a
 * data section. DataBean groups the page's lists, reusing element types from LiveIndexBean and
 * MyInfoBean. It also offers getImageList to pull the image paths out of the ad list. Every field
 * is a plain getter/setter pair with no checks, and each one stays null or 0 until it is set.
 */
package com.DalleRex.dallerex.ui.main.bean;

import com.DalleRex.dallerex.ui.Classroom.Bean.LiveIndexBean;
import com.DalleRex.dallerex.ui.Mine.bean.MyInfoBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class IndexClassBean implements Serializable {
    private String android_downUrl;         //apk下载地址
    private String android_packagesize;     //apk大小
    private String android_updateinfo;      //apk信息
    private String android_version;         //apk版本号
    /**
     * Nested payload; the getters on this object return null until it is set.
     */
    private DataBean data;
    /**
     * Stored and returned unchanged; nothing in this class reads or interprets the code or the
     * message.
     */
    private int error;
    private String errorMsg;

    public String getAndroid_downUrl() {
        return android_downUrl;
    }

    public void setAndroid_downUrl(String android_downUrl) {
        this.android_downUrl = android_downUrl;
    }

    public String getAndroid_packagesize() {
        return android_packagesize;
    }

    public void setAndroid_packagesize(String android_packagesize) {
        this.android_packagesize = android_packagesize;
    }

    public String getAndroid_updateinfo() {
        return android_updateinfo;
    }

    public void setAndroid_updateinfo(String android_updateinfo) {
        this.android_updateinfo = android_updateinfo;
    }

    public String getAndroid_version() {
        return android_version;
    }

    public void setAndroid_version(String android_version) {
        this.android_version = android_version;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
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
     * Java serialization of this object succeeds only if the objects stored in its lists and in
     * head_names are themselves serializable.
     */
    public static class DataBean implements Serializable {

        private List<LiveIndexBean.DataBean.AdsListBean> ads_list;
        private List<LiveIndexBean.DataBean.Specialist> specialist;
        private List<LiveIndexBean.DataBean.WatchHistory> watch_history;
        private List<MyInfoBean.RankImg> vipinfo;
        /**
         * Four of these lists share the NewLiving element type and differ only in which response
         * key fills them.
         */
        private List<LiveIndexBean.NewLiving> recomend_list;
        private List<LiveIndexBean.MiddleMenu> middle_menu;
        private List<LiveIndexBean.NewLiving> living_list;
        private List<LiveIndexBean.NewLiving> newing_list;
        private List<LiveIndexBean.NewLiving> today_list;
        /**
         * The only single object in the section; all other fields are lists.
         */
        private LiveIndexBean.HeadName head_names;

        public List<LiveIndexBean.DataBean.AdsListBean> getAds_list() {
            return ads_list;
        }

        public void setAds_list(List<LiveIndexBean.DataBean.AdsListBean> ads_list) {
            this.ads_list = ads_list;
        }

        public List<LiveIndexBean.NewLiving> getLiving_list() {
            return living_list;
        }

        public void setLiving_list(List<LiveIndexBean.NewLiving> living_list) {
            this.living_list = living_list;
        }

        public List<LiveIndexBean.NewLiving> getNewing_list() {
            return newing_list;
        }

        public void setNewing_list(List<LiveIndexBean.NewLiving> newing_list) {
            this.newing_list = newing_list;
        }

        public List<LiveIndexBean.NewLiving> getToday_list() {
            return today_list;
        }

        public void setToday_list(List<LiveIndexBean.NewLiving> today_list) {
            this.today_list = today_list;
        }

        public List<LiveIndexBean.NewLiving> getRecomend_list() {
            return recomend_list;
        }

        public void setRecomend_list(List<LiveIndexBean.NewLiving> recomend_list) {
            this.recomend_list = recomend_list;
        }

        public LiveIndexBean.HeadName getHead_names() {
            return head_names;
        }

        public void setHead_names(LiveIndexBean.HeadName head_names) {
            this.head_names = head_names;
        }

        public List<LiveIndexBean.DataBean.Specialist> getSpecialist() {
            return specialist;
        }

        public void setSpecialist(List<LiveIndexBean.DataBean.Specialist> specialist) {
            this.specialist = specialist;
        }

        public List<LiveIndexBean.MiddleMenu> getMiddle_menu() {
            return middle_menu;
        }

        public void setMiddle_menu(List<LiveIndexBean.MiddleMenu> middle_menu) {
            this.middle_menu = middle_menu;
        }

        public List<LiveIndexBean.DataBean.WatchHistory> getWatch_history() {
            return watch_history;
        }

        public void setWatch_history(List<LiveIndexBean.DataBean.WatchHistory> watch_history) {
            this.watch_history = watch_history;
        }

        public List<MyInfoBean.RankImg> getVipinfo() {
            return vipinfo;
        }

        public void setVipinfo(List<MyInfoBean.RankImg> vipinfo) {
            this.vipinfo = vipinfo;
        }


        /**
         * Builds a new list on each call, one entry per ad in the same order, e.g. two ads give
         * their two image paths; an empty ad list gives an empty result.
         */
        public ArrayList<String> getImageList() {
            ArrayList<String> list = new ArrayList<String>();

            // The loop reads getAds_list() directly, so a null ad list throws NullPointerException
            // here instead of returning an empty list.
            for (LiveIndexBean.DataBean.AdsListBean ads : getAds_list()) {
                list.add(ads.getImg_path());
            }
            return list;
        }
    }
}

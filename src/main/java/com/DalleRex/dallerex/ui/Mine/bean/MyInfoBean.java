/*
 * Describes the profile reply as the data of the Result wrapper. MyInfoData carries the flat
 * profile strings and links to five nested types. ApproveStats holds the certification state,
 * FuNeng is a list of action rows, RankImg is a list of images with sizes, Account holds the
 * balances and Service holds the support contact. Every value is a string or a list read through
 * getters. Nothing here converts numbers or checks flags, so each caller parses and compares the
 * text itself.
 */
package com.DalleRex.dallerex.ui.Mine.bean;

import com.DalleRex.dallerex.utils.Result;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of user/UserCenter: the profile, its certification state, the account sums, the service
 * contact, the member rank images and the "赋能" rows shown on the Me tab.
 */
public class MyInfoBean extends Result<MyInfoBean.MyInfoData> {

    /**
     * Each nested object or list here stays null unless the reply filled it. Check it before
     * chaining calls such as getAccount().getMoney().
     */
    public static class MyInfoData {
        private String phone;
        private String name;
        private String icon;
        /**
         * level_id and is_vip_rank are text. A caller tests them with string equality, not numeric
         * comparison.
         */
        private String level_id;
        private String member_rankname;
        private String rankname;
        private String is_vip_rank;
        private String catids;
        private String catids_desc;
        private String genre;
        private String jigou;
        private String job;
        /**
         * view_diqu and view_gangwei sit beside the id fields province_id, city_id and area_id and
         * the gangwei field. Keep the two groups apart when editing a profile.
         */
        private String note;
        private String view_diqu;
        private String view_gangwei;
        /**
         * jobs is a list, separate from the single job string. The two are not kept in sync here.
         */
        private List<String> jobs;
        private String autograph;
        private String province_id;
        private String city_id;
        private String area_id;
        private String gangwei;
        private String share_url;
        private String fans;
        private String focus;
        private String like_comment;
        /**
         * detai_qrcode also appears on Service under the same name. The two fields belong to
         * different objects and can hold different values.
         */
        private String detai_qrcode;
        /**
         * Certification lives in its own object, so a missing approve_stats gives null here, not a
         * default state.
         */
        private ApproveStats approve_stats;
        /**
         * Each FuNeng row chooses its action from the type string. An unexpected type value is
         * left for the caller to handle.
         */
        private List<FuNeng> funeng;
        private List<RankImg> rank_img;
        private Account account;
        private Service service;

        public String getPhone() {
            return phone;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getLevel_id() {
            return level_id;
        }

        public String getMember_rankname() {
            return member_rankname;
        }

        public String getRankname() {
            return rankname;
        }

        public String getIs_vip_rank() {
            return is_vip_rank;
        }

        public String getCatids() {
            return catids;
        }

        public String getCatids_desc() {
            return catids_desc;
        }

        public String getGenre() {
            return genre;
        }

        public String getJigou() {
            return jigou;
        }

        public String getJob() {
            return job;
        }

        public String getNote() {
            return note;
        }

        public String getView_diqu() {
            return view_diqu;
        }

        public String getView_gangwei() {
            return view_gangwei;
        }

        public List<String> getJobs() {
            return jobs;
        }

        public String getAutograph() {
            return autograph;
        }

        public String getProvince_id() {
            return province_id;
        }

        public String getCity_id() {
            return city_id;
        }

        public String getArea_id() {
            return area_id;
        }

        public String getGangwei() {
            return gangwei;
        }

        public String getShare_url() {
            return share_url;
        }

        public String getFans() {
            return fans;
        }

        public String getFocus() {
            return focus;
        }

        public String getLike_comment() {
            return like_comment;
        }

        public String getDetai_qrcode() {
            return detai_qrcode;
        }

        public ApproveStats getApprove_stats() {
            return approve_stats;
        }

        public List<FuNeng> getFuneng() {
            return funeng;
        }

        public List<RankImg> getRank_img() {
            return rank_img;
        }

        public Account getAccount() {
            return account;
        }

        public Service getService() {
            return service;
        }
    }

    /**
     * Certification state: stats "0" not started, "2" certified; msg is the text shown for it.
     */
    public static class ApproveStats {
        private String stats;
        private String msg;

        public String getStats() {
            return stats;
        }

        public String getMsg() {
            return msg;
        }
    }

    /**
     * One "赋能" row: type "0" opens href as a page, "1" launches another app, "2" shows href as
     * an image.
     */
    public static class FuNeng {
        private String icon;
        private String name;
        private String description;
        private String type;
        private String href;

        public String getIcon() {
            return icon;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public String getType() {
            return type;
        }

        public String getHref() {
            return href;
        }
    }

    /**
     * RankImg is the only nested type that implements Serializable. Its rows can be put into an
     * Intent or Bundle as Serializable extras, which the other nested types cannot.
     */
    public static class RankImg implements Serializable {
        private String img;
        /**
         * Width and height are strings. To keep an image's proportions, parse both and divide. For
         * example, "750" by "200" gives a ratio of 3.75, so a 300-pixel-wide view is 80 pixels
         * tall.
         */
        private String width;
        private String height;

        public String getImg() {
            return img;
        }

        public String getWidth() {
            return width;
        }

        public String getHeight() {
            return height;
        }
    }

    /**
     * Money, coupon and points are text. Format or sum them only after parsing, and expect null if
     * account was missing.
     */
    public static class Account {
        private String money;
        private String coupon;
        private String points;

        public String getMoney() {
            return money;
        }

        public String getCoupon() {
            return coupon;
        }

        public String getPoints() {
            return points;
        }
    }

    /**
     * Service is the support contact shown to the user. Its phone is a different field from the
     * profile's own phone.
     */
    public static class Service {
        private String service_id;
        private String username;
        private String avatar;
        private String phone;
        private String detai_qrcode;

        public String getService_id() {
            return service_id;
        }

        public String getUsername() {
            return username;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getPhone() {
            return phone;
        }

        public String getDetai_qrcode() {
            return detai_qrcode;
        }
    }
}

/*
 * Holds the member page reply as a Result whose data is a DataBean, so only the payload type is
 * declared here. DataBean carries the rank, VIP time and price, the learning sums, a page link and
 * rules text. It also has four nested parts: a ShareBean for sharing, an SvipBean with its benefit
 * rows, a MoreBean with a titled list of ChengxianContent entries, and a list of CouponListBean.
 * Every type exposes getters only, so the object is read-only once filled.
 */
package com.DalleRex.dallerex.ui.member.bean;

import com.DalleRex.dallerex.utils.Result;

import java.util.List;

/**
 * Answer of account/Index: the member's rank and learning sums, the VIP or SVIP benefits, the coupons and the sharing text.
 */
public class MemberIndexBean extends Result<MemberIndexBean.DataBean> {

    /**
     * Every scalar, including the VIP status code, is a string, so vip_status must be compared by
     * value, as in "1".equals(getVip_status()), and numbers parsed before use.
     */
    public static class DataBean {

        private String rank_id;
        private String rankname;
        private String viptime;
        /** "0" no member, "1" VIP, "2" SVIP */
        private String vip_status;
        private String vip_price;
        /**
         * learning_time through learning_score are never parsed here, so a missing value simply
         * stays null until a reader converts it.
         */
        private String learning_time;
        private String learning_degree;
        private String learning_medal;
        private String learning_certificate;
        private String learning_score;
        /**
         * hfiveurl and rule are passed through untouched; nothing here checks that the link is
         * well formed.
         */
        private String hfiveurl;
        private String rule;
        private ShareBean share;
        private SvipBean svip;
        private MoreBean more;
        /**
         * Stays null when no coupon list was set; the getter returns the stored list itself.
         */
        private List<CouponListBean> coupon_list;

        public String getRank_id() {
            return rank_id;
        }

        public String getRankname() {
            return rankname;
        }

        public String getViptime() {
            return viptime;
        }

        public String getVip_status() {
            return vip_status;
        }

        public String getVip_price() {
            return vip_price;
        }

        public String getLearning_time() {
            return learning_time;
        }

        public String getLearning_degree() {
            return learning_degree;
        }

        public String getLearning_medal() {
            return learning_medal;
        }

        public String getLearning_certificate() {
            return learning_certificate;
        }

        public String getLearning_score() {
            return learning_score;
        }

        public String getHfiveurl() {
            return hfiveurl;
        }

        public String getRule() {
            return rule;
        }

        public ShareBean getShare() {
            return share;
        }

        public SvipBean getSvip() {
            return svip;
        }

        public MoreBean getMore() {
            return more;
        }

        public List<CouponListBean> getCoupon_list() {
            return coupon_list;
        }

        public static class ShareBean {

            private String share_icon;
            private String share_title;
            private String share_description;
            private String share_url;

            public String getShare_icon() {
                return share_icon;
            }

            public String getShare_title() {
                return share_title;
            }

            public String getShare_description() {
                return share_description;
            }

            public String getShare_url() {
                return share_url;
            }
        }

        public static class SvipBean {

            private String svip_logo;
            /**
             * The field keeps the name svip_titile and its getter follows it, so renaming the
             * field also renames getSvip_titile.
             */
            private String svip_titile;
            private List<SvipContentBean> svip_content;

            public String getSvip_logo() {
                return svip_logo;
            }

            public String getSvip_titile() {
                return svip_titile;
            }

            public List<SvipContentBean> getSvip_content() {
                return svip_content;
            }

            /**
             * One benefit row: icon, title, text, an ad line, a state string and a link. No values
             * of state are fixed here.
             */
            public static class SvipContentBean {

                private String icon;
                private String title;
                private String content;
                private String ad;
                private String state;
                private String url;

                public String getIcon() {
                    return icon;
                }

                public String getTitle() {
                    return title;
                }

                public String getContent() {
                    return content;
                }

                public String getAd() {
                    return ad;
                }

                public String getState() {
                    return state;
                }

                public String getUrl() {
                    return url;
                }
            }
        }

        /**
         * A titled group whose data list holds ChengxianContent entries. ChengxianContent is
         * nested in DataBean, not in MoreBean, so its full name is
         * MemberIndexBean.DataBean.ChengxianContent.
         */
        public static class MoreBean {

            private String title;
            private List<ChengxianContent> data;

            public String getTitle() {
                return title;
            }

            public List<ChengxianContent> getData() {
                return data;
            }
        }

        /**
         * page and appid are kept side by side as plain strings; no link between them is checked
         * here.
         */
        public static class ChengxianContent {

            private String icon;
            private String title;
            private String desc;
            private String page;
            private String appid;

            public String getIcon() {
                return icon;
            }

            public String getTitle() {
                return title;
            }

            public String getDesc() {
                return desc;
            }

            public String getPage() {
                return page;
            }

            public String getAppid() {
                return appid;
            }
        }

        /**
         * One coupon: its name, type name, issuer name and end time, all as sent. end_time is not
         * parsed, so any date handling is left to the reader.
         */
        public static class CouponListBean {

            private String name;
            private String type_name;
            private String admin_name;
            private String end_time;

            public String getName() {
                return name;
            }

            public String getType_name() {
                return type_name;
            }

            public String getAdmin_name() {
                return admin_name;
            }

            public String getEnd_time() {
                return end_time;
            }
        }

        /**
         * Holds no fields of its own; only the nested RenwuContentBean carries data.
         */
        public static class RenwuBean {

            public static class RenwuContentBean {

                private String name;
                private String xuefen;
                private String status;

                public String getName() {
                    return name;
                }

                public String getXuefen() {
                    return xuefen;
                }

                public String getStatus() {
                    return status;
                }
            }
        }
    }
}

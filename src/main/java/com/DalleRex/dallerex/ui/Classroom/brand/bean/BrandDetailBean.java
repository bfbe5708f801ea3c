/*
 * Describes a brand detail response: a code and message around a BrandDetail payload that groups
 * brand information, training and video course lists, share settings and news items. Every nested
 * type is a non-static inner class, so BrandInfo, ShareInfo and BrandNewsData instances each
 * belong to a BrandDetail, which in turn belongs to a BrandDetailBean. The types hold values only:
 * each getter returns its field unchanged and each setter overwrites it, with no checks or
 * conversion.
 */
package com.DalleRex.dallerex.ui.Classroom.brand.bean;

import java.util.List;

public class BrandDetailBean {

    /**
     * Status number from the response; nothing here interprets its values.
     */
    private int code;
    private String message;
    /**
     * Null until setData runs, so callers reading getData().getBrand_info() need it filled first.
     */
    private BrandDetail data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public BrandDetail getData() {
        return data;
    }

    public void setData(BrandDetail data) {
        this.data = data;
    }

    /**
     * The payload; as an inner class of BrandDetailBean it cannot be created without an enclosing
     * instance.
     */
    public class BrandDetail {

        /**
         * Fields use underscore names, and their accessors repeat them, as in getBrand_info and
         * setTrain_course_list.
         */
        private BrandInfo brand_info;
        /**
         * The element type is left open, so anything read from this list comes back as Object and
         * must be cast by the caller.
         */
        private List<?> train_course_list;
        private List<VideoCourseData> video_course_list;
        private ShareInfo share_info;
        /**
         * News items for the brand, each a BrandNewsData defined below.
         */
        private List<BrandNewsData> news;

        public BrandInfo getBrand_info() {
            return brand_info;
        }

        public void setBrand_info(BrandInfo brand_info) {
            this.brand_info = brand_info;
        }

        public List<?> getTrain_course_list() {
            return train_course_list;
        }

        /**
         * Accepts a list of any element type, matching the open type of the field.
         */
        public void setTrain_course_list(List<?> train_course_list) {
            this.train_course_list = train_course_list;
        }

        /**
         * Returns the stored list itself, not a copy, so adding to it changes this payload.
         */
        public List<VideoCourseData> getVideo_course_list() {
            return video_course_list;
        }

        public void setVideo_course_list(List<VideoCourseData> video_course_list) {
            this.video_course_list = video_course_list;
        }

        public ShareInfo getShare_info() {
            return share_info;
        }

        public void setShare_info(ShareInfo share_info) {
            this.share_info = share_info;
        }

        public List<BrandNewsData> getNews() {
            return news;
        }

        /**
         * Replaces the whole news list reference; nothing is merged or copied.
         */
        public void setNews(List<BrandNewsData> news) {
            this.news = news;
        }

        /**
         * Brand display settings, where every value, including color, is kept as a raw String with
         * no parsing or validation.
         */
        public class BrandInfo {

            /**
             * The brand id is a String, so numeric ids keep their text form.
             */
            private String id;
            private String name;
            private String logo;
            private String color;
            /**
             * Image fields in this class hold strings only; nothing here loads or checks them.
             */
            private String group_img;
            private String bg_img;
            private String feng_img;
            private String mp_img;
            private String banner;
            private String article_title;
            private String video_live_title;
            private String train_course_title;
            /**
             * BrandInfo carries its own share title, description and icon, stored apart from the
             * same-named fields in ShareInfo, so setting one does not change the other.
             */
            private String share_title;
            private String share_desc;
            private String share_icon;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public String getGroup_img() {
                return group_img;
            }

            public void setGroup_img(String group_img) {
                this.group_img = group_img;
            }

            public String getBg_img() {
                return bg_img;
            }

            public void setBg_img(String bg_img) {
                this.bg_img = bg_img;
            }

            public String getFeng_img() {
                return feng_img;
            }

            public void setFeng_img(String feng_img) {
                this.feng_img = feng_img;
            }

            public String getMp_img() {
                return mp_img;
            }

            public void setMp_img(String mp_img) {
                this.mp_img = mp_img;
            }

            public String getBanner() {
                return banner;
            }

            public void setBanner(String banner) {
                this.banner = banner;
            }

            public String getArticle_title() {
                return article_title;
            }

            public void setArticle_title(String article_title) {
                this.article_title = article_title;
            }

            public String getVideo_live_title() {
                return video_live_title;
            }

            public void setVideo_live_title(String video_live_title) {
                this.video_live_title = video_live_title;
            }

            public String getTrain_course_title() {
                return train_course_title;
            }

            public void setTrain_course_title(String train_course_title) {
                this.train_course_title = train_course_title;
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

            public String getShare_icon() {
                return share_icon;
            }

            public void setShare_icon(String share_icon) {
                this.share_icon = share_icon;
            }
        }

        /**
         * Share data for the brand; unlike the share fields in BrandInfo, it also has a link.
         */
        public class ShareInfo {

            private String share_title;
            private String share_desc;
            private String share_icon;
            /**
             * Exposed through getShare_url and setShare_url, so accessor and field names differ:
             * code that matches on field names sees share_link, while callers see share_url.
             */
            private String share_link;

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

            public String getShare_icon() {
                return share_icon;
            }

            public void setShare_icon(String share_icon) {
                this.share_icon = share_icon;
            }

            /**
             * Reads share_link even though its name says url.
             */
            public String getShare_url() {
                return share_link;
            }

            /**
             * Writes share_link; the parameter already carries that name.
             */
            public void setShare_url(String share_link) {
                this.share_link = share_link;
            }
        }

        /**
         * One news entry in which every field is a String, so counts and times are left unparsed.
         */
        public class BrandNewsData {

            private String id;
            private String title;
            private String img;
            private String url;
            private String note;
            /**
             * Kept as text; turning it into a number is left to the caller.
             */
            private String read;
            private String source;
            /**
             * Timestamp text is stored as given, with no format assumed here.
             */
            private String created_time;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getNote() {
                return note;
            }

            public void setNote(String note) {
                this.note = note;
            }

            public String getRead() {
                return read;
            }

            public void setRead(String read) {
                this.read = read;
            }

            public String getSource() {
                return source;
            }

            public void setSource(String source) {
                this.source = source;
            }

            public String getCreated_time() {
                return created_time;
            }

            public void setCreated_time(String created_time) {
                this.created_time = created_time;
            }
        }
    }

}

/*
 * Holds one response for a single item: an integer error code, an error message and a
 * ZhiHuiSchoolData payload, all reached through plain getters and setters with no checks or
 * conversion. The payload is a flat set of string values plus a tag list and a list of CourseVideo
 * entries. ZhihuiSchollListBean reuses the same payload type as the element type of its list.
 * Every class here implements Serializable, so a whole instance can be written and read back with
 * Java serialization.
 */
package com.DalleRex.dallerex.ui.Classroom.Bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from each class's shape. Adding,
 * removing or retyping a field in a class changes that class's id, and instances serialized before
 * the change then fail to read back.
 */
public class ZhihuiSchollBean implements Serializable {

    /**
     * Stays 0 when nothing sets it. Nothing in this class interprets the code, so callers decide
     * which values mean success.
     */
    private int error;
    private String errorMsg;
    /**
     * Null until setData is called, and getData returns it as is, so callers must check for null
     * before reading payload fields.
     */
    private ZhiHuiSchoolData data;

    public ZhiHuiSchoolData getData() {
        return data;
    }

    public int getError() {
        return error;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setData(ZhiHuiSchoolData data) {
        this.data = data;
    }

    public void setError(int error) {
        this.error = error;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    /**
     * Static nested, so it can be created and serialized without an enclosing ZhihuiSchollBean.
     * That is what lets ZhihuiSchollListBean hold a list of these directly.
     */
    public static class ZhiHuiSchoolData implements Serializable{

        private String title;
        private String address;
        private String time;
        private String city;
        private String teacher;
        private String content;
        private String cover_path;
        private String channel;
        private String id;
        /**
         * Values such as sorts, max_sign_users, status, money and dingjin are kept as strings. Any
         * numeric or flag use needs the caller to parse them and to handle null or non-numeric
         * text.
         */
        private String sorts;
        private String is_need_sign;
        private String max_sign_users;
        private String img_path;
        private String status;
        private String dingjin;
        private String money;
        private String share_url;
        private String share_title;
        private String share_desc;
        private String share_icon;
        /**
         * Declared as ArrayList rather than List, so setTags_map accepts only an ArrayList. Its
         * String elements serialize as long as the stored object is a plain ArrayList.
         */
        private ArrayList<String> tags_map;
        private String qishu;
        private String special_id;
        private String questionnaire_url;
        /**
         * Typed as the List interface, so serializing the payload succeeds only if the list object
         * actually stored here is itself serializable, as ArrayList is.
         */
        private List<CourseVideo> course_video;

        public String getAddress() {
            return address;
        }

        public String getChannel() {
            return channel;
        }

        public String getCity() {
            return city;
        }

        public String getContent() {
            return content;
        }

        /**
         * Returns the stored list itself, not a copy. Changes made through it are seen by this
         * payload and by anything else holding the same list.
         */
        public List<CourseVideo> getCourse_video() {
            return course_video;
        }

        public String getCover_path() {
            return cover_path;
        }

        public String getDingjin() {
            return dingjin;
        }

        public String getId() {
            return id;
        }

        public String getImg_path() {
            return img_path;
        }

        public String getIs_need_sign() {
            return is_need_sign;
        }

        public String getMax_sign_users() {
            return max_sign_users;
        }

        public String getMoney() {
            return money;
        }

        public String getQishu() {
            return qishu;
        }

        public String getQuestionnaire_url() {
            return questionnaire_url;
        }

        public String getShare_desc() {
            return share_desc;
        }

        public String getShare_icon() {
            return share_icon;
        }

        public String getShare_title() {
            return share_title;
        }

        public String getShare_url() {
            return share_url;
        }

        public String getSorts() {
            return sorts;
        }

        public String getSpecial_id() {
            return special_id;
        }

        public String getStatus() {
            return status;
        }

        /**
         * Like getCourse_video, this hands out the live list, so adding or removing tags through
         * it alters this payload.
         */
        public ArrayList<String> getTags_map() {
            return tags_map;
        }

        public String getTeacher() {
            return teacher;
        }

        public String getTime() {
            return time;
        }

        public String getTitle() {
            return title;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCourse_video(List<CourseVideo> course_video) {
            this.course_video = course_video;
        }

        public void setCover_path(String cover_path) {
            this.cover_path = cover_path;
        }

        public void setDingjin(String dingjin) {
            this.dingjin = dingjin;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImg_path(String img_path) {
            this.img_path = img_path;
        }

        public void setIs_need_sign(String is_need_sign) {
            this.is_need_sign = is_need_sign;
        }

        public void setMax_sign_users(String max_sign_users) {
            this.max_sign_users = max_sign_users;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setQishu(String qishu) {
            this.qishu = qishu;
        }

        public void setQuestionnaire_url(String questionnaire_url) {
            this.questionnaire_url = questionnaire_url;
        }

        public void setShare_desc(String share_desc) {
            this.share_desc = share_desc;
        }

        public void setShare_icon(String share_icon) {
            this.share_icon = share_icon;
        }

        public void setShare_title(String share_title) {
            this.share_title = share_title;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public void setSorts(String sorts) {
            this.sorts = sorts;
        }

        public void setSpecial_id(String special_id) {
            this.special_id = special_id;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTags_map(ArrayList<String> tags_map) {
            this.tags_map = tags_map;
        }

        public void setTeacher(String teacher) {
            this.teacher = teacher;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * A non-static inner class: each instance holds a hidden reference to the ZhiHuiSchoolData
         * it was created from. Constructing one needs an enclosing instance, as outer.new
         * CourseVideo(), and serializing one also writes out that enclosing payload.
         */
        public class CourseVideo implements Serializable{

            private String room_name;
            private String long_time;
            private String video_img;
            private String video_id;
            private String id;
            /**
             * The price and long_time are strings with no format enforced here, so display code
             * must handle null or empty values itself.
             */
            private String video_price;

            public String getId() {
                return id;
            }

            public String getLong_time() {
                return long_time;
            }

            public String getRoom_name() {
                return room_name;
            }

            public String getVideo_id() {
                return video_id;
            }

            public String getVideo_img() {
                return video_img;
            }

            public String getVideo_price() {
                return video_price;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setLong_time(String long_time) {
                this.long_time = long_time;
            }

            public void setRoom_name(String room_name) {
                this.room_name = room_name;
            }

            public void setVideo_id(String video_id) {
                this.video_id = video_id;
            }

            public void setVideo_img(String video_img) {
                this.video_img = video_img;
            }

            public void setVideo_price(String video_price) {
                this.video_price = video_price;
            }
        }
    }
}

/*
 * Holds a teacher's course page as data: a list of ListBean rows and four count strings. Every
 * getter returns its field unchanged, so a missing data, list or count comes back as null.
 */
package com.DalleRex.dallerex.ui.Classroom.Bean;

import java.util.List;

/**
 * A teacher's courses on the user home page.
 */
public class UserHomeClassBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;
        /**
         * The four counts are strings, so arithmetic needs parsing first; Integer.parseInt throws
         * NumberFormatException on null or on text such as "12+".
         */
        private String video_count;
        private String sound_count;
        private String yxb_count;
        private String group_count;

        public List<ListBean> getList() {
            return list;
        }

        public String getVideo_count() {
            return video_count;
        }

        public String getSound_count() {
            return sound_count;
        }

        public String getYxb_count() {
            return yxb_count;
        }

        public String getGroup_count() {
            return group_count;
        }
    }

    public static class ListBean {

        private String id;
        private String title;
        private String img_url;
        /**
         * watch is a plain string like the counts and is returned without any formatting.
         */
        private String watch;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getWatch() {
            return watch;
        }
    }
}

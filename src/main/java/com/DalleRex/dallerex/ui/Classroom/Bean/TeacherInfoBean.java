/*
 * Holds a teacher home page as data, a DataBean that extends WktDetailsBean.CreateInfo, so it
 * carries the creator fields plus a share URL, counts, follow state and category descriptions.
 */
package com.DalleRex.dallerex.ui.Classroom.Bean;

import java.util.List;

/**
 * A teacher's home page header (User/TeacherInfo).
 */
public class TeacherInfoBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The teacher (as a course names its creator), with the page's counts.
     */

    public static class DataBean extends WktDetailsBean.CreateInfo {

        private String share_url;
        private String course;
        private String focus;
        private String fans;
        private String is_shouting;
        private List<String> catids_desc;

        public String getShare_url() {
            return share_url;
        }

        public String getCourse() {
            return course;
        }

        public String getFocus() {
            return focus;
        }

        public String getFans() {
            return fans;
        }

        /**
         * fans and is_shouting are the only writable fields, so a caller can update the count and
         * follow state in place while everything else stays as loaded.
         */
        public void setFans(String fans) {
            this.fans = fans;
        }

        public String getIs_shouting() {
            return is_shouting;
        }

        public void setIs_shouting(String is_shouting) {
            this.is_shouting = is_shouting;
        }

        public List<String> getCatids_desc() {
            return catids_desc;
        }
    }
}

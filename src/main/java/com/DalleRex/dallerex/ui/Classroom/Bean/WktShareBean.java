/*
 * Holds a list of ShareBean rows under data, each with a name, an image URL string and a num
 * string.
 */
package com.DalleRex.dallerex.ui.Classroom.Bean;

import java.util.List;

/**
 * Answer of Live/ShareList: who shared a course and how many people each brought.
 */
public class WktShareBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ShareBean> list;

        public List<ShareBean> getList() {
            return list;
        }
    }

    public static class ShareBean {

        private String name;
        private String head_img_url;
        /**
         * num is a string, so ranking sharers by it needs parsing, since "9" sorts after "10" as
         * text.
         */
        private String num;

        public String getName() {
            return name;
        }

        public String getHead_img_url() {
            return head_img_url;
        }

        public String getNum() {
            return num;
        }
    }
}

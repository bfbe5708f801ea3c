/*
 * Unlike the other answers, Result's type argument here is a List, so data is the array of entries
 * itself, with no list wrapper.
 */
package com.DalleRex.dallerex.ui.Mine.bean;

import com.DalleRex.dallerex.utils.Result;

import java.util.List;

/**
 * Answer of propose/list: the user's feedback entries with their pictures.
 */
public class FeedBackBean extends Result<List<FeedBackBean.DataBean>> {

    public static class DataBean {

        private String content;
        private String stutas;
        private String add_time;
        /**
         * images holds the entry's pictures in list order.
         */
        private List<ImagesBean> images;

        public String getContent() {
            return content;
        }

        public String getStutas() {
            return stutas;
        }

        public String getAdd_time() {
            return add_time;
        }

        public List<ImagesBean> getImages() {
            return images;
        }

        /**
         * img_width and img_height are strings and need parsing before any size arithmetic.
         */
        public static class ImagesBean {

            private String id;
            private String path;
            private String img_width;
            private String img_height;

            public String getId() {
                return id;
            }

            public String getPath() {
                return path;
            }

            public String getImg_width() {
                return img_width;
            }

            public String getImg_height() {
                return img_height;
            }
        }
    }
}

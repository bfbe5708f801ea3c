/*
 * Models a video list response: an int error code and a message beside a VideoData payload.
 * VideoData holds a count and a list of VideoList entries. Each entry describes one video with its
 * path, cover image, title, begin time, file size, sort key and several flags, all kept as text.
 * VideoData and VideoList are static nested classes, so each can be created on its own.
 */
package com.DalleRex.dallerex.ui.Classroom.Bean;

import java.util.List;

public class VideoBean {

    private VideoData data;
    private int error;
    /**
     * Spelled errorMSg with a capital S, so its accessors are getErrorMSg and setErrorMSg rather
     * than the errorMsg names used by the other response beans here.
     */
    private String errorMSg;

    public VideoData getData() {
        return data;
    }

    public void setData(VideoData data) {
        this.data = data;
    }

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getErrorMSg() {
        return errorMSg;
    }

    public void setErrorMSg(String errorMSg) {
        this.errorMSg = errorMSg;
    }

    public static class VideoData{

        /**
         * count is stored apart from list; nothing here checks that it equals list.size(), and it
         * reads 0 when unset.
         */
        private int count;
        private List<VideoList> list;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<VideoList> getList() {
            return list;
        }

        public void setList(List<VideoList> list) {
            this.list = list;
        }

    }

    public static class VideoList{

        private String begin_time;
        /**
         * The file size is a String, so any numeric use needs parsing first.
         */
        private String filesizes;
        private String id;
        /**
         * is_choose, is_oss and is_pc are Strings, compared as text with no parsing in this class.
         */
        private String is_choose;
        private String is_oss;
        private String is_pc;
        /**
         * The sort key is kept as text, so sorting by it as a String puts "10" before "9". Numeric
         * ordering needs Integer.parseInt on each value first.
         */
        private String sorts;
        private String video_img;
        /**
         * The path and image are returned exactly as stored, with no check that they are present.
         */
        private String video_path;
        private String video_title;
        private String zhujiang_id;

        public String getBegin_time() {
            return begin_time;
        }

        public void setBegin_time(String begin_time) {
            this.begin_time = begin_time;
        }

        public String getFilesizes() {
            return filesizes;
        }

        public void setFilesizes(String filesizes) {
            this.filesizes = filesizes;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIs_choose() {
            return is_choose;
        }

        public void setIs_choose(String is_choose) {
            this.is_choose = is_choose;
        }

        public String getIs_oss() {
            return is_oss;
        }

        public void setIs_oss(String is_oss) {
            this.is_oss = is_oss;
        }

        public String getIs_pc() {
            return is_pc;
        }

        public void setIs_pc(String is_pc) {
            this.is_pc = is_pc;
        }

        public String getSorts() {
            return sorts;
        }

        public void setSorts(String sorts) {
            this.sorts = sorts;
        }

        public String getVideo_img() {
            return video_img;
        }

        public void setVideo_img(String video_img) {
            this.video_img = video_img;
        }

        public String getVideo_path() {
            return video_path;
        }

        public void setVideo_path(String video_path) {
            this.video_path = video_path;
        }

        public String getVideo_title() {
            return video_title;
        }

        public void setVideo_title(String video_title) {
            this.video_title = video_title;
        }

        public String getZhujiang_id() {
            return zhujiang_id;
        }

        public void setZhujiang_id(String zhujiang_id) {
            this.zhujiang_id = zhujiang_id;
        }
    }


}

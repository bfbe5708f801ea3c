/*
 * Holds a training special under data: its special_info and special_buy_info (types from
 * WktDetailsBean and SpecialDetailBean), share fields, a pay flag, the course it belongs to and
 * the list of room videos. Every class here implements Serializable, so the whole tree can be
 * written with Java serialization.
 */
package com.DalleRex.dallerex.ui.Classroom.Bean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of a training special: its price, the buyers, the course it belongs to and its videos.
 */
public class TeacherDetailBean implements Serializable {

    private TeacherData data;

    public TeacherData getData() {
        return data;
    }

    /**
     * Java serialization writes every non-transient field, so non-null special_info and
     * special_buy_info must be serializable at runtime or writeObject throws
     * NotSerializableException.
     */
    public static class TeacherData implements Serializable {

        private WktDetailsBean.SpecialInfo special_info;
        /**
         * list_nums is a string count, and nothing ties it to the size of special_room_list.
         */
        private String list_nums;
        private String firstid;
        private String share_title;
        private String share_desc;
        private String share_icon;
        private String share_url;
        /**
         * The one int field here; if nothing assigns it, it stays 0, so an absent value and 0 read
         * the same.
         */
        private int is_need_pay;
        private SpecialDetailBean.SpecialBuyInfo special_buy_info;
        private CourseInfo course_info;
        private List<SpecialRoomList> special_room_list;

        public WktDetailsBean.SpecialInfo getSpecial_info() {
            return special_info;
        }

        public String getList_nums() {
            return list_nums;
        }

        public String getFirstid() {
            return firstid;
        }

        public String getShare_title() {
            return share_title;
        }

        public String getShare_desc() {
            return share_desc;
        }

        public String getShare_icon() {
            return share_icon;
        }

        public String getShare_url() {
            return share_url;
        }

        public int getIs_need_pay() {
            return is_need_pay;
        }

        public SpecialDetailBean.SpecialBuyInfo getSpecial_buy_info() {
            return special_buy_info;
        }

        public CourseInfo getCourse_info() {
            return course_info;
        }

        public List<SpecialRoomList> getSpecial_room_list() {
            return special_room_list;
        }

        /**
         * CourseInfo is nested inside TeacherData, while SpecialRoomList sits at the top level, so
         * from outside it is TeacherDetailBean.TeacherData.CourseInfo.
         */
        public static class CourseInfo implements Serializable {

            private String id;
            private String img_path;
            private String title;
            private String into;

            public String getId() {
                return id;
            }

            public String getImg_path() {
                return img_path;
            }

            public String getTitle() {
                return title;
            }

            public String getInto() {
                return into;
            }
        }
    }

    /**
     * One video of the special; long_time, buynum and video_price are strings that callers parse
     * if they need numbers.
     */
    public static class SpecialRoomList implements Serializable {

        private String id;
        private String video_img;
        private String video_title;
        private String long_time;
        private String buynum;
        private String video_price;

        public String getId() {
            return id;
        }

        public String getVideo_img() {
            return video_img;
        }

        public String getVideo_title() {
            return video_title;
        }

        public String getLong_time() {
            return long_time;
        }

        public String getBuynum() {
            return buynum;
        }

        public String getVideo_price() {
            return video_price;
        }
    }
}

package com.DalleRex.dallerex.ui.Classroom.brand.bean;

/**
 * One video course of a brand's course strip (brand/info video_course_list).
 */
public class VideoCourseData {

    private String id;
    private String img_url;
    private String subject;

    public String getId() {
        return id;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getSubject() {
        return subject;
    }
}

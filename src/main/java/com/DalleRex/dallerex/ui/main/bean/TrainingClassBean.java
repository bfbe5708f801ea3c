/*
 * Holds the training-class home page reply: an error code and message and a DataBean with three
 * lists, for ads, courses and student reviews. The element types AdsList, TrainCourseList and
 * StudentEvaluate are nested in the outer class, not in DataBean. Only getters are declared.
 */
package com.DalleRex.dallerex.ui.main.bean;

import com.DalleRex.dallerex.ui.Classroom.Bean.ZhihuiSchollBean;

import java.util.List;

/**
 * 研修班首页：广告、研修班列表、学员评价
 */
public class TrainingClassBean {

    private int error;
    private String errorMsg;
    private DataBean data;

    public int getError() { return error; }
    public String getErrorMsg() { return errorMsg; }
    public DataBean getData() { return data; }

    public static class DataBean {

        private List<AdsList> ads_list;
        /**
         * Elements are TrainCourseList, which adds nothing to ZhihuiSchollBean.ZhiHuiSchoolData,
         * so every course field and getter comes from that class, and changing it changes these
         * entries too.
         */
        private List<TrainCourseList> train_course_list;
        private List<StudentEvaluate> student_evaluate;

        public List<AdsList> getAds_list() { return ads_list; }
        public List<TrainCourseList> getTrain_course_list() { return train_course_list; }
        public List<StudentEvaluate> getStudent_evaluate() { return student_evaluate; }
    }

    public static class AdsList {
        private String img_path;

        public String getImg_path() { return img_path; }
    }

    /**
     * 研修班（与研修班详情同字段）
     */
    public static class TrainCourseList extends ZhihuiSchollBean.ZhiHuiSchoolData {
    }

    public static class StudentEvaluate {

        private String user_id;
        private String name;
        private String jigou;
        private String title;
        private String content;
        private String head_img_url;

        public String getUser_id() { return user_id; }
        public String getName() { return name; }
        public String getJigou() { return jigou; }
        public String getTitle() { return title; }
        public String getContent() { return content; }
        public String getHead_img_url() { return head_img_url; }
    }
}

/*
 * Models a user-home training response: an error code and a message around a DataBean. The
 * DataBean holds four counts as Strings plus a list of training course entries typed by
 * TrainingClassBean.TrainCourseList.
 */
package com.DalleRex.dallerex.ui.Classroom.Bean;

import com.DalleRex.dallerex.ui.main.bean.TrainingClassBean;

import java.util.List;

public class UserHomeTrainingBean {

   private int error;
   private String errorMsg;
   private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    /**
     * This is an inner class rather than a static one, so each DataBean is tied to an enclosing
     * UserHomeTrainingBean. Code outside this class must create it as outer.new DataBean().
     */
    public class DataBean{
        /**
         * The counts are text, so summing them needs parsing, and parsing null or non-numeric text
         * throws NumberFormatException.
         */
        private String yxb_count;
        private String video_count;
        private String sound_count;
        private String group_count;
        /**
         * Course entries reuse the TrainingClassBean list type. The list is null until setList
         * runs, and nothing ties its size to the counts above.
         */
        private List<TrainingClassBean.TrainCourseList> list;

        public String getYxb_count() {
            return yxb_count;
        }

        public void setYxb_count(String yxb_count) {
            this.yxb_count = yxb_count;
        }

        public String getVideo_count() {
            return video_count;
        }

        public void setVideo_count(String video_count) {
            this.video_count = video_count;
        }

        public String getSound_count() {
            return sound_count;
        }

        public void setSound_count(String sound_count) {
            this.sound_count = sound_count;
        }

        public String getGroup_count() {
            return group_count;
        }

        public void setGroup_count(String group_count) {
            this.group_count = group_count;
        }

        public List<TrainingClassBean.TrainCourseList> getList() {
            return list;
        }

        public void setList(List<TrainingClassBean.TrainCourseList> list) {
            this.list = list;
        }
    }




}

/*
 * Holds the learning-time reply as a Result whose data is a DataBeanX, which only wraps a
 * DataBean, so the day list is reached through getData().getData().getLearning(). DataBean holds a
 * total time, a day count, a list of room type strings, and LearningBean entries that pair a day
 * with its time, all as strings.
 */
package com.DalleRex.dallerex.ui.member.bean;

import com.DalleRex.dallerex.utils.Result;

import java.util.List;

/**
 * Answer of visits/learningTimes: the learning minutes by day and the learning sums.
 */
public class StudyDataBean extends Result<StudyDataBean.DataBeanX> {

    public static class DataBeanX {

        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public static class DataBean {

            private String count_time;
            private String learning_days;
            private List<String> room_type;
            private List<LearningBean> learning;

            public String getCount_time() {
                return count_time;
            }

            public String getLearning_days() {
                return learning_days;
            }

            public List<String> getRoom_type() {
                return room_type;
            }

            public List<LearningBean> getLearning() {
                return learning;
            }

            /**
             * day and time stay strings as sent, so a chart or a sum over them needs them parsed
             * first.
             */
            public static class LearningBean {

                private String day;
                private String time;

                public String getDay() {
                    return day;
                }

                public String getTime() {
                    return time;
                }
            }
        }
    }
}

/*
 * Wraps one UserData that holds the teacher's Info, an int flag, a count string and two lists of
 * UserLiveBean and UserVideoBean rows. The flag and the count are the only fields with setters. A
 * holder can therefore update them in place, and every view reading the same instance sees the new
 * value. Everything else is read-only through this class.
 */
package com.DalleRex.dallerex.ui.Classroom.Bean;

import java.util.List;

/**
 * A teacher's page: who they are, whether the user follows them, and their voice and video courses.
 */
public class UserInfoBean {

    private UserData data;

    public UserData getData() {
        return data;
    }

    public static class UserData {

        private Info info;
        /**
         * An int, so a missing value reads as 0 rather than null; callers cannot tell a missing
         * value from a real 0.
         */
        private int is_shouting;
        /**
         * Kept as a string beside the int flag, so changing it by one means parsing, adjusting and
         * writing back through the setter, e.g. "10" becomes "11".
         */
        private String beishoutingNum;
        /**
         * Either list is null when absent, so code that iterates it must check first.
         */
        private List<UserLiveBean> live;
        private List<UserVideoBean> video;

        public Info getInfo() {
            return info;
        }

        public int getIs_shouting() {
            return is_shouting;
        }

        public void setIs_shouting(int is_shouting) {
            this.is_shouting = is_shouting;
        }

        public String getBeishoutingNum() {
            return beishoutingNum;
        }

        public void setBeishoutingNum(String beishoutingNum) {
            this.beishoutingNum = beishoutingNum;
        }

        public List<UserLiveBean> getLive() {
            return live;
        }

        public List<UserVideoBean> getVideo() {
            return video;
        }

        public static class Info {

            private String user_id;
            private String name;
            private String head_img_url;
            private String job;
            private String note;

            public String getUser_id() {
                return user_id;
            }

            public String getName() {
                return name;
            }

            public String getHead_img_url() {
                return head_img_url;
            }

            public String getJob() {
                return job;
            }

            public String getNote() {
                return note;
            }
        }
    }

    public static class UserLiveBean {

        private String id;
        private String img_path;
        private String begin_time;
        private String room_name;
        private String total_users;

        public String getId() {
            return id;
        }

        public String getImg_path() {
            return img_path;
        }

        public String getBegin_time() {
            return begin_time;
        }

        public String getRoom_name() {
            return room_name;
        }

        public String getTotal_users() {
            return total_users;
        }
    }

    public static class UserVideoBean {

        private String id;
        private String start_time;
        private String subject;
        private String total_users;

        public String getId() {
            return id;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getSubject() {
            return subject;
        }

        public String getTotal_users() {
            return total_users;
        }

        /**
         * Declared after the getters but still an ordinary field; its getter is getimg_url with a
         * lowercase i, and that is the name callers must use.
         */
        private String img_url;

        public String getimg_url() {
            return img_url;
        }
    }
}

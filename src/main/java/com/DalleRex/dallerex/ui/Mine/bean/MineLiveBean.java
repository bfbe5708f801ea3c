/*
 * Describes the user's class or live list as the data of the Result wrapper. DataBean holds the
 * list, and each ListBean gives one room's id, names, host image, start time and audience count.
 */
package com.DalleRex.dallerex.ui.Mine.bean;

import com.DalleRex.dallerex.utils.Result;

import java.util.List;

/**
 * Answer of user/MyLiveList and user/MyLiveVideo: the user's classes or lives.
 */
public class MineLiveBean extends Result<MineLiveBean.DataBean> {

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            /**
             * The id is kept as text. Code that needs it as a number must parse it and cope with a
             * value that is not numeric.
             */
            private String id;
            private String room_name;
            private String name;
            private String head_img_url;
            private String begin_time;
            /**
             * total_users is a string, not a count type. Sorting rows by it needs parsing, or "9"
             * will sort after "10".
             */
            private String total_users;

            public String getId() {
                return id;
            }

            public String getRoom_name() {
                return room_name;
            }

            public String getName() {
                return name;
            }

            public String getHead_img_url() {
                return head_img_url;
            }

            public String getBegin_time() {
                return begin_time;
            }

            public String getTotal_users() {
                return total_users;
            }
        }
    }
}

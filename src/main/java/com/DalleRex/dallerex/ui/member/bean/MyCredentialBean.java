/*
 * Holds the certificate list reply as a Result whose data is a DataBean with a count and a list of
 * ListBean rows, each with a room title, an image reference and a time. The count is a string
 * stored apart from the list, so nothing here ties it to the list's size.
 */
package com.DalleRex.dallerex.ui.member.bean;

import com.DalleRex.dallerex.utils.Result;

import java.util.List;

/**
 * Answer of account/certificate: the user's certificates.
 */
public class MyCredentialBean extends Result<MyCredentialBean.DataBean> {

    public static class DataBean {

        private String count;
        private List<ListBean> list;

        public String getCount() {
            return count;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String room_title;
            private String images;
            private String time;

            public String getRoom_title() {
                return room_title;
            }

            public String getImages() {
                return images;
            }

            public String getTime() {
                return time;
            }
        }
    }
}

/*
 * Describes the meeting-order reply as the data type of the generic Result wrapper. The outer
 * DataBean holds the order list, and each ListBean is one order row. The class declares no
 * setters, so none of its code writes these fields.
 */
package com.DalleRex.dallerex.ui.Mine.bean;

import com.DalleRex.dallerex.utils.Result;

import java.util.List;

/**
 * Answer of user/Buylist type 6: meeting orders.
 */
public class MineBuyMeetingBean extends Result<MineBuyMeetingBean.DataBean> {

    public static class DataBean {

        /**
         * Nothing here gives this list an empty default, so it stays null unless something fills
         * it. Check it before iterating.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String type_id;
            private String title;
            private String link;
            private String img_path;
            /**
             * The amount and the time are text, so any sum, comparison or sort must parse them
             * first.
             */
            private String pay_money;
            private String pay_time;
            private String status_text;

            public String getType_id() {
                return type_id;
            }

            public String getTitle() {
                return title;
            }

            public String getLink() {
                return link;
            }

            public String getImg_path() {
                return img_path;
            }

            public String getPay_money() {
                return pay_money;
            }

            public String getPay_time() {
                return pay_time;
            }

            public String getStatus_text() {
                return status_text;
            }
        }
    }
}

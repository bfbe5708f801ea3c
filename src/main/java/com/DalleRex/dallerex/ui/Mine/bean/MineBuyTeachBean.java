/*
 * Describes member order rows as the data of the Result wrapper. DataBean holds the list, and each
 * ListBean gives title, image, amount, payment time and status text as strings.
 */
package com.DalleRex.dallerex.ui.Mine.bean;

import com.DalleRex.dallerex.utils.Result;

import java.util.List;

/**
 * Answer of user/Buylist type 8: member (VIP) orders.
 */
public class MineBuyTeachBean extends Result<MineBuyTeachBean.DataBean> {

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String title;
            private String img_path;
            /**
             * The amount stays a string as received, so formatting or arithmetic is left to the
             * caller.
             */
            private String pay_money;
            private String pay_time;
            private String status_text;

            public String getTitle() {
                return title;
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

/*
 * Describes training-course order rows as the data of the Result wrapper. DataBean holds the list,
 * and each ListBean exposes room, course name, image, two amounts, payment time and status text
 * through getters only.
 */
package com.DalleRex.dallerex.ui.Mine.bean;

import com.DalleRex.dallerex.utils.Result;

import java.util.List;

/**
 * Answer of user/Buylist type 4: training course orders.
 */
public class MineBuySpecailBean extends Result<MineBuySpecailBean.DataBean> {

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            /**
             * This row spells its key typeid with no underscore, while meeting rows use type_id.
             * Code that handles both kinds must call each class's own getter.
             */
            private String typeid;
            private String room_type;
            private String special_name;
            private String img_path;
            /**
             * fee_money sits beside pay_money, so a row can show two different amounts. Both are
             * text and must be parsed before they are compared.
             */
            private String fee_money;
            private String pay_money;
            private String pay_time;
            private String status_text;

            public String getTypeid() {
                return typeid;
            }

            public String getRoom_type() {
                return room_type;
            }

            public String getSpecial_name() {
                return special_name;
            }

            public String getImg_path() {
                return img_path;
            }

            public String getFee_money() {
                return fee_money;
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

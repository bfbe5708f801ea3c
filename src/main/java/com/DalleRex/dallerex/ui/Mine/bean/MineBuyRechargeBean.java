/*
 * Describes recharge order rows as the data of the Result wrapper. DataBean holds the list, and
 * each ListBean carries only an image, the amount paid and the time paid.
 */
package com.DalleRex.dallerex.ui.Mine.bean;

import com.DalleRex.dallerex.utils.Result;

import java.util.List;

/**
 * Answer of user/Buylist type 7: recharge orders.
 */
public class MineBuyRechargeBean extends Result<MineBuyRechargeBean.DataBean> {

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String img_path;
            /**
             * A recharge row has no title, status or type id, so a shared order-row renderer
             * cannot rely on those getters here.
             */
            private String pay_money;
            private String pay_time;

            public String getImg_path() {
                return img_path;
            }

            public String getPay_money() {
                return pay_money;
            }

            public String getPay_time() {
                return pay_time;
            }
        }
    }
}

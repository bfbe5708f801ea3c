/*
 * Extends Result with DataBean as its type argument. The coupons sit in DataBean.list as ListBean
 * rows, which have getters only.
 */
package com.DalleRex.dallerex.ui.Mine.bean;

import com.DalleRex.dallerex.utils.Result;

import java.util.List;

/**
 * Answer of account/couponList: the user's coupons.
 */
public class CouponsBean extends Result<CouponsBean.DataBean> {

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One coupon. amount and end_time are strings as sent, so any arithmetic or date
         * comparison needs parsing by the caller.
         */
        public static class ListBean {

            private String id;
            private String name;
            /**
             * type_name is display text; this row has no separate type code.
             */
            private String type_name;
            private String amount;
            private String end_time;
            /** "1" usable; otherwise state_name says why not */
            private String state;
            private String state_name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getType_name() {
                return type_name;
            }

            public String getAmount() {
                return amount;
            }

            public String getEnd_time() {
                return end_time;
            }

            /**
             * Compare as a string: null, or any value other than '1', falls into the not-usable
             * case.
             */
            public String getState() {
                return state;
            }

            public String getState_name() {
                return state_name;
            }
        }
    }
}

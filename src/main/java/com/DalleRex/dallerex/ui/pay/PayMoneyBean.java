/*
 * Holds the payment quote. PayMoneyData wraps a GoodInfo for the item together with the amounts
 * behind the quote: the points and money used, the coupon count and value, and the sum to pay. It
 * also carries the account's balance and points and the caps on the money and points that may be
 * used. All amounts are strings, so they must be parsed before any arithmetic or comparison. Only
 * getters are declared.
 */
package com.DalleRex.dallerex.ui.pay;

/**
 * Reply of pay/payment: the goods and the quote for the chosen points, balance and coupon.
 */
public class PayMoneyBean {
    private PayMoneyData data;

    public PayMoneyData getData() {
        return data;
    }

    public static class PayMoneyData {
        private GoodInfo good_info;
        private String used_points;
        private String used_money;
        private String used_points_money;
        private String coupon_nums;
        private String coupon_money;
        private String pay_money;
        private String account_balance;
        /**
         * max_used_money and max_used_points are the upper bounds as sent; nothing here keeps
         * used_money or used_points within them.
         */
        private String max_used_money;
        private String account_points;
        private String max_used_points;

        public GoodInfo getGood_info() {
            return good_info;
        }

        public String getUsed_points() {
            return used_points;
        }

        public String getUsed_money() {
            return used_money;
        }

        public String getUsed_points_money() {
            return used_points_money;
        }

        public String getCoupon_nums() {
            return coupon_nums;
        }

        public String getCoupon_money() {
            return coupon_money;
        }

        public String getPay_money() {
            return pay_money;
        }

        public String getAccount_balance() {
            return account_balance;
        }

        public String getMax_used_money() {
            return max_used_money;
        }

        public String getAccount_points() {
            return account_points;
        }

        public String getMax_used_points() {
            return max_used_points;
        }
    }

    public static class GoodInfo {
        private String img_path;
        private String title;
        private String can_used_points;
        private String price;
        private String fee_money;

        public String getImg_path() {
            return img_path;
        }

        public String getTitle() {
            return title;
        }

        public String getCan_used_points() {
            return can_used_points;
        }

        public String getPrice() {
            return price;
        }

        public String getFee_money() {
            return fee_money;
        }
    }
}

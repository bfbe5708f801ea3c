package com.DalleRex.dallerex.ui.Mine.bean;

import com.DalleRex.dallerex.ui.pay.AliPayBean;

/**
 * Reply of a WeChat pay order (reward, invite-code purchase): the amount to pay and the sign the
 * WeChat client needs.
 */
public class WxPayMoneyBean {
    private int error;
    private String errorMsg;
    private DataBean data;

    public int getError() {
        return error;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String need_pay_money;
        private PayData sign;

        public String getNeed_pay_money() {
            return need_pay_money;
        }

        public PayData getSign() {
            return sign;
        }
    }

    /** The same sign fields as the pay/pay reply's. */
    public static class PayData extends AliPayBean.PayMoneySign {
    }
}

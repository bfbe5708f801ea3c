/*
 * Holds the payment reply: PayData carries a status string, a PayMoneySign with partner id, prepay
 * id, nonce, timestamp and signature, and a response string. Every field is a read-only string, so
 * status must be compared by value, as in "0".equals(getStatus()), not with ==.
 */
package com.DalleRex.dallerex.ui.pay;

/**
 * Reply of pay/pay: status "0" when the order needed no payment, else the WeChat sign or the
 * Alipay order string (response).
 */
public class AliPayBean {
    private PayData data;

    public PayData getData() {
        return data;
    }

    public static class PayData {
        private String status;
        private PayMoneySign sign;
        private String response;

        public String getStatus() {
            return status;
        }

        public PayMoneySign getSign() {
            return sign;
        }

        public String getResponse() {
            return response;
        }
    }

    public static class PayMoneySign {
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        private String sign;

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}

/*
 * Delegates the pay screens' method names to the inherited wxPay and aliPay; the WeChat methods
 * take either a WxPayMoneyBean.PayData or an AliPayBean.PayMoneySign, which select different wxPay
 * overloads.
 */
package com.DalleRex.dallerex.utils;

import android.app.Activity;
import android.os.Handler;

import com.DalleRex.dallerex.ui.Mine.bean.WxPayMoneyBean;
import com.DalleRex.dallerex.ui.pay.AliPayBean;

/**
 * The payment calls of PayMoneyUtils under the names the pay pages use.
 */
public class PayUtils extends PayMoneyUtils {

    public static void startWxPay(WxPayMoneyBean.PayData payData) {
        wxPay(payData);
    }

    /**
     * This method and payWeChat take a sign bean instead of PayData, so they call the other wxPay
     * overload.
     */
    public static void wechatPay(AliPayBean.PayMoneySign sign) {
        wxPay(sign);
    }

    public static void payWeChat(AliPayBean.PayMoneySign sign) {
        wxPay(sign);
    }

    public static void payAlipay(Activity activity, String orderInfo, Handler handler, int what) {
        aliPay(activity, orderInfo, handler, what);
    }
}

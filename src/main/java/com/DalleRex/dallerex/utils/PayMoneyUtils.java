/*
 * Starts payments: WeChat through a PayReq filled from server-signed fields of either payment bean
 * and sent through the shared IWXAPI, and Alipay through PayTask.payV2 on a new thread, whose
 * result map is posted to the caller's Handler under the given what code.
 */
package com.DalleRex.dallerex.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.DalleRex.dallerex.application.MyApplication;
import com.DalleRex.dallerex.ui.Mine.bean.WxPayMoneyBean;
import com.DalleRex.dallerex.ui.pay.AliPayBean;
import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.Map;

/**
 * 支付工具
 */

public class PayMoneyUtils {

    /**
     * Copies the server's partner, prepay, nonce, timestamp and signature fields unchanged; they
     * must match what the server signed.
     */
    public static void wxPay(AliPayBean.PayMoneySign mPayData) {
        PayReq req= new PayReq();
        req.appId="YOUR_WX_APP_ID";
        req.partnerId=mPayData.getPartnerid();
        req.prepayId=mPayData.getPrepayid();
        req.nonceStr=mPayData.getNoncestr();
        req.timeStamp=mPayData.getTimestamp();
        // "Sign=WXPay" is the fixed package value the WeChat SDK expects for app payments.
        req.packageValue="Sign=WXPay";
        req.sign=mPayData.getSign();
        MyApplication.mIWXAPI.sendReq(req);
    }

    /**
     * Same request as the other overload, built from the WeChat bean's fields.
     */
    public static void wxPay(WxPayMoneyBean.PayData mPayData) {
        PayReq req= new PayReq();
        req.appId="YOUR_WX_APP_ID";
        req.partnerId=mPayData.getPartnerid();
        req.prepayId=mPayData.getPrepayid();
        req.nonceStr=mPayData.getNoncestr();
        req.timeStamp=mPayData.getTimestamp();
        req.packageValue="Sign=WXPay";
        req.sign=mPayData.getSign();
        MyApplication.mIWXAPI.sendReq(req);
    }

    public static void  aliPay(Activity activity, String orderInfo, Handler handler,int what){

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                // payV2 blocks until the user finishes or leaves payment, which is why it runs on
                // its own thread; false hides the SDK's loading dialog.
                Map<String, String> result = alipay.payV2(orderInfo, false);
                Message msg = new Message();
                msg.what = what;
                msg.obj = result;
                // The result map arrives on the Handler's thread with msg.what set to the caller's
                // code.
                handler.sendMessage(msg);
            }
        };

        // 在子线程中发起支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}

package com.DalleRex.dallerex.wxapi;

import com.DalleRex.dallerex.application.MyInfoManager;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * Receives the WeChat SDK's pay result: the inherited onCreate hands the SDK's intent to onResp. The
 * result is stored for the screen that started the payment, which reads it in onRestart
 * (MyInfoManager.isPay / getPayResult); every response closes this activity.
 */
public class WXPayEntryActivity extends WXEntryActivity {

    @Override
    public void onResp(BaseResp resp) {
        // code = 0：支付成功;  code = -2：支付取消;  其他：支付异常
        MyInfoManager.getInstance().setPayResult(resp.errCode);
        MyInfoManager.getInstance().setPay(true);
        MyInfoManager.getInstance().saveToPrefs(this);
        finish();
    }
}

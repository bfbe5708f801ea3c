/*
 * Receives the results the WeChat SDK returns after a login or a share. onCreate creates the API
 * object and passes the launching intent to handleIntent, which calls back into onReq or onResp.
 * onResp shows a toast for the result code, posts any auth code over EventBus and reports
 * successful shares through reportShare. Every branch of onResp finishes the activity.
 */
package com.DalleRex.dallerex.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.LogUtils;
import com.DalleRex.dallerex.utils.TextHolder;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    IWXAPI api;

    /**
     * Expects the transaction that WeChatSharePopup builds, special,<1 or 2>,<tag>, and posts its
     * three parts along with the current user id. A transaction with fewer than three
     * comma-separated parts throws on the array read. The callback only logs the outcome.
     */
    private void reportShare(String transaction) {
        String[] s = transaction.split(",");
        Map<String, String> forms = new HashMap<>();
        forms.put("user_id", MyInfoManager.getInstance().getAppUserId());
        forms.put("type", s[0]);
        forms.put("source", s[1]);
        forms.put("typeid", s[2]);
        HttpUtils.postSigned(forms, "https://www.shareapi.example/index.php?r=api/version2/share/share", new StringResultCallback() {
            @Override
            public void Error(Throwable throwable) {
                LogUtils.e(throwable.getMessage());
            }

            @Override
            public void Success(String response) {
                LogUtils.e(response);
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sharepage);
        // IWXAPI是app与微信的通信，WXAPIFactory负责构造该对象
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        // 用handleIntent方法处理微信发过来的数据
        api.handleIntent(getIntent(), this);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only logs the share_type extra and does nothing else with the new intent.
        String type = intent.getStringExtra("share_type");

        LogUtils.e(type);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        if (baseReq.getType() == ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX && baseReq instanceof ShowMessageFromWX.Req) {
            String extra_date = ((ShowMessageFromWX.Req) baseReq).message.messageExt;
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        // code = 0：分享或登录成功;  code = -2：分享或登录取消;  code = -4：分享或登录被拒绝
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // 分享或登录结果后进行回调
                try {
                    // Only an auth response carries a code. For a share response the cast throws
                    // and the exception is printed, and execution then continues to the type check
                    // below.
                    String code = ((SendAuth.Resp) resp).code;

                    EventBus.getDefault().post(new TextHolder(code));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Only responses of type 2 show the success toast and send the report, using the
                // transaction that the request carried.
                if (resp.getType() == 2) {
                    Toast.makeText(this, "分享成功", Toast.LENGTH_SHORT).show();
                    reportShare(resp.transaction);
                }
                // 结束后需要关闭当前页面
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                // Cancel and denial only show a toast before closing, and no report is sent.
                Toast.makeText(this, "已取消", Toast.LENGTH_SHORT).show();
                finish();
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Toast.makeText(this, "请求被拒绝", Toast.LENGTH_SHORT).show();
                finish();
                break;
            default:
                // 其他情况直接关闭当前页面
                finish();
        }
    }
}

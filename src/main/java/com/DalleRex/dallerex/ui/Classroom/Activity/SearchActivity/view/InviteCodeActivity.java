/*
 * Lets the user enter an invite code (type 1) or a discount code (any other type) for the item
 * given by room_id and class_type. The button checks the input, then either posts the invite code
 * to an endpoint chosen by class_type or asks the server about the discount code, which may lead
 * to a WeChat payment. The activity is itself the StringResultCallback for these requests. Success
 * and Error turn replies into codes -1, 0, 1 or 2 and send them through sendIfAlive to
 * messageHandler, which shows a toast, starts payment, or sets RESULT_OK and finishes. onRestart
 * handles the stored payment outcome when the user comes back.
 */
package com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyApplication;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.ui.Mine.bean.WxPayMoneyBean;
import com.DalleRex.dallerex.ui.base.BaseActivity;
import com.DalleRex.dallerex.ui.widget.MyTitle;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.LogUtils;
import com.DalleRex.dallerex.utils.PayUtils;
import com.DalleRex.dallerex.utils.Result;
import com.DalleRex.dallerex.utils.UiUtils;

import java.util.HashMap;
import java.util.Map;

public class InviteCodeActivity extends BaseActivity implements StringResultCallback {

    @BindView(R.id.code_title)
    MyTitle mCodeTitle;
    @BindView(R.id.code_title1)
    TextView mCodeTitle1;
    @BindView(R.id.code_title2)
    TextView mCodeTitle2;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.code_invite)
    Button mCodeInvite;

    /**
     * 1 selects invite-code mode and any other value selects discount-code mode, both for the
     * labels and for the request flow.
     */
    int type;
    String title;
    String classType;
    String roomId, inviteCode;
    String avatarUrl;
    /**
     * Last parsed reply, kept so that code 2 in messageHandler can show its error text.
     */
    Result result;
    /**
     * Payment parameters from the discount reply; code 0 reads them when it starts the WeChat
     * payment.
     */
    private WxPayMoneyBean.PayData payData;

    @Override
    protected int setMyLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_invite_code;
    }

    @Override
    protected boolean isSlideBack() {
        return true;
    }

    @Override
    public void init() {
        super.init();
        Intent intent = getIntent();
        // With no type extra, the screen falls back to invite-code mode.
        type = intent.getIntExtra("type", 1);
        title = intent.getStringExtra("title1");
        classType = intent.getStringExtra("class_type");
        roomId = intent.getStringExtra("room_id");
        // class_type must be present, because equals is called on it; the avatar is read only for
        // class type 8.
        if (classType.equals("8"))
            avatarUrl = intent.getStringExtra("avatar");
        initHead();
        setListener();
    }

    private void setListener() {
        mCodeInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkInviteInput also stores the trimmed text in inviteCode, which both request
                // methods send, so it has to run before them.
                if (checkInviteInput()) {
                    UiUtils.showLoading(InviteCodeActivity.this);
                    // type 1 is an invite code, anything else is a discount code paid through WeChat
                    if(type==1){
                        submitInviteCode();
                    }else{
                        if(! MyApplication.wxApi.isWXAppInstalled()){
                            Toast.makeText(InviteCodeActivity.this, "您当前未安装微信", Toast.LENGTH_SHORT).show();
                        }else{
                            requestFavourCode();
                        }
                    }
                }
            }
        });
    }

    private void initHead() {
        if (type == 1) {
            mCodeTitle.setTitle("输入邀请码");
            mCodeTitle1.setText("请输入邀请码：");
            mEtCode.setHint("请输入邀请码");
        }else{
            mCodeTitle.setTitle("输入优惠码");
            mCodeTitle1.setText("请输入优惠码：");
            mEtCode.setHint("请输入优惠码");
        }
        mCodeTitle2.setText(title);
        mCodeTitle.setLeftImage(R.mipmap.title_back);
        mCodeTitle.setShowLeftImg(true);
        mCodeTitle.setLeftImageOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myFinish();
            }
        });
    }

    private void requestFavourCode() {
        Map<String, String> params = new HashMap<>();
        params.put("id", roomId);
        params.put("user_id", MyInfoManager.getInstance().getAppUserId());
        params.put("invitecode", inviteCode);
        params.put("favtype", classType);
        final String url="https://www.app-service.example/index.php?r=api/version2/wxpay/favourCode";
        HttpUtils.postSigned(params,url,this);
    }

    /**
     * Whitespace-only input counts as empty after trim; it shows a toast and blocks the request.
     */
    private boolean checkInviteInput() {
        inviteCode = mEtCode.getText().toString().trim();
        if (!TextUtils.isEmpty(inviteCode)) {
            return true;
        } else {
            Toast.makeText(this, "输入不能为空！", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    private void submitInviteCode() {
        Map<String, String> params = new HashMap<>();
        params.put("room_id", roomId);
        params.put("user_id", MyInfoManager.getInstance().getAppUserId());
        // room_id and special_id both carry roomId.
        params.put("special_id", roomId);
        params.put("invitecode", inviteCode);
        // The endpoint depends on the class type. Types 1 and 6 share one endpoint, and type 1
        // adds type=2. Types 8, 9 and 101101 each have their own. Any other value sends no
        // request.
        switch (classType){
            case "1":
                params.put("type", "2");
                HttpUtils.postSigned(params,"https://www.app-service.example/index.php?r=api/version2/special/inviteCode",InviteCodeActivity.this);
                break;
            case "6":
                HttpUtils.postSigned(params,"https://www.app-service.example/index.php?r=api/version2/special/inviteCode",InviteCodeActivity.this);
                break;
            case "8":
                HttpUtils.postSigned(params,"https://www.app-service.example/index.php?r=api/version2/Live/InviteCode",InviteCodeActivity.this);
                break;
            case "9":
                HttpUtils.postSigned(params,"https://www.app-service.example/index.php?r=api/version2/video/InviteCode",InviteCodeActivity.this);
                break;
            case "101101":
                HttpUtils.postSigned(params,"https://www.app-service.example/index.php?r=api/version2/trainvideo/inviteCode",InviteCodeActivity.this);
                break;
        }

    }

    @Override
    public void Error(Throwable e) {
        LogUtils.e(e.getMessage());
        sendIfAlive(-1);
    }

    /**
     * Serves both flows, so type decides how a successful reply (error 1) is read; any other error
     * value becomes code 2, which shows the server message.
     */
    @Override
    public void Success(String response) {
        LogUtils.e(response);
        result=GsonUtils.fromJson(response, Result.class);
        if (result.getError()==1) {
            if(type==1) {
                sendIfAlive(1);
            }else{
                WxPayMoneyBean bean=GsonUtils.fromJson(response, WxPayMoneyBean.class);
                payData=bean.getData().getSign();
                // Nothing left to pay: confirm the discount code directly
                if(bean.getData().getNeed_pay_money().equals("0")){
                    submitFavourCode();
                }else{
                    sendIfAlive(0);
                }
            }
        }else{
            sendIfAlive(2);
        }
    }

    /**
     * Confirms the discount code with the same id, code and class type, either when nothing is
     * owed or after payment. Success leads to code 1, which closes the screen; failure leads to
     * code 2.
     */
    private void submitFavourCode() {
        Map<String,String> params=new HashMap<>();
        params.put("user_id",MyInfoManager.getInstance().getAppUserId());
        params.put("id",roomId);
        params.put("invitecode",inviteCode);
        params.put("favtype",classType);
        final String url="https://www.app-service.example/index.php?r=api/version2/wxpay/updateFavourCode";
        HttpUtils.postSigned(params, url, new StringResultCallback() {
            @Override
            public void Error(Throwable e) {
                LogUtils.e(e.getMessage());
                sendIfAlive(-1);
            }

            @Override
            public void Success(String response) {
                LogUtils.e(response);
                result = GsonUtils.fromJson(response, Result.class);
                if (result.getError() == 1) {
                    sendIfAlive(1);
                } else {
                    sendIfAlive(2);
                }
            }
        });
    }

    /** Replies can arrive after onDestroy, which drops messageHandler; they are then ignored. */
    private void sendIfAlive(int what) {
        if (messageHandler != null) {
            messageHandler.sendEmptyMessage(what);
        }
    }

    /**
     * Created while the activity is being constructed on the main thread, so handleMessage runs
     * there and can touch views; every code first dismisses the loading dialog.
     */
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            UiUtils.dismissLoading();
            switch (msg.what) {
                case -1:
                    Toast.makeText(InviteCodeActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    break;
                case 0:
                    PayUtils.startWxPay(payData);
                    break;
                case 1:
                    Bundle bundle = new Bundle();
                    bundle.putString("title", title);
                    bundle.putString("id", roomId);
                    LogUtils.e(title);
                    // Class types 1, 6, 9, 101101 and 8 all end with RESULT_OK and finishing; any
                    // other value leaves the screen open.
                    switch (classType) {
                        case "1":
                        case "6":
                        case "9":
                        case "101101":
                            setResult(RESULT_OK);
                            myFinish();
                            break;
                        case "8":
                            bundle.putString("avatar", avatarUrl);
                            setResult(RESULT_OK);
                            myFinish();
                            break;
                    }
                    break;
                case 2:
                    if(result!=null&&!TextUtils.isEmpty(result.getErrorMsg())){
                        Toast.makeText(InviteCodeActivity.this, result.getErrorMsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (messageHandler != null) {
            // Passing null removes every pending message, whatever its code.
            messageHandler.removeCallbacksAndMessages(null);
            messageHandler = null;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back from the WeChat payment screen: evaluate the stored payment result
        MyInfoManager.getInstance().loadFromPrefs(this);
        if (MyInfoManager.getInstance().isPay()) {
            LogUtils.e(MyInfoManager.getInstance().getPayResult());
            switch (MyInfoManager.getInstance().getPayResult()) {
                case 0:
                    submitFavourCode();
                    Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
                    // Sent directly rather than through sendIfAlive, so the screen closes without
                    // waiting for the submitFavourCode reply; once onDestroy has run, that reply
                    // is dropped.
                    messageHandler.sendEmptyMessage(1);
                    break;
                default:
                    // Any result other than 0 or -2 lands here.
                    Toast.makeText(this, "支付异常", Toast.LENGTH_SHORT).show();

                    break;
                case -2:
                    Toast.makeText(this, "取消支付", Toast.LENGTH_SHORT).show();
                    break;
            }
            // Clearing and saving the flag stops the same result from being handled again on the
            // next restart.
            MyInfoManager.getInstance().setPay(false);
            MyInfoManager.getInstance().saveToPrefs(this);
        }
    }
}

/*
 * Changes the user's phone number in two steps: send an SMS code to the typed number, then submit
 * the number, the code and the user id. onClick handles both buttons, each posting a signed
 * request whose callback only stores errorMsg and sends a what code to the handler taken from
 * UiHandler. handleMessage, the UiHandler.MessageCallback, does all the UI work; on success it
 * stores the new phone in MyInfoManager, sets RESULT_OK, posts a MyInfoManager event on EventBus
 * and closes.
 */
package com.DalleRex.dallerex.ui.Mine.Activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.ui.base.BaseActivity;
import com.DalleRex.dallerex.ui.widget.MyTitle;
import com.DalleRex.dallerex.ui.widget.UiHandler;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.LogUtils;
import com.DalleRex.dallerex.utils.Result;
import com.DalleRex.dallerex.utils.UiUtils;
import com.DalleRex.dallerex.utils.VerifyCodeTimer;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class EditPhoneActivity extends BaseActivity implements View.OnClickListener, UiHandler.MessageCallback {
    @BindView(R.id.EP_title)
    MyTitle mEpTitle;
    @BindView(R.id.EP_phone)
    EditText mEpPhone;
    @BindView(R.id.EP_code)
    EditText mEpCode;
    @BindView(R.id.ep_send_code)
    TextView mEpSendCode;
    @BindView(R.id.ep_save)
    TextView mEpSave;

    /**
     * Shared by both requests and never cleared, so after a save attempt it still holds user_id
     * and code when a later send-code request is built.
     */
    Map<String,String> params = new HashMap<>();

    String phone;
    String code;
    /**
     * Set by a request callback just before it sends 2; handleMessage uses the network message
     * when it is empty.
     */
    String errorMsg;
    @Override
    protected int setMyLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_edit_phone;
    }

    /**
     * Obtained in init from the UiHandler created with this activity as its callback.
     */
    private Handler handler;

    @Override
    protected boolean isSlideBack() {
        return true;
    }

    @Override
    public void init() {
        super.init();
        UiHandler uiHandler = new UiHandler(this);
        uiHandler.setActivity(this);
        handler = uiHandler.getHandler();

        mEpTitle.setTitle("修改手机号");
        mEpTitle.setLeftImageOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myFinish();
            }
        });
        mEpSendCode.setOnClickListener(this);
        mEpSave.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ep_send_code:{

                // Both buttons read and check the phone field themselves, so the code request and
                // the save can use different numbers.
                phone = mEpPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)){
                    Toast.makeText(this,"请输入手机号",Toast.LENGTH_SHORT).show();
                    return;
                }
                params.put("phone",phone);
                HttpUtils.postSigned(params, "https://www.api-host.example/index.php?r=api/version2/login/SendSmscode", new StringResultCallback() {
                    @Override
                    public void Success(String response) {
                        Result result = GsonUtils.fromJson(response,Result.class);
                        // Error flag 1 means success; any other value passes the server's message
                        // on through errorMsg.
                        if (result.getError() == 1){
                            handler.sendEmptyMessage(1);
                        }else {
                            errorMsg = result.getErrorMsg();
                            handler.sendEmptyMessage(2);
                        }
                    }

                    @Override
                    public void Error(Throwable e) {
                        errorMsg = "网络异常，请稍后重试";
                        handler.sendEmptyMessage(2);
                    }


                });
                break;
            }
            case R.id.ep_save:{
                phone = mEpPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)){
                    Toast.makeText(this,"请输入手机号",Toast.LENGTH_SHORT).show();
                    return;
                }
                code = mEpCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)){
                    Toast.makeText(this,"请输入验证码",Toast.LENGTH_SHORT).show();
                    return;
                }
                // The loading dialog is shown only for save; handleMessage dismisses it for every
                // message.
                UiUtils.showLoading(this);
                params.put("user_id", MyInfoManager.getInstance().getAppUserId());
                params.put("phone",phone);
                params.put("code",code);
                HttpUtils.postSigned(params, "https://www.api-host.example/index.php?r=api/version2/user/editPhone", new StringResultCallback() {

                    @Override
                    public void Success(String response) {
                        LogUtils.e(response);
                        Result result = GsonUtils.fromJson(response,Result.class);
                        if (result.getError() == 1){
                            handler.sendEmptyMessage(3);
                        }else {
                            errorMsg = result.getErrorMsg();
                            handler.sendEmptyMessage(2);
                        }
                    }

                    @Override
                    public void Error(Throwable e) {
                        errorMsg = "网络异常，请稍后重试";
                        handler.sendEmptyMessage(2);
                    }
                });
                break;
            }
        }
    }

    // 1: code sent, 2: request failed, 3: phone number changed
    @Override
    public void handleMessage(Message msg) {
        UiUtils.dismissLoading();
        switch (msg.what){
            case 1:{
                Toast.makeText(this,"验证码发送成功",Toast.LENGTH_SHORT).show();
                // Starts the countdown on the send-code button with 1000 * 60 = 60000 ms in total
                // and a 1000 ms step.
                VerifyCodeTimer timer = new VerifyCodeTimer(mEpSendCode, 1000 * 60, 1000);
                timer.start();
                break;
            }
            case 2:{
                if (TextUtils.isEmpty(errorMsg)){
                    errorMsg="网络异常，请稍后重试";
                }
                Toast.makeText(this,errorMsg,Toast.LENGTH_SHORT).show();
                break;
            }
            // phone holds the number checked when save was pressed, so that is what gets stored
            // locally.
            case 3:{
                Toast.makeText(this,"修改成功",Toast.LENGTH_SHORT).show();
                MyInfoManager.getInstance().setPhone(phone);
                setResult(RESULT_OK);
                EventBus.getDefault().post(new MyInfoManager());
                myFinish();
            }
        }
    }
}

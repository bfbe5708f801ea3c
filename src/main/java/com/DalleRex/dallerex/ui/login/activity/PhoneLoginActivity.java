/*
 * Signs a user in with a phone number and an SMS code. requestSmsCode posts the phone number to
 * the send-code endpoint and starts a countdown on the send button. The login button runs
 * validateInput, which fills the phone and code fields, then posts both to the login endpoint.
 * Both replies are parsed into the shared result field. For a login reply with error == 1, Success
 * saves the profile in MyInfoManager and sends message 2, after which the field-initialised
 * handler opens MainActivity and finishes.
 */
package com.DalleRex.dallerex.ui.login.activity;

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
import com.DalleRex.dallerex.ui.MainActivity;
import com.DalleRex.dallerex.ui.base.BaseActivity;
import com.DalleRex.dallerex.ui.login.bean.MyInfoBean;
import com.DalleRex.dallerex.ui.widget.MyTitle;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HashUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.LogUtils;
import com.DalleRex.dallerex.utils.Result;
import com.DalleRex.dallerex.utils.UiUtils;
import com.DalleRex.dallerex.utils.VerifyCodeTimer;
import com.gyf.barlibrary.ImmersionBar;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Phone and SMS-code login. The login request replies through this callback and the send-code
 * request through its own callback.
 */
public class PhoneLoginActivity extends BaseActivity implements StringResultCallback {

    @BindView(R.id.login_title)
    MyTitle myTitle;
    private EditText phoneEdit, codeEdit;
    private TextView sendCodeButton;
    /**
     * Filled by validateInput or requestSmsCode and read when building the request maps, so
     * validateInput must run before the login map is built.
     */
    String phone, code;



    @Override
    protected boolean isSlideBack() {
        return true;
    }

    @Override
    protected int setMyLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_phone_login;
    }

    @Override
    public void init() {
        super.init();

        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true, 0.2f);
        immersionBar.init();

        phoneEdit = (EditText) findViewById(R.id.login_phone_edit);
        codeEdit = (EditText) findViewById(R.id.login_code_edit);
        sendCodeButton = (TextView) findViewById(R.id.login_send_code);
        // The title's left image closes the screen the same way as the login_title_left case in
        // onClick.
        myTitle.setLeftImageOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myFinish();
            }
        });
    }

    /**
     * Set true when a code is requested and false just before a login request. Success treats a
     * reply as a login only while it is false, so requesting a code before the login reply arrives
     * sends that reply to message 1 instead.
     */
    boolean codeRequested;

    @Override
    public void Error(Throwable e) {
        LogUtils.e(e.toString());
        // Network failure becomes message 3, which skips the errorMsg toast and shows a generic
        // network-error toast instead.
        handler.sendEmptyMessage(3);
    }

    /**
     * 输入校验
     */
    public boolean validateInput() {
        // Trimmed input is kept in the fields. Checks stop at the first failure; for example, an
        // empty phone shows a toast and returns false before HashUtils.isMobile runs.
        phone = phoneEdit.getText().toString().trim();
        code = codeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!HashUtils.isMobile(phone)) {
            Toast.makeText(this, "手机号输入不合法", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;

    }

    public void requestSmsCode() {
        phone = phoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
        } else {
            //此处访问网络
            Map<String, String> map = new HashMap<String, String>();
            map.put("phone", phone);
            // This request uses its own callback, so its reply never reaches the activity's
            // Success; it overwrites the shared result and sends message 1 to show the server's
            // message.
            HttpUtils.postSigned(map, "https://www.service.example/index.php?r=api/version2/login/SendSmscode", new StringResultCallback() {
                @Override
                public void Success(String json) {
                    LogUtils.e(json);
                    result = GsonUtils.fromJson(json, Result.class);
                    handler.sendEmptyMessage(1);
                }

                @Override
                public void Error(Throwable e) {
                    LogUtils.e(e.toString());
                    handler.sendEmptyMessage(3);
                }
            });
            // The flag and the countdown (60000 ms total, 1000 ms ticks) start as soon as the
            // request is posted, without waiting for the reply.
            codeRequested = true;
            new VerifyCodeTimer(sendCodeButton, 60000L, 1000L).start();
        }
    }
    /**
     * Initialised to a non-null value; each reply replaces it before the handler's toast reads
     * errorMsg.
     */
    Result result = new Result<>();
    @Override
    public void Success(String json)
    {
        LogUtils.e(json);
        result = GsonUtils.fromJson(json, Result.class);
        //登录请求的返回（非获取验证码）
        if (!codeRequested)
        {
            // An error value of 1 means success: the profile fields are copied into MyInfoManager
            // and saved before message 2 navigates away. Any other value sends message 1 to show
            // the server's message.
            if (result.getError() == 1)
            {
                MyInfoBean myInfoBean = GsonUtils.fromJson(json, MyInfoBean.class);
                MyInfoManager myInfoManager = MyInfoManager.getInstance();
                //头像
                myInfoManager.setAvatar(myInfoBean.getData().getHead_img_url());
                //用户名
                myInfoManager.setName(myInfoBean.getData().getName());
                //性别
                myInfoManager.setGenre(myInfoBean.getData().getGenre());
                //行业
                myInfoManager.setLevel(myInfoBean.getData().getLevel_id());
                //手机号
                myInfoManager.setPhone(myInfoBean.getData().getPhone());
                //机构
                myInfoManager.setJigou(myInfoBean.getData().getJigou());
                //职位
                myInfoManager.setJob(myInfoBean.getData().getJob());

                //Userid
                myInfoManager.setAppUserId(myInfoBean.getData().getApp_user_id());
                myInfoManager.setUserId(myInfoBean.getData().getUser_id());
                myInfoManager.setShareId(myInfoBean.getData().getShareid());
                // is_login_app "0" marks a new user; any other value clears the flag.
                if (myInfoBean.getData().getIs_login_app().equals("0"))
                {
                    myInfoManager.setNewUser(true);
                }
                else
                {
                    myInfoManager.setNewUser(false);
                }

                myInfoManager.saveToPrefs(PhoneLoginActivity.this);


                handler.sendEmptyMessage(2);
            }
            else
            {
                handler.sendEmptyMessage(1);
            }
        }
        else
        {
           handler.sendEmptyMessage(1);
        }

    }

    /**
     * Created in a field initialiser, so it binds to the looper of the thread constructing the
     * activity; every message first dismisses the loading indicator.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            UiUtils.dismissLoading();
            // Messages 1 and 2 show the errorMsg of the reply just received; message 3 (Error) has none.
            if (msg.what != 3)
                Toast.makeText(PhoneLoginActivity.this,result.getErrorMsg(),Toast.LENGTH_SHORT).show();
            switch (msg.what) {
                case 1:

                    break;
                case 2:
                    //登陆成功之后传递登陆成功人数
                    MobclickAgent.onProfileSignIn("phone", MyInfoManager.getInstance().getUserId());
                    ActivityUtils.launchActivity(PhoneLoginActivity.this, MainActivity.class);
                    // Removes the entry that LoginActivity registered under "login" before this
                    // screen finishes.
                    ActivityUtils.delActivity("login");
                    finish();
                    break;
                case 3:
                    Toast.makeText(PhoneLoginActivity.this, "网络异常，请稍候重试", Toast.LENGTH_SHORT).show();
                    break;
            }
        }

    };

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_send_code:
                requestSmsCode();
                break;
            case R.id.login_btn:
                // The loading indicator is shown only for the login request, not for code sending;
                // the handler dismisses it when any message arrives.
                if (validateInput()) {
                    codeRequested = false;
                    UiUtils.showLoading(this);
                    //访问网络 校验
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("phone", phone);
                    map.put("code", code);
                    HttpUtils.postSigned(map, "https://www.service.example/index.php?r=api/version2/login/login", this);
                }
                break;
            case R.id.login_title_left:
                myFinish();
                break;
        }
    }
}

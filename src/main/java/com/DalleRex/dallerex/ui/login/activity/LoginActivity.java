/*
 * Entry screen for signing in. It offers a phone login that opens PhoneLoginActivity and an
 * authorisation login through the shared wxApi, and both are gated by the agreement checkbox. init
 * registers the activity with EventBus and builds a UiHandler whose Handler funnels every outcome
 * into handleMessage; onDestroy undoes both. For the authorisation login, a TextHolder event
 * delivers a code that Event posts to the server. Success parses the reply into loginResult and
 * stores the profile in MyInfoManager, then handleMessage reads loginResult to show a toast and,
 * on error == 1, open MainActivity. Two static helpers read system properties and proxy settings.
 */
package com.DalleRex.dallerex.ui.login.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyApplication;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.HrefActivity;
import com.DalleRex.dallerex.ui.MainActivity;
import com.DalleRex.dallerex.ui.base.BaseActivity;
import com.DalleRex.dallerex.ui.login.bean.MyInfoBean;
import com.DalleRex.dallerex.ui.widget.UiHandler;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.LogUtils;
import com.DalleRex.dallerex.utils.Result;
import com.DalleRex.dallerex.utils.TextHolder;
import com.DalleRex.dallerex.utils.UiUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements UiHandler.MessageCallback so the UiHandler built in init routes messages here, and
 * StringResultCallback so this activity receives the login reply from HttpUtils.postSigned.
 */
public class LoginActivity extends BaseActivity implements UiHandler.MessageCallback,StringResultCallback {
    Button mLoginPhone;
    Button mLoginWeChat;
    TextView mEditHint;

    CheckBox cbAgree;

    /**
     * Handler obtained from the UiHandler; messages 1 (login reply parsed), 2 (network error) and
     * 1002 (delayed close) all land in handleMessage.
     */
    private Handler mHandler;

    @Override
    protected boolean isSlideBack() {
        return false;
    }

    @Override
    protected int setMyLayoutId(Bundle savedInstanceState) {
        // Registers under the key "login" so PhoneLoginActivity can remove it with
        // ActivityUtils.delActivity("login") after a successful phone login.
        ActivityUtils.addActivity("login", this);
        return R.layout.activity_login;
    }

    @Override
    public void init() {
        super.init();
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true, 0.2F);
        immersionBar.init();
        UiHandler uiHandler = new UiHandler(this);
        uiHandler.setActivity(this);
        mHandler = uiHandler.getHandler();
        // Must be registered before any TextHolder event is posted, otherwise Event never runs and
        // the server login does not start.
        EventBus.getDefault().register(this);
        initView();
        // When isShowAgreement is true, message 1002 fires after 3000 ms and handleMessage calls
        // myFinish; onDestroy removes it if the activity is destroyed first.
        if (MyInfoManager.getInstance().isShowAgreement(this)) {
            mHandler.sendEmptyMessageDelayed(1002, 3000L);
        }
    }


    private void initView() {
        mLoginPhone = findViewById(R.id.login_phone);
        mLoginWeChat = findViewById(R.id.login_wechat);
        mEditHint = findViewById(R.id.edit_hint);
        cbAgree = findViewById(R.id.login_agree_button);

        //协议
        SpannableString string = new SpannableString("我已阅读并同意《用户协议》和《隐私政策》");
        // Span offsets count characters in the sentence: 7 to 13 covers 《用户协议》 (seven characters
        // before it, six in it) and 14 to 20 covers 《隐私政策》, skipping 和 at index 13, so editing the
        // text means recomputing all four ranges.
        string.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //协议
                Bundle bundle = new Bundle();
                bundle.putString("href", "https://www.service.example/index.php?r=article/detail&id=76");
                ActivityUtils.launchActivity(LoginActivity.this, HrefActivity.class, bundle);


            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Overriding updateDrawState keeps the link red and removes ClickableSpan's
                // default underline.
                ds.setColor(ContextCompat.getColor(LoginActivity.this, R.color.text_red));
                ds.setUnderlineText(false);
            }
        }, 7, 13, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        string.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //隐私政策
                Bundle bundle = new Bundle();
                bundle.putString("href", "https://www.service.example/index.php?r=article/detail&id=63");
                ActivityUtils.launchActivity(LoginActivity.this, HrefActivity.class, bundle);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(LoginActivity.this, R.color.text_red));
                ds.setUnderlineText(false);
            }
        }, 14, 20, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // The ForegroundColorSpans also give the same red to both link ranges.
        string.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.text_red)), 7, 13, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        string.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.text_red)), 14, 20, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        mEditHint.setText(string);
        // Without LinkMovementMethod the TextView ignores touches on ClickableSpans, so neither
        // document would open.
        mEditHint.setMovementMethod(LinkMovementMethod.getInstance());

    }

    /**
     * Dispatches by view id; both login paths return without acting when isAgree reports the
     * checkbox unchecked.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_phone:
                if (!isAgree()) {
                    return;
                }
                ActivityUtils.launchActivity(this, PhoneLoginActivity.class);
                break;
            case R.id.login_wechat:
                if (!isAgree()) {
                    return;
                }
                //微信登录
                wechatLogin();
                break;
        }
    }

    /**
     * Returns the checkbox state and, only when it is unchecked, shows a toast asking the user to
     * accept both documents first.
     */
    private boolean isAgree() {
        boolean isChecked = false;
        if (cbAgree.isChecked()) {
            isChecked = true;
        } else {
            Toast.makeText(getApplicationContext(), "登录前请阅读并同意《用户协议》和《隐私政策》", Toast.LENGTH_SHORT).show();
        }
        return isChecked;
    }


    /**
     * 判断设备是否为真机
     *
     * @return 是否为真机
     */
    public static final boolean isTrulyDevice() {
        // Each value is the joined output of getprop. Returns false if the ABI is "x86", if
        // ro.radio.use-ppp is "yes", or if both ro.radio.use-ppp and init.svc.console are
        // non-empty; otherwise true. Example: ABI "arm64-v8a" with the other two empty yields
        // true.
        String goldfish = properties("ro.product.cpu.abi");
        String qemud = properties("ro.radio.use-ppp");
        String exec = properties("init.svc.console");
        return ("x86".equals(goldfish) || "yes".equals(qemud)
                || !(TextUtils.isEmpty(qemud) || TextUtils.isEmpty(exec))) ? false : true;
    }

    /**
     * 是否处于wifi代理上网方式
     *
     * @return true -- 代理上网    false -- 非代理上网
     */
    public static boolean isWifiProxy() {
        int sdkInt = Build.VERSION.SDK_INT;
        String proxyAddress = System.getProperty("http.proxyHost");
        String portStr = System.getProperty("http.proxyPort");
        // A missing port property becomes -1, so the result is true only when a proxy host is
        // non-empty and a port other than -1 is set.
        int proxyPort = Integer.parseInt((portStr != null ? portStr : "-1"));
        return (!TextUtils.isEmpty(proxyAddress)) && (proxyPort != -1);
    }


    /**
     * Runs the getprop shell command for one property and appends every output line with no
     * separator; an IOException yields "". The finally block closes the reader and destroys the
     * process on both paths.
     */
    private static final String properties(String propName) {
        String line;
        java.lang.Process p = null;
        BufferedReader input = null;
        try {
            p = Runtime.getRuntime().exec("getprop " + propName);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()));
            StringBuffer buffer = new StringBuffer();
            while ((line = input.readLine()) != null){
                buffer.append(line);
            }
            return buffer.toString();
        } catch (IOException ex) {
            ex.printStackTrace();
            return "";
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException ignored) {
                }
            }
            if (p != null) {
                p.destroy();
            }
        }
    }

    private void wechatLogin() {
        // The loading indicator is dismissed right after sendReq, or after the toast when wxApi is
        // null or the app is missing; the server login starts only later, when Event receives a
        // TextHolder.
        UiUtils.showLoading(this);

        // send oauth request
        if (MyApplication.getInstance().wxApi != null && MyApplication.getInstance().wxApi.isWXAppInstalled()) {
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test";
            MyApplication.getInstance().wxApi.sendReq(req);
            UiUtils.dismissLoading();
        } else {
            Toast.makeText(LoginActivity.this, "您未安装微信客户端", Toast.LENGTH_SHORT).show();
            UiUtils.dismissLoading();
        }
    }

    @Override
    public void Error(Throwable e) {
        LogUtils.e(e.getMessage());
        // Network failures become message 2, handled as a generic network-error toast.
        mHandler.sendEmptyMessage(2);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(TextHolder holder) {
        Map<String, String> map = new HashMap<>();
        map.put("code", holder.getText());
        HttpUtils.postSigned(map, "https://www.service.example/index.php?r=api/version2/login/AppBack", this);

    }

    /**
     * Written by Success and read in handleMessage case 1; Success sets it before sending message
     * 1, which that case relies on.
     */
    Result loginResult;

    @Override
    public void Success(String result) {
        LogUtils.e(result);
        loginResult = GsonUtils.fromJson(result, Result.class);
        // An error value of 1 is the success case here; only then are the profile fields copied
        // into MyInfoManager and saved with saveToPrefs. Message 1 is sent either way so the
        // server's errorMsg is shown.
        if (loginResult.getError() == 1) {
            MyInfoBean myInfoBean = GsonUtils.fromJson(result, MyInfoBean.class);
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
            // is_login_app "0" marks a new user; any other value, such as "1", clears the flag.
            if (myInfoBean.getData().getIs_login_app().equals("0")) {
                myInfoManager.setNewUser(true);
            } else {
                myInfoManager.setNewUser(false);
            }

            myInfoManager.saveToPrefs(LoginActivity.this);
        }
        mHandler.sendEmptyMessage(1);
    }


    @Override
    public void handleMessage(Message msg) {
        // Every message dismisses the loading indicator before branching.
        UiUtils.dismissLoading();
        switch (msg.what) {
            case 1:
                Toast.makeText(this, loginResult.getErrorMsg(), Toast.LENGTH_SHORT).show();
                if (loginResult.getError() == 1) {
                    // Only a successful login records the sign-in, opens MainActivity and finishes
                    // this screen; any other error value leaves the user here after the toast.
                    MobclickAgent.onProfileSignIn("wx", MyInfoManager.getInstance().getUserId());
                    ActivityUtils.launchActivity(this, MainActivity.class);
                    finish();
                }
                break;
            case 2:
                Toast.makeText(this, "网络异常，请稍候重试", Toast.LENGTH_SHORT).show();
                break;
            case 1002:
                //3000毫秒后退出
                myFinish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Clears pending messages, including a still-queued 1002, so myFinish and the toasts
        // cannot run after destruction.
        mHandler.removeCallbacksAndMessages(null);
    }
}

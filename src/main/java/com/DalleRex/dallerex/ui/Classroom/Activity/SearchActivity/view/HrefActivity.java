/*
 * Shows a web page in a WebView and lets that page drive native screens, phone dialing, a share
 * button and WeChat payment. init reads the "href" extra, adds user id and token parameters when
 * the link is an https link on the site host, and attaches PageClient, ChromeClient and a JsBridge
 * that pages reach under the name "android". The page sends JSON to JAMS__mark, whose "type" field
 * chooses the action. A pay request runs requestPay, then the handler, then handleMessage, and
 * onRestart reports the result back to the page through WEB__reload. The url, phone and aliPayBean
 * fields are shared between these callbacks, and init must run before any of them.
 */
package com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyApplication;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.FreeOrBestActivity.FreeOrBestActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.FreeOrBestActivity.SpecialClassActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.FreeOrBestActivity.SpecialNewDetailActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.FreeOrBestActivity.TeachClassActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.FreeOrBestActivity.TeachDetailActivity;
import com.DalleRex.dallerex.ui.Mine.Activity.MineCheckNameActivity;
import com.DalleRex.dallerex.ui.Mine.Activity.MineEditInfoActivity;
import com.DalleRex.dallerex.ui.Mine.Activity.MineMoneyCenterActivity;
import com.DalleRex.dallerex.ui.base.BaseActivity;
import com.DalleRex.dallerex.ui.chat.MessageChatActivity;
import com.DalleRex.dallerex.ui.checkin.CheckInIndexActivity;
import com.DalleRex.dallerex.ui.pay.AliPayBean;
import com.DalleRex.dallerex.ui.pay.PayMoneyActivity;
import com.DalleRex.dallerex.ui.widget.MyTitle;
import com.DalleRex.dallerex.ui.widget.ShareDialog2;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.Result;
import com.DalleRex.dallerex.utils.UiUtils;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.LogUtils;
import com.DalleRex.dallerex.utils.PayUtils;

import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HrefActivity extends BaseActivity {
    WebView    webView;
    MyTitle    titleBar;
    ProgressBar progressBar;
    /**
     * Taken from getMyHandler() in init, so requestPay must not run before init; the pay callback
     * posts its outcome through it rather than touching the UI directly.
     */
    private Handler     handler;
    /**
     * Written by the pay callback just before it sends message 1, and read only in handleMessage
     * case 1, so it holds the order that message refers to.
     */
    AliPayBean  aliPayBean;
    /**
     * Set by the bridge's "tel" action before dialPhone runs; it is kept so that dialPhone can be
     * called again from onRequestPermissionsResult after the user grants the permission.
     */
    String      phone;
    /**
     * Starts as the "href" extra, possibly with parameters added, and is replaced by each finished
     * page's URL in PageClient.onPageFinished; the share dialog receives whatever value it has
     * when the button is tapped.
     */
    String      url;

    /**
     * Opens the dialer with the number in phone prefilled, or shows a busy toast when phone is
     * null or empty, so a "tel" message without a usable id never reaches the system.
     */
    private void dialPhone() {
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(HrefActivity.this, "该客服当前占线，请先联系其他客服", Toast.LENGTH_SHORT).show();
            return;
        }
         /*
          * 6.0，版本，需要自己动态申请拨打电话权限
          */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On Android 6.0 and later the permission is granted at runtime, so it is checked
            // first; if it is missing, the request's answer comes back in
            // onRequestPermissionsResult under the same code, 1010, which calls this method again.
            int checkPermission = ContextCompat.checkSelfPermission(HrefActivity.this, android.Manifest.permission.CALL_PHONE);
            if (checkPermission != PackageManager.PERMISSION_GRANTED) {
                /*
                 * 这个方法调用后 6.0以上手机会出现 动态申请权限 弹出框
                 */
                ActivityCompat.requestPermissions(HrefActivity.this, new String[]{android.Manifest.permission.CALL_PHONE}, 1010);
            } else {
                // 具有拨打电话权限 直接拨打
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                // Builds the URI from the scheme and the raw number, for example phone "123" gives
                // "tel:123"; ACTION_DIAL only shows the dialer and leaves placing the call to the
                // user.
                intent.setData(Uri.parse("tel" + ":" + phone));
                startActivity(intent);
            }
        } else {
            // Below 6.0 permissions are granted at install time, so the dialer is opened straight
            // away.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel" + ":" + phone));
            startActivity(intent);
        }
    }

    /**
     * Sends the order to the pay endpoint with the user id from MyInfoManager, the pay type, item
     * id, share id and extra parameter, all copied unchanged from the page's "pay" message.
     */
    private void requestPay(String pay, String id, String share_id, String extra_param) {
        // The loading indicator is dismissed in handleMessage, which every outcome of this request
        // reaches through the handler.
        UiUtils.showLoading(HrefActivity.this);
        Map<String, String> map = new HashMap<>();
        map.put("user_id", MyInfoManager.getInstance().getUserId());
        map.put("type", pay);
        map.put("typeid", id);
        map.put("share_id", share_id);
        map.put("extra_param", extra_param);
        // Both callbacks post to the handler with what 0 for failure and what 1 for success, the
        // two cases handleMessage handles.
        HttpUtils.post(map, "https://www.edu-app.example/index.php?r=api/version2/pay/pay", new StringResultCallback() {
            @Override
            public void Error(Throwable error) {
                LogUtils.e(error.getMessage());
                Message msg = new Message();
                msg.obj = "网络异常，请稍后重试";
                msg.what = 0;
                handler.sendMessage(msg);
            }

            @Override
            public void Success(String result) {
                // The response is parsed twice: first as a generic Result to read the status, then
                // as AliPayBean only when the status is a success.
                Result bean = GsonUtils.fromJson(result, Result.class);
                // An error value of 1 is treated as success here; any other value shows the
                // server's errorMsg.
                if (bean.getError() == 1) {
                    aliPayBean = GsonUtils.fromJson(result, AliPayBean.class);
                    handler.sendEmptyMessage(1);
                } else {
                    // A null or empty errorMsg still produces a toast, because handleMessage falls
                    // back to the network error text.
                    Message msg = new Message();
                    msg.obj = bean.getErrorMsg();
                    msg.what = 0;
                    handler.sendMessage(msg);
                }
            }
        });
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Dismissed before the switch, so the loading indicator closes for both outcomes,
        // including when WeChat is missing.
        UiUtils.dismissLoading();
        switch (msg.what) {
            case 0:
                String error = (String) msg.obj;
                if (!TextUtils.isEmpty(error)) Toast.makeText(HrefActivity.this, error, Toast.LENGTH_SHORT).show();
                else Toast.makeText(HrefActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                break;
            case 1:
                // Payment needs the WeChat app; without it the sign in aliPayBean is never used
                // and only a toast is shown.
                if (!MyApplication.wxApi.isWXAppInstalled()) {
                    Toast.makeText(HrefActivity.this, "您当前未安装微信", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Hands the server's sign string to PayUtils.wxPay; the result is read later in
                // onRestart through the pay flag in MyInfoManager.
                PayUtils.wxPay(aliPayBean.getData().getSign());
                break;
        }
    }

    @Override
    @SuppressLint("JavascriptInterface")
    public void init() {
        super.init();
        // The URL to open comes from the "href" intent extra.
        url = getIntent().getStringExtra("href");
        webView = findViewById(R.id.href_mywebview);
        titleBar = findViewById(R.id.href_mytitle);
        progressBar = findViewById(R.id.href_progressbar);
        handler = getMyHandler().getHandler();
        titleBar.setLeftImage(R.drawable.publick_fh);
        titleBar.setLeftImageOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The left button steps back through the WebView history first and closes the
                // screen only when there is nothing to go back to; the other title image always
                // closes it.
                if (webView.canGoBack()) webView.goBack();
                else myFinish();
            }
        });
        titleBar.setShowLeftImg(true);
        titleBar.setShowImage1(true);
        titleBar.setImageOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myFinish();
            }
        });
        // Only https links whose host is exactly the site host get the user id and token appended,
        // so other hosts never receive them. The suffix starts with "&", so it assumes the link
        // already has a query string.
        if (isSiteUrl(url))
            url += "&user_id=" + MyInfoManager.getInstance().getUserId() + "&token=YOUR_API_TOKEN";
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);// 设置可以运行JS脚本
        webSettings.setDomStorageEnabled(true);// 设置可以使用localStorage
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);// 排列方式
        webSettings.setUseWideViewPort(true);// 支持viewport
        // PageClient keeps later navigation inside this WebView, applies the same parameters to
        // site links and passes other schemes to the system.
        webView.setWebViewClient(new PageClient(this));
        // From Lollipop on, mixed content defaults to blocked; compatibility mode lets a secure
        // page load some insecure resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        LogUtils.e("=========" + url.split("&token=")[0]);
        webView.loadUrl(url);
        webView.setWebChromeClient(new ChromeClient());
        // Page scripts call window.android.JAMS__mark(json) to reach JsBridge.
        webView.addJavascriptInterface(new JsBridge(this), "android");

        webView.requestFocus();
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        // Downloads are not handled in the app: the file URL (the first argument) is opened in a
        // browser through a browsable VIEW intent.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String s, String s1, String s2, String s3, long l) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setData(Uri.parse(s));
                startActivity(intent);
            }
        });
    }

    /**
     * 点击邀请好友跳转到分享页面
     *
     * @param url
     * @throws MalformedURLException
     */
    @JavascriptInterface
    public void invitefriends(String url) throws MalformedURLException {
        // The argument is not read; the share image screen opens with no extras.
        // ChromeClient.onJsAlert calls this.
        ActivityUtils.launchActivity(this, ShareImgActivity.class);
    }

    private boolean isSiteUrl(String link) {
        if (link == null) return false;
        Uri uri = Uri.parse(link);
        return "https".equals(uri.getScheme()) && "www.edu-app.example".equals(uri.getHost());
    }

    /**
     * System back follows the same rule as the title's left button: history first, then close.
     */
    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) webView.goBack();
        else super.onBackPressed();
    }

    /**
     * The WebView is destroyed after the activity's own teardown; the null check covers an
     * activity destroyed before init set the field.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.destroy();
        }
    }

    /**
     * Pausing and resuming the WebView with the activity stops and restarts its timers and media
     * while the screen is hidden.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1010:
                // On a grant, dialPhone runs again with the phone field that was saved before the
                // request; an empty grant array, which means the request was cancelled, counts as
                // a refusal.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) dialPhone();
                else Toast.makeText(this, "权限已拒绝，无法拨打电话", Toast.LENGTH_SHORT).show();
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Runs when the user comes back to this screen, for example from the WeChat payment. If the
     * shared pay flag is set, result 0 tells the page through WEB__reload('pay'), -2 shows a
     * cancel toast, and any other value shows an error toast.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (MyInfoManager.getInstance()
                         .isPay()) {
            if (MyInfoManager.getInstance()
                             .getPayResult() == 0)
                webView.loadUrl("javascript:WEB__reload('pay')");
            else if (MyInfoManager.getInstance()
                                  .getPayResult() == -2) Toast.makeText(this, "取消支付", Toast.LENGTH_SHORT).show();
            else Toast.makeText(this, "支付出错", Toast.LENGTH_SHORT).show();
            // The flag is cleared and saved to preferences so the same payment result is not
            // reported again on the next restart.
            MyInfoManager.getInstance()
                         .setPay(false);
            MyInfoManager.getInstance()
                         .saveToPrefs(this);
        } else webView.loadUrl("javascript:WEB__reload()");
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    /**
     * Enables the base activity's slide-back behaviour for this screen.
     */
    @Override
    protected boolean isSlideBack() {
        return true;
    }

    @Override
    protected int setMyLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_href;
    }

    /**
     * Its methods are called by page JavaScript on a WebView background thread, not the UI thread,
     * which is why the "share" and "other" actions move their view work onto runOnUiThread.
     */
    public class JsBridge {
        /**
         * The activity argument is ignored; every action uses the enclosing HrefActivity instance.
         */
        public JsBridge(Activity activity) {
        }

        /**
         * Expects JSON such as {"type":"video","id":"42"}, which opens VideoDetailActivity with
         * room_id "42". A malformed message, or one missing a key that is read, is caught below
         * and only logged.
         */
        @JavascriptInterface
        public void JAMS__mark(String mark) {
            LogUtils.e(mark);
            try {
                JSONObject object = new JSONObject(mark);
                String type = object.getString("type");
                LogUtils.e("============" + type);
                // id is read before the switch, so every message needs an "id" key, even for types
                // that never use it.
                String id = object.getString("id");
                Bundle bundle = new Bundle();
                // Unknown types match no case and do nothing; most cases launch a screen with a
                // Bundle built from id and fixed values.
                switch (type) {
                    case "voice"://开启微课堂
                        bundle.putString("title", "");
                        bundle.putString("uid", id);
                        ActivityUtils.launchActivity(HrefActivity.this, WktDetailsActivity.class, bundle);
                        break;
                    case "video"://开启视频详情
                        bundle.putString("title", "");
                        bundle.putString("total_users", "");
                        bundle.putString("room_id", id);
                        ActivityUtils.launchActivity(HrefActivity.this, VideoDetailActivity.class, bundle);
                        break;
                    case "special"://开启专辑详情
                        bundle.putString("id", id);
                        bundle.putString("title", "");
                        ActivityUtils.launchActivity(HrefActivity.this, SpecialNewDetailActivity.class, bundle);
                        break;
                    case "train"://培训详情
                        bundle.putString("id", id);
                        ActivityUtils.launchActivity(HrefActivity.this, TeachDetailActivity.class, bundle);
                        break;
                    case "free_class"://免费课程
                        bundle.putString("type", "free");
                        ActivityUtils.launchActivity(HrefActivity.this, FreeOrBestActivity.class, bundle);
                        break;
                    case "best_class":// 精品课程
                        bundle.putString("type", "best");
                        ActivityUtils.launchActivity(HrefActivity.this, FreeOrBestActivity.class, bundle);
                        break;
                    case "special_class":// 专辑
                        ActivityUtils.launchActivity(HrefActivity.this, SpecialClassActivity.class);
                        break;
                    case "train_class":// 培训
                        ActivityUtils.launchActivity(HrefActivity.this, TeachClassActivity.class);
                        break;
                    case "college":
                        bundle.putString("id", id);
                        ActivityUtils.launchActivity(HrefActivity.this, ZhiHuiSchoolActivity.class, bundle);
                        break;
                    case "sign_class":// 打卡
                        ActivityUtils.launchActivity(HrefActivity.this, CheckInIndexActivity.class);
                        break;
                    case "invite_class":// 邀请
                        ActivityUtils.launchActivity(HrefActivity.this, ShareImgActivity.class);
                        break;
                    // A "user" message is accepted and ignored.
                    case "user":

                        break;
                    case "approve":// 技能认证
                        // Chooses the screen from the stored phone: with a phone number the user
                        // goes to MineEditInfoActivity, without one to MineCheckNameActivity.
                        if (!TextUtils.isEmpty(MyInfoManager.getInstance()
                                                            .getPhone())) ActivityUtils.launchActivity(HrefActivity.this, MineEditInfoActivity.class);
                        else ActivityUtils.launchActivity(HrefActivity.this, MineCheckNameActivity.class);
                        break;
                    case "account":// 账户
                        ActivityUtils.launchActivity(HrefActivity.this, MineMoneyCenterActivity.class, bundle);
                        break;
                    case "money":// 开通
                        // "money" also requires a "money_type" key, which is passed to
                        // PayMoneyActivity as "type".
                        String money_type = object.getString("money_type");
                        bundle.putString("type", money_type);
                        bundle.putString("id", id);
                        ActivityUtils.launchActivity(HrefActivity.this, PayMoneyActivity.class, bundle);
                        break;
                    case "bind_phone":// 绑定手机号
                        ActivityUtils.launchActivity(HrefActivity.this, MineCheckNameActivity.class);
                        break;
                    case "tel":// 拨打电话
                        // Saved in the field so the permission callback can dial the same number
                        // later.
                        phone = id;
                        dialPhone();
                        break;
                    case "share":
                        // All four share keys are read before any UI change, so a message missing
                        // one leaves the title bar as it was.
                        final String share_icon = object.getString("share_icon");
                        final String share_desc = object.getString("share_desc");
                        final String share_url = object.getString("share_url");
                        final String share_title = object.getString("share_title");
                        // Shows a share icon on the right of the title; tapping it opens
                        // ShareDialog2 with the page's values and the url of the page current at
                        // that moment.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                titleBar.setShowRightImg(true);
                                titleBar.setRightImg(R.drawable.webview_fx);
                                titleBar.setRightImageOnClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        new ShareDialog2(HrefActivity.this, R.style.Theme_AppCompat_Dialog_Alert, share_icon, share_title, share_desc, share_url, url, "webview").show();
                                    }
                                });
                            }
                        });
                        break;
                    case "other":// 按类名打开指定页面
                        // packageName must be a fully qualified class name of an activity in this
                        // app, loaded with Class.forName.
                        final String packageName = object.getString("packageName");
                        if (packageName != null && packageName.length() > 0) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Checked on the UI thread, where WebView.getUrl may be
                                    // called: nothing starts unless the page currently shown is an
                                    // https site page.
                                    if (!isSiteUrl(webView.getUrl())) return;
                                    try {
                                        // A name that does not resolve to a class is only logged.
                                        startActivity(new Intent(HrefActivity.this, Class.forName(packageName)));
                                    } catch (ClassNotFoundException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                        break;
                    case "pay":
                        // The payment needs money_type, share_id and extra_param in the message;
                        // requestPay then goes through the handler to handleMessage.
                        String pay_type = object.getString("money_type");
                        String share_id = object.getString("share_id");
                        String extra_param = object.getString("extra_param");
                        requestPay(pay_type, id, share_id, extra_param);
                        break;
                    case "message":
                        // Opens a friend chat with the user given by id; "id" in the bundle is
                        // fixed at "0", and the chat partner's name comes from the message's
                        // "name" key.
                        bundle.putString("id", "0");
                        bundle.putString("name", object.getString("name"));
                        bundle.putString("type", "friend");
                        bundle.putString("touid", id);
                        ActivityUtils.launchActivity(HrefActivity.this, MessageChatActivity.class, bundle);
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                LogUtils.e(e.getMessage());
            }
        }

    }

    /**
     * The constructor ignores its context argument.
     */
    public class PageClient extends WebViewClient {
        public PageClient(Context ctx) {
        }

        /*
         * 非http链接交给系统处理，本站链接附加用户参数后加载
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true in both branches means this method, not the WebView, handles every
            // navigation: http and https pages load here, anything else goes to the system.
            if (url.startsWith("http://") || url.startsWith("https://")) {
                // Same rule as in init: only site links get the user id and token.
                if (isSiteUrl(url))
                    url += "&user_id=" + MyInfoManager.getInstance().getUserId() + "&token=YOUR_API_TOKEN";
                LogUtils.e(url.split("&token=")[0]);
                view.loadUrl(url);
                return true;
            } else {
                // Other schemes such as tel: or mailto: are sent as VIEW intents; if no app can
                // handle one, the exception is logged and the page stays where it was.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Keeps the activity's url in step with the page shown, for the share dialog.
            HrefActivity.this.url = url;
            // The page's HTML title becomes the title bar text.
            titleBar.setTitle(view.getTitle());
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }
    }

    class ChromeClient extends WebChromeClient {
        // HTML中的alert和javaScript中的alert都会调用这个方法
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // An alert whose text contains the site host and ".jpg" is treated as an invitation
            // request: it opens the share image screen and is cancelled so no dialog appears.
            // Other alerts show the default dialog.
            if (message.contains("www.edu-app.example") && message.contains(".jpg")) {
                try {
                    invitefriends(message);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                result.cancel();
                return true;
            }
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            return super.onJsConfirm(view, url, message, result);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

        // 进度的改变
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The bar is hidden at 100 percent and shown with the current value otherwise, so it
            // reappears for each new load.
            if (newProgress == 100) progressBar.setVisibility(View.GONE);
            else {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    }
}

/*
 * Sends signed form POSTs and multipart uploads through OkHttpUtils and hands the raw reply body
 * or the failure to an IHttpState. Each request adds api_id, api_type, a millisecond timestamp, a
 * 15-character nonce and api_sign, the MD5 of the string getValue builds from the nonce and
 * timestamp. Post also adds the app version, device details and user_id when missing, sends a
 * session cookie shared by every Post, and reacts to error codes 999 and 996 by sending the user
 * to the login screen. The public wrappers only adapt callback types and argument order.
 */
package com.DalleRex.dallerex.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.DalleRex.dallerex.application.MyApplication;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.callback.RequestCallback;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.callback.TaskCallback;
import com.DalleRex.dallerex.interfaces.IHttpState;
import com.DalleRex.dallerex.ui.login.activity.LoginActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class HttpUtils {
    /**
     * Masking with Long.MAX_VALUE clears the sign bit, so the session number is never negative; it
     * is shared by every Post until a SendSmscode request replaces it.
     */
    private static long mCookie = new SecureRandom().nextLong() & Long.MAX_VALUE;
    /**
     * Filled by getVersionName and read by Post, so the package lookup runs once per process.
     */
    public static String version;

    /**
     * Sent as api_id and also part of the signed string.
     */
    private static final String API_ID = "YOUR_API_ID";
    /**
     * Never sent on its own; it appears only inside the MD5 input, wrapped around both ends.
     */
    private static final String API_SECRET = "YOUR_API_SECRET";

    /**
     * 产生随机字符串
     *
     * @param sizeOfRandomString 字符串长度
     * @return 随机字符串
     */
    public static String getRandomString(int sizeOfRandomString) {
        // Each character is drawn independently from AB with SecureRandom; a size of 0 gives an
        // empty string.
        SecureRandom random = new SecureRandom();
        StringBuilder sb = new StringBuilder(sizeOfRandomString);
        for (int i = 0; i < sizeOfRandomString; ++i)
            sb.append(AB.charAt(random.nextInt(AB.length())));
        return sb.toString();
    }

    private static final String AB = "0123456789abcdefghijklmnobqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

    /**
     * 签名
     * @param randomString 随机字符串
     * @param timestamp 时间戳
     * @return 待签名的字符串
     */
    public static String getValue(String randomString, String timestamp) {
        // With nonce "abc" and timestamp "123" the result is the secret, then
        // "api_id=ID&api_id=ID&api_type=2&nonce_str=abc&timestamp=123", then the secret again; no
        // other request field is covered by the signature.
        String value = API_SECRET + "api_id="
                + API_ID + "&api_id=" + API_ID + "&api_type=2" + "&nonce_str="
                + randomString + "&timestamp=" + timestamp
                + API_SECRET;
        return value;
    }
    /**
     * 获取当前版本名称
     * @param context 上下文
     * @return 当前版本名称
     */
    public static String getVersionName(Context context) {
        PackageManager manager = context.getPackageManager();
        PackageInfo packInfo = null;
        try {
            packInfo = manager.getPackageInfo(context.getPackageName(), 0);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Also caches the name in version for later Post calls.
        version = packInfo.versionName;
        return version;
    }
    /*
     * 获取版本号
     */
    public static int getVersionCode(Context mContext) {
        // Stays 0 when the package lookup fails.
        int versionCode = 0;
        try {
            //获取软件版本号，对应AndroidManifest.xml下android:versionCode
            versionCode = mContext.getPackageManager().
                    getPackageInfo(mContext.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }
    /**
     * The caller's map is changed in place by the added fields; a null map is replaced by a fresh
     * one. url must not be null.
     */
    public final static void Post(Map<String, String> kv, String url,
                                 final IHttpState state) {
        if (kv == null) {
            kv = new HashMap<>();
        }
        String randomString = getRandomString(15);
        String timestamp = System.currentTimeMillis() + "";
        // Falls back to a lookup through the application context, which also fills the cache.
        kv.put("android_version", version==null? HttpUtils.getVersionName(MyApplication.getInstance()):version);
        kv.put("imei", SystemUtils.getDeviceBrand()+","+SystemUtils.getSystemModel()+","+SystemUtils.getSystemVersion());
        kv.put("api_id", API_ID);
        kv.put("api_type", "2");
        kv.put("timestamp", timestamp);
        kv.put("nonce_str", randomString);
        kv.put("api_sign", RegexUtils.md5(getValue(randomString, timestamp)));
        // Any URL containing SendSmscode gets a new session number, so the SMS-code request and
        // the calls after it share a fresh cookie.
        if(url.contains("SendSmscode")){
           mCookie = new SecureRandom().nextLong() & Long.MAX_VALUE;
        }
        // A user_id supplied by the caller is kept.
        if(!kv.containsKey("user_id")){
            kv.put("user_id",  MyInfoManager.getInstance().getAppUserId());
        }
        LogUtils.e(kv+url);
        // Tagged with the current activity, which lets pending requests be cancelled per activity
        // through OkHttpUtils.
        OkHttpUtils.post().url(url)
                .addHeader("Cookie","PHPSESSID="+mCookie)
                .addHeader("content-type", "application/x-www-form-urlencoded")
              .tag(ActivityUtils.getCurrentActivity())
                .params(kv).build().execute(new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id)
                    throws Exception {
                // Runs on the network worker thread; the body can be read only once, so it is read
                // here and Success is called from here, which is why replies arrive off the main
                // thread and onResponse stays empty.
                String json =  response.body().string();
                LogUtils.e(json);
                Result result = GsonUtils.toObj(json,Result.class);
                // When the login screen is not already in front, it is opened, every other
                // activity finished and user data cleared; Success still receives the json
                // afterwards.
                if (result.getError() == 999 || result.getError() == 996) {//用户信息丢失需重新登陆
                    Activity current = ActivityUtils.getCurrentActivity();
                    boolean isForeground = ActivityUtils.isForeground(current, "com.DalleRex.dallerex.ui.login.activity.LoginActivity");
                    if(!isForeground) {
                        ActivityUtils.launchActivity(current, LoginActivity.class);

                        ActivityUtils.finishAllActivity();
                        MyInfoManager.getInstance().clearUserData(current);
                    }
                }
                state.Success(json);
                return null;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A cancelled call is only logged and never reaches state.Error.
                if (call.isCanceled()) {
                    LogUtils.e("用户取消了这次请求");
                }else {
                    state.Error(e);
                }
            }

            @Override
            public void onResponse(Object response, int id) {

            }
        });



    }
    /**
     * Multipart upload to the fixed upload address with fixed path and file_name fields; unlike
     * Post it sends no version, device details or cookie, and state may be null.
     */
    public static void okHttpUpload(String path, final IHttpState state) {
        File file = new File(path);
        String randomString = getRandomString(15);
        String timestamp = System.currentTimeMillis() + "";
        OkHttpUtils.post()
                .addParams("user_id", MyInfoManager.getInstance().getAppUserId())
                .addParams("path", "approve")
                .addParams("file_name", "file")
                .addParams("api_id", API_ID)
                .addParams("api_type", "2")
                .addParams("timestamp", timestamp)
                .addParams("nonce_str", randomString)
                .addParams("api_sign",
                        RegexUtils.md5(getValue(randomString, timestamp)))
                .addFile("file", file.getName(), file)
                .url(Contsant.UPLAOD)
                .build().execute(new Callback() {

            @Override
            public Object parseNetworkResponse(Response response, int id)
                    throws Exception {
                if(state!=null){
                    state.Success(response.body().string());
                }
                return null;
            }

            @Override
            public void onError(Call call, Exception e,int id) {
                if(state!=null){
                    state.Error(e);
                }

            }

            @Override
            public void onResponse(Object response, int id) {
            }
        });
    }

    /** Signed form POST; the reply comes to cb off the main thread. */
    public static void postSigned(Map<String, String> kv, String url, StringResultCallback cb) {
        Post(kv, url, cb);
    }

    /**
     * Like postSigned and post, only another name for Post; the callback types are passed as
     * IHttpState.
     */
    public static void request(Map<String, String> kv, String url, StringResultCallback cb) {
        Post(kv, url, cb);
    }

    public static void post(Map<String, String> kv, String url, StringResultCallback cb) {
        Post(kv, url, cb);
    }

    public static void sendRequest(Map<String, String> kv, String url, RequestCallback cb) {
        Post(kv, url, cb);
    }

    /** Uploads the file at path to the upload address (as okHttpUpload). */
    public static void uploadFile(String path, StringResultCallback cb) {
        okHttpUpload(path, cb);
    }

    /**
     * uploadImage takes filePath before url while the other upload wrappers take url first; all of
     * them call upload as (kv, url, filePath, field).
     */
    public static void uploadImage(Map<String, String> kv, String filePath, String url, String field, StringResultCallback cb) {
        upload(kv, url, filePath, field, cb);
    }

    public static void uploadFileWithParams(Map<String, String> kv, String url, String filePath, String field, StringResultCallback cb) {
        upload(kv, url, filePath, field, cb);
    }

    public static void uploadWithProgress(Map<String, String> kv, String url, String filePath, String field, TaskCallback cb) {
        upload(kv, url, filePath, field, cb);
    }

    public static void uploadFile(Map<String, String> kv, String url, String filePath, String field, TaskCallback cb) {
        upload(kv, url, filePath, field, cb);
    }

    /**
     * Signed multipart POST of kv plus the file under field, as okHttpUpload signs it. A
     * TaskCallback also hears the upload progress (0 to 1).
     */
    private static void upload(Map<String, String> kv, String url, String filePath, String field, final IHttpState state) {
        if (kv == null) {
            kv = new HashMap<>();
        }
        // The file is not checked here; a missing path surfaces through the request or
        // state.Error.
        File file = new File(filePath);
        String randomString = getRandomString(15);
        String timestamp = System.currentTimeMillis() + "";
        kv.put("api_id", API_ID);
        kv.put("api_type", "2");
        kv.put("timestamp", timestamp);
        kv.put("nonce_str", randomString);
        kv.put("api_sign", RegexUtils.md5(getValue(randomString, timestamp)));
        if (!kv.containsKey("user_id")) {
            kv.put("user_id", MyInfoManager.getInstance().getAppUserId());
        }
        // Sends no cookie or content-type header, unlike Post.
        OkHttpUtils.post().url(url)
                .tag(ActivityUtils.getCurrentActivity())
                .params(kv).addFile(field, file.getName(), file)
                .build().execute(new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                state.Success(response.body().string());
                return null;
            }

            @Override
            public void inProgress(float progress, long total, int id) {
                // Progress reaches only TaskCallback listeners; other callbacks ignore it.
                if (state instanceof TaskCallback) {
                    ((TaskCallback) state).onProgress(progress, total);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                state.Error(e);
            }

            @Override
            public void onResponse(Object response, int id) {
            }
        });
    }
}

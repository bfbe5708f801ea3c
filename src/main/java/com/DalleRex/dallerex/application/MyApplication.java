/*
 * Sets up process-wide state when the app starts. It stores the screen size in static fields and
 * keeps ActivityUtils' activity list current through lifecycle callbacks. It installs one OkHttp
 * client and one Glide URL loader, and both pass every URL through backendUrl, so requests and
 * images reach the same host. xUtils and the music controller service always start. WeChat, the
 * crash handler and the universal image loader start here only when MyInfoManager says the
 * agreement need not be shown; otherwise the three public init methods are left to be run later,
 * and until initSdks runs the three WeChat fields stay null.
 */
package com.DalleRex.dallerex.application;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.DalleRex.dallerex.utils.ActivityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.stream.HttpUrlGlideUrlLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;

import org.xutils.x;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The application: screen size, the WeChat API, the HTTP client, the image loaders and the crash
 * handler. SDKs, services and components start once the user has accepted the agreement.
 */
public class MyApplication extends Application {
    public static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * Set in onCreate, so getInstance returns null if it is called before the Application has been
     * created.
     */
    private static MyApplication instance;
    /**
     * Pixel size of the display, written here only in onCreate, so it reflects the orientation at
     * start-up.
     */
    public static int screenWidth;
    public static int screenHeight;
    /** One WeChat API object, known to its callers under three names. */
    public static IWXAPI wxApi;
    public static IWXAPI mIWXAPI;
    public static IWXAPI api;

    public static MyApplication getInstance() {
        return instance;
    }

    /**
     * With the system property dallerex.backend set (e.g. http://127.0.0.1:8080), an HTTP URL
     * keeps its path and query but goes to that base, and a websocket URL goes to ws://host:(port+1).
     * Unset, the URL is returned unchanged.
     */
    public static String backendUrl(String url) {
        // The property is read on every call, so setting it at runtime redirects later requests
        // without a restart.
        String base = System.getProperty("dallerex.backend");
        if (base == null || base.isEmpty() || url == null) {
            return url;
        }
        int scheme = url.indexOf("://");
        if (scheme < 0) {
            return url;
        }
        int slash = url.indexOf('/', scheme + 3);
        String rest = slash < 0 ? "/" : url.substring(slash);
        if (url.startsWith("ws")) {
            java.net.URI uri = java.net.URI.create(base);
            int port = uri.getPort() >= 0 ? uri.getPort() : ("https".equalsIgnoreCase(uri.getScheme()) ? 443 : 80);
            return "ws://" + uri.getHost() + ":" + (port + 1) + rest;
        }
        return (base.endsWith("/") ? base.substring(0, base.length() - 1) : base) + rest;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        // Only creation and destruction are tracked, which keeps the list matching the activities
        // that exist, so exitActivityList can finish them all.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                ActivityUtils.addActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ActivityUtils.removeActivity(activity);
            }
        });
        // The interceptor rewrites each request just before it is sent, so every call made through
        // OkHttpUtils follows the dallerex.backend property.
        OkHttpUtils.initClient(new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        String url = backendUrl(request.url().toString());
                        return chain.proceed(request.newBuilder().url(url).build());
                    }
                }).build());
        // Images go to the same backend as the requests.
        Glide.get(this).register(GlideUrl.class, InputStream.class, new ModelLoaderFactory<GlideUrl, InputStream>() {
            @Override
            public ModelLoader<GlideUrl, InputStream> build(android.content.Context context, GenericLoaderFactory factories) {
                // Replaces Glide's loader for GlideUrl so the URL is rewritten right before the
                // fetch; width and height pass through unchanged.
                return new HttpUrlGlideUrlLoader() {
                    @Override
                    public DataFetcher<InputStream> getResourceFetcher(GlideUrl model, int width, int height) {
                        return super.getResourceFetcher(new GlideUrl(backendUrl(model.toStringUrl())), width, height);
                    }
                };
            }

            @Override
            public void teardown() {
            }
        });
        x.Ext.init(this);
        // Started before the agreement check, so the music controller runs even while the SDKs are
        // held back.
        startService(new android.content.Intent(this, com.DalleRex.dallerex.MusicControllerService.class));
        // When the agreement still has to be shown, these three steps are skipped here.
        if (!MyInfoManager.getInstance().isShowAgreement(this)) {
            initSdks();
            initServices();
            initComponents();
        }
    }

    /** The WeChat API, registered under the app id. */
    public void initSdks() {
        wxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        wxApi.registerApp(WX_APP_ID);
        // All three fields point to the one registered object, so the registration done above
        // serves code that uses any of the three names.
        mIWXAPI = wxApi;
        api = wxApi;
    }

    /** The crash handler, which also sends the traces saved by earlier crashes. */
    public void initServices() {
        CrashHandler.getInstance().init(this);
    }

    /** The universal image loader with memory and disk caches. */
    public void initComponents() {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this)
                .defaultDisplayImageOptions(options)
                .build());
    }

    /** Finishes every open activity. */
    public void exitActivityList() {
        ActivityUtils.finishAllActivity();
    }
}

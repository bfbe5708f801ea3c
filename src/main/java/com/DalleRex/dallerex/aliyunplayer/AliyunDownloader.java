package com.DalleRex.dallerex.aliyunplayer;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Gets the downloader ready: copies the app's key files (the assets folder given, e.g. "encrypt") into a folder of
 * the same name under the external storage (e.g. /sdcard/mediclass/), off the main thread, then tells the callback
 * on the main thread. The screens then point PrivateService at the copied encryptedApp.dat.
 * putConfig, setEncryption and copyAssets are one call under three names; init and setCallback likewise.
 */
public class AliyunDownloader {
    private static AliyunDownloader instance;
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private InitCallback callback;
    /** null while a copy runs or none was asked for; "" after a good copy; else the reason it failed. */
    private String result;
    private boolean copying;

    public interface InitCallback {
        void onSuccess();

        default void onFailed(String msg) {
            onError(msg);
        }

        default void onError(String msg) {
        }
    }

    private AliyunDownloader(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized AliyunDownloader getInstance(Context context) {
        if (instance == null) {
            instance = new AliyunDownloader(context);
        }
        return instance;
    }

    public void copyAssets(final String assetDir, final String targetDir) {
        copying = true;
        result = null;
        new Thread(new Runnable() {
            @Override
            public void run() {
                String outcome;
                try {
                    copy(assetDir, new File(Environment.getExternalStorageDirectory(), targetDir));
                    outcome = "";
                } catch (IOException e) {
                    outcome = e.getMessage() == null ? e.toString() : e.getMessage();
                }
                final String done = outcome;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        copying = false;
                        result = done;
                        deliver();
                    }
                });
            }
        }).start();
    }

    public void putConfig(String assetDir, String targetDir) {
        copyAssets(assetDir, targetDir);
    }

    public void setEncryption(String assetDir, String targetDir) {
        copyAssets(assetDir, targetDir);
    }

    public void setCallback(InitCallback callback) {
        this.callback = callback;
        if (!copying && result == null) {
            result = "";
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                deliver();
            }
        });
    }

    public void init(InitCallback callback) {
        setCallback(callback);
    }

    private void deliver() {
        if (callback == null || result == null) {
            return;
        }
        InitCallback cb = callback;
        callback = null;
        if (result.isEmpty()) {
            cb.onSuccess();
        } else {
            cb.onFailed(result);
        }
    }

    private void copy(String assetDir, File target) throws IOException {
        AssetManager assets = context.getAssets();
        String[] names = assets.list(assetDir);
        if (!target.exists() && !target.mkdirs()) {
            throw new IOException("cannot create " + target);
        }
        if (names == null) {
            return;
        }
        byte[] buffer = new byte[8192];
        for (String name : names) {
            try (InputStream in = assets.open(assetDir + "/" + name);
                 OutputStream out = new FileOutputStream(new File(target, name))) {
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
        }
    }
}

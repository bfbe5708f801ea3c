/*
 * Detects screenshots by watching the internal and external image URIs of the media store and
 * reading the newest row after each change. startWatching must run first: it stores the resolver
 * and listener on the shared singleton and starts a handler thread, and both observers run
 * queryLatestImage on that thread. A row counts as a screenshot only if it was added within five
 * seconds of now and its path contains one of the keywords. When a row passes both checks, the
 * listener is posted to the main looper. stopWatching unregisters both observers and quits the
 * thread.
 */
package com.DalleRex.dallerex.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.provider.MediaStore;

public class ScreenShotWatcher {

    /**
     * _data gives the file path that the keyword check and the listener use. date_added is in
     * seconds.
     */
    private static final String[] mediaColumns = {"_data", "datetaken", "date_added"};
    /**
     * Each keyword is matched as a substring of the lower-cased path, so every spacing and
     * separator variant has its own entry.
     */
    private static final String[] screenshotKeywords = new String[]{
            "screenshot", "screen_shot", "screen-shot", "screen shot",
            "screencapture", "screen_capture", "screen-capture", "screen capture",
            "screencap", "screen_cap", "screen-cap", "screen cap"
    };

    private MediaObserver internalObserver;
    private MediaObserver externalObserver;

    private ScreenshotListener listener;
    private ContentResolver resolver;
    private HandlerThread mHandlerThread;
    private static ScreenShotWatcher instance;

    private ScreenShotWatcher() {

    }

    public static ScreenShotWatcher getInstance() {
        if (instance == null) {
            synchronized (ScreenShotWatcher.class) {
                instance = new ScreenShotWatcher();
            }
        }
        return instance;
    }

    public interface ScreenshotListener {
        void onShot(String imagePath);
    }

    /**
     * Both observers get their onChange calls on the "ScreenShot" handler thread, so the query and
     * the sleeps in handleNewImage run there, not on the main thread; the listener is called on the
     * main thread, which shows and dismisses the popup it opens.
     */
    public void startWatching(Context context, ScreenshotListener listener) {
        this.resolver = context.getContentResolver();
        this.listener = listener;

        mHandlerThread = new HandlerThread("ScreenShot");
        mHandlerThread.start();
        Handler mainHandler = new Handler(mHandlerThread.getLooper());

        this.internalObserver = new MediaObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, mainHandler);
        this.externalObserver = new MediaObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mainHandler);

        this.resolver.registerContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, false,
                this.internalObserver);
        this.resolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false,
                this.externalObserver);
    }

    public void stopWatching() {
        // A null resolver means startWatching never ran, so there is nothing to unregister.
        if (this.resolver != null) {
            this.resolver.unregisterContentObserver(this.internalObserver);
            this.resolver.unregisterContentObserver(this.externalObserver);
            if (mHandlerThread != null) {
                mHandlerThread.quit();
            }
        }
    }

    private class MediaObserver extends ContentObserver {

        private Uri uri;

        MediaObserver(Uri uri, Handler handler) {
            super(handler);
            this.uri = uri;
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // selfChange is not used, and every notification re-queries the table for this
            // observer's URI.
            queryLatestImage(this.uri);
        }

    }

    /**
     * Rows are sorted by date_added descending, so only the newest row is read. A null
     * cursor or an empty result is ignored, errors are logged and swallowed, and the cursor is
     * closed in every case.
     */
    private void queryLatestImage(Uri uri) {
        Cursor cur = null;
        try {
            cur = this.resolver.query(uri, mediaColumns, null, null, "date_added desc");
            if (cur != null && cur.moveToFirst()) {
                int dataIndex = cur.getColumnIndex("_data");
                int dataAdded = cur.getColumnIndex("date_added");

                String data = cur.getString(dataIndex);
                long dateAdded = cur.getLong(dataAdded);

                handleNewImage(data, dateAdded);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cur != null && !cur.isClosed()) {
                cur.close();
            }
        }
    }

    private void handleNewImage(String path, long dateAdded) {
        // Runs on the handler thread, and rows added more than five seconds away from now are
        // dropped before any waiting.
        if (!isRecent(dateAdded)) {
            LogUtils.w("ScreenShot", "图片插入时间大于5秒，不是截屏");
            return;
        }
        long totalMills = 0;
        // If the path has no keyword, the loop sleeps in 100 ms steps. It returns once more than
        // 500 ms have built up, which takes six sleeps, or 600 ms.
        while (!containsScreenshotKeyword(path)) {
            if (totalMills > 500) {
                return;
            } else {
                long interval = 100;
                totalMills += interval;
                try {
                    Thread.sleep(interval);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (this.listener != null && containsScreenshotKeyword(path)) {
            // The listener runs on the main thread because this method runs on the handler thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onShot(path);
                }
            });
        }
    }

    private boolean containsScreenshotKeyword(String path) {
        if (path == null) return false;
        String text = path.toLowerCase();
        for (String keyword : screenshotKeywords) {
            if (text.contains(keyword)) return true;
        }
        return false;
    }


    private boolean isRecent(long time) {
        //获取当前时间（秒）
        long nowTime = System.currentTimeMillis() / 1000;
        //计算时间差
        long elapsed = Math.abs(nowTime - time);
        // Both values are in seconds, and the absolute difference also rejects rows dated ahead of
        // now. For example, now 1000 and date_added 994 give 6, so the result is false.
        if (elapsed > 5) {
            return false;
        } else {
            return true;
        }
    }
}

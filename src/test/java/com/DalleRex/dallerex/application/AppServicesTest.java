/*
 * Checks services the application runs behind its screens: page-visit reports, screenshot
 * detection leading to feedback, crash traces kept across a restart, the update download with its
 * notification, and cache clearing with size formatting. Each test acts as the app would be used,
 * then reads the test backend's lists or the Robolectric shadows for the effect. Screenshots is
 * registered under the media store's authority, so the app's screenshot watcher queries its single
 * row instead of a device store.
 */
package com.DalleRex.dallerex.application;

import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.PopupWindow;

import com.DalleRex.dallerex.AppTest;
import com.DalleRex.dallerex.ui.MainActivity;
import com.DalleRex.dallerex.ui.Mine.Activity.FeedBackActivity;
import com.DalleRex.dallerex.utils.CacheUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.Backend.str;

public class AppServicesTest extends AppTest {

    /** Every page reports its visit (visits/visits) with the page's class path. */
    @Test
    public void pagesReportTheirVisits() {
        login();
        // The visit is sent in the background, so the test polls the backend's visits for the main
        // screen's page url and then checks the user and source.
        Map<String, Object> visit = waitFor("the main screen's visit", () -> backend.first("visits", "pageurl", "ui.MainActivity"));
        assertEquals("1001", str(visit.get("user_id")));
        assertEquals("1", str(visit.get("source")));
    }

    /** The image store's newest picture, as the screenshot watcher reads it; like the platform's media store since
     * Android 11, it refuses a limit in the sort order. */
    public static class Screenshots extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            // Any sort order that mentions limit throws, so a watcher that puts LIMIT in the sort
            // clause fails here just as it would on the platform.
            if (o != null && o.toLowerCase().contains("limit")) throw new IllegalArgumentException("Invalid token limit");
            MatrixCursor c = new MatrixCursor(new String[]{"_data", "datetaken", "date_added"});
            // One row only: date_added is now in seconds (currentTimeMillis / 1000), and datetaken
            // is 0.
            c.addRow(new Object[]{"/sdcard/Pictures/Screenshots/Screenshot_1.png", 0, System.currentTimeMillis() / 1000});
            return c;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** A screenshot taken on a page offers feedback; a tap opens the feedback form with the picture. */
    @Test
    public void aScreenshotOffersFeedback() {
        MainActivity main = login();
        // The provider must exist before the change notification, since the notification is what
        // makes the watcher query it.
        Robolectric.setupContentProvider(Screenshots.class, MediaStore.AUTHORITY);
        app().getContentResolver().notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
        PopupWindow offer = waitFor("the feedback offer", () -> {
            PopupWindow p = shadowOf(app()).getLatestPopupWindow();
            return p != null && p.isShowing() ? p : null;
        });
        offer.getContentView().performClick();
        // next waits for the started FeedBackActivity; its img_url extra must name the row's file.
        assertTrue(next(FeedBackActivity.class).getIntent().getStringExtra("img_url").contains("Screenshot_1"));
    }

    /** A crash writes its trace; at the next start the saved trace goes to log/write and is deleted. */
    @Test
    public void aCrashIsSavedThenSentAndDeleted() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Deletes traces from earlier runs, so that after the crash exactly one file is in the
        // directory.
        File[] old = new File(CrashHandler.LOG_DIR).listFiles();
        if (old != null) for (File f : old) f.delete();
        try {
            Thread.setDefaultUncaughtExceptionHandler(null); // a fresh process: the handler is set once
            ((MyApplication) app()).initServices();
            // The exception is uncaught on a plain thread, so it reaches the default handler that
            // initServices installed; join waits until that handler is done before the files are
            // counted.
            Thread crash = new Thread(() -> {
                throw new IllegalStateException("core crash probe");
            });
            crash.start();
            crash.join();
            File[] saved = new File(CrashHandler.LOG_DIR).listFiles();
            assertEquals(1, saved.length);

            Thread.setDefaultUncaughtExceptionHandler(null); // the next start
            ((MyApplication) app()).initServices();
            waitFor("the crash log", () -> {
                for (Map<String, Object> l : backend.list("crash_logs"))
                    if (str(l.get("message")).contains("core crash probe")) return l;
                return null;
            });
            waitFor("the trace to go", () -> !saved[0].exists());
        } finally {
            // Restores the previous default handler, so threads in later tests no longer go
            // through the crash handler.
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    /** The update is fetched from the backend with a progress notification; a file that is not this app is not installed. */
    @Test
    public void anUpdateDownloadsWithItsNotification() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        login();
        // The served file is 4096 zero bytes with the package mime type, so it downloads but is
        // not a real package.
        String url = backend.saveFile("update.apk", "application/vnd.android.package-archive", new byte[4096]);
        CacheUtils.startUpdate(app(), url, "DalleRex");
        assertEquals("开始下载", toast());
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification 7 shows the progress and is gone once the download ends, which is what the
        // next wait relies on.
        assertEquals("正在更新...", str(shadowOf(nm).getNotification(7).extras.getCharSequence("android.title")));
        waitFor("the download to end", () -> shadowOf(nm).getNotification(7) == null);
        // The invalid file is not kept and no installer activity is started.
        assertFalse(new File(CacheUtils.versionCheckDir, "DalleRex.apk").exists());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    /** Clearing the cache empties the cache directory; sizes read in K and M. */
    @Test
    public void clearCacheEmptiesIt() throws Exception {
        File cached = new File(app().getCacheDir(), "page.html");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        // At least 2048, because the cache directory may already hold other files.
        assertTrue(CacheUtils.getFolderSize(app().getCacheDir()) >= 2048);
        CacheUtils.clearAllCache(app());
        assertFalse(cached.exists());
        assertEquals(0, CacheUtils.getFolderSize(app().getCacheDir()));
        // 1536 / 1024 = 1.50 and 5242880 / 1048576 = 5.00: each unit step divides by 1024, with
        // two decimals kept.
        assertEquals("1.50K", CacheUtils.formatFileSize(1536));
        assertEquals("5.00M", CacheUtils.formatFileSize(5242880));
    }
}

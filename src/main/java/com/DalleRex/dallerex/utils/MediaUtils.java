/*
 * Manages the app's files and media. getAppDir picks the storage root that the voice, thumbnail
 * and cache paths build on. Downloads go through the shared OkHttp client on a new background
 * thread. Fetched images are written either into an app subdirectory or into the gallery through
 * MediaStore; saving to the gallery reports back with a toast posted to the main looper. The class
 * also hands files to other apps as FileProvider content uris. The path of the most recent voice
 * recording is held in one static field that all instances and callers share.
 */
package com.DalleRex.dallerex.utils;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Base64;
import android.widget.Toast;

import com.DalleRex.dallerex.application.MyApplication;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Files of the app: its directory, recorded voice, images saved to the gallery or cached, files as
 * base64, and content uris for the camera.
 */
public class MediaUtils {
    /**
     * getUriForFile passes this authority to FileProvider, which resolves it against the provider
     * registered under the same string.
     */
    private static final String AUTHORITY = "com.DalleRex.dallerex.fileProvider";
    /**
     * Static, so it is shared across instances. It is null until the first getVoiceDir call, and
     * each later call overwrites it.
     */
    private static String voicePath;
    private final Activity activity;

    public MediaUtils(Activity activity) {
        this.activity = activity;
    }

    /** Deletes the files in the directory that the filter accepts (all when null). */
    public void clearDirectory(String path, FileFilter filter) {
        // listFiles returns null when the path is not a readable directory, which the next check
        // handles. A null filter accepts every entry.
        File[] files = new File(path).listFiles(filter);
        if (files != null) {
            for (File file : files) {
                // Subdirectories are skipped, not recursed into, so only plain files directly
                // inside the directory are removed.
                if (file.isFile()) {
                    file.delete();
                }
            }
        }
    }

    /** The app's own directory, ending with "/". */
    public static String getAppDir() {
        // getExternalFilesDir can return null when shared storage is unavailable; in that case the
        // internal files directory is used.
        File dir = MyApplication.getInstance().getExternalFilesDir(null);
        if (dir == null) {
            dir = MyApplication.getInstance().getFilesDir();
        }
        // The result of mkdirs is ignored, because it returns false when the directory already
        // exists.
        dir.mkdirs();
        // The trailing slash lets callers append a name directly, for example getAppDir() +
        // "voice".
        return dir.getPath() + "/";
    }

    /** A new voice file path under voice/, remembered as the current voice path. */
    public static String getVoiceDir(String fileName) {
        File dir = new File(getAppDir() + "voice");
        dir.mkdirs();
        // Each call replaces the remembered path, so getVoicePath reports only the most recent
        // file name that was handed out.
        voicePath = new File(dir, fileName).getPath();
        return voicePath;
    }

    public static String getVoicePath() {
        return voicePath;
    }

    public static void deleteFile(String path) {
        if (path != null) {
            new File(path).delete();
        }
    }

    /** Deletes the image thumbnails downloadImage cached. */
    public static void deleteThumbCache() {
        // These are the two subdirectories that downloadImage writes into. Only the entries
        // directly inside them are deleted.
        for (String dir : new String[]{"find", "wkt_chat"}) {
            File[] files = new File(getAppDir() + dir).listFiles();
            if (files != null) {
                for (File file : files) {
                    file.delete();
                }
            }
        }
    }

    private static byte[] download(String url) throws IOException {
        // The given url is passed through MyApplication.backendUrl before the request is built.
        Request request = new Request.Builder().url(MyApplication.backendUrl(url)).build();
        // execute blocks until the reply arrives, so both callers run this on their own thread.
        // try-with-resources closes the response even when an exception is thrown.
        try (Response response = OkHttpUtils.getInstance().getOkHttpClient().newCall(request).execute()) {
            // A non-2xx status becomes an IOException carrying the code, which the callers catch
            // and log.
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            // The whole body is read into memory at once.
            return response.body().bytes();
        }
    }

    /** Caches the image at url as dir/id.jpg under the app directory, in the background. */
    public static void downloadImage(final String url, final String id, final String dir) {
        // Each call starts its own thread. A failure is only logged, and the caller is never told
        // whether the file was written.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    File folder = new File(getAppDir() + dir);
                    folder.mkdirs();
                    // The file is always named id + ".jpg", whatever format the server sends, and
                    // an existing file with that name is overwritten.
                    write(download(url), new File(folder, id + ".jpg"));
                } catch (Exception e) {
                    LogUtils.e(e.toString());
                }
            }
        }).start();
    }

    /** Downloads the image and adds it to the gallery, then tells the user. */
    public static void saveImageFromUrl(final Context context, final String url) {
        // Only the application context is captured, so the background thread does not hold on to
        // the calling activity.
        final Context app = context.getApplicationContext();
        // The handler is bound to the main looper because the toast has to be shown on the UI
        // thread.
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String message;
                try {
                    byte[] bytes = download(url);
                    ContentValues values = new ContentValues();
                    // The display name is the current time in milliseconds, so two saves made a
                    // moment apart get different names.
                    values.put(MediaStore.Images.Media.DISPLAY_NAME, System.currentTimeMillis() + ".jpg");
                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                    Uri uri = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    try (OutputStream out = app.getContentResolver().openOutputStream(uri)) {
                        out.write(bytes);
                    }
                    // The success and failure messages are user-facing texts that say whether the
                    // image reached the gallery.
                    message = "图片已保存到相册";
                } catch (Exception e) {
                    LogUtils.e(e.toString());
                    message = "图片保存失败";
                }
                // A final copy is needed because the anonymous Runnable can only capture final
                // locals.
                final String text = message;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(app, text, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }).start();
    }

    public static void saveImageToLocal(Context context, String url) {
        saveImageFromUrl(context, url);
    }

    public static String fileToBase64(String path) {
        try (InputStream in = new FileInputStream(path)) {
            // The buffer is sized from the file's length on disk before any reading starts.
            byte[] buffer = new byte[(int) new File(path).length()];
            int read = 0;
            // A single read may return fewer bytes than requested, so the loop continues until the
            // buffer is full or the stream ends. Only the bytes actually read are encoded.
            while (read < buffer.length) {
                int n = in.read(buffer, read, buffer.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            // NO_WRAP keeps the base64 text on one line, without inserted newlines.
            return Base64.encodeToString(buffer, 0, read, Base64.NO_WRAP);
        } catch (IOException e) {
            LogUtils.e(e.toString());
            // An empty string signals a read failure to the caller.
            return "";
        }
    }

    public static String encodeFile(String path) {
        return fileToBase64(path);
    }

    /** A content uri for the file that the intent's receiver may write to. */
    public static Uri getUriForFile(Context context, File file, Intent intent) {
        // These flags let the app that receives the intent both read and write the file behind the
        // returned uri, as the camera needs when it saves a photo.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return FileProvider.getUriForFile(context, AUTHORITY, file);
    }

    public static Uri getFileUri(Context context, File file, Intent intent) {
        return getUriForFile(context, file, intent);
    }

    public static String getPath(Context context, Uri uri) {
        return BitmapUtils.INSTANCE.getPath(context, uri);
    }

    /** A JPEG copy of the image, at most 1280 px on its longer side, in the cache directory. */
    public static String compressImage(String path, Context context) {
        // The first decode reads only the image dimensions into options, without allocating the
        // pixels.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // The sample size doubles until the longer side fits within 1280. For a 4000×3000 photo,
        // 4000/1 and 4000/2 are both over 1280, and 4000/4 = 1000 is not, so sample = 4 and the
        // result is about 1000×750. If the bounds decode failed, the outputs are negative and the
        // loop never runs.
        while (Math.max(options.outWidth, options.outHeight) / sample > 1280) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // When the image cannot be decoded, the original path is returned unchanged, so callers
        // always receive a usable path.
        if (bitmap == null) {
            return path;
        }
        // The file is named after the current millisecond and placed in the cache directory, which
        // the system may clear.
        File out = new File(context.getCacheDir(), System.currentTimeMillis() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            // Quality 80 is a fixed JPEG setting; the original format is not kept.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            return out.getPath();
        } catch (IOException e) {
            LogUtils.e(e.toString());
            return path;
        }
    }

    private static void write(byte[] bytes, File file) throws IOException {
        try (FileOutputStream fos = new FileOutputStream(file)) {
            fos.write(bytes);
        }
    }
}

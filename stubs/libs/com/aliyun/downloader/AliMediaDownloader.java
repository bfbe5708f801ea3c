// Stand-in for the Aliyun player SDK's media downloader (com.aliyun.downloader.AliMediaDownloader), one per video.
// No network and no media: prepare() answers on the next turn of the main loop with what MediaInfo.describe makes of
// the source (its tracks = the definitions to choose from) or, for a source MediaInfo.check refuses, with onError.
// After selectItem(track) and start(), the progress grows by 10 points a second (SystemClock time, on the main
// thread); at 100 it writes a small placeholder file, named after the video and definition, into the save directory
// and calls onCompletion. stop() holds the progress where it is; start() goes on from there.
package com.aliyun.downloader;

import android.os.Handler;
import android.os.Looper;

import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.VidAuth;
import com.aliyun.player.source.VidSts;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class AliMediaDownloader {
    private static final long TICK_MS = 1000;
    private static final int STEP = 10;

    public interface OnPreparedListener {
        void onPrepared(MediaInfo mediaInfo);
    }

    public interface OnProgressListener {
        void onDownloadingProgress(int percent);
    }

    public interface OnCompletionListener {
        void onCompletion();
    }

    public interface OnErrorListener {
        void onError(ErrorInfo errorInfo);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Object source;
    private MediaInfo mediaInfo;
    private TrackInfo track;
    private String saveDir;
    private String filePath;
    private int percent;
    private boolean running;
    private OnPreparedListener preparedListener;
    private OnProgressListener progressListener;
    private OnCompletionListener completionListener;
    private OnErrorListener errorListener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) return;
            percent = Math.min(100, percent + STEP);
            if (percent < 100) {
                if (progressListener != null) progressListener.onDownloadingProgress(percent);
                handler.postDelayed(this, TICK_MS);
                return;
            }
            running = false;
            try {
                writeFile();
            } catch (IOException e) {
                fail(new ErrorInfo(ErrorCode.ERROR_DOWNLOAD_FILE_WRITE, e.getMessage()));
                return;
            }
            if (progressListener != null) progressListener.onDownloadingProgress(100);
            if (completionListener != null) completionListener.onCompletion();
        }
    };

    AliMediaDownloader() {
    }

    public void setSaveDir(String dir) {
        saveDir = dir;
    }

    public void prepare(VidSts vidSts) {
        prepareSource(vidSts);
    }

    public void prepare(VidAuth vidAuth) {
        prepareSource(vidAuth);
    }

    /** New credentials for the same video (the old ones ran out). */
    public void updateSource(VidSts vidSts) {
        source = vidSts;
    }

    public void updateSource(VidAuth vidAuth) {
        source = vidAuth;
    }

    private void prepareSource(final Object s) {
        source = s;
        handler.post(new Runnable() {
            @Override
            public void run() {
                ErrorInfo problem = MediaInfo.check(s);
                if (problem != null) {
                    fail(problem);
                    return;
                }
                mediaInfo = MediaInfo.describe(s);
                if (preparedListener != null) preparedListener.onPrepared(mediaInfo);
            }
        });
    }

    public void selectItem(int index) {
        if (mediaInfo == null) return;
        for (TrackInfo t : mediaInfo.getTrackInfos()) {
            if (t.getIndex() == index) track = t;
        }
    }

    public void start() {
        if (running) return;
        ErrorInfo problem = MediaInfo.check(source);
        if (problem == null && track == null) problem = new ErrorInfo(ErrorCode.ERROR_DATASOURCE_EMPTYURL, "no item selected");
        if (problem != null) {
            final ErrorInfo p = problem;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    fail(p);
                }
            });
            return;
        }
        running = true;
        handler.postDelayed(tick, TICK_MS);
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }

    public void release() {
        stop();
        handler.removeCallbacksAndMessages(null);
        preparedListener = null;
        progressListener = null;
        completionListener = null;
        errorListener = null;
    }

    public String getFilePath() {
        if (filePath == null && saveDir != null && mediaInfo != null && track != null) {
            filePath = new File(saveDir, mediaInfo.getVideoId() + "_" + track.getVodDefinition() + "." + track.getVodFormat()).getAbsolutePath();
        }
        return filePath;
    }

    public void deleteFile() {
        String path = getFilePath();
        if (path != null) new File(path).delete();
    }

    public void setOnPreparedListener(OnPreparedListener l) {
        preparedListener = l;
    }

    public void setOnProgressListener(OnProgressListener l) {
        progressListener = l;
    }

    public void setOnCompletionListener(OnCompletionListener l) {
        completionListener = l;
    }

    public void setOnErrorListener(OnErrorListener l) {
        errorListener = l;
    }

    private void writeFile() throws IOException {
        String path = getFilePath();
        if (path == null) throw new IOException("no save directory");
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(("stand-in media " + mediaInfo.getVideoId() + " " + track.getVodDefinition() + "\n").getBytes(StandardCharsets.UTF_8));
        }
    }

    private void fail(ErrorInfo info) {
        running = false;
        if (errorListener != null) errorListener.onError(info);
    }
}

/*
 * Keeps one process-wide instance holding the saved download list, which is restored from
 * preferences as JSON when the instance is built. startDownload adds an item and queues it. begin
 * creates an SDK downloader for an item, prepares it with the item's credentials, picks the track
 * and starts it. Completion, error, stop and delete each free a slot, and startWaiting then begins
 * queued items in list order. A slot is any saved item in Start status. downloaders maps an item
 * to its live SDK downloader, and ready holds the downloaders that are past preparation; both are
 * cleared together whenever a downloader is released.
 */
package com.DalleRex.dallerex.aliyunplayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.aliyun.downloader.AliDownloaderFactory;
import com.aliyun.downloader.AliMediaDownloader;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.VidAuth;
import com.aliyun.player.source.VidSts;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's downloads, on top of the player SDK's media downloader: lists the definitions a video can be downloaded
 * in (prepare*), runs at most maxNum downloads at a time (the others wait), stops, restarts and deletes them, and
 * keeps the list (with progress, status and saved file) in the app's preferences. All calls and callbacks on the main
 * thread. Some screens call its methods under other names (create, setLicensePath, setMaxDownloadCount, prepareVidSts,
 * restartDownload); those call the ones here.
 */
public class DownloadController {
    private static final String PREFS = "aliyun_downloads";
    private static final String KEY_LIST = "list";
    private static DownloadController instance;

    private final Context context;
    private final SharedPreferences prefs;
    private final Gson gson = new Gson();
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Every download the app knows, in the order added. This order decides which waiting item
     * starts first, and it is what save writes.
     */
    private final List<AliyunDownloadMediaInfo> saved = new ArrayList<>();
    /**
     * Keyed by the item. An item without an entry has no SDK work in flight and gets a new
     * downloader in begin.
     */
    private final Map<AliyunDownloadMediaInfo, AliMediaDownloader> downloaders = new HashMap<>();
    /** The downloaders whose video is prepared and definition chosen. */
    private final List<AliMediaDownloader> ready = new ArrayList<>();
    private String downloadDir;
    private String encryptFilePath;
    /**
     * Kept at 1 or more by setMaxNum, and compared with the number of items in Start status.
     */
    private int maxNum = 1;
    private int downloadMode;
    private DownloadCallback callback;
    private DownloadSettingsCallback settingsCallback;

    private DownloadController(Context context) {
        // The application context keeps the singleton from holding on to an activity.
        this.context = context.getApplicationContext();
        prefs = this.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // With no saved key, the default "[]" parses to an empty list.
        List<AliyunDownloadMediaInfo> list = gson.fromJson(prefs.getString(KEY_LIST, "[]"),
                new TypeToken<List<AliyunDownloadMediaInfo>>() {
                }.getType());
        for (AliyunDownloadMediaInfo info : list) {
            // nothing runs before this process asks for it again
            if (info.getStatus() != AliyunDownloadMediaInfo.Status.Complete
                    && info.getStatus() != AliyunDownloadMediaInfo.Status.Error) {
                // Start, Wait and Prepare items become Stop, so running() counts zero after a
                // restart.
                info.setStatus(AliyunDownloadMediaInfo.Status.Stop);
            }
            saved.add(info);
        }
    }

    /**
     * Synchronized so that two threads cannot build two instances. Later calls ignore their
     * context argument.
     */
    public static synchronized DownloadController getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadController(context);
        }
        return instance;
    }

    public static DownloadController create(Context context) {
        return getInstance(context);
    }

    public void setDownloadDir(String dir) {
        downloadDir = dir;
    }

    public String getSaveDir() {
        return downloadDir;
    }

    /** The licence file the SDK encrypts downloads with (PrivateService is pointed at the same file). */
    public void setEncryptFilePath(String path) {
        encryptFilePath = path;
    }

    public void setLicensePath(String path) {
        setEncryptFilePath(path);
    }

    public void setMaxNum(int max) {
        // Zero or a negative value becomes 1, so a limit of 0 still lets one download run.
        maxNum = Math.max(1, max);
    }

    public void setMaxDownloadCount(int max) {
        setMaxNum(max);
    }

    /** The SDK's download mode; the stand-in SDK has only one. */
    public void setDownloadMode(int mode) {
        downloadMode = mode;
    }

    public void setSettingsCallback(DownloadSettingsCallback settingsCallback) {
        this.settingsCallback = settingsCallback;
    }

    public void setDownloadCallback(DownloadCallback callback) {
        this.callback = callback;
    }

    // ------------------------------------------------------------------ what a video offers

    public void prepareDownload(VidSts vidSts) {
        prepare(vidSts, null);
    }

    public void prepareVidSts(VidSts vidSts) {
        prepareDownload(vidSts);
    }

    public void prepareVidAuth(VidAuth vidAuth) {
        prepare(null, vidAuth);
    }

    /** Lists the definitions of the video (onPrepared), one new download info for each. */
    private void prepare(final VidSts sts, final VidAuth auth) {
        // A throwaway downloader used only to read the video's tracks; both of its listeners
        // release it.
        final AliMediaDownloader d = AliDownloaderFactory.create(context);
        d.setOnPreparedListener(new AliMediaDownloader.OnPreparedListener() {
            @Override
            public void onPrepared(MediaInfo mediaInfo) {
                d.release();
                List<AliyunDownloadMediaInfo> infos = new ArrayList<>();
                for (TrackInfo track : mediaInfo.getTrackInfos()) {
                    AliyunDownloadMediaInfo info = new AliyunDownloadMediaInfo();
                    info.setVid(mediaInfo.getVideoId());
                    info.setTitle(mediaInfo.getTitle());
                    info.setCoverUrl(mediaInfo.getCoverUrl());
                    info.setQuality(track.getVodDefinition());
                    info.setFormat(track.getVodFormat());
                    info.setSize(track.getVodFileSize());
                    info.setQualityIndex(track.getIndex());
                    info.setVidSts(sts);
                    info.setVidAuth(auth);
                    // Where a saved download equals the new info, the saved object is listed
                    // instead, so the screen sees its progress and status.
                    AliyunDownloadMediaInfo known = find(info);
                    infos.add(known != null ? known : info);
                }
                if (callback != null) callback.onPrepared(infos);
            }
        });
        d.setOnErrorListener(new AliMediaDownloader.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                d.release();
                AliyunDownloadMediaInfo info = new AliyunDownloadMediaInfo();
                // sts is chosen whenever it is set, matching which source d.prepare was given
                // below.
                info.setVid(sts != null ? sts.getVid() : auth.getVid());
                info.setVidSts(sts);
                info.setVidAuth(auth);
                info.setStatus(AliyunDownloadMediaInfo.Status.Error);
                if (callback != null) callback.onError(info, errorInfo.getCode(), errorInfo.getMsg(), "");
            }
        });
        if (sts != null) {
            d.prepare(sts);
        } else {
            d.prepare(auth);
        }
    }

    // ------------------------------------------------------------------ running downloads

    /** Takes the download in (onAdd the first time), then starts it, or lets it wait while maxNum others run. */
    public void startDownload(AliyunDownloadMediaInfo info) {
        // find matches by identity, then by equals, so a fresh info equal to a saved one resumes
        // that saved entry rather than adding a duplicate.
        AliyunDownloadMediaInfo item = find(info);
        boolean added = item == null;
        if (added) {
            item = info;
            saved.add(item);
            save();
            if (callback != null) callback.onAdd(item);
        }
        // A download that is finished or already running is left alone; Stop, Error and Wait items
        // go on.
        if (item.getStatus() == AliyunDownloadMediaInfo.Status.Complete
                || item.getStatus() == AliyunDownloadMediaInfo.Status.Start) {
            return;
        }
        // For example, with maxNum 1 and one item in Start, this item is marked Wait. startWaiting
        // begins it when the first item completes, fails, stops or is deleted.
        if (running() >= maxNum) {
            item.setStatus(AliyunDownloadMediaInfo.Status.Wait);
            save();
            if (callback != null) callback.onWait(item);
            return;
        }
        begin(item, -1);
    }

    public void stopDownload(AliyunDownloadMediaInfo info) {
        AliyunDownloadMediaInfo item = find(info);
        if (item == null) return;
        AliMediaDownloader d = downloaders.get(item);
        // The downloader stays in downloaders, so a later begin reuses it and calls start again if
        // it is ready.
        if (d != null) d.stop();
        // Other statuses (Complete, Error, Stop, Prepare) are left as they are, and no callback
        // fires.
        if (item.getStatus() == AliyunDownloadMediaInfo.Status.Start || item.getStatus() == AliyunDownloadMediaInfo.Status.Wait) {
            item.setStatus(AliyunDownloadMediaInfo.Status.Stop);
            save();
            if (callback != null) callback.onStop(item);
            startWaiting();
        }
    }

    public void deleteDownload(AliyunDownloadMediaInfo info) {
        AliyunDownloadMediaInfo item = find(info);
        // An unknown info is still deleted: its downloader and file are removed and onDelete
        // fires.
        if (item == null) item = info;
        AliMediaDownloader d = downloaders.remove(item);
        if (d != null) {
            ready.remove(d);
            d.stop();
            d.deleteFile();
            d.release();
        }
        // Removes the file path recorded at completion, in addition to what the SDK's deleteFile
        // removes.
        if (item.getSavePath() != null) {
            new File(item.getSavePath()).delete();
        }
        saved.remove(item);
        save();
        if (callback != null) callback.onDelete(item);
        startWaiting();
    }

    /**
     * Called with fresh credentials in info: a saved download starts again in its own definition (or the one at
     * qualityIndex when the video no longer offers it); any other info has its definitions listed again.
     */
    public void prepareDownloadByQuality(AliyunDownloadMediaInfo info, int qualityIndex) {
        AliyunDownloadMediaInfo item = find(info);
        if (item == null) {
            prepare(info.getVidSts(), info.getVidAuth());
            return;
        }
        // Copies the fresh credentials onto the saved object when an equal but different object
        // was passed in.
        if (info != item) {
            item.setVidSts(info.getVidSts());
            item.setVidAuth(info.getVidAuth());
        }
        // The old downloader was prepared with the old credentials; releasing it makes begin
        // create and prepare a new one.
        AliMediaDownloader d = downloaders.remove(item);
        if (d != null) {
            ready.remove(d);
            d.release();
        }
        // Prepare is not counted by running(), so this item does not take a slot in the capacity
        // check just below.
        item.setStatus(AliyunDownloadMediaInfo.Status.Prepare);
        if (callback != null) callback.onPending(item);
        if (running() >= maxNum) {
            item.setStatus(AliyunDownloadMediaInfo.Status.Wait);
            save();
            if (callback != null) callback.onWait(item);
            return;
        }
        begin(item, qualityIndex);
    }

    public void restartDownload(AliyunDownloadMediaInfo info, int qualityIndex) {
        prepareDownloadByQuality(info, qualityIndex);
    }

    private void begin(final AliyunDownloadMediaInfo item, final int fallbackIndex) {
        // Marking Start before the downloader exists makes running() count this slot at once. It
        // is also the status onPrepared checks before starting.
        item.setStatus(AliyunDownloadMediaInfo.Status.Start);
        save();
        if (callback != null) callback.onStart(item);
        AliMediaDownloader known = downloaders.get(item);
        // A reused downloader starts now only if it is already prepared. Otherwise its pending
        // onPrepared starts it, because the status is Start.
        if (known != null) {
            if (ready.contains(known)) known.start();
            return;
        }
        final AliMediaDownloader d = AliDownloaderFactory.create(context);
        downloaders.put(item, d);
        // Without setDownloadDir, files go to the app's external files directory.
        d.setSaveDir(downloadDir != null ? downloadDir : context.getExternalFilesDir(null).getAbsolutePath());
        d.setOnPreparedListener(new AliMediaDownloader.OnPreparedListener() {
            @Override
            public void onPrepared(MediaInfo mediaInfo) {
                // The saved definition wins over the index. For example, with qualityIndex 2 and
                // the video now listing that definition at index 1, index 1 is chosen. If no track
                // has that definition, fallbackIndex is used, or the saved qualityIndex when
                // fallbackIndex is negative. If several tracks match, the last one wins.
                int index = fallbackIndex >= 0 ? fallbackIndex : item.getQualityIndex();
                for (TrackInfo track : mediaInfo.getTrackInfos()) {
                    if (track.getVodDefinition().equals(item.getQuality())) index = track.getIndex();
                }
                d.selectItem(index);
                ready.add(d);
                // If the download was stopped during preparation, the status is Stop, so the
                // prepared downloader waits in ready for a later begin.
                if (item.getStatus() == AliyunDownloadMediaInfo.Status.Start) d.start();
            }
        });
        d.setOnProgressListener(new AliMediaDownloader.OnProgressListener() {
            @Override
            public void onDownloadingProgress(int percent) {
                item.setProgress(percent);
                if (callback != null) callback.onProgress(item, percent);
            }
        });
        d.setOnCompletionListener(new AliMediaDownloader.OnCompletionListener() {
            @Override
            public void onCompletion() {
                // Removing the downloader from both collections first lets startWaiting treat this
                // item as finished, and the Complete status keeps startDownload from running it
                // again.
                downloaders.remove(item);
                ready.remove(d);
                item.setProgress(100);
                item.setSavePath(d.getFilePath());
                item.setStatus(AliyunDownloadMediaInfo.Status.Complete);
                d.release();
                save();
                if (callback != null) callback.onCompletion(item);
                startWaiting();
            }
        });
        d.setOnErrorListener(new AliMediaDownloader.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                // An item that failed keeps its place in saved, and startDownload or
                // prepareDownloadByQuality can run it again with a new downloader.
                downloaders.remove(item);
                ready.remove(d);
                d.release();
                item.setStatus(AliyunDownloadMediaInfo.Status.Error);
                save();
                if (callback != null) callback.onError(item, errorInfo.getCode(), errorInfo.getMsg(), "");
                startWaiting();
            }
        });
        if (item.getVidSts() != null) {
            d.prepare(item.getVidSts());
        } else {
            d.prepare(item.getVidAuth());
        }
    }

    /**
     * Counts slots from statuses rather than from downloaders, so an item in Start whose
     * downloader is still preparing already takes a slot.
     */
    private int running() {
        int n = 0;
        for (AliyunDownloadMediaInfo info : saved) {
            if (info.getStatus() == AliyunDownloadMediaInfo.Status.Start) n++;
        }
        return n;
    }

    private void startWaiting() {
        // Walks a copy because callbacks fired by begin may add or remove saved items. Capacity is
        // checked again before each item, so with maxNum 2 and one download running, only the
        // first Wait item starts.
        for (AliyunDownloadMediaInfo info : new ArrayList<>(saved)) {
            if (running() >= maxNum) return;
            if (info.getStatus() == AliyunDownloadMediaInfo.Status.Wait) begin(info, -1);
        }
    }

    // ------------------------------------------------------------------ the saved list

    public List<AliyunDownloadMediaInfo> getSavedDownloads() {
        // Returns the live list, not a copy; changes made through it are written only at the next
        // save.
        return saved;
    }

    /** Hands the saved downloads to the callback on the next turn of the main loop. */
    public void loadSavedDownloads(final DownloadListCallback listCallback) {
        main.post(new Runnable() {
            @Override
            public void run() {
                // Passes a copy, so later changes to the saved list do not alter the list the
                // callback holds.
                listCallback.onLoaded(new ArrayList<>(saved));
            }
        });
    }

    private AliyunDownloadMediaInfo find(AliyunDownloadMediaInfo info) {
        if (info == null) return null;
        for (AliyunDownloadMediaInfo s : saved) {
            // An identity scan finds the saved object itself; indexOf then falls back to equals.
            if (s == info) return s;
        }
        int i = saved.indexOf(info);
        return i < 0 ? null : saved.get(i);
    }

    private void save() {
        // Writes the whole list as JSON. apply() commits to disk asynchronously, while the
        // in-memory list stays current.
        prefs.edit().putString(KEY_LIST, gson.toJson(saved)).apply();
    }
}

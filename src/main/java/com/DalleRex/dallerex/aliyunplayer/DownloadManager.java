/*
 * Keeps an in-memory list of download media infos alongside DownloadController, the persistent
 * store obtained in the constructor. The list starts as null. getDownloadList fills it lazily from
 * the store's saved downloads, and loadList replaces it with a new list that the store fills
 * asynchronously. Until one of these has run, addDownload, removeDownload and removeAllDownloads
 * leave the store and the list alone, and containsDownload returns false. One shared instance is
 * created through double-checked locking on a volatile field.
 */
package com.DalleRex.dallerex.aliyunplayer;

import android.content.Context;

import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.LogUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 *
 * 下载工具类
 *
 */
public class DownloadManager {
    private volatile static DownloadManager instance;
    private ArrayList<AliyunDownloadMediaInfo> downloadList;
    private WeakReference<Context> contextRef;
    private DownloadController store;

    public DownloadManager(Context context) {
        super();
        contextRef = new WeakReference<>(context);
        store = DownloadController.getInstance(contextRef.get());
    }

    /**
     * Only the first caller's context is kept. Contexts passed on later calls are ignored once the
     * instance exists.
     */
    public static DownloadManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * An info that matches an existing entry on vid, format, quality and encryption flag is
     * skipped.
     */
    public void addDownload(AliyunDownloadMediaInfo info) {
        if (containsDownload(info)) {
            return;
        }

        if (downloadList != null) {
            downloadList.add(info);
        }
    }

    public void removeAllDownloads(List<DownloadItem> list) {
        if (downloadList != null) {
            downloadList.clear();
        }
        // The list was cleared above, so each removeDownload call here only deletes from the
        // store. When the list was still null, nothing is deleted from the store at all.
        for (DownloadItem item : list) {
            removeDownload(item.getMediaInfo());
        }
    }

    public void removeDownload(AliyunDownloadMediaInfo info) {
        if (downloadList != null) {
            store.deleteDownload(info);
            downloadList.remove(info);
        }
    }

    /**
     * Keeps the first occurrence of each element and preserves order. Duplicates are judged by the
     * elements' equals and hashCode, not by the field match in containsDownload. Requires
     * downloadList to be non-null.
     */
    public void removeDuplicates() {
        Set set = new HashSet();
        List newList = new ArrayList();
        for (Iterator iter = downloadList.iterator(); iter.hasNext(); ) {
            Object element = iter.next();
            if (set.add(element))
                newList.add(element);
        }
        downloadList.clear();
        downloadList.addAll(newList);
    }

    public ArrayList<AliyunDownloadMediaInfo> getDownloadList() {
        if (downloadList == null) {
            downloadList = new ArrayList<AliyunDownloadMediaInfo>();
            if (store != null && store.getSavedDownloads() != null && store.getSavedDownloads().size() > 0) {
                for (AliyunDownloadMediaInfo info : store.getSavedDownloads()) {
                    downloadList.add(info);
                    LogUtils.e(GsonUtils.toJson(info));
                }
            }
        }
        return downloadList;
    }

    public boolean containsDownload(AliyunDownloadMediaInfo info) {
        if (downloadList == null) {
            return false;
        }
        for (AliyunDownloadMediaInfo item : downloadList) {
            // A null info matches nothing. The info's vid, format and quality call equals, so they
            // must be non-null.
            if (info != null && info.getVid().equals(item.getVid())
                    && info.getFormat().equals(item.getFormat()) && info.getQuality().equals(item.getQuality())
                    && info.isEncrypted() == item.isEncrypted()) {
                return true;
            }
        }
        return false;
    }

    public void loadList(DownloadListCallback callback){
        // The list is replaced at once, so callers see an empty list until the store's callback
        // has added the loaded entries and removed duplicates.
        downloadList = new ArrayList<>();
        store.loadSavedDownloads(new DownloadListCallback() {
            @Override
            public void onLoaded(List<AliyunDownloadMediaInfo> list) {

                downloadList.addAll(list);
                removeDuplicates();
                callback.onLoaded(downloadList);
            }
        });
    }
}

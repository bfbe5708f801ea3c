// Plain stand-in for the com.zhengtu.videoplayer player: the video preload manager; it keeps the list of videos to
// preload (and loads none). It caches nothing, so the URL to play is the URL given.
package com.zhengtu.videoplayer.core.player.preload;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

public class PreloadManager {
    private static PreloadManager instance;
    protected final Map<String, Integer> tasks = new LinkedHashMap<>();
    protected boolean paused;

    public static synchronized PreloadManager getInstance(Context context) {
        if (instance == null) instance = new PreloadManager();
        return instance;
    }

    public void addPreloadTask(String url, int position) {
        tasks.put(url, position);
    }

    public void removePreloadTask(String url) {
        tasks.remove(url);
    }

    public String getPlayUrl(String url) {
        return url;
    }

    public void pausePreload(int position, boolean isReverseScroll) {
        paused = true;
    }

    public void resumePreload(int position, boolean isReverseScroll) {
        paused = false;
    }

    public void removeAllPreloadTask() {
        tasks.clear();
    }
}

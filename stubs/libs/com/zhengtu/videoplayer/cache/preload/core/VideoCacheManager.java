// Plain stand-in for the com.zhengtu.videoplayer player: the video cache; it keeps the list of videos asked for (and
// caches none).
package com.zhengtu.videoplayer.cache.preload.core;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

public class VideoCacheManager {
    private static VideoCacheManager instance;
    private final Map<String, Integer> requested = new LinkedHashMap<>();

    public static synchronized VideoCacheManager getInstance(Context context) {
        if (instance == null) instance = new VideoCacheManager();
        return instance;
    }

    public void preload(String url, int position) {
        requested.put(url, position);
    }
}

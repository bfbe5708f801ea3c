// Plain stand-in for the com.zhengtu.videoplayer player: the video preload manager under its real name; it keeps the
// list of videos to preload (and loads none).
package com.zhengtu.videoplayer.core.player.preload;

import android.content.Context;

import com.zhengtu.videoplayer.c.a.c.a_2;

public class PreloadManager extends a_2 {
    private static PreloadManager instance;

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
}

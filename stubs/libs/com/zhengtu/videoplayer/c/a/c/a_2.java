// Plain stand-in for the com.zhengtu.videoplayer player: the video preload manager under its obfuscated name
// (b = getInstance, c = the URL to play, e / h = pause / resume preloading around a position, f = drop all tasks).
// It caches nothing, so the URL to play is the URL given.
package com.zhengtu.videoplayer.c.a.c;

import android.content.Context;

import com.zhengtu.videoplayer.core.player.preload.PreloadManager;

import java.util.LinkedHashMap;
import java.util.Map;

public class a_2 {
    protected final Map<String, Integer> tasks = new LinkedHashMap<>();
    protected boolean paused;

    public static a_2 b(Context context) {
        return PreloadManager.getInstance(context);
    }

    public String c(String url) {
        return url;
    }

    public void e(int position, boolean isReverseScroll) {
        paused = true;
    }

    public void h(int position, boolean isReverseScroll) {
        paused = false;
    }

    public void f() {
        tasks.clear();
    }
}

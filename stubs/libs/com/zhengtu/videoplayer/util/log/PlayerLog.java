// Plain stand-in for the com.zhengtu.videoplayer player: its debug log.
package com.zhengtu.videoplayer.util.log;

import android.util.Log;

public class PlayerLog {
    public static void d(String msg) {
        Log.d("VideoPlayer", msg);
    }
}

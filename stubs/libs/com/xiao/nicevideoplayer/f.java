// Plain stand-in for NiceVideoPlayer (com.xiao.nicevideoplayer): the manager of the one current player, under its
// obfuscated name (b = instance, a = current player, d = release the current player, e = set the current player).
package com.xiao.nicevideoplayer;

public class f {
    private static final f INSTANCE = new f();
    private NiceVideoPlayer current;

    public static f b() {
        return INSTANCE;
    }

    public NiceVideoPlayer a() {
        return current;
    }

    /** A new current player releases the one before it. */
    public void e(NiceVideoPlayer player) {
        if (current != null && current != player) {
            NiceVideoPlayer old = current;
            current = null;
            old.release();
        }
        current = player;
    }

    public void d() {
        if (current != null) {
            NiceVideoPlayer old = current;
            current = null;
            old.release();
        }
    }
}

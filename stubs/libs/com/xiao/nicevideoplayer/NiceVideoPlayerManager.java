// Plain stand-in for NiceVideoPlayer (com.xiao.nicevideoplayer): the manager of the one current player.
package com.xiao.nicevideoplayer;

public class NiceVideoPlayerManager {
    private static final NiceVideoPlayerManager INSTANCE = new NiceVideoPlayerManager();
    private NiceVideoPlayer current;

    public static NiceVideoPlayerManager instance() {
        return INSTANCE;
    }

    public NiceVideoPlayer getCurrentNiceVideoPlayer() {
        return current;
    }

    /** A new current player releases the one before it. */
    public void setCurrentNiceVideoPlayer(NiceVideoPlayer player) {
        if (current != null && current != player) {
            NiceVideoPlayer old = current;
            current = null;
            old.release();
        }
        current = player;
    }

    public void releaseNiceVideoPlayer() {
        if (current != null) {
            NiceVideoPlayer old = current;
            current = null;
            old.release();
        }
    }
}

package com.DalleRex.dallerex.utils;

import android.content.Context;
import android.media.MediaPlayer;

import com.DalleRex.dallerex.application.MyApplication;

/**
 * Plays one voice file or url at a time.
 */
public class AudioPlayer {
    private static MediaPlayer player;

    /** Stops what is playing, then plays source; its duration is known on return. */
    public static void play(Context context, String source, MediaPlayer.OnCompletionListener listener) {
        stop();
        player = new MediaPlayer();
        try {
            player.setDataSource(MyApplication.backendUrl(source));
            player.setOnCompletionListener(listener);
            player.prepare();
            player.start();
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
    }

    /** Plays the last source again from its start. */
    public static void replay() {
        if (player != null) {
            try {
                player.seekTo(0);
                player.start();
            } catch (Exception e) {
                LogUtils.e(e.toString());
            }
        }
    }

    /** Duration in milliseconds of the last source, 0 when none. */
    public static int getDuration() {
        try {
            return player == null ? 0 : player.getDuration();
        } catch (Exception e) {
            return 0;
        }
    }

    /** Duration in milliseconds of source, read with a player of its own, so nothing plays; 0 on failure. */
    public static int getDuration(String source) {
        MediaPlayer probe = new MediaPlayer();
        try {
            probe.setDataSource(MyApplication.backendUrl(source));
            probe.prepare();
            return probe.getDuration();
        } catch (Exception e) {
            return 0;
        } finally {
            probe.release();
        }
    }

    public static boolean isPlaying() {
        try {
            return player != null && player.isPlaying();
        } catch (Exception e) {
            return false;
        }
    }

    public static void stop() {
        if (player != null) {
            try {
                player.stop();
            } catch (Exception e) {
                LogUtils.e(e.toString());
            }
            player.release();
            player = null;
        }
    }
}

/*
 * Plays chat voice clips through one static MediaPlayer shared by all callers. play releases any
 * earlier player first, so a new clip cuts off the old one. The playing flag records what the last
 * call did, not the player's own state, and callers read it through isPlaying.
 */
package com.DalleRex.dallerex.ui.chat;

import android.media.AudioManager;
import android.media.MediaPlayer;

import com.DalleRex.dallerex.application.MyApplication;

/**
 * Plays one voice message at a time for the chat screen.
 */
public class AudioPlayer {
    private static MediaPlayer mediaPlayer;
    private static boolean playing;

    public static boolean isPlaying() {
        return playing;
    }

    /**
     * Stops whatever is playing and plays path (a local file or a URL) from its start.
     */
    public static void play(String path, final MediaPlayer.OnCompletionListener listener) {
        // Releasing first frees the previous player and resets playing before a new one is built.
        release();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // prepareAsync returns before the source is ready, so playback starts here once
                // preparation ends.
                mp.start();
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Clearing the flag before the caller's listener runs means the listener already
                // sees isPlaying false.
                playing = false;
                if (listener != null) {
                    listener.onCompletion(mp);
                }
            }
        });
        try {
            // The path goes through MyApplication.backendUrl before being used as the data source.
            mediaPlayer.setDataSource(MyApplication.backendUrl(path));
            mediaPlayer.prepareAsync();
            // playing turns true as soon as preparation is requested, so isPlaying reports true
            // while a URL is still buffering.
            playing = true;
        } catch (Exception e) {
            e.printStackTrace();
            // On failure no completion callback fires, so the caller's listener is never told.
            playing = false;
        }
    }

    public static void stop() {
        // stop leaves the player object in place. The next play or release frees it.
        if (mediaPlayer != null && playing) {
            mediaPlayer.stop();
        }
        playing = false;
    }

    public static void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        playing = false;
    }
}

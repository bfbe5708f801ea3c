// Plain stand-in for the com.zhengtu.videoplayer player: what a control component may ask of the player.
package com.zhengtu.videoplayer.dkplayer.controller;

import com.zhengtu.videoplayer.dkplayer.player.VideoView;

/**
 * startProgress, startFadeOut and their stops only flip flags here. The library's wrapper passes
 * them to its controller, which updates progress and hides the controls.
 */
public class ControlWrapper {
    private final VideoView player;
    private boolean showingProgress, fadingOut;

    public ControlWrapper(VideoView player) {
        this.player = player;
    }

    public void togglePlay() {
        if (player.isPlaying()) player.pause();
        else player.start();
    }

    public void startProgress() {
        showingProgress = true;
    }

    public void stopProgress() {
        showingProgress = false;
    }

    public void startFadeOut() {
        fadingOut = true;
    }

    public void stopFadeOut() {
        fadingOut = false;
    }

    public long getDuration() {
        return player.getDuration();
    }

    public void seekTo(long position) {
        player.seekTo(position);
    }

    public int getBufferedPercentage() {
        return player.getBufferedPercentage();
    }
}

// Plain stand-in for the com.zhengtu.videoplayer player view: goes through the states a player gives (idle 0,
// preparing 1, prepared 2, playing 3, paused 4) and tells its controller, but decodes nothing.
package com.zhengtu.videoplayer.dkplayer.player;

import android.content.Context;
import android.widget.FrameLayout;

import com.zhengtu.videoplayer.dkplayer.controller.ControlWrapper;
import com.zhengtu.videoplayer.ui.widget.TikTokController;

/**
 * Nothing is decoded, so getDuration and getBufferedPercentage always give 0 and seekTo only
 * stores the position. A seek bar driven through ControlWrapper therefore stays at zero, and
 * looping and mute are stored but change nothing.
 */
public class VideoView extends FrameLayout {
    public static final int STATE_IDLE = 0, STATE_PREPARING = 1, STATE_PREPARED = 2, STATE_PLAYING = 3, STATE_PAUSED = 4;
    private String url;
    private boolean looping, mute;
    private int state = STATE_IDLE;
    private long position;
    private TikTokController controller;

    public VideoView(Context context) {
        super(context);
        setBackgroundColor(0xFF000000);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void setVideoController(TikTokController controller) {
        if (this.controller != null) removeView(this.controller);
        this.controller = controller;
        if (controller != null) {
            controller.setControlWrapper(new ControlWrapper(this));
            addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    private void setState(int state) {
        this.state = state;
        if (controller != null) controller.setPlayState(state);
    }

    public void start() {
        if (state == STATE_IDLE) {
            setState(STATE_PREPARING);
            post(() -> {
                if (state != STATE_PREPARING) return;
                setState(STATE_PREPARED);
                setState(STATE_PLAYING);
            });
        } else if (state == STATE_PAUSED) {
            setState(STATE_PLAYING);
        }
    }

    public void pause() {
        if (state == STATE_PLAYING || state == STATE_PREPARING || state == STATE_PREPARED) setState(STATE_PAUSED);
    }

    public void resume() {
        if (state == STATE_PAUSED) setState(STATE_PLAYING);
    }

    public void release() {
        position = 0;
        setState(STATE_IDLE);
    }

    /** Nothing to leave (no full screen), so false. */
    public boolean onBackPressed() {
        return false;
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    public long getDuration() {
        return 0;
    }

    public void seekTo(long position) {
        this.position = position;
    }

    public int getBufferedPercentage() {
        return 0;
    }
}

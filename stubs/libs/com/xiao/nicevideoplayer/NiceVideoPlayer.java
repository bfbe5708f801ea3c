// Plain stand-in for NiceVideoPlayer (com.xiao.nicevideoplayer): a player view that goes through the states a player
// gives (idle, preparing, prepared, playing, paused) and tells its controller, but decodes nothing.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.Map;

/**
 * Playback here is only state changes: starting from idle makes this player the manager's current
 * one, then on the next turn of the view's message queue reports prepared and then playing, with
 * no media player behind it. The URL, headers, player type and volume are only stored, where the
 * library's player opens the URL and plays it.
 */
public class NiceVideoPlayer extends FrameLayout {
    public static final int STATE_ERROR = -1, STATE_IDLE = 0, STATE_PREPARING = 1, STATE_PREPARED = 2,
            STATE_PLAYING = 3, STATE_PAUSED = 4, STATE_COMPLETED = 7;
    public static final int TYPE_IJK = 111, TYPE_NATIVE = 222;

    protected String mUrl;
    protected Map<String, String> mHeaders;
    protected int mPlayerType = TYPE_IJK;
    protected int mCurrentState = STATE_IDLE;
    protected int mVolume = 100;
    protected NiceVideoPlayerController mController;

    public NiceVideoPlayer(Context context) {
        this(context, null);
    }

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFF000000);
    }

    public void setUp(String url, Map<String, String> headers) {
        mUrl = url;
        mHeaders = headers;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setPlayerType(int playerType) {
        mPlayerType = playerType;
    }

    public void setController(NiceVideoPlayerController controller) {
        if (mController != null) removeView(mController);
        mController = controller;
        if (controller != null) {
            controller.reset();
            controller.setNiceVideoPlayer(this);
            addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    protected void setState(int state) {
        mCurrentState = state;
        if (mController != null) mController.onPlayStateChanged(state);
    }

    /** From idle: prepares, then plays (and becomes the manager's current player); from paused: plays on. */
    public void start() {
        if (mCurrentState == STATE_IDLE) {
            NiceVideoPlayerManager.instance().setCurrentNiceVideoPlayer(this);
            setState(STATE_PREPARING);
            post(() -> {
                if (mCurrentState != STATE_PREPARING) return;
                setState(STATE_PREPARED);
                setState(STATE_PLAYING);
            });
        } else if (mCurrentState == STATE_PAUSED || mCurrentState == STATE_COMPLETED) {
            setState(STATE_PLAYING);
        }
    }

    public void pause() {
        if (mCurrentState == STATE_PLAYING || mCurrentState == STATE_PREPARING || mCurrentState == STATE_PREPARED) {
            setState(STATE_PAUSED);
        }
    }

    public void release() {
        mCurrentState = STATE_IDLE;
        if (mController != null) mController.reset();
        if (NiceVideoPlayerManager.instance().getCurrentNiceVideoPlayer() == this) {
            NiceVideoPlayerManager.instance().setCurrentNiceVideoPlayer(null);
        }
    }

    public void setVolume(int volume) {
        mVolume = volume;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public boolean isIdle() {
        return mCurrentState == STATE_IDLE;
    }

    public boolean isPaused() {
        return mCurrentState == STATE_PAUSED;
    }

    public boolean isPlaying() {
        return mCurrentState == STATE_PLAYING;
    }
}

// Plain stand-in for NiceVideoPlayer (com.xiao.nicevideoplayer): the base of a player's control overlay; the player
// tells it each state change.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.widget.FrameLayout;

public class NiceVideoPlayerController extends FrameLayout {
    protected NiceVideoPlayer mNiceVideoPlayer;

    public NiceVideoPlayerController(Context context) {
        super(context);
    }

    public void setNiceVideoPlayer(NiceVideoPlayer player) {
        mNiceVideoPlayer = player;
    }

    /** Called with the player's new state (NiceVideoPlayer.STATE_*). */
    protected void onPlayStateChanged(int playState) {
    }

    /** Called when the player is released. */
    protected void reset() {
    }
}

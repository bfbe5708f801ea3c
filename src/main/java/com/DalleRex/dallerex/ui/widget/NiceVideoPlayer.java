package com.DalleRex.dallerex.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's video player view: the library player with sound that can be switched off.
 */
public class NiceVideoPlayer extends com.xiao.nicevideoplayer.NiceVideoPlayer {

    public NiceVideoPlayer(Context context) {
        super(context);
    }

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Plays without sound. */
    public void setAudioMute() {
        setVolume(0);
    }
}

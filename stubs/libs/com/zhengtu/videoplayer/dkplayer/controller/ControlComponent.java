// Plain stand-in for the com.zhengtu.videoplayer player: a part of a controller that is told the player's states.
package com.zhengtu.videoplayer.dkplayer.controller;

import android.view.View;
import android.view.animation.Animation;

public interface ControlComponent {
    void attach(ControlWrapper controlWrapper);

    View getView();

    void onVisibilityChanged(boolean isVisible, Animation anim);

    void onPlayStateChanged(int playState);

    void onPlayerStateChanged(int playerState);

    void setProgress(int duration, int position);

    void onLockStateChanged(boolean isLocked);
}

// Plain stand-in for the com.zhengtu.videoplayer player: the short-video controller; it passes the player's states to
// its components (a private component's view stays where it is).
package com.zhengtu.videoplayer.ui.widget;

import android.content.Context;
import android.widget.FrameLayout;

import com.zhengtu.videoplayer.dkplayer.controller.ControlComponent;
import com.zhengtu.videoplayer.dkplayer.controller.ControlWrapper;

import java.util.LinkedHashMap;
import java.util.Map;

public class TikTokController extends FrameLayout {
    private final Map<ControlComponent, Boolean> components = new LinkedHashMap<>();
    private ControlWrapper wrapper;

    public TikTokController(Context context) {
        super(context);
    }

    public void addControlComponent(ControlComponent component, boolean isPrivate) {
        components.put(component, isPrivate);
        if (wrapper != null) component.attach(wrapper);
        if (!isPrivate && component.getView() != null) addView(component.getView());
    }

    /** Called by the player it is set on. */
    public void setControlWrapper(ControlWrapper wrapper) {
        this.wrapper = wrapper;
        for (ControlComponent c : components.keySet()) c.attach(wrapper);
    }

    public void setPlayState(int playState) {
        for (ControlComponent c : components.keySet()) c.onPlayStateChanged(playState);
    }
}

// Plain stand-in for the com.zhengtu.videoplayer player: its view util.
package com.zhengtu.videoplayer.util;

import android.view.View;
import android.view.ViewGroup;

public class Utils {
    public static void removeViewFormParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
    }
}

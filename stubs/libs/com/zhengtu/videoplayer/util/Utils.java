// Plain stand-in for the com.zhengtu.videoplayer player: its view util under its obfuscated name
// (c = remove a view from its parent).
package com.zhengtu.videoplayer.c.a;

import android.view.View;
import android.view.ViewGroup;

public class b_2 {
    public static void c(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
    }
}

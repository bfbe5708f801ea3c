// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): its density util (dp to px), obfuscated name.
package com.scwang.smartrefresh.layout.c;

import android.content.res.Resources;

public class b_2 {
    public static int b(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}

/*
 * One helper that scales dp to pixels by screen density.
 */
package com.DalleRex.dallerex.ui.chat;

import android.content.Context;

public class Utils {

    /**
     * dp to whole pixels, rounded.
     */
    public static int dp2px(Context context, float dp) {
        // Example: 3dp at density 1.5 is 4.5, plus 0.5 truncates to 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}

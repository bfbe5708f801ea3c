package com.DalleRex.dallerex.utils;

import android.app.Activity;

/**
 * The loading dialog of UiUtils under the names the share window uses.
 */
public class UIUtils extends UiUtils {
    public static void showLoadDialog(Activity activity) {
        showLoading(activity);
    }

    public static void hideLoadDialog() {
        dismissLoading();
    }
}

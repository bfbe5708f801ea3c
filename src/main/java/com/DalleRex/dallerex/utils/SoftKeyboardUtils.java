/*
 * Hides the soft keyboard for a view's window, and registers listeners for the keyboard opening
 * and closing through the inherited KeyboardHeightWatcher.
 */
package com.DalleRex.dallerex.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Hides the soft keyboard, and reports it opening and closing (KeyboardHeightWatcher).
 */
public class SoftKeyboardUtils extends KeyboardHeightWatcher {

    /**
     * The constructor is private, so callers use only the static helpers.
     */
    private SoftKeyboardUtils(Activity activity) {
        super(activity);
    }

    public static void attach(Activity activity, KeyboardListener listener) {
        addKeyboardListener(activity, listener);
    }

    public static void hideKeyboard(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Without a view there is no window token to hide the keyboard from, so the call is
        // skipped.
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}

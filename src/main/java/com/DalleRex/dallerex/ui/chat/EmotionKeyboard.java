/*
 * Creates a binder for one activity and registers an EditText with that activity's
 * EmotionClickManager, so later emotion taps insert into that field; each bindToEditText call
 * replaces the field bound before.
 */
package com.DalleRex.dallerex.ui.chat;

import android.app.Activity;
import android.widget.EditText;

/**
 * Binds a screen's input field to its ChatEmotionFragment.
 */
public class EmotionKeyboard {
    private final Activity activity;

    private EmotionKeyboard(Activity activity) {
        this.activity = activity;
    }

    public static EmotionKeyboard with(Activity activity) {
        return new EmotionKeyboard(activity);
    }

    public EmotionKeyboard bindToEditText(EditText editText) {
        EmotionClickManager.getInstance(activity).attachToEditText(editText);
        return this;
    }
}

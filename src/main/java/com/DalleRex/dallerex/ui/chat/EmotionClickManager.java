package com.DalleRex.dallerex.ui.chat;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.EditText;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * One per screen: the EditText that emotion taps on that screen's emotion panel write into.
 */
public class EmotionClickManager {
    private static final Map<Context, EmotionClickManager> INSTANCES = new WeakHashMap<>();
    private WeakReference<EditText> editText;

    public static EmotionClickManager getInstance(Context context) {
        EmotionClickManager manager = INSTANCES.get(context);
        if (manager == null) {
            manager = new EmotionClickManager();
            INSTANCES.put(context, manager);
        }
        return manager;
    }

    public void attachToEditText(EditText editText) {
        this.editText = new WeakReference<>(editText);
    }

    /**
     * Inserts the emotion code at the cursor.
     */
    public void insert(String emotion) {
        EditText editText = this.editText != null ? this.editText.get() : null;
        if (editText != null) {
            int start = Math.max(editText.getSelectionStart(), 0);
            editText.getText().insert(start, emotion);
        }
    }

    /**
     * Deletes like the keyboard's delete key; an emotion code ("[微笑]") just before the cursor goes as a whole.
     */
    public void delete() {
        EditText editText = this.editText != null ? this.editText.get() : null;
        if (editText != null) {
            int end = Math.max(editText.getSelectionStart(), 0);
            String before = editText.getText().toString().substring(0, end);
            int start = before.lastIndexOf("[");
            if (start > -1 && EmotionUtils.EMOTION_STATIC_MAP.containsKey(before.substring(start))) {
                editText.getText().delete(start, end);
            } else {
                editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            }
        }
    }
}

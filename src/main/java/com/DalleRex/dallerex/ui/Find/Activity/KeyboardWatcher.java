/*
 * Reports soft-keyboard show and hide by comparing the height of the window's visible frame on
 * each global layout of the activity's decor view. The constructor registers the layout callback,
 * and attach installs the listener afterwards. The view tree observer holds the callback, and with
 * it the watcher, so the watcher stays alive.
 */
package com.DalleRex.dallerex.ui.Find.Activity;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 键盘监听类，是否弹出
 *
 */
public class KeyboardWatcher {

    //视图类
    private View decorView;

    //高度
    int previousHeight;

    //监听方法
    private KeyboardListener listener;

    //绑定监听
    public static void attach(Activity context, KeyboardListener listener) {
        KeyboardWatcher watcher = new KeyboardWatcher(context);
        watcher.setListener(listener);
    }

    public KeyboardWatcher(Activity context) {
        decorView = context.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    public void onGlobalLayout() {
                        Rect rect = new Rect();
                        decorView.getWindowVisibleDisplayFrame(rect);
                        int displayHeight = rect.height();
                        int previous = previousHeight;
                        // A drop of more than 200 px counts as the keyboard opening, so a frame
                        // going from 1800 to 1000 reports 800. previousHeight starts at 0 and
                        // changes only when a branch fires, so the first layout taller than 200 px
                        // reports a hide.
                        if (previous - displayHeight > 200) {/**弹出键盘*/
                            if (listener != null)
                                listener.onKeyboardShown(previousHeight - displayHeight);
                            previousHeight = displayHeight;
                        } else if (displayHeight - previous > 200) {/**隐藏键盘*/
                            if (listener != null)
                                listener.onKeyboardHidden(displayHeight - previousHeight);
                            previousHeight = displayHeight;
                        }
                    }
                });
    }

    //监听
    private void setListener(KeyboardListener listener) {
        this.listener = listener;
    }

    public interface KeyboardListener {
        void onKeyboardShown(int sHeight);
        //键盘显示

        void onKeyboardHidden(int kHeight);
        //键盘隐藏
    }

}

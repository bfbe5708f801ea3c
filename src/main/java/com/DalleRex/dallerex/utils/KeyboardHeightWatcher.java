/*
 * Turns changes in the height of a window's visible display frame into keyboard shown and hidden
 * callbacks. The constructor registers a global layout listener on the activity's decor view,
 * which compares each new visible height with the last height it kept. The static
 * addKeyboardListener builds a watcher and attaches the listener, and the watcher stays alive
 * through that registration.
 */
package com.DalleRex.dallerex.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardHeightWatcher {
    private View contentView;
    private int lastHeight;
    private KeyboardListener listener;

    public interface KeyboardListener {
        void onKeyboardShown(int height);

        void onKeyboardHidden(int previousKeyboardHeight);
    }

    public KeyboardHeightWatcher(Activity activity) {
        contentView = activity.getWindow().getDecorView();
        // 必要的获取高度方法资源，这里利用ViewTree
        ViewTreeObserver viewTreeObserver = contentView.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                contentView.getWindowVisibleDisplayFrame(r);
                // 当前可见区域高度
                int visibleHeight = r.height();
                // The first layout pass only sets the baseline, so that pass never fires a
                // callback.
                if (lastHeight == 0) lastHeight = visibleHeight;

                if (lastHeight == visibleHeight) { // 减少调用次数, 这里基本属于可见区域不变的, 不做处理
                    return;
                } else if (lastHeight - visibleHeight > 200) { // 当前可见区域与上一次可见区域之差，超过200， 则视为打开了键盘
                    // 与之前的高度做比较,多出高度就是键盘高度
                    if (listener != null) {
                        // A drop of more than 200 px counts as the keyboard opening: last 1800 and
                        // visible 1000 give onKeyboardShown(800). Changes of 200 or less leave
                        // lastHeight unchanged, so they build up against the old baseline.
                        listener.onKeyboardShown(lastHeight - visibleHeight);
                    }
                    lastHeight = visibleHeight;
                } else if (visibleHeight - lastHeight > 200) {
                    if (listener != null) {
                        listener.onKeyboardHidden(visibleHeight - lastHeight);
                    }
                    lastHeight = visibleHeight;
                }
            }
        });
    }

    public static void addKeyboardListener(Activity mActivity, KeyboardListener listener) {
        new KeyboardHeightWatcher(mActivity).setListener(listener);
    }

    private void setListener(KeyboardListener listener) {
        this.listener = listener;
    }
}

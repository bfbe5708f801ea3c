/*
 * Detects the soft keyboard by comparing the height of the decor view's visible display frame on
 * every global layout pass with the last recorded height. The first pass only records a baseline.
 * Use setListener, because the callback setter is private.
 */
package com.DalleRex.dallerex.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class SoftKeyboardListener {

    private View rootView;
    /**
     * Last accepted visible height in pixels; 0 means no baseline yet.
     */
    private int rootViewVisibleHeight;
    private OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener;

    public SoftKeyboardListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                //获取当前窗口实际的可见区域
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();
                if(rootViewVisibleHeight == 0) {
                    rootViewVisibleHeight = visibleHeight;
                } else {
                    //根视图显示高度没有变化,可以看作软键盘显示／隐藏状态没有改变
                    if(rootViewVisibleHeight == visibleHeight) {
                        return;
                    }
                    //根视图显示高度变小超过200，可以看作软键盘显示了
                    if(rootViewVisibleHeight - visibleHeight > 200) {
                        if(onSoftKeyBoardChangeListener != null) {
                            onSoftKeyBoardChangeListener.keyBoardShow(rootViewVisibleHeight - visibleHeight);
                        }
                        rootViewVisibleHeight = visibleHeight;
                        return;
                    }

                    //根视图显示高度变大超过200，可以看作软键盘隐藏了
                    if(visibleHeight - rootViewVisibleHeight > 200) {
                        if(onSoftKeyBoardChangeListener != null) {
                            onSoftKeyBoardChangeListener.keyBoardHide(visibleHeight - rootViewVisibleHeight);
                        }
                        rootViewVisibleHeight = visibleHeight;
                        return;
                    }

                }
            }
        });
    }

    /**
     * 设置键盘变化监听
     */
    private void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener listener) {
        onSoftKeyBoardChangeListener = listener;
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);
        void keyBoardHide(int height);
    }


    /**
     * The layout listener is never removed here; it keeps the new watcher alive for as long as the
     * decor view's observer holds it.
     */
    public static void setListener(Activity activity,OnSoftKeyBoardChangeListener listener) {
        SoftKeyboardListener softKeyboardListener = new SoftKeyboardListener(activity);
        softKeyboardListener.setOnSoftKeyBoardChangeListener(listener);
    }

}

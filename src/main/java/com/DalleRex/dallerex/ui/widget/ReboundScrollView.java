/*
 * Measures the vertical distance between the press and the release of each gesture. A pull of more
 * than 80 dp calls the listener when the content cannot scroll further that way. A downward pull
 * at the top asks for the previous page, and an upward pull at the bottom asks for the next.
 */
package com.DalleRex.dallerex.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * ScrollView that, when pulled on past its top or bottom, asks its listener for the previous or
 * next page.
 */
public class ReboundScrollView extends ScrollView {

    public interface ScrollListener {
        void onScrollToLast(ReboundScrollView scrollView);

        void onScrollToNext(ReboundScrollView scrollView);
    }

    private ScrollListener scrollListener;
    private float downY;

    public ReboundScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollListener listener) {
        scrollListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // dispatchTouchEvent sees the press and release even when a child consumes them, and every
        // event still goes on to normal scrolling.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                float pull = ev.getY() - downY;
                // At a density of 2 the threshold is 160 pixels, so at the top a release 200
                // pixels below the press calls onScrollToLast.
                float threshold = 80 * getResources().getDisplayMetrics().density;
                if (scrollListener != null) {
                    if (pull > threshold && !canScrollVertically(-1)) {
                        scrollListener.onScrollToLast(this);
                    } else if (-pull > threshold && !canScrollVertically(1)) {
                        scrollListener.onScrollToNext(this);
                    }
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}

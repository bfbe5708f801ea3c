/*
 * Feeds ViewPager touch points with x and y exchanged and rescaled, so vertical finger movement
 * drives its horizontal paging. A transformer moves each page from a side-by-side to a stacked
 * placement.
 */
package com.DalleRex.dallerex.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * ViewPager whose pages are swiped up and down: pages are laid over each other by a transformer
 * and touch coordinates are swapped.
 */
public class VerticalViewPager2 extends ViewPager {

    public VerticalViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(true, new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // The X translation cancels the pager's sideways offset, and the Y translation
                // puts the page at position 1 one full height below.
                page.setTranslationX(page.getWidth() * -position);
                page.setTranslationY(position * page.getHeight());
            }
        });
    }

    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        // Each axis is rescaled to the other's length: on a 1080 by 1920 view, (0, 1920) becomes
        // (1080, 0).
        ev.setLocation(ev.getY() / height * width, ev.getX() / width * height);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // The event is swapped back after interception, so children that still receive it see
        // their real coordinates.
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapXY(ev));
    }
}

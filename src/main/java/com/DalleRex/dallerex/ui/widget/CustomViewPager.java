/*
 * A ViewPager whose height follows the natural height of the view registered for its current page,
 * with paging by touch that can be turned off. Callers register page views by position, then call
 * updateHeightForPosition on a page change. That call records the position and reapplies the
 * height cached by the last measure pass. onMeasure measures the registered page without a height
 * limit and then forces the pager to exactly that height.
 */
package com.DalleRex.dallerex.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class CustomViewPager extends ViewPager {

    /**
     * Maps page positions to registered views, with a later registration for the same position
     * replacing the earlier one.
     */
    private HashMap<Integer, View> viewsByPosition = new LinkedHashMap<Integer, View>();
    private int currentPosition;
    private int pageHeight = 0;
    private boolean scrollable = true;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomViewPager(Context context) {
        super(context);
    }

    public void setObjectForPosition(View view, int position) {
        viewsByPosition.put(position, view);
    }

    public void updateHeightForPosition(int position) {
        currentPosition = position;
        // Compares the number of registered views with the position, not whether that key exists.
        // The cast below requires the pager's layout params to be LinearLayout.LayoutParams.
        if (viewsByPosition.size() > position) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) getLayoutParams();
            if (params == null) {
                params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, pageHeight);
            } else {
                params.height = pageHeight;
            }
            setLayoutParams(params);
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Size the pager to the measured height of the current page
        View child = viewsByPosition.get(currentPosition);
        // The registered view may sit deep inside a page, so this walks up its parents to the
        // ancestor that is the pager's direct child, and measures that.
        for (View v = child; v != null && v.getParent() instanceof View; v = (View) v.getParent()) {
            if (v.getParent() == this) child = v;
        }
        if (child != null) {
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            pageHeight = child.getMeasuredHeight();
        }
        // With no registered view, the previous pageHeight is reused, starting at 0.
        int heightMeasureSpec2 = MeasureSpec.makeMeasureSpec(pageHeight, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec2);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!scrollable) {
            // Consuming the event without passing it on stops touch paging.
            return true;
        }
        return super.onTouchEvent(ev);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }
}

/*
 * Draws a row of page-indicator dots. setCount builds the dots as plain views, 6 dp square with a
 * 15 dp gap before every dot except the first, and focuses dot 0; updateSelection moves the
 * focused background from one dot to another. Both sizes are converted to pixels once, in the
 * constructor.
 */
package com.DalleRex.dallerex.ui.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.DalleRex.dallerex.R;

import java.util.ArrayList;

public class IndicatorView extends LinearLayout {
    private Context context;
    private ArrayList<View> dots;
    /**
     * Sizes are given in dp here and converted to pixels in the constructor.
     */
    private int dotSizeDp = 6;
    private int dotSize;
    private int dotMarginDp = 15;
    private int dotMargin;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        dotSize = Utils.dp2px(context,dotSizeDp);
        dotMargin =  Utils.dp2px(context,dotMarginDp);
    }

    /**
     * Drops the old dots and child views, so a second call starts over with dot 0 focused; a count
     * of 0 leaves an empty row.
     */
    public void setCount(int dotCount) {
        dots = new ArrayList<>();
        removeAllViews();
        for (int i = 0; i < dotCount; i++) {
            View view = new View(context);
            LayoutParams params = new LinearLayout.LayoutParams(dotSize, dotSize);
            // The gap goes only before dots after the first, so the row is n×6 + (n−1)×15 dp wide;
            // three dots take 18 + 30 = 48 dp.
            if (i != 0) {
                params.leftMargin = dotMargin;
            }
            view.setLayoutParams(params);
            if (i == 0) {
                view.setBackgroundResource(R.drawable.dot_focused);
            } else {
                view.setBackgroundResource(R.drawable.dot_normal);
            }
            dots.add(view);
            addView(view);
        }
    }

    /**
     * Positions must be below the count passed to setCount, which must run first. Negative
     * positions become 0, the dot setCount focuses.
     */
    public void updateSelection(int lastPosition, int currentPosition) {
        if (currentPosition < 0) {
            currentPosition = 0;
        }
        if (lastPosition < 0) {
            lastPosition = 0;
        }
        View lastView = dots.get(lastPosition);
        View currentView = dots.get(currentPosition);
        // When both indexes are the same dot, the later call wins, so that dot ends in the focused
        // state.
        lastView.setBackgroundResource(R.drawable.dot_normal);
        currentView.setBackgroundResource(R.drawable.dot_focused);
    }
}

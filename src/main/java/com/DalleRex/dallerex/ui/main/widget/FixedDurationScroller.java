/*
 * A Scroller whose animations always last 800 ms. Both startScroll overloads pass the offsets
 * through unchanged but replace any requested or default duration with the fixed field value.
 */
package com.DalleRex.dallerex.ui.main.widget;

import android.content.Context;
import android.widget.Scroller;

public class FixedDurationScroller extends Scroller {
    // fixed scroll duration in milliseconds
    private int duration = 800;

    public FixedDurationScroller(Context context) {
        super(context);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, duration);
    }
}

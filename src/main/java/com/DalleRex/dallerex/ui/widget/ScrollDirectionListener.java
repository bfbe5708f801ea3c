package com.DalleRex.dallerex.ui.widget;

import android.support.v7.widget.RecyclerView;

/**
 * Reports when a RecyclerView has scrolled far enough to hide or re-show something. It sums the
 * scroll deltas that push against the current state and fires onHide or onShow once the sum passes
 * the threshold.
 */
public class ScrollDirectionListener extends RecyclerView.OnScrollListener {
    /**
     * Per instance, so each listener keeps the threshold given to its constructor.
     */
    private int visibleThreshold = 20;
    private ScrollVisibilityCallback callback;
    private int scrollDistance = 0;
    private boolean visible = true;

    public ScrollDirectionListener(ScrollVisibilityCallback visibilityCallback, int threshold) {
        callback = visibilityCallback;
        visibleThreshold = threshold;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // The check uses the sum from earlier events, so the crossing is reported on the next
        // scroll event. With threshold 20, deltas 15 and 10 reach 25, and the hide fires on the
        // third event. The sum resets to zero on each change.
        if (scrollDistance > visibleThreshold && visible) {
            visible = false;
            callback.onHide();
            scrollDistance = 0;
        } else if (scrollDistance < -visibleThreshold && !visible) {
            visible = true;
            callback.onShow();
            scrollDistance = 0;
        }
        // Only deltas pushing toward the other state are added; movement the opposite way is
        // ignored rather than subtracted.
        if ((visible && dy > 0) || (!visible && dy < 0)) {
            scrollDistance += dy;
        }
    }

    public interface ScrollVisibilityCallback {
        void onShow();

        void onHide();
    }
}

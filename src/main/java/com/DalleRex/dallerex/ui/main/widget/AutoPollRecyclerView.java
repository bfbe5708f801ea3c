/*
 * A RecyclerView that moves forward one item every two seconds after startPolling is called, and
 * turns horizontal swipes into single-item steps. A touch-down pauses the timer. When the gesture
 * ends, the horizontal distance since the down event is compared with the system touch slop, and
 * the view steps back, steps forward or does nothing. The timer then restarts if polling was ever
 * enabled. PollTask is the posted Runnable; it reads and updates isPolling, pollEnabled and
 * currentPosition on the view, then posts itself again.
 */
package com.DalleRex.dallerex.ui.main.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import java.lang.ref.WeakReference;

public class AutoPollRecyclerView extends RecyclerView {

    private boolean isPolling;
    private boolean pollEnabled;
    private int currentPosition = 0;
    /**
     * Raw screen X of the last ACTION_DOWN, compared with the raw X when the gesture ends.
     */
    int touchStartX = 0;
    PollTask pollTask;
    /**
     * Minimum horizontal travel, in pixels, that counts as a swipe; smaller moves fall through to
     * the normal RecyclerView handling.
     */
    private final int touchSlop;

    public AutoPollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pollTask = new PollTask(this);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.touchStartX = (int) event.getRawX();
                if (isPolling) {
                    stopPolling();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
            // ACTION_OUTSIDE ends a gesture the same way UP and CANCEL do.
            case MotionEvent.ACTION_OUTSIDE:
                // A positive value means the finger moved right. With a slop of 16, a press at 300
                // released at 250 gives -50, so the view steps to the next item. Released at 310
                // it gives 10, neither branch runs, and the event reaches super.
                int distance = ((int) event.getRawX()) - touchStartX;
                if (distance > touchSlop) {
                    // 向右滚动
                    currentPosition = currentPosition == 0 ? 0 : --currentPosition;
                    smoothScrollToPosition(currentPosition);
                    if (pollEnabled) {
                        startPolling();
                    }
                    // Returning without calling super keeps the release from the view's own touch
                    // handling (such as a fling), so the only movement is the single
                    // smoothScrollToPosition step above.
                    return true;
                } else if (-distance > touchSlop) {
                    // 向左滚动
                    currentPosition += 1;
                    smoothScrollToPosition(currentPosition);
                    if (pollEnabled) {
                        startPolling();
                    }
                    return true;
                }
                if (pollEnabled) {
                    startPolling();
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }



    public void startPolling() {
        // Removes any pending task first, so at most one PollTask is queued. pollEnabled stays
        // true afterwards, which lets touch handling restart polling.
        if (isPolling) {
            stopPolling();
        }
        pollEnabled = true;
        isPolling = true;
        postDelayed(pollTask, 2 * 1000);

    }

    public void stopPolling() {
        // pollEnabled is left set, so the next gesture end starts the timer again.
        isPolling = false;
        removeCallbacks(pollTask);
    }

    static class PollTask implements Runnable {

        private final WeakReference viewRef;


        public PollTask(AutoPollRecyclerView recyclerView) {
            viewRef = new WeakReference(recyclerView);
        }

        @Override
        public void run() {
            AutoPollRecyclerView recyclerView = (AutoPollRecyclerView) viewRef.get();
            if (recyclerView == null) {
                return;
            }
            // Each run moves one item forward and posts itself again, which gives one step every
            // two seconds until stopPolling removes it or isPolling turns false.
            if (recyclerView.isPolling && recyclerView.pollEnabled) {
                recyclerView.smoothScrollToPosition(++recyclerView.currentPosition);
                recyclerView.postDelayed(recyclerView.pollTask, 2 * 1000);
            }

        }
    }

}

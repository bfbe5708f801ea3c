/*
 * Watches touches: a press within 24 dp of the chosen edge arms the swipe, and the first move
 * after it takes the gesture from the children. On release the listener runs if the finger
 * travelled more than a third of the width toward the far side.
 */
package com.DalleRex.dallerex.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Layout that reports a swipe started at its chosen edge and carried over a third of its width.
 */
public class BaseSwipeLayout extends FrameLayout {
    public static final int EDGE_LEFT = 1;
    public static final int EDGE_RIGHT = 2;

    public interface FinishListener {
        void complete();
    }

    private FinishListener finishListener;
    private int swipeEdge = EDGE_LEFT;
    private float downX = -1;

    public BaseSwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnFinishScroll(FinishListener listener) {
        finishListener = listener;
    }

    public void setSwipeEdge(int edge) {
        swipeEdge = edge;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            float edge = 24 * getResources().getDisplayMetrics().density;
            boolean atEdge = swipeEdge == EDGE_RIGHT ? ev.getX() >= getWidth() - edge : ev.getX() <= edge;
            // A downX of -1 marks a press away from the edge, which leaves all touches to the
            // children.
            downX = atEdge ? ev.getX() : -1;
        }
        return downX >= 0 && ev.getActionMasked() == MotionEvent.ACTION_MOVE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (downX < 0) {
            return super.onTouchEvent(ev);
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            // Distance is measured toward the opposite edge. For EDGE_RIGHT, pressing at 1000 and
            // lifting at 600 gives 400, which beats the 300 threshold of a 900-pixel-wide layout.
            float moved = swipeEdge == EDGE_RIGHT ? downX - ev.getX() : ev.getX() - downX;
            downX = -1;
            if (moved > getWidth() / 3f && finishListener != null) {
                finishListener.complete();
            }
        }
        return true;
    }
}

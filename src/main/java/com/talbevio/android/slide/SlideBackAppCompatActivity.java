/*
 * Finishes the activity when a touch that went down within 24 dp of its left edge lifts far enough
 * to the right, checking every event in dispatchTouchEvent before passing it on. Only an activity
 * that SlideHelper holds with another beneath it reacts; mDownX carries the down position between
 * events.
 */
package com.talbevio.android.slide;

import android.view.MotionEvent;

/**
 * Activity that finishes when the user swipes right from its left edge, if slideable.
 */
public class SlideBackAppCompatActivity extends ActivityInterfaceImpl {
    private boolean mSlideable = true;
    private float mDownX = -1;

    public void setSlideable(boolean slideable) {
        mSlideable = slideable;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mSlideable && SlideHelper.hasPrevious(this)) {
            float edge = 24 * getResources().getDisplayMetrics().density;
            int width = getWindow().getDecorView().getWidth();
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // A down outside the edge stores -1, which turns off the check on the lift.
                    mDownX = ev.getX() <= edge ? ev.getX() : -1;
                    break;
                case MotionEvent.ACTION_UP:
                    // On a 1080-pixel-wide window the lift must land more than 360 pixels right of
                    // the down.
                    if (mDownX >= 0 && width > 0 && ev.getX() - mDownX > width / 3f) {
                        mDownX = -1;
                        finish();
                        return true;
                    }
                    mDownX = -1;
                    break;
                case MotionEvent.ACTION_CANCEL:
                    mDownX = -1;
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}

/*
 * Shows a seek time in a gesture dialog and turns a horizontal slide into a target position
 * clamped to the media length, damping the slide more for longer media.
 */
package com.DalleRex.dallerex.aliyunplayer;

import android.app.Activity;

public class SeekDialog extends BaseGestureDialog {
    private int mInitPosition = 0;
    private int mFinalPosition = 0 ;

    public SeekDialog(Activity activity, int initPosition) {
        super(activity);
        mInitPosition = initPosition;
        updatePosition(mInitPosition);
    }

    public void updatePosition(int position) {
        mTextView.setText(DurationFormatter.formatDuration(position));
    }

    /**
     * Divides the slide by 10 at one hour or more, else by 5, 3 or 2 above 30, 10 or 3 minutes;
     * e.g. duration 1,200,000 ms is 20 minutes, divisor 3, so slide 900 from 60,000 gives 60,300.
     */
    public int getTargetPosition(long duration, long movePosition, long slidePos) {
        long targetPos;
        long totalMinute = ((duration / 1000) / 60);
        int totalHours = (int)(totalMinute / 60);
        int totalMinutes = (int)(totalMinute % 60);
        if (totalHours >= 1) {
            //超过1小时
            slidePos = slidePos / 10;
        } else if (totalMinutes > 30) {
            //大于30分钟
            slidePos = slidePos / 5;
        } else if (totalMinutes > 10) {
            //大于10分钟
            slidePos = slidePos / 3;
        } else if (totalMinutes > 3) {
            //大于3分钟
            slidePos = slidePos / 2;
        }
        targetPos = movePosition + slidePos;
        // Clamps to 0..duration and keeps the result so getFinalPosition returns it once the
        // gesture ends.
        if (targetPos < 0) {
            targetPos = 0;
        }
        if (targetPos > duration) {
            targetPos = duration;
        }
        mFinalPosition = (int)(targetPos);
        return mFinalPosition;
    }

    public int getFinalPosition() {
        return mFinalPosition;
    }
}

/*
 * Shows an integer that animates from 0 to the value given, writing each intermediate value as
 * text over one second.
 */
package com.DalleRex.dallerex.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A number that counts up from 0 to its value.
 */
public class IndicatorView extends TextView {

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCurrentNumAnim(int num) {
        // setCurrentNumAnim(50) moves the text from 0 to 50, skipping values when frames are far
        // apart. A negative value counts down instead.
        ValueAnimator animator = ValueAnimator.ofInt(0, num);
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setText(String.valueOf(animation.getAnimatedValue()));
            }
        });
        animator.start();
    }
}

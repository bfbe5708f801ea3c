package com.DalleRex.dallerex.systembartint;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A placeholder view as tall as the status bar, for pages drawn beneath a transparent bar.
 */
public class StatusBarHeightView extends View {

    public StatusBarHeightView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                StatusBarUtils2.getStatusBarHeight(getContext()));
    }
}

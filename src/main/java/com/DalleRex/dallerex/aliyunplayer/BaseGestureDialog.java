/*
 * Shows a popup sized to its content, holding white text with 12dp padding on a translucent black
 * background. The text view is protected so subclasses can change the text as a gesture goes on,
 * and show centres the popup on the window of the given parent view.
 */
package com.DalleRex.dallerex.aliyunplayer;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A small text box shown over the middle of the player while a gesture goes on.
 */
public class BaseGestureDialog extends PopupWindow {
    protected TextView mTextView;

    public BaseGestureDialog(Activity activity) {
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mTextView = new TextView(activity);
        mTextView.setTextColor(Color.WHITE);
        int pad = DensityUtils.dp2px(activity, 12);
        mTextView.setPadding(pad, pad, pad, pad);
        setContentView(mTextView);
        // The colour is ARGB, so alpha 0x99 over black gives a see-through dark box behind the
        // text.
        setBackgroundDrawable(new ColorDrawable(0x99000000));
    }

    public void show(View parent) {
        showAtLocation(parent, Gravity.CENTER, 0, 0);
    }
}

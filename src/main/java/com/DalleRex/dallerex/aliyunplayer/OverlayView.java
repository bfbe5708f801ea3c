/*
 * Shows an icon above a line of white text in a small popup with a dark, see-through background,
 * centred over the window of the view it is given; the code that shows it fills in the icon and
 * the text.
 */
package com.DalleRex.dallerex.aliyunplayer;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * An icon with a value under it, shown over the middle of the player (volume, brightness).
 */
public class OverlayView extends PopupWindow {
    /**
     * Left empty here; code in this package or subclasses sets the icon and the text.
     */
    protected ImageView imageView;
    protected TextView textView;

    public OverlayView(Activity activity) {
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        // 12 dp turned into pixels for the device's density, used on all four sides.
        int pad = DensityUtils.dp2px(activity, 12);
        box.setPadding(pad, pad, pad, pad);
        imageView = new ImageView(activity);
        textView = new TextView(activity);
        textView.setTextColor(Color.WHITE);
        box.addView(imageView);
        box.addView(textView);
        setContentView(box);
        // ARGB colour: black with alpha 0x99, that is 153 of 255.
        setBackgroundDrawable(new ColorDrawable(0x99000000));
    }

    public void show(View parent) {
        // No offset, so the popup sits in the centre of the parent's window.
        showAtLocation(parent, Gravity.CENTER, 0, 0);
    }
}

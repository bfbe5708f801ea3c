package com.DalleRex.dallerex.aliyunplayer;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import com.DalleRex.dallerex.R;

/**
 * Holds a panel over the player: at the bottom, the full width, in the page; on the right, half the width, in full
 * screen.
 */
public class FullScreenDialog extends Dialog {
    public FullScreenDialog(Activity activity, AliyunScreenMode mode) {
        super(activity, R.style.alivc_panel_dialog);
        Window window = getWindow();
        if (window != null) {
            if (mode == AliyunScreenMode.Full) {
                window.setGravity(Gravity.END);
                window.setLayout(ScreenUtils.getScreenWidth(activity) / 2, ViewGroup.LayoutParams.MATCH_PARENT);
            } else {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }
}

package com.DalleRex.dallerex.aliyunplayer;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import com.DalleRex.dallerex.R;

/**
 * Holds the "more" panel at the bottom of the screen, the full width.
 */
public class MoreDialog extends Dialog {
    public MoreDialog(Activity activity) {
        super(activity, R.style.alivc_panel_dialog);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        setCanceledOnTouchOutside(true);
    }
}

/*
 * Wraps one Dialog that a subclass builds in buildDialog; showDialog and dismissDialog check the
 * current showing state, so repeated calls do nothing extra. createDialog is a helper that builds
 * a bottom-theme dialog around a given view, with full width, wrapping height, and the chosen
 * gravity and window animation.
 */
package com.DalleRex.dallerex.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.DalleRex.dallerex.R;

public abstract class DialogController {
    public Dialog dialog;

    public abstract Dialog buildDialog(Context context);

    public DialogController(Context context) {
        // buildDialog runs from this constructor, before the subclass's field initializers and
        // constructor body, so it can rely only on its context argument.
        dialog = buildDialog(context);
    }

    public Dialog createDialog(View customView, Context cxt,
                                 int gravity, int animation) {
        Dialog dialog = new Dialog(cxt, R.style.bottom_dialog_theme);
        dialog.setContentView(customView);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = gravity;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setWindowAnimations(animation);
        return dialog;
    }

    public void showDialog() {
        if (dialog != null) {
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    public void dismissDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }
}

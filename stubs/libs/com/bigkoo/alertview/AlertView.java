// Stand-in for AlertView (com.bigkoo.alertview): an alert (centred) or action sheet (bottom) dialog with a title,
// a message and buttons. Positions: destructive buttons, then the others, from 0; the cancel button is -1.
package com.bigkoo.alertview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds the whole alert in code inside a platform Dialog, with the title, message and buttons in
 * a white column; an Alert with at most two buttons puts them side by side, cancel first. Each
 * button closes the dialog, then reports its position. Unlike the library, which adds its own view
 * over the activity's content, this stub leaves showing, cancelling and closing to Dialog.
 */
public class AlertView {
    public enum Style {
        ActionSheet, Alert
    }

    public static final int CANCELPOSITION = -1;

    private final Dialog dialog;
    private final OnItemClickListener listener;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others, Context context,
                     Style style, OnItemClickListener onItemClickListener) {
        this.listener = onItemClickListener;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        if (!TextUtils.isEmpty(title)) {
            root.addView(text(context, title, pad, Color.BLACK, 18));
        }
        if (!TextUtils.isEmpty(msg)) {
            root.addView(text(context, msg, pad, Color.DKGRAY, 15));
        }
        int count = (destructive == null ? 0 : destructive.length) + (others == null ? 0 : others.length)
                + (TextUtils.isEmpty(cancel) ? 0 : 1);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(style == Style.Alert && count <= 2 ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        root.addView(buttons);
        boolean cancelFirst = style == Style.Alert && count <= 2;
        if (cancelFirst && !TextUtils.isEmpty(cancel)) addButton(buttons, cancel, CANCELPOSITION, pad, Color.GRAY);
        int position = 0;
        if (destructive != null) {
            for (String s : destructive) addButton(buttons, s, position++, pad, Color.RED);
        }
        if (others != null) {
            for (String s : others) addButton(buttons, s, position++, pad, 0xFF007AFF);
        }
        if (!cancelFirst && !TextUtils.isEmpty(cancel)) addButton(buttons, cancel, CANCELPOSITION, pad, Color.GRAY);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (style == Style.ActionSheet) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f),
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    private static TextView text(Context context, String s, int pad, int color, int sp) {
        TextView tv = new TextView(context);
        tv.setText(s);
        tv.setTextColor(color);
        tv.setTextSize(sp);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(pad, pad, pad, pad / 2);
        return tv;
    }

    private void addButton(LinearLayout parent, String label, final int position, int pad, int color) {
        TextView button = text(parent.getContext(), label, pad, color, 17);
        button.setPadding(pad, pad, pad, pad);
        button.setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.onItemClick(this, position);
        });
        boolean row = parent.getOrientation() == LinearLayout.HORIZONTAL;
        parent.addView(button, new LinearLayout.LayoutParams(row ? 0 : ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, row ? 1 : 0));
    }

    public void show() {
        if (!dialog.isShowing()) dialog.show();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /** Whether a tap outside or the back key closes it. */
    public AlertView setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        return this;
    }
}

/*
 * Builds a dialog from alivc_dialog_confirm in the alivc_panel_dialog style and looks up its four
 * views once. The setters then fill the icon, the title and the two buttons. The setters may be
 * called in any order after construction, and the dialog is shown and dismissed by its caller.
 */
package com.DalleRex.dallerex.aliyunplayer;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.DalleRex.dallerex.R;

/**
 * A yes/no dialog with an icon and a title; each button calls its listener (which dismisses the dialog itself).
 */
public class ConfirmDialog extends Dialog {
    private final ImageView iconView;
    private final TextView titleView;
    private final TextView positiveView;
    private final TextView negativeView;

    public interface PositiveListener {
        void onConfirm();
    }

    public interface CancelListener {
        void onCancel();
    }

    public ConfirmDialog(Context context) {
        super(context, R.style.alivc_panel_dialog);
        // The content view must be set before the findViewById calls below, or they would find
        // nothing.
        setContentView(R.layout.alivc_dialog_confirm);
        iconView = findViewById(R.id.alivc_confirm_icon);
        titleView = findViewById(R.id.alivc_confirm_title);
        positiveView = findViewById(R.id.alivc_confirm_positive);
        negativeView = findViewById(R.id.alivc_confirm_negative);
    }

    public void setIconResource(int resId) {
        iconView.setImageResource(resId);
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    /**
     * Calling this again replaces the text and the click listener, so only the last listener
     * passed is told of a tap.
     */
    public void setPositiveButton(String text, final PositiveListener listener) {
        positiveView.setText(text);
        positiveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing here closes the dialog, so it stays open unless the listener dismisses
                // it.
                listener.onConfirm();
            }
        });
    }

    public void setNegativeButton(String text, final CancelListener listener) {
        negativeView.setText(text);
        negativeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same holds for the negative button: the tap only reaches the listener.
                listener.onCancel();
            }
        });
    }
}

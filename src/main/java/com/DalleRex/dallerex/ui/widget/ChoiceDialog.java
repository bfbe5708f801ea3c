/*
 * Bottom sheet offering two actions. buildDialog inflates the layout and wires the left area to
 * the listener's first callback and the right area to its second. It then hands the view to
 * DialogController.createDialog with bottom gravity. Each tap runs the callback and then
 * dismisses.
 */
package com.DalleRex.dallerex.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.base.DialogController;

/**
 * 底部二选一弹窗
 */
public class ChoiceDialog extends DialogController {

    /**
     * Supplied at construction. When it is null, taps on either side do nothing, and the dialog is
     * not dismissed either.
     */
    private OnChoiceListener listener;

    public ChoiceDialog(Context context, OnChoiceListener listener) {
        super(context);
        this.listener = listener;
    }

    public interface OnChoiceListener {
        void onFirstAction();
        void onSecondAction();
    }

    @Override
    public Dialog buildDialog(Context context) {
        View contentView = View.inflate(context, R.layout.dialog_choice, null);
        RelativeLayout leftLayout = contentView.findViewById(R.id.dialog_choice_left);
        RelativeLayout rightLayout = contentView.findViewById(R.id.dialog_choice_right);
        ImageView icon = contentView.findViewById(R.id.dialog_choice_image);
        TextView rightText = contentView.findViewById(R.id.dialog_choice_right_text);
        leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (listener != null) {
                    listener.onFirstAction();
                    dismissDialog();
                }
            }
        });

        rightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (listener != null) {
                    listener.onSecondAction();
                    dismissDialog();
                }
            }
        });
        // Passes the platform Animation style as the window animation for the bottom-anchored
        // dialog.
        return createDialog(contentView, context, Gravity.BOTTOM, android.R.style.Animation);
    }
}

/*
 * Centered confirm dialog sized from the screen dimensions stored in MyApplication. onCreate sets
 * the layout, then sizes and animates the window, then binds the message and buttons. Cancel just
 * dismisses; confirm dismisses and then calls the callback.
 */
package com.DalleRex.dallerex.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyApplication;

/**
 * 出现在屏幕中间,只有一条消息以及取消和确定两个按钮的dialog
 */
public class MessageDialog extends Dialog {
    private String message;
    private OnConfirmListener callback;

    public interface OnConfirmListener {
        void onConfirm();
    }

    /**
     * Without a message, the layout's own text is shown.
     */
    public MessageDialog(Context context, int theme, OnConfirmListener callback) {
        super(context, theme);
        this.callback = callback;
    }

    public MessageDialog(Context context, String message, int theme, OnConfirmListener callback) {
        super(context, theme);
        this.callback = callback;
        this.message = message;
    }

    private void setupWindow() {
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        // Height is 40% and width 70% of the stored screen size, truncated to int. A 1080×1920
        // screen gives a window 756 wide by 768 high. These values are read on each onCreate, so
        // they must be set before the dialog is first shown.
        lp.height = (int) (MyApplication.screenHeight * 0.4);
        lp.width = (int) (MyApplication.screenWidth * 0.7);
        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(android.R.style.Animation_InputMethod);
    }

    private void setupViews() {

        TextView cancelView = (TextView) findViewById(R.id.dialog_message_cancel);
        TextView confirmView = (TextView) findViewById(R.id.dialog_message_confirm);
        TextView messageView = (TextView) findViewById(R.id.dialog_message_message);

        if (message != null) {
            messageView.setText(message);
        }

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback runs, so whatever the callback opens
                // appears after this dialog has begun closing.
                dismiss();
                if (callback != null) callback.onConfirm();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_message);
        setupWindow();
        setupViews();
    }
}

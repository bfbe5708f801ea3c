/*
 * A two-button confirmation dialog. The constructors store the message, optional detail text and a
 * listener, setTitle can store a title before the dialog is shown, and onCreate inflates the
 * layout and copies the stored text into its views. A tap on either button reports to the
 * listener, true for confirm and false for cancel. Cancel also dismisses the dialog, while confirm
 * leaves it open for the listener to close.
 */
package com.DalleRex.dallerex.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.DalleRex.dallerex.R;

public class ConfirmDialog2 extends Dialog implements View.OnClickListener {
    /**
     * These strings are read only once, in initViews, so changing them after the dialog has been
     * created does not update the views.
     */
    private String message, confirmText, cancelText, titleText, detailText;
    private TextView titleView, messageView, detailView;

    private ConfirmDialogListener listener;
    private TextView cancelButton, confirmButton;

    public interface ConfirmDialogListener {
        void onClick(Dialog dialog, boolean confirm);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm2);
        setCanceledOnTouchOutside(false);
        initViews();
    }

    public ConfirmDialog2(Context context, int theme, String message, String detailText, ConfirmDialogListener listener) {
        super(context, theme);
        this.message = message;
        this.detailText = detailText;
        this.listener = listener;
    }

    private void initViews() {
        messageView = findViewById(R.id.content_text);
        titleView = findViewById(R.id.title);
        confirmButton = findViewById(R.id.ok);
        confirmButton.setOnClickListener(this);
        cancelButton = findViewById(R.id.cancel);
        cancelButton.setOnClickListener(this);
        detailView = findViewById(R.id.details);
        messageView.setText(message);
        // Each optional text overrides the layout only when it is non-empty, so a null value keeps
        // the text the layout defines.
        if (!TextUtils.isEmpty(confirmText)) {
            confirmButton.setText(confirmText);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            cancelButton.setText(cancelText);
        }
        if (!TextUtils.isEmpty(titleText)) {
            titleView.setText(titleText);
        }
        if (!TextUtils.isEmpty(detailText)) {
            detailView.setText(detailText);
        }
        // This runs after the false set in onCreate, so once built the dialog does cancel on
        // outside touches.
        setCanceledOnTouchOutside(true);
    }

    /**
     * Returns the dialog for chaining. It must be called before the first show, because titleText
     * is read only when onCreate runs.
     */
    public ConfirmDialog2 setTitle(String title) {
        titleText = title;
        return ConfirmDialog2.this;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                if (null != listener) {
                    listener.onClick(ConfirmDialog2.this, false);
                }
                dismiss();
                break;
            // Unlike cancel, confirm does not dismiss; the listener receives the dialog so it can
            // close it.
            case R.id.ok:
                if (null != listener) {
                    listener.onClick(ConfirmDialog2.this, true);
                }
                break;
        }
    }

    /**
     * This constructor leaves detailText null, so the details view keeps its layout text.
     */
    public ConfirmDialog2(Context context, int theme, String message, ConfirmDialogListener listener) {
        super(context, theme);
        this.message = message;
        this.listener = listener;
    }
}

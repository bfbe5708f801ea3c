/*
 * Comment entry dialog. The constructor sets the layout and wires a submit button that hands the
 * trimmed text to a ValueCallback. The dialog closes on submit, on a tap on the overlay, or when
 * the keyboard hides. show() focuses the input and raises the soft keyboard after a short delay.
 * The context must be an Activity, because it is cast for KeyboardHeightWatcher.
 */
package com.DalleRex.dallerex.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Timer;
import java.util.TimerTask;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.callback.ValueCallback;
import com.DalleRex.dallerex.utils.KeyboardHeightWatcher;

/**
 * 输入评论Dialog
 */

public class CommentInputDialog extends Dialog {

    private EditText commentInput;
    private Context context;
    private ValueCallback commentListener;
    private InputMethodManager inputMethodManager;
    private TextView submitView;
    private LinearLayout overlayView;

    public CommentInputDialog(Context context, int themeResId, ValueCallback callback) {
        super(context, themeResId);
        this.context = context;
        this.commentListener = callback;

        setContentView(R.layout.dialog_comment);
        commentInput = findViewById(R.id.dialog_comment_input);
        submitView = findViewById(R.id.dialog_comment_btn);
        overlayView = findViewById(R.id.full_dialog_master);
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only input counts as empty: "  " trims to "" and shows the toast
                // instead of calling the callback. The callback receives the trimmed text, not the
                // raw text.
                if (!TextUtils.isEmpty(commentInput.getText().toString().trim())) {
                    commentListener.accept(commentInput.getText().toString().trim());
                    inputMethodManager.showSoftInput(commentInput, InputMethodManager.SHOW_FORCED);
                    inputMethodManager.hideSoftInputFromWindow(commentInput.getWindowToken(), 0);
                    dismiss();
                } else {
                    Toast.makeText(CommentInputDialog.this.context, "评论不能为空", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Any keyboard-hidden event from the watcher closes the dialog, so hiding the keyboard
        // also discards the draft. The listener is registered on the Activity each time a dialog
        // is constructed.
        KeyboardHeightWatcher.addKeyboardListener((Activity) context, new KeyboardHeightWatcher.KeyboardListener() {
            @Override
            public void onKeyboardShown(int keyboardHeight) {
            }

            @Override
            public void onKeyboardHidden(int keyboardHeight) {
                inputMethodManager.hideSoftInputFromWindow(commentInput.getWindowToken(), 0);
                dismiss();
            }
        });

        overlayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard using the input's window token before dismissing, so the
                // keyboard does not stay up after the dialog is gone.
                inputMethodManager.hideSoftInputFromWindow(commentInput.getWindowToken(), 0);
                dismiss();
            }
        });

    }

    @Override
    public void cancel() {
        super.cancel();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * 显示dialog的时候,就显示软键盘
     */
    @Override
    public void show() {
        super.show();
        commentInput.setFocusable(true);
        commentInput.setFocusableInTouchMode(true);
        commentInput.requestFocus();
        // The keyboard request runs once, 100 ms after super.show(), on the Timer's background
        // thread. The timer cancels itself after that single run, which lets its thread end.
        final Timer timer = new Timer();

        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) commentInput.getContext().
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(commentInput, 0);
                timer.cancel();
            }
        }, 100);
    }
}

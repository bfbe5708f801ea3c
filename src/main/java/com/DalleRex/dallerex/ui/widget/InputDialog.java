/*
 * A centered text-input dialog. The constructor stores the hint and an InputListener, and onCreate
 * sizes the window and wires the cancel and submit buttons. Submit dismisses the dialog and then
 * passes the trimmed text to the listener, and it refuses blank input with a toast.
 */
package com.DalleRex.dallerex.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyApplication;

public class InputDialog extends Dialog {

    private InputListener listener;
    private String hint = "";
    private Context context;

    public InputDialog(Context context, int theme, InputListener listener, String hint) {
        super(context, theme);
        this.context = context;
        this.hint = hint;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input);
        initWindow();
        initViews();
        setCanceledOnTouchOutside(true);
    }

    private void initWindow() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        // Width is 80% of the app's recorded screen width, truncated; for example, 1080 gives 864
        // pixels.
        lp.width = (int) (MyApplication.screenWidth * 0.8);
        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(android.R.style.Animation_InputMethod);
    }

    private void initViews() {
        EditText input = findViewById(R.id.input);
        TextView cancel = findViewById(R.id.input_cancel);
        TextView submit = findViewById(R.id.input_submit);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        input.setHint(hint);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A missing listener is handled like blank input: the toast shows and the dialog
                // stays open. Text made only of whitespace counts as blank once trimmed.
                if (null == listener || input.getText().toString().trim().equals("")) {
                    Toast.makeText(context, "请输入内容！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The dialog is dismissed before the listener runs, and the field is cleared
                // afterwards, so showing this same dialog again starts with an empty input.
                dismiss();
                listener.onSubmit(InputDialog.this, input.getText().toString().trim());
                input.setText("");
            }
        });
    }

    public interface InputListener {
        void onSubmit(Dialog dialog, String str);
    }
}

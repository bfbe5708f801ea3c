/*
 * Shows a centered input dialog for complaint text and passes the trimmed text to a
 * caller-supplied listener. The four-argument constructor stores the hint, the listener and the
 * context. onCreate sets the layout, then sizes and animates the window, then wires the buttons.
 * Submitting empty text, or having no listener, shows a toast instead of closing.
 */
package com.DalleRex.dallerex.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyApplication;

public class ComplainDialog extends Dialog {

    private  Context mContext;
    /**
     * Defaults to an empty hint; the two- and three-argument constructors keep that default and
     * leave the listener and the context null.
     */
    private  String mHint = "";
    private ComplainDialog.OnClickListener mListener;

    public ComplainDialog(@NonNull Context context) {
        super(context);
    }

    public ComplainDialog(@NonNull Context context, int themeResId, ComplainDialog.OnClickListener listener, String hint) {
        super(context, themeResId);
        this.mContext = context;
        mHint = hint;
        mListener = listener;
    }

    protected ComplainDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_complain);
        initLocation();
        initView();
        setCanceledOnTouchOutside(true);
    }

    private void initView() {
        final EditText etComplain = findViewById(R.id.et_content_et);
        TextView tvCancel = findViewById(R.id.tv_cancel);
        TextView tvComplain = findViewById(R.id.tv_complain);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        etComplain.setHint(mHint);

        tvComplain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Whitespace-only input counts as empty: "  " trims to "" and is rejected.
                if(mListener != null && !etComplain.getText().toString().trim().equals("") ){
                    // The dialog closes before the listener runs, and the field is cleared
                    // afterwards so a reused dialog opens blank.
                    dismiss();
                    mListener.onClick(ComplainDialog.this,etComplain.getText().toString().trim());
                    etComplain.setText("");
                }else{
                    Toast.makeText(mContext,"请输入内容！",Toast.LENGTH_SHORT).show();
                }


            }
        });

    }


    private void initLocation() {
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER;
        // Width is 80% of the stored screen width, for example 1080 gives 864; the height is not
        // changed here.
        attributes.width = (int) (MyApplication.screenWidth * 0.8);
        window.setAttributes(attributes);
        window.setWindowAnimations(android.R.style.Animation_InputMethod);
    }

    /**
     * Receives the dialog and the trimmed, non-empty text.
     */
    public interface OnClickListener{
        public void onClick(Dialog dialog, String content);
    }
}

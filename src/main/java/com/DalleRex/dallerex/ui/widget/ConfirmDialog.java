/*
 * A confirmation dialog whose texts, title and positive-button visibility are stored by chained
 * setters and applied only when onCreate builds the views, so they must be set before the first
 * show. Cancel reports false and dismisses; apply reports true and leaves closing to the listener.
 * The apply button stays hidden unless setPositiveVisible(true) is called.
 */
package com.DalleRex.dallerex.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.R;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

public class ConfirmDialog extends Dialog implements View.OnClickListener {
    private String positiveText;
    private String negativeText;
    private TextView messageView;
    private TextView titleView;
    private TextView positiveButton;
    private TextView negativeButton;
    private String message;
    private String extraText;
    private DialogClickListener listener;
    private TextView extraView;
    private boolean positiveVisible=false;
    private String titleText;

    /**
     * The extra text fills a second message view; the four-argument constructor leaves it null, so
     * that view keeps its layout text.
     */
    public ConfirmDialog(Context context, int themeResId, String message,String extra, DialogClickListener listener) {
        super(context, themeResId);
        this.message = message;
        this.extraText = extra;
        this.listener = listener;
    }

    public ConfirmDialog(final Context context, int themeResId, String msg, DialogClickListener cl) {
        super(context, themeResId);
        this.message = msg;
        this.listener = cl;
    }

    private void initViews() {
        messageView = (TextView) findViewById(com.DalleRex.dallerex.R.id.tv_msg);
        // This id comes from the support library's R, not the app's, so the layout's title view
        // must use it.
        titleView = (TextView) findViewById(R.id.title);
        positiveButton = (TextView) findViewById(com.DalleRex.dallerex.R.id.btn_apply);
        positiveButton.setOnClickListener(this);
        negativeButton = (TextView) findViewById(com.DalleRex.dallerex.R.id.btn_cancel);
        negativeButton.setOnClickListener(this);
        extraView = (TextView)findViewById(com.DalleRex.dallerex.R.id.tv_msg_extra);
        messageView.setText(message);
        // Null or empty texts leave whatever the layout defines.
        if (!TextUtils.isEmpty(positiveText)) {
            positiveButton.setText(positiveText);
        }
        if(!TextUtils.isEmpty(negativeText)){
            negativeButton.setText(negativeText);
        }
        if(!TextUtils.isEmpty(titleText)){
            titleView.setText(titleText);
        }
        if(!TextUtils.isEmpty(extraText)){
            extraView.setText(extraText);
        }
        positiveButton.setVisibility(positiveVisible?TextView.VISIBLE:TextView.GONE);
    }

    public ConfirmDialog setNegativeText(String text){
       this.negativeText = text;
        return this;
    }
    public ConfirmDialog setPositiveText(String text){
        this.positiveText = text;
        return this;
    }

    public ConfirmDialog setPositiveVisible(boolean postiveVisible) {
        this.positiveVisible = postiveVisible;
        return this;
    }

    /**
     * Overloads Dialog.setTitle(CharSequence); a String argument binds here and only stores text
     * for the layout's title view, not the window title.
     */
    public ConfirmDialog setTitle(String title) {
        this.titleText = title;
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.DalleRex.dallerex.R.id.btn_cancel:
                if (listener != null) {
                    listener.onClick(this, false);
                }
                dismiss();
                break;
            // No dismiss here: when ok is true the listener must close the dialog itself.
            case com.DalleRex.dallerex.R.id.btn_apply:
                if (listener != null) {
                    listener.onClick(this, true);
                }
                break;
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.DalleRex.dallerex.R.layout.dialog_confirm);
        // Outside taps do nothing; the back key can still cancel, which closes the dialog without
        // calling the listener.
        setCanceledOnTouchOutside(false);
        initViews();
    }

    public static interface DialogClickListener {
        /**
         * @param ok     true 代表点击确定按钮
         */
        void onClick(Dialog dialog, boolean ok);
    }
}

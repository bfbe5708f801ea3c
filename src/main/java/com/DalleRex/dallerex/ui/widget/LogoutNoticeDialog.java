/*
 * A centered confirmation dialog sized from the application's stored screen dimensions. Cancel
 * only dismisses. Confirm dismisses first and then calls the optional onClickListener. The hint
 * text replaces the layout's message only when one was passed to the four-argument constructor.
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
import android.widget.TextView;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyApplication;

public class LogoutNoticeDialog extends Dialog{

    private Context mContext;
    private onClickListener mListener;
    private String hintMsg;

    /**
     * This constructor and the protected one below set no listener and no hint, so confirm only
     * dismisses and the layout's default message is kept.
     */
    public LogoutNoticeDialog(@NonNull Context context) {
        super(context);
    }

    public LogoutNoticeDialog(@NonNull Context context, int themeResId, onClickListener listener) {
        super(context, themeResId);
        mContext = context;
        mListener = listener;
    }

    protected LogoutNoticeDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public LogoutNoticeDialog(@NonNull Context context, String hint, int themeResId, onClickListener listener) {
        super(context, themeResId);
        mContext = context;
        mListener = listener;
        hintMsg = hint;
    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_logout_notice);
        // initLocation runs after setContentView, so the window attributes are applied to the
        // inflated window before the views are wired.
        initLocation();
        initView();
    }

    private void initView() {
        TextView tvCancel = (TextView) findViewById(R.id.tv_hint_cancel);
        TextView tvConfirm = (TextView) findViewById(R.id.tv_hint_confirm);
        TextView tvHintMsg = (TextView) findViewById(R.id.tv_hint_message);
        if(hintMsg != null){
            tvHintMsg.setText(hintMsg);
        }
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // The listener is called after dismiss(), so any dialog or screen it opens appears
                // without this one still showing.
                if( mListener!= null){
                    mListener.onClick();
                }

            }
        });
    }

    private void initLocation() {
        Window window = this.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.CENTER;  // 居中显示
        // The size is a fraction of the stored screen size. For example, a 1920 by 1080 screen
        // gives a height of (int)(1920 * 0.4) = 768 and a width of (int)(1080 * 0.7) = 756; the
        // casts drop any fraction.
        wl.height = (int)(MyApplication.screenHeight * 0.4);  // 设置窗口高度
        wl.width = (int)(MyApplication.screenWidth * 0.7);  // 设置窗口宽度
        window.setAttributes(wl);
        window.setWindowAnimations(android.R.style.Animation_InputMethod);
    }

    public interface onClickListener{
        void onClick();
    }
}

/*
 * A dialog for choosing how much balance or how many points to spend on an order. Its labels, unit
 * and keyboard type depend on whether type is "money". The edit box is prefilled from userCurrent.
 * Cancel reports false and dismisses. Submit reports true but leaves the dialog open, so the
 * caller reads getUsered() and decides whether to dismiss.
 */
package com.DalleRex.dallerex.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.DalleRex.dallerex.R;

public class PayMoneyDialog extends Dialog implements View.OnClickListener{

    private OnCloseListener listener;
    private TextView userCountTxt , userCanTxt,submitTxt,cancelTxt;
    private EditText currentet;
    private String userCount;
    private String userCan;
    private TextView point;
    private String type;
    private String userCurrent;
    public PayMoneyDialog(Context context) {
        super(context);
    }

    /**
     * The content argument is not stored, and neither are the amounts or the listener; only the
     * seven-argument constructor fills them.
     */
    public PayMoneyDialog(Context context, int themeResId,String content) {
        super(context, themeResId);
    }

    public PayMoneyDialog(Context context, int themeResId,String type, String userCount,String userCan,String userCurrent, OnCloseListener listener) {
        super(context, themeResId);
        this.userCount = userCount;
        this.userCan = userCan;
        this.listener = listener;
        this.type=type;
        this.userCurrent = userCurrent;
    }

    protected PayMoneyDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay_money);
        // initView later sets this back to true, so after onCreate a touch outside does cancel the
        // dialog.
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        userCountTxt = (TextView) findViewById(R.id.user_count);
        userCanTxt = (TextView) findViewById(R.id.can_user);
        currentet = (EditText) findViewById(R.id.current_user);
        submitTxt = (TextView) findViewById(R.id.submit);
        submitTxt.setOnClickListener(this);
        cancelTxt = (TextView) findViewById(R.id.cancel);
        cancelTxt.setOnClickListener(this);
        point = (TextView) findViewById(R.id.point);

        if(!TextUtils.isEmpty(userCount)){
            // type is only read when userCount is non-empty, so it must not be null in that case.
            // For example, type "money" with userCount "20" shows the balance as ￥20.
            if(type.equals("money")){
                userCountTxt.setText("您的账户可用余额为："+ "￥" + userCount);
            }else {
                userCountTxt.setText("您的账户可用积分为："+ userCount);
            }

        }

        if(!TextUtils.isEmpty(userCan)){
            if(type.equals("money")){
                // For example, userCan "50" gives the text "该订单最多可使用：50元", and the input accepts
                // digits and a decimal point.
                userCanTxt.setText("该订单最多可使用："+userCan+"元");
                // Amounts may have a decimal point.
                currentet.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                point.setText("元");
            }else {
                userCanTxt.setText("该订单最多可使用："+ userCan +"积分");
                // Plain digits for points.
                currentet.setInputType(InputType.TYPE_CLASS_NUMBER);
                point.setText("积分");
            }

        }


        if(!TextUtils.isEmpty(userCurrent)){
           currentet.setText(userCurrent);
           // Placing the cursor at the end of the prefilled text lets the user edit from there;
           // for "12.5" the selection is at index 4.
           currentet.setSelection(userCurrent.length());
        }

        setCanceledOnTouchOutside(true);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                if (listener != null)
                    listener.onClick(this, false);
                dismiss();
                break;
            // Submit does not dismiss, which lets the listener check getUsered() against the
            // limits and keep the dialog open if the amount is rejected.
            case R.id.submit:
                if (listener != null)
                    listener.onClick(this, true);
                break;
        }
    }

    /**
     * Returns the entered amount trimmed of surrounding spaces, or an empty string if nothing was
     * entered; the caller has to parse and validate it.
     */
    public String getUsered(){
        return currentet.getText().toString().trim();
    }

    public  interface  OnCloseListener{
        void  onClick(Dialog dialog, boolean confirm);
    }
}

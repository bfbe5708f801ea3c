/*
 * A payment-method picker built through BaseDialog's initDialog hook. A radio group records
 * "alipay" or "wxpay" in payType, which starts as "alipay". The pay button dismisses the dialog
 * and hands the current value to the caller's listener. The close icon only dismisses. The view is
 * laid out by initMatchDialog at the bottom of the screen.
 */
package com.DalleRex.dallerex.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.base.BaseDialog;

public class PayTypeDialog extends BaseDialog {

    private SetOnClickListener mListener;


    public PayTypeDialog(Context context, SetOnClickListener listener) {
        super(context);
        this.mListener = listener;
   }

    /**
     * The default matches the Alipay option, so tapping pay without touching the radio group
     * reports "alipay".
     */
    private String payType = "alipay";
    @Override
    public Dialog initDialog(Context context) {
        View view = View.inflate(context, R.layout.dialog_paytype, null);
        RadioGroup rg = view.findViewById(R.id.radio_group);
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case  R.id.rb_ali:
                        payType = "alipay";
                        break;
                    // A checked id other than the two known buttons leaves payType unchanged.
                    case R.id.rb_weixin:
                        payType = "wxpay";
                }
            }
        });

        Button btnPay = view.findViewById(R.id.btn_pay);
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener the pay button does nothing at all, not even dismiss.
                if (mListener != null) {
                    dismissDialog();
                    mListener.setOnPayClick(payType);
                }
            }
        });

        ImageView ivCancel = view.findViewById(R.id.tv_cancel);

        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                  dismissDialog();
            }
        });

        return initMatchDialog(view, context, Gravity.BOTTOM, android.R.style.Animation);
    }

    public  interface  SetOnClickListener{
        void setOnPayClick(String payType) ;
    }
}

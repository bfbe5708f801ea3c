/*
 * Bottom sheet for picking a payment method. The radio group keeps paymentType in sync with the
 * checked button, and confirm dismisses and reports that type. The default is "alipay", so
 * confirming without touching the group reports Alipay.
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
import com.DalleRex.dallerex.ui.base.DialogController;

/**
 * 支付方式选择弹窗
 */
public class PaymentDialog extends DialogController {

    private OnPaymentSelectedListener listener;

    public PaymentDialog(Context context, OnPaymentSelectedListener listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * Holds "alipay" or "wxpay". It lives on the controller, so a later buildDialog starts from
     * the last choice rather than the default.
     */
    private String paymentType = "alipay";

    public interface OnPaymentSelectedListener {
        void onPaymentSelected(String type);
    }

    @Override
    public Dialog buildDialog(Context context) {
        View view = View.inflate(context, R.layout.dialog_payment, null);

        RadioGroup paymentGroup = view.findViewById(R.id.dialog_payment_radio_group);
        paymentGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Checked IDs that are not listed leave the previous value unchanged.
                switch(checkedId) {
                    case R.id.dialog_payment_alipay:
                        paymentType = "alipay";
                        break;
                    case R.id.dialog_payment_wechat:
                        paymentType = "wxpay";
                        break;
                }
            }
        });

        Button confirm = view.findViewById(R.id.dialog_payment_btn);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, confirm does nothing and the dialog stays open. Close always
                // dismisses.
                if (listener != null) {
                    dismissDialog();
                    listener.onPaymentSelected(paymentType);
                }
            }
        });

        ImageView close = view.findViewById(R.id.dialog_payment_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        return createDialog(view, context, Gravity.BOTTOM, android.R.style.Animation);
    }
}

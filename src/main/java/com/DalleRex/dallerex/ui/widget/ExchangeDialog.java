/*
 * Lets the user enter how much balance, or how many points, to apply to an order. The constructor
 * only stores the texts. onCreate sets the layout, and initViews fills the labels, picks decimal
 * or integer input by type, and prefills the default. Confirm reports true to the listener without
 * dismissing, so the caller reads getInputValue() and closes the dialog itself. Cancel reports
 * false and dismisses.
 */
package com.DalleRex.dallerex.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.DalleRex.dallerex.R;

/**
 * 订单使用余额/积分的Dialog
 */
public class ExchangeDialog extends Dialog implements View.OnClickListener {

    /**
     * "money" selects the currency texts and decimal input; any other value is treated as points.
     * It must be non-null whenever amount or maxUsable is non-empty, because equals is called on
     * it.
     */
    private String type;
    private TextView balanceView;
    private TextView usableView;
    private EditText amountInput;
    private TextView confirmView;
    private TextView cancelView;
    private OnExchangeListener listener;
    private String amount;
    private String maxUsable;
    private String defaultValue;
    private TextView unitView;

    public interface OnExchangeListener {
        void onClick(Dialog dialog, boolean isConfirm);
    }

    public ExchangeDialog(Context context, int themeResId, String type, String amount, String maxUsable, String defaultValue, OnExchangeListener listener) {
        super(context, themeResId);
        this.amount = amount;
        this.maxUsable = maxUsable;
        this.listener = listener;
        this.type = type;
        this.defaultValue = defaultValue;
    }

    private void initViews() {
        balanceView = findViewById(R.id.dialog_exchange_balance);
        usableView = findViewById(R.id.dialog_exchange_usable);
        amountInput = findViewById(R.id.dialog_exchange_input);

        confirmView = findViewById(R.id.dialog_exchange_confirm);
        confirmView.setOnClickListener(this);

        cancelView = findViewById(R.id.dialog_exchange_cancel);
        cancelView.setOnClickListener(this);

        unitView = findViewById(R.id.dialog_exchange_unit);

        // An empty or null amount leaves the layout's own text in place.
        if (!TextUtils.isEmpty(amount)) {
            if (type.equals("money")) {
                balanceView.setText("您的账户可用余额为：￥" + amount);
            } else {
                balanceView.setText("您的账户可用积分为：" + amount);
            }
        }

        if (!TextUtils.isEmpty(maxUsable)) {
            if (type.equals("money")) {
                usableView.setText("该订单最多可使用：" + maxUsable + "元");
                amountInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                unitView.setText("元");
            } else {
                usableView.setText("该订单最多可使用：" + maxUsable + "积分");
                amountInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                unitView.setText("积分");
            }
        }

        if (!TextUtils.isEmpty(defaultValue)) {
            amountInput.setText(defaultValue);
            // Puts the cursor after the prefilled text. For example, a default of "12.5" places it
            // at index 4.
            amountInput.setSelection(defaultValue.length());
        }

        // Overrides the false set in onCreate just before initViews, so a tap outside the dialog
        // does cancel it.
        setCanceledOnTouchOutside(true);
    }

    /**
     * Returns the trimmed text as typed, without parsing it. Comparing the value with maxUsable is
     * left to the caller.
     */
    public String getInputValue() {
        return amountInput.getText().toString().trim();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_exchange_confirm:
                if (listener != null) listener.onClick(this, true);
                break;
            case R.id.dialog_exchange_cancel:
                if (listener != null) listener.onClick(this, false);
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_exchange);
        setCanceledOnTouchOutside(false);
        initViews();
    }
}

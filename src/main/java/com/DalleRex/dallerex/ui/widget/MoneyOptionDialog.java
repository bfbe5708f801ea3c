/*
 * Menu of money actions shown with the loading_dialog theme. The add and change options start
 * MoneyAddActivity and MoneyChangeActivity through the stored context, and close dismisses. The
 * add and change options do not dismiss the dialog.
 */
package com.DalleRex.dallerex.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.Mine.Activity.moneycenter.MoneyAddActivity;
import com.DalleRex.dallerex.ui.Mine.Activity.moneycenter.MoneyChangeActivity;
import com.DalleRex.dallerex.utils.ActivityUtils;

public class MoneyOptionDialog extends Dialog implements View.OnClickListener {
    /**
     * Context passed to the constructor and used to start the activities.
     */
    private Context context;
    private TextView addMoneyView;
    private TextView changeMoneyView;
    private TextView closeView;
    private TextView extraView;

    public MoneyOptionDialog(Context context) {
        super(context, R.style.loading_dialog);
        this.context = context;
    }

    private void initViews(){
        addMoneyView = findViewById(R.id.dialog_money_option_add);
        addMoneyView.setOnClickListener(this);
        changeMoneyView = findViewById(R.id.dialog_money_option_change);
        changeMoneyView.setOnClickListener(this);
        extraView = findViewById(R.id.dialog_money_option_extra);
        extraView.setOnClickListener(this);
        closeView = findViewById(R.id.dialog_money_option_close);
        closeView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_money_option_add:
                ActivityUtils.launchActivity(context, MoneyAddActivity.class);
                break;
            case R.id.dialog_money_option_change:
                ActivityUtils.launchActivity(context, MoneyChangeActivity.class);
                break;
            case R.id.dialog_money_option_close:
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_money_option);
        // A tap outside does not close the dialog. Only the close view, or cancelling through
        // back, does.
        setCanceledOnTouchOutside(false);
        initViews();
    }
}

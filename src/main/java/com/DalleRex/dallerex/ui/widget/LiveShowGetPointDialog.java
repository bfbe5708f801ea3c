/*
 * Two dialogs built in onCreate with a fixed style; neither can be closed by touching outside. The
 * get-point dialog offers four text actions. Two start money-center activities through
 * ActivityUtils, one dismisses the dialog, and the to_like view has a listener but no matching
 * case. The points-shortage dialog shows the points needed and held, passes its buttons to
 * listeners supplied by the caller, and opens the get-point dialog from its help link.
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

/**
 * 不足夹道积分
 */
public class LiveShowGetPointDialog extends Dialog implements View.OnClickListener{

    private Context mContext;
    private TextView toAdd;
    private TextView toChange;
    private TextView toLike;
    private TextView toKnow;

    public LiveShowGetPointDialog(Context context) {
        super(context, R.style.dialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_show_dialog_get_point);
        // 点击外部不消失
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        toAdd = (TextView) findViewById(R.id.to_add);
        toAdd.setOnClickListener(this);
        toChange = (TextView) findViewById(R.id.to_change);
        toChange.setOnClickListener(this);
        toLike = (TextView) findViewById(R.id.to_like);
        toLike.setOnClickListener(this);
        toKnow = (TextView) findViewById(R.id.to_know);
        toKnow.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Launching either activity leaves this dialog showing; only the to_know action dismisses
        // it. A click on to_like falls through the switch with no effect.
        switch (v.getId()){
            case R.id.to_add:
                ActivityUtils.launchActivity(mContext, MoneyAddActivity.class);
                break;
            case R.id.to_change:
                ActivityUtils.launchActivity(mContext, MoneyChangeActivity.class);
                break;
            case R.id.to_know:
                dismiss();
                break;
        }
    }
}

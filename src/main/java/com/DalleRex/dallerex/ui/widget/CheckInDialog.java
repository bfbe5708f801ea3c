/*
 * Shows a dialog announcing a successful check-in and the points earned; touches outside it do not
 * close it. The point text given to the three-argument constructor is put into the message when
 * the views are set up. The other constructors leave it null, so the layout's own text stays. The
 * confirm control and the close control both just dismiss the dialog.
 */
package com.DalleRex.dallerex.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.DalleRex.dallerex.R;

/**
 * @描述：签到成功Dialog
 */

public class CheckInDialog extends Dialog implements View.OnClickListener {
    private TextView pointTv;
    private TextView confirmTv;
    private ImageView cancelIv;
    private String point;

    public CheckInDialog(Context context) {
        super(context);
    }

    public CheckInDialog(Context context, int themeResId, String content) {
        super(context, themeResId);
        this.point = content;
    }

    protected CheckInDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_checkin);
        // Taps outside do not close it; the user taps confirm or close, while Back keeps the
        // dialog's default cancel behaviour.
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        pointTv = findViewById(R.id.check_point);
        confirmTv = findViewById(R.id.check_confirm);
        confirmTv.setOnClickListener(this);
        cancelIv = findViewById(R.id.check_cancel);
        cancelIv.setOnClickListener(this);

        // A null or empty point leaves the layout text unchanged; "5", for example, shows
        // 恭喜您成功获得5积分.
        if (!TextUtils.isEmpty(point)) {
            pointTv.setText("恭喜您成功获得" + point + "积分");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.check_cancel:
                dismiss();
                break;

            case R.id.check_confirm:
                dismiss();
                break;

            default:
                break;
        }
    }
}

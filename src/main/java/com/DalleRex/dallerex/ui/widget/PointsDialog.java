/*
 * A dialog announcing a points award. The constructor keeps the points text, and onCreate inflates
 * the layout, blocks cancel on outside touches and fills in the message. The confirm and close
 * buttons both do nothing but dismiss it.
 */
package com.DalleRex.dallerex.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.DalleRex.dallerex.R;

public class PointsDialog extends Dialog implements View.OnClickListener {
    private TextView pointsText, confirmButton;
    private ImageView closeButton;
    private String points;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_points);
        setCanceledOnTouchOutside(false);
        initViews();
    }

    public PointsDialog(Context context, int theme, String points) {
        super(context, theme);
        this.points = points;
    }

    private void initViews() {
        pointsText = findViewById(R.id.points_content);
        confirmButton = findViewById(R.id.points_confirm);
        confirmButton.setOnClickListener(this);
        closeButton = findViewById(R.id.points_close);
        closeButton.setOnClickListener(this);
        // With null or empty points the layout's own text stays. Otherwise the points string is
        // inserted as given into the fixed message.
        if (!TextUtils.isEmpty(points)) {
            pointsText.setText("恭喜您成功获得" + points + "积分");
        }
    }

    @Override
    public void onClick(View view) {
        // The two cases are identical, so either control simply closes the dialog.
        switch (view.getId()) {
            case R.id.points_close:
                dismiss();
                break;
            case R.id.points_confirm:
                dismiss();
                break;
        }
    }
}

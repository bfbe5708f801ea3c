package com.DalleRex.dallerex.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.DalleRex.dallerex.R;

/**
 *  所需积分不足
 */
public class LiveShowPointDialog extends Dialog implements View.OnClickListener{

    View.OnClickListener mOKListener;
    View.OnClickListener mCancelListener;

    private TextView mneedPoint;
    private TextView mhavePoint;
    private TextView howGetPoint;
    private TextView btnCancel;
    private TextView btnOk;
    private Context mContext;
    private String needPoint;
    private String havaPoint;

    /**
     * Call setContent, setOKListener and setCancelListener before show(). initView reads those
     * fields once in onCreate, so values set afterwards are not applied to the views.
     */
    public LiveShowPointDialog(Context context) {
        super(context, R.style.dialog);
        mContext = context;
    }

    public LiveShowPointDialog setContent(String need, String count) {
        this.needPoint = need;
        this.havaPoint = count;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_show_point_dialog);
        // 点击外部不消失
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        mneedPoint = (TextView) findViewById(R.id.need_point);
        mhavePoint = (TextView) findViewById(R.id.have_point);
        howGetPoint = (TextView) findViewById(R.id.how_get_point);
        howGetPoint.setOnClickListener(this);
        btnCancel = (TextView) findViewById(R.id.btn_cancel);
        // Each button is tagged with this dialog, so the caller's shared listeners can get the
        // dialog back with v.getTag() and dismiss it; this dialog never dismisses itself from
        // these buttons.
        btnCancel.setTag(this);
        btnCancel.setOnClickListener(mCancelListener);
        btnOk = (TextView) findViewById(R.id.btn_ok);
        btnOk.setTag(this);
        btnOk.setOnClickListener(mOKListener);
        mneedPoint.setText(needPoint);
        mhavePoint.setText(havaPoint);

    }

    /**
     * Only the how-to-get-points link is registered with this listener, so every call opens a new
     * get-point dialog on top of this one.
     */
    @Override
    public void onClick(View v) {
        // 获取积分方式
        new LiveShowGetPointDialog(mContext).show();
    }

    public LiveShowPointDialog setOKListener(View.OnClickListener listener) {
        this.mOKListener = listener;
        return this;
    }

    public LiveShowPointDialog setCancelListener(View.OnClickListener listener) {
        this.mCancelListener = listener;
        return this;
    }
}

/*
 * A dialog that shows one image, passing the href from its three-argument constructor to
 * BitmapUtils.showRoundImage when it is created.
 */
package com.DalleRex.dallerex.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.utils.BitmapUtils;

/**
 * Description：二维码
 */
public class QRCodeDialog extends Dialog {

    private Context mContext;
    private String mHref;

    /**
     * This constructor and the protected one leave mHref null, so the image call gets null.
     */
    public QRCodeDialog(@NonNull Context context) {
        super(context);
    }

    public QRCodeDialog(@NonNull Context context, int themeResId, String href) {
        super(context, themeResId);
        mContext = context;
        mHref = href;
    }

    protected QRCodeDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_qr_code);
        setCanceledOnTouchOutside(true);
        iniyView();
    }

    /**
     * Runs from onCreate after setContentView, so the ImageView lookup finds the view in the
     * dialog_qr_code layout.
     */
    private void iniyView() {
        ImageView ivImgCode = (ImageView) findViewById(R.id.iv_img_dialog);
        BitmapUtils.INSTANCE.showRoundImage(ivImgCode, mHref);
    }
}

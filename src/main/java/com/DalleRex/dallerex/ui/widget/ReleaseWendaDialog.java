/*
 * Shows a bottom-anchored dialog with two choices, answer and tiwen, and forwards each tap to the
 * SetOnReleaseListener passed in at construction. initDialog inflates the layout and wires each
 * choice to its callback. It then passes the view to initMatchDialog from BaseDialog, which builds
 * the Dialog itself. On each tap the callback runs first and the dialog is dismissed afterwards.
 */
package com.DalleRex.dallerex.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.base.BaseDialog;

public class ReleaseWendaDialog extends BaseDialog {
    private SetOnReleaseListener mListener;
    private Activity mActivity;

    public ReleaseWendaDialog(@NonNull Context context, SetOnReleaseListener listener) {
        super(context);
        mListener = listener;
    }

    @Override
    public Dialog initDialog(Context context) {
        View dialogView = View.inflate(context, R.layout.dialog_release_wenda, null);

        RelativeLayout answerLayout = (RelativeLayout) dialogView.findViewById(R.id.answer_layout);
        RelativeLayout tiwenLayout = (RelativeLayout) dialogView.findViewById(R.id.tiwen_layout);
        ImageView userAvatar = (ImageView) dialogView.findViewById(R.id.user_avatar);
        TextView questUserName = (TextView) dialogView.findViewById(R.id.quest_user_name);

        answerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener the tap is ignored and the dialog stays open, because the
                // dismissal sits inside the same check.
                if (mListener != null){
                    mListener.setOnClickAnswer();
                    dismissDialog();
                }
            }
        });
        tiwenLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null){
                    mListener.setOnClickTiwen();
                    dismissDialog();
                }
            }
        });

        return initMatchDialog(dialogView, context, Gravity.BOTTOM, android.R.style.Animation);
    }


    /**
     * The caller implements this to react to the choice; each tap calls exactly one of these
     * methods, just before the dialog closes.
     */
    public interface SetOnReleaseListener {
        void setOnClickAnswer();
        void setOnClickTiwen();
    }
}

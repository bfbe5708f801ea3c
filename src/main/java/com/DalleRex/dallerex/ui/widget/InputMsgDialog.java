/*
 * A bottom input dialog for posting a comment. It binds its views in the constructor and hands the
 * trimmed text to the IDataChange callback when send is tapped. Tapping the blank area, or the
 * keyboard-hidden event, dismisses it. Each show() focuses the EditText and then opens the soft
 * keyboard on a one-shot timer. The context must be an Activity, because it is cast to one to
 * register the keyboard listener.
 */
package com.DalleRex.dallerex.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.interfaces.IDataChange;
import com.DalleRex.dallerex.utils.SoftKeyboardListener;

import java.util.Timer;
import java.util.TimerTask;

public class InputMsgDialog extends Dialog {

    private Context mContext;
    private IDataChange mIDataChange;
    private EditText messageTextView;
    private TextView sendTv;
    private LinearLayout  blank;
    private InputMethodManager imm;

    private  int mLastDiff = 0;

    /**
     * The layout is inflated here rather than in onCreate, so the views exist right after
     * construction and setHint can be called before show().
     */
    public InputMsgDialog(@NonNull Context context, int themeResId, IDataChange activity) {
        super(context, themeResId);
        mContext = context;
        mIDataChange = activity;
        setContentView(R.layout.input_msg_dialog);
        messageTextView = (EditText) findViewById(R.id.wkt_input_dialog);
        sendTv = (TextView) findViewById(R.id.find_send);
        blank = (LinearLayout) findViewById(R.id.blank);
        imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // 输入框处理
        sendTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text that is only whitespace trims to empty, so the toast is shown and the
                // dialog stays open; the callback only ever receives trimmed, non-empty text.
                if (!TextUtils.isEmpty(messageTextView.getText().toString().trim())) {
                    mIDataChange.isChange(messageTextView.getText().toString().trim());
                    imm.showSoftInput(messageTextView, InputMethodManager.SHOW_FORCED);
                    imm.hideSoftInputFromWindow(messageTextView.getWindowToken(), 0); //强制隐藏键盘
                    dismiss();
                }else{
                    Toast.makeText(mContext, "评论不能为空", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The keyboard listener is registered against the host Activity. Whenever it reports the
        // keyboard hidden, the dialog closes too, so closing the keyboard also discards the input
        // dialog.
        SoftKeyboardListener.setListener((Activity) mContext , new SoftKeyboardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
            }

            @Override
            public void keyBoardHide(int height) {
                imm.hideSoftInputFromWindow(messageTextView.getWindowToken(), 0);
                dismiss();
            }
        });

        // The blank view is the area outside the input bar, so tapping it acts like tapping
        // outside: it hides the keyboard and dismisses.
        blank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imm.hideSoftInputFromWindow(messageTextView.getWindowToken(), 0);
                dismiss();
            }
        });
    }

    /**
     * 设置提示文字
     * @param text
     */
    public void setHint(String text){
        messageTextView.setHint(text);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    @Override
    public void show() {
        super.show();
        //最好设置成弹窗出现时给EditText一定的延迟再获取焦点
        messageTextView.setFocusable(true);
        messageTextView.setFocusableInTouchMode(true);
        messageTextView.requestFocus();
        // The timer runs its task once after 100 ms and then cancels itself, which ends the
        // timer's thread; a new Timer is created on every show().
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager imm = (InputMethodManager) messageTextView.getContext().
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(messageTextView, 0);
                timer.cancel();

            }
        }, 100);
    }
}

/*
 * Shows a bottom popup where the user writes a short remark about shared content, then posts it to
 * the share API. showWindow stores its arguments in static fields, builds the popup, dims the
 * activity and opens the keyboard. webShowWindow first stores the web URL. sendShare reads those
 * statics, and the HTTP callbacks only post a message code to mHandler, which shows the toast,
 * hides the loading dialog and closes the popup on success. All state is static, so each call
 * replaces the previous window and share data.
 */
package com.DalleRex.dallerex.ui.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.interfaces.IHttpState;
import com.DalleRex.dallerex.utils.BitmapUtils;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.LogUtils;
import com.DalleRex.dallerex.utils.Result;
import com.DalleRex.dallerex.utils.UIUtils;

import java.util.HashMap;
import java.util.Map;

public class ShareFindWindow {

    /**
     * Replaced on every showWindow call; the handler and the listeners act on whichever popup was
     * built last.
     */
    static PopupWindow mInputWindow;
    static Activity mActivity;

    /**
     * Parsed response of the last successful HTTP call; the UPLOAD_ERROR branch reads its error
     * message.
     */
    static Result mResult;
    // 请求错误
    static final int REQUEST_ERROR = -1;
    // 上传失败
    static final int UPLOAD_ERROR = 0;
    // 发布成功
    static final int PUBLISH_SUCCESS = 1;

    static TextView mContent;
    static TextView mTitle;
    static TextView mCancel;
    static TextView mConfirm;
    static ImageView mShareImg;
    static String mType;
    static String mId;

    static String mShareTitle;
    static String mShareContent;
    static String mImgUrl;
    /**
     * Only webShowWindow assigns this. It keeps its last value, starting empty, and is sent as
     * note_url only for type "3".
     */
    static String mUrl = "";

    // 网络
    @SuppressLint("HandlerLeak")
    static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            UIUtils.hideLoadDialog();
            switch (msg.what) {
                case REQUEST_ERROR:
                    //出现异常
                    Toast.makeText(mActivity, "网络异常，请稍后重试", Toast.LENGTH_SHORT)
                            .show();
                    break;
                case UPLOAD_ERROR:
                    // With a null result or an empty error message the handler posts REQUEST_ERROR
                    // to itself, so the generic network toast appears on a second pass.
                    if (mResult != null) {
                        if (!TextUtils.isEmpty(mResult.getErrorMsg())) {
                            Toast.makeText(mActivity, mResult.getErrorMsg(), Toast.LENGTH_SHORT).show();
                        } else {
                            mHandler.sendEmptyMessage(REQUEST_ERROR);
                        }
                    } else {
                        mHandler.sendEmptyMessage(REQUEST_ERROR);
                    }
                    break;
                case PUBLISH_SUCCESS:
                    //发布成功
                    Toast.makeText(mActivity, "分享成功", Toast.LENGTH_SHORT).show();
                    mInputWindow.dismiss();
                    break;
            }

        }
    };


    /**
     * layout is the id of a view in the activity, used only as the anchor for showAtLocation. The
     * statics must be set first because sendShare and the handler read them rather than these
     * arguments.
     */
    public static void showWindow(Activity context, int layout, String imgUrl, String shareTitle, String shareContent, String type, String id, final TextView.OnEditorActionListener onEditorActionListener) {
        //绑定弹窗
        mActivity = context;
        mType = type;
        mId = id;
        mShareTitle = shareTitle;
        mShareContent = shareContent;
        mImgUrl = imgUrl;

        final View view = LayoutInflater.from(context).inflate(R.layout.window_share_find, null);
        mInputWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is set so that, together with focusable and outside-touchable,
        // taps outside the popup and the back key can dismiss it.
        mInputWindow.setBackgroundDrawable(new BitmapDrawable());
        mInputWindow.setFocusable(true);
        mInputWindow.setOutsideTouchable(true);
        mInputWindow.setAnimationStyle(R.style.newUser);
        // Every dismiss path hides the keyboard and removes the dimming applied at the end of
        // showWindow.
        mInputWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //在dismiss中恢复透明度
                hindKey();
                setBackgroundAlpha(1f);
            }
        });
        mInputWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Must be assigned before any dismiss can happen, since hindKey reads this field's window
        // token.
        mEditText = (EditText) view.findViewById(R.id.text_input_et);
        mShareImg = (ImageView) view.findViewById(R.id.pop_share_img);
        mTitle = (TextView) view.findViewById(R.id.pop_share_title);
        mContent = (TextView) view.findViewById(R.id.pop_share_content);
        mCancel = (TextView) view.findViewById(R.id.pop_share_cancel);
        mConfirm = (TextView) view.findViewById(R.id.pop_share_confirm);


        //绑定数据
        BitmapUtils.INSTANCE.showRoundImage(mShareImg, imgUrl);
        mTitle.setText(shareTitle);
        mContent.setText(shareContent);


        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mInputWindow.dismiss();
            }
        });

        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendShare();
            }
        });

        // The IME action hides the keyboard and closes the popup first. Only non-blank text is
        // passed on: to the caller's listener when one is given, otherwise to sendShare. Returning
        // false leaves the action unconsumed.
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                hindKey();
                mInputWindow.dismiss();
                if (!TextUtils.isEmpty(textView.getText().toString().trim())) {
                    if (onEditorActionListener != null) {
                        onEditorActionListener.onEditorAction(textView, i, keyEvent);
                    } else {
                        sendShare();
                    }
                }
                return false;
            }
        });
        mEditText.setFocusable(true);
        mEditText.setFocusableInTouchMode(true);
        mEditText.requestFocus();
        // The keyboard is toggled after focus is requested so that it opens for the input field.
        ShareFindWindow.showKey();


        View rootview = mActivity.findViewById(layout);
        mInputWindow.showAtLocation(rootview, Gravity.BOTTOM | Gravity.LEFT, 0, 0);
        setBackgroundAlpha(0.5f);//设置屏幕透明度
    }

    /**
     * Stores url for note_url before delegating; plain showWindow calls reuse whatever URL was
     * stored last.
     */
    public static void webShowWindow(Activity context, int layout, String imgUrl, String shareTitle, String shareContent, String type, String id, final TextView.OnEditorActionListener onEditorActionListener, final String url) {
        mUrl = url;
        showWindow(context, layout, imgUrl, shareTitle, shareContent, type, id, onEditorActionListener);
    }


    /**
     * 显示键盘
     */
    private static void showKey() {
        InputMethodManager imm = (InputMethodManager) mActivity.getApplicationContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(800, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 隐藏键盘
     */
    private static void hindKey() {
        InputMethodManager imm = (InputMethodManager) mActivity.getApplicationContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }


    static EditText mEditText = null;//编辑框


    /**
     * 发送数据到服务器
     */
    private static void sendShare() {
        // Whitespace-only input trims to empty, so its length of 0 fails the check. For example,
        // "ab" (2) shows the toast and "abc" (3) is sent.
        String content = mEditText.getText().toString().trim();
        content = TextUtils.isEmpty(content) ? "" : content;
        if (content.length() < 3) {
            Toast.makeText(mActivity, "最少发布3个字哦", Toast.LENGTH_SHORT).show();
        } else {
            UIUtils.showLoadDialog(mActivity);


            Map<String, String> map = new HashMap<String, String>();
            map.put("user_id", MyInfoManager.getInstance().getAppUserId());
            map.put("content", content);
            map.put("type", mType);
            map.put("share_id", mId);

            // Type "3" also carries the web page fields: image, title, description and the stored
            // URL.
            if ("3".equals(mType)) {
                map.put("img", mImgUrl);
                map.put("title", mShareTitle);
                map.put("desc", mShareContent);
                map.put("note_url", mUrl);
            }


            HttpUtils.Post(map, "https://www.share-api.example/index.php?r=api/version2/blog/Create", new IHttpState() {

                @Override
                public void Error(Throwable ex) {
                    LogUtils.e(ex.toString());
                    mHandler.sendEmptyMessage(REQUEST_ERROR);
                }

                @Override
                public void Success(String result) {
                    LogUtils.e(result);
                    // An error field of 1 counts as success. Any other value goes to UPLOAD_ERROR,
                    // which shows the server's message.
                    mResult = GsonUtils.toObj(result, Result.class);
                    if (mResult.getError() == 1) {
                        mHandler.sendEmptyMessage(PUBLISH_SUCCESS);
                    } else {
                        mHandler.sendEmptyMessage(UPLOAD_ERROR);
                    }
                }
            });
        }

    }


    /**
     * 设置添加屏幕的背景透明度
     */
    private static void setBackgroundAlpha(float bgAlpha) {
        // The alpha applies to the whole activity window: 0.5 while the popup shows and 1 after
        // dismiss.
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        mActivity.getWindow().setAttributes(lp);
    }
}

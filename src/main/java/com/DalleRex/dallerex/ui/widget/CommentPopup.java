/*
 * Shows a bottom-anchored popup where the user writes a comment on shared content and posts it as
 * a blog entry. show3 (or showWithNote, which first stores a note URL) fills the static fields,
 * builds the popup, focuses the input and dims the activity. submitBlog then reads those fields
 * and posts them, and the static handler turns the reply into a toast and, on success, a dismiss.
 * All state is static, so show3 must run before any other method touches activity, contentInput or
 * popupWindow, and a second popup overwrites the fields of the first.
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

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.utils.BitmapUtils;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.LogUtils;
import com.DalleRex.dallerex.utils.Result;
import com.DalleRex.dallerex.utils.UiUtils;

import java.util.HashMap;
import java.util.Map;

public class CommentPopup {
    static PopupWindow popupWindow;
    static Activity activity;
    static EditText contentInput;
    static TextView cancelView,submitView,titleView,descView;
    static ImageView coverImage;
    /**
     * Only noteUrl has an initializer; the rest stay null until show3 assigns them. noteUrl is set
     * only by showWithNote and is sent only for type "3".
     */
    static String imageUrl,type,title,desc,shareId,noteUrl = "";
    private static void hideKeyboard(){
        InputMethodManager imm = (InputMethodManager) activity.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(contentInput.getWindowToken(), 0); //隐藏键盘
    }

    private static void showKeyboard(){
        InputMethodManager imm = (InputMethodManager) activity.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard's current state rather than forcing it open, so this
        // shows the keyboard only when it is hidden as the popup opens.
        imm.toggleSoftInput(800, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Written by the network callback and read by the handler, so the server's error message is
     * available when message 0 is handled.
     */
    static Result result;
    private static void submitBlog(){

        String content = contentInput.getText().toString().trim();
        if(TextUtils.isEmpty(content))
            content = "";
        // Trimmed input shorter than three characters is refused before any request is made; for
        // example, "ab" shows a toast and no loading indicator.
        if(content.length() < 3){
            Toast.makeText(activity,"最少发布3个字哦",Toast.LENGTH_SHORT).show();
            return;
        }
        // Both callback paths send exactly one handler message, and the handler dismisses this
        // indicator on every message.
        UiUtils.showLoading(activity);
        Map<String, String> map = new HashMap<>();
        map.put("user_id", MyInfoManager.getInstance().getAppUserId());
        map.put("content", content);
        map.put("type", type);
        map.put("share_id", shareId);
        // Type "3" also carries the cover image, title, description and note URL; other types send
        // only the user, content, type and share id.
        if("3".equals(type)){
            map.put("img", imageUrl);
            map.put("title", title);
            map.put("desc", desc);
            map.put("note_url", noteUrl);
        }

        HttpUtils.postSigned(map, "https://www.beautyapp.example/index.php?r=api/version2/blog/Create", new StringResultCallback() {
            @Override
            public void Error(Throwable ex) {
                LogUtils.e(ex.toString());
                handler.sendEmptyMessage(-1);
            }

            @Override
            public void Success(String res) {
                LogUtils.e(res);
                result = GsonUtils.fromJson(res, Result.class);
                // An error value of 1 is treated as success here; any other value goes to case 0.
                if(result.getError() == 1){
                    handler.sendEmptyMessage(1);
                }else {
                    handler.sendEmptyMessage(0);
                }
            }
        });
    }


    @SuppressLint("HandlerLeak")
    static Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs before the switch, so every result code, including an unknown one, clears the
            // loading indicator.
            UiUtils.dismissLoading();
            switch (msg.what){
                case 1:
                    Toast.makeText(activity,"分享成功",Toast.LENGTH_SHORT).show();
                    popupWindow.dismiss();
                    break;
                case 0:
                    // With no usable server message, case 0 falls back to the generic network
                    // toast by re-posting code -1.
                    if (result != null && !TextUtils.isEmpty(result.getErrorMsg()))
                        Toast.makeText(activity,result.getErrorMsg(),Toast.LENGTH_SHORT).show();
                    else
                        handler.sendEmptyMessage(-1);
                    break;
                case -1:
                    Toast.makeText(activity,"网络异常，请稍后重试",Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * Alpha 0.5 dims the activity behind the popup while it shows; the dismiss listener puts it
     * back to 1.0.
     */
    private static void setWindowAlpha(float alpha){
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha; //0.0-1.0
        activity.getWindow().setAttributes(lp);
    }

    public static void show3(Activity activity, int viewId, String imageUrl, String title, String desc, String type, String shareId, TextView.OnEditorActionListener listener){
        CommentPopup.activity = activity;
        CommentPopup.type = type;
        CommentPopup.shareId = shareId;
        CommentPopup.title = title;
        CommentPopup.desc = desc;
        CommentPopup.imageUrl = imageUrl;
        View contentView = LayoutInflater.from(activity).inflate(R.layout.popup_comment, null);
        //创建并显示popWindow
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.PopuAnimationFade);
        //添加pop窗口关闭事件
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //隐藏键盘
                hideKeyboard();
                setWindowAlpha(1.0f);
            }
        });
        // Resizes the popup window when the keyboard appears, so the input stays above it.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        contentInput = (EditText) contentView.findViewById(R.id.comment_content);
        coverImage = (ImageView) contentView.findViewById(R.id.comment_cover);
        titleView = (TextView) contentView.findViewById(R.id.comment_title);
        descView = (TextView) contentView.findViewById(R.id.comment_desc);
        cancelView = (TextView) contentView.findViewById(R.id.btn_cancel);
        submitView = (TextView) contentView.findViewById(R.id.btn_submit);
        BitmapUtils.INSTANCE.showRoundImage(coverImage,imageUrl);
        titleView.setText(title);
        descView.setText(desc);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitBlog();
            }
        });

        contentInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                hideKeyboard();
                popupWindow.dismiss();
                if (!TextUtils.isEmpty(textView.getText().toString().trim()))
                    if(listener != null)
                        listener.onEditorAction(textView, i, keyEvent);
                    else
                        submitBlog();
                return false;
            }
        });
        // Focus is taken before the keyboard toggle, so the keyboard opens for this input.
        contentInput.setFocusable(true);
        contentInput.setFocusableInTouchMode(true);
        contentInput.requestFocus();
        //显示pop窗口
        showKeyboard();
        View parent = activity.findViewById(viewId);
        // Anchored at the bottom-left of the view with id viewId; with MATCH_PARENT width it spans
        // the bottom of the window.
        popupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.LEFT, 0, 0);
        setWindowAlpha(0.5f);
    }

    public static void showWithNote(Activity activity, int viewId, String imageUrl, String title, String desc, String type, String shareId, TextView.OnEditorActionListener listener,String noteUrl){
        // Stores noteUrl first because show3 never assigns it, then builds the popup the same way.
        CommentPopup.noteUrl = noteUrl;
        show3(activity,viewId,imageUrl,title,desc,type,shareId,listener);
    }

}

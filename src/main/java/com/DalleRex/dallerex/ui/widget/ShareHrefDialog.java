/*
 * Bottom share dialog offering WeChat friend, WeChat moments and, for web pages, an in-app post.
 * The themed constructor stores the page data, and initView wires every option to onClick. onClick
 * either sends a WeChat web page request from a background thread or hands the same data to
 * ShareFindWindow as a type "3" post. The WeChat path compresses the page icon into a thumbnail
 * with bitmap2Bytes.
 */
package com.DalleRex.dallerex.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyApplication;
import com.DalleRex.dallerex.utils.LogUtils;
import com.DalleRex.dallerex.utils.BitmapUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.ByteArrayOutputStream;

public class ShareHrefDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private TextView cancelTxt;                            //取消按钮
    private LinearLayout mWxFriendShareLayout;             //微信好友分享
    private LinearLayout mWxMomentsShareLayout;            //微信朋友圈分享
    private LinearLayout mFindShareLayout;

    String share_url;
    String id;
    String share_desc;
    String share_icon;
    String share_title;
    String share_type;


    public ShareHrefDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * type decides whether the in-app option is shown, and it becomes the first part of the WeChat
     * transaction string.
     */
    public ShareHrefDialog(Context context, int theme, String share_icon, String share_title, String share_desc, String share_url, String id, String type) {
        super(context, theme);
        this.mContext = context;
        this.share_icon = share_icon;
        this.share_title = share_title;
        this.share_desc = share_desc;
        this.share_url = share_url;
        this.id = id;
        this.share_type = type;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_dialog);
        initView();
    }

    private void initView() {
        cancelTxt = (TextView) findViewById(R.id.cancel_dialog);
        cancelTxt.setOnClickListener(this);
        mWxFriendShareLayout = (LinearLayout) findViewById(R.id.wx_friend_dialog);
        mWxFriendShareLayout.setOnClickListener(this);
        mWxMomentsShareLayout = (LinearLayout) findViewById(R.id.wx_moments_dialog);
        mWxMomentsShareLayout.setOnClickListener(this);
        mFindShareLayout = (LinearLayout) findViewById(R.id.find_share_dialog);
        mFindShareLayout.setOnClickListener(this);
        // The in-app post option is offered only when share_type is "webview".
        if ("webview".equals(share_type)) {
            mFindShareLayout.setVisibility(View.VISIBLE);
        } else {
            mFindShareLayout.setVisibility(View.GONE);
        }
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_dialog:
                dismiss();
                break;
            case R.id.wx_friend_dialog:
                //分享好友
                sendPicToWx("friend");
                break;
            case R.id.wx_moments_dialog:
                //朋友圈
                sendPicToWx("moment");
                break;
            // Dismisses before opening the popup. mContext must be an Activity for the cast, and
            // R.id.web_title must exist in it as the anchor. The null listener makes the popup's
            // IME action fall back to sendShare.
            case R.id.find_share_dialog:
                dismiss();
                ShareFindWindow.webShowWindow((Activity) mContext, R.id.web_title, share_icon, share_title, share_desc, "3", "0", null,share_url);
                break;
        }
    }

    /**
     * 分享网页
     *
     * @param type 区分好友添加 朋友圈
     */
    private void sendPicToWx(final String type) {
        //判断是否已安装微信客户端
        if (!MyApplication.mIWXAPI.isWXAppInstalled()) {
            Toast.makeText(mContext, "您当前未安装微信", Toast.LENGTH_SHORT).show();
        } else {
            // Decoding the icon from a URL is network work, so the request is built and sent on a
            // new thread. The dismiss below runs at once, without waiting for that thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Bitmap bmp = null;
                        // With no icon, or when decoding yields null, the message is sent without
                        // a thumbnail.
                        if (!TextUtils.isEmpty(share_icon)) {
                            bmp = BitmapUtils.decodeUrlOrNull(MyApplication.backendUrl(share_icon));
                        }
                        //初始化WXWebpageObject和WXMediaMessage对象
                        WXWebpageObject webpage = new WXWebpageObject();
                        webpage.webpageUrl = share_url;
                        WXMediaMessage msg = new WXMediaMessage(webpage);
                        msg.title = share_title;
                        msg.description = share_desc;
                        // The thumbnail is compressed toward 32 KB by bitmap2Bytes.
                        if (bmp != null) {
                            //设置缩略图
                            msg.thumbData = bitmap2Bytes(bmp, 32);
                        }
                        //构造一个req
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.message = msg;
                        // "friend" selects the chat session scene; any other type string selects
                        // the moments timeline.
                        req.scene = type.equals("friend") ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
                        // The transaction string joins share_type, 1 for friend or 2 for moments,
                        // and id. For example, type "webview" shared to a friend with id "42"
                        // gives "webview,1,42".
                        req.transaction = share_type + "," + (type.equals("friend") ? 1 : 2)+"," + id;
                        MyApplication.mIWXAPI.sendReq(req);
                    } catch (Exception e) {
                        LogUtils.e(e.toString());
                        e.printStackTrace();
                    }
                }
            }).start();
            dismiss();     //关闭弹窗
        }
    }


    /**
     * 压缩图片大小不超过 maxkb
     */
    public static byte[] bitmap2Bytes(Bitmap bm, int maxkb) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 100;
        while (baos.toByteArray().length > maxkb * 1024) { //循环判断如果压缩后图片是否大于maxkb,大于继续压缩
            baos.reset();//重置baos即清空baos
            bm.compress(Bitmap.CompressFormat.JPEG, options, baos);
            //每次都减少10
            options -= 10;
            if (options == 10) {  //最低质量值
                break;
            }
        }
        return baos.toByteArray();
    }
}

/*
 * Offers to share a web page to a WeChat chat or the timeline, and can also open an in-app comment
 * popup. The constructor only stores the share data. onCreate inflates the layout, and bindViews
 * makes this dialog the click listener of four views, so onClick routes each tap to dismiss,
 * shareToWeChat or CommentPopup. shareToWeChat fetches the thumbnail and sends the request on a
 * new thread, while the dialog dismisses itself on the UI thread right away. mode decides whether
 * the comment entry shows, and together with extraInfo it is packed into the request's transaction
 * string.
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

public class ShareDialog2 extends Dialog implements View.OnClickListener {

    String shareTitle;
    String shareDescription;
    String shareUrl;
    String imageUrl;
    String extraInfo;
    /**
     * Only the value "webview" shows the comment entry; it is also the first part of the
     * transaction string.
     */
    String mode;
    private TextView closeButton;
    private LinearLayout wechatFriendLayout;
    private LinearLayout momentLayout;
    private LinearLayout webpageLayout;
    private Context context;

    public ShareDialog2(Context context, int themeResId, String image, String title, String text, String url, String info, String mode) {
        super(context, themeResId);
        this.context = context;
        this.imageUrl = image;
        this.shareTitle = title;
        this.shareDescription = text;
        this.shareUrl = url;
        this.extraInfo = info;
        this.mode = mode;
    }

    /**
     * Re-encodes as JPEG and lowers quality in steps of 10 until the bytes fit in maxkb * 1024
     * (32,768 bytes for 32). options drops after each write and the loop halts once it reaches 10,
     * so the lowest quality written is 20 and the result can still exceed the limit. A bitmap
     * already under the limit returns its quality-100 encoding.
     */
    public static byte[] compressBitmap(Bitmap bitmap, int maxkb) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        int options = 100;
        while (out.toByteArray().length > maxkb * 1024 && options != 10) {
            out.reset(); //清空out

            bitmap.compress(Bitmap.CompressFormat.JPEG, options, out); //按压缩options%的压缩比率重新写入out
            options -= 10;
        }
        return out.toByteArray();
    }

    /**
     * Must run after setContentView, because findViewById searches the inflated layout.
     */
    private void bindViews() {

        closeButton = findViewById(R.id.tvClose);
        wechatFriendLayout = findViewById(R.id.wechat_friend_layout);
        momentLayout = findViewById(R.id.moment_layout);
        webpageLayout = findViewById(R.id.webpage_layout);

        closeButton.setOnClickListener(this);
        wechatFriendLayout.setOnClickListener(this);
        momentLayout.setOnClickListener(this);
        webpageLayout.setOnClickListener(this);

        if ("webview".equals(mode)) {
            webpageLayout.setVisibility(View.VISIBLE);
        } else {
            webpageLayout.setVisibility(View.GONE);
        }


        // A tap outside the dialog closes it, the same as the close button.
        setCanceledOnTouchOutside(true);

    }

    /**
     * "friend" targets a chat session and any other value targets the timeline. Without WeChat
     * installed only a toast shows and the dialog stays open; otherwise the dialog dismisses
     * without waiting for the send.
     */
    private void shareToWeChat(final String share_object) {

        if (!MyApplication.wxApi.isWXAppInstalled()) {
            Toast.makeText(context, "您当前未安装微信", Toast.LENGTH_SHORT).show();
        } else {
            // The fetch and the SDK call run off the UI thread and read this dialog's fields after
            // dismiss.
            new Thread(new Runnable() {
                @Override
                public void run() {

                    // A failed image fetch leaves the share without a thumbnail; any other failure
                    // below goes to the catch, and no request is sent.
                    try {

                        Bitmap bmp = null;

                        if (!TextUtils.isEmpty(imageUrl))
                            bmp = BitmapUtils.decodeUrlOrNull(MyApplication.backendUrl(imageUrl));

                        WXWebpageObject webpage = new WXWebpageObject();
                        webpage.webpageUrl = shareUrl;
                        WXMediaMessage msg = new WXMediaMessage(webpage);
                        msg.title = shareTitle;
                        msg.description = shareDescription;
                        if (bmp != null)
                            msg.thumbData = compressBitmap(bmp, 32);

                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.message = msg;
                        req.scene = share_object.equals("friend") ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
                        // The transaction joins mode, 1 for a chat or 2 for the timeline, and
                        // extraInfo: mode "webview", a chat share and extraInfo "42" give
                        // "webview,1,42".
                        int object = share_object.equals("friend") ? 1 : 2;
                        req.transaction = mode + "," + object + "," + extraInfo;

                        MyApplication.wxApi.sendReq(req);
                    } catch (Exception e) {
                        LogUtils.e(e.toString());
                        e.printStackTrace();
                    }
                }
            }).start();
            dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvClose:
                dismiss();
                break;
            case R.id.wechat_friend_layout:
                shareToWeChat("friend");
                break;
            case R.id.moment_layout:
                shareToWeChat("moment");
                break;
            case R.id.webpage_layout:
                dismiss();
                // context must be an Activity here, or the cast throws ClassCastException.
                CommentPopup.showWithNote((Activity) context, R.id.root_layout, imageUrl, shareTitle, shareDescription, "3", "0", null, shareUrl);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share2);
        bindViews();
    }
}

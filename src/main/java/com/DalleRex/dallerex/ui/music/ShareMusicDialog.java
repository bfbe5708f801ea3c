/*
 * Shows a share sheet for a music item. It sends the item as a web page card to a WeChat chat or
 * to Moments, or hands it to an in-app find-share window. The share data comes in through the long
 * constructor and is read later by the click handler; the short constructor leaves it null. A
 * WeChat click first checks that the app is installed. It then downloads the icon on a background
 * thread, shrinks it into a thumbnail with bitmap2Bytes and sends the request through the
 * application's shared WeChat API object.
 */
package com.DalleRex.dallerex.ui.music;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyApplication;
import com.DalleRex.dallerex.ui.widget.ShareFindWindow;
import com.DalleRex.dallerex.utils.BitmapUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URL;

public class ShareMusicDialog extends Dialog implements View.OnClickListener {

    private Context mContext;

    private TextView cancelTxt;

    private LinearLayout mWxFriendShareLayout;
    private LinearLayout mWxMomentsShareLayout;

    /**
     * Set from the last constructor argument; only when it is true does initView make the
     * find-share entry visible.
     */
    boolean showFind = false;

    public ShareMusicDialog(Context context) {
        super(context);
        mContext = context;
    }

    String share_icon;
    String share_title;
    String share_desc;
    String share_url;
    String id;
    String music_url;

    public ShareMusicDialog(Context context, int themeResId, String share_icon, String share_title, String share_desc, String share_url, String id, String music_url,boolean find) {
        super(context, themeResId);
        this.mContext = context;
        this.share_icon = share_icon;
        this.share_title = share_title;
        this.share_desc = share_desc;
        this.share_url = share_url;
        this.id = id;
        this.music_url = music_url;
        showFind = find;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_dialog);

        initView();
    }

    private void initView() {
        cancelTxt = findViewById(R.id.cancel_dialog);
        cancelTxt.setOnClickListener(this);

        mWxFriendShareLayout = findViewById(R.id.wx_friend_dialog);
        mWxFriendShareLayout.setOnClickListener(this);

        mWxMomentsShareLayout = findViewById(R.id.wx_moments_dialog);
        mWxMomentsShareLayout.setOnClickListener(this);

        mWxMomentsShareLayout = findViewById(R.id.find_share_dialog);
        mWxMomentsShareLayout.setOnClickListener(this);

        // When showFind is true, the view found under find_share_dialog (the last one looked up
        // into this field) is made visible; otherwise it keeps the visibility given by the layout.
        if (showFind){
            mWxMomentsShareLayout.setVisibility(View.VISIBLE);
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
                sendPicToWx("friend");
                break;
            case R.id.wx_moments_dialog:
                sendPicToWx("moment");
                break;
            case R.id.find_share_dialog:
                dismiss();
                // Dismisses first, then opens the find window anchored on music_bottom; the
                // context is cast to Activity, so this path needs the dialog to be built from an
                // Activity.
                ShareFindWindow.webShowWindow((Activity) mContext, R.id.music_bottom, share_icon, "【医美FM】" + share_title, share_desc, "12", id, null, share_url);
                break;
            default:
                break;
        }
    }

    private void sendPicToWx(String type) {
        // Without WeChat installed, only a toast is shown and the dialog stays open.
        if (!MyApplication.mIWXAPI.isWXAppInstalled()) {
            Toast.makeText(mContext, "您当前未安装微信", Toast.LENGTH_SHORT).show();
        } else {
            // The icon download is network I/O, so it runs on a new thread; the dialog is
            // dismissed right away without waiting for the send.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Bitmap bmp = BitmapUtils.decodeUrl(new URL(share_icon));
                        WXWebpageObject webpageObject = new WXWebpageObject();
                        //网页路径，如果传图片该参数可不要
                        webpageObject.webpageUrl = share_url;
                        WXMediaMessage msg = new WXMediaMessage(webpageObject);
                        msg.title = "【医美FM】" + share_title;
                        msg.description = share_desc;
                        // If decoding gave no bitmap, the card is sent without a thumbnail.
                        if (bmp != null) {
                            msg.thumbData = bitmap2Bytes(bmp, 32);
                        }
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        // "friend" goes to a chat session with code 1; any other type goes to
                        // Moments with code 2, so a chat share carries a transaction such as
                        // "voice,1," followed by the id.
                        req.scene = type.equals("friend") ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
                        int type_code = type.equals("friend") ? 1 : 2;
                        req.transaction = "voice," + type_code + "," + id;
                        req.message = msg;
                        MyApplication.mIWXAPI.sendReq(req);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
            dismiss();
        }
    }

    /**
     * Encodes as JPEG at falling quality until the result is at most maxkb kilobytes or quality 20
     * has been tried. For maxkb 32 the limit is 32768 bytes. The first pass is at quality 100;
     * while the output is still larger, it tries 100 again, then 90, 80 and so on. After the pass
     * at 20, options becomes 10 and the loop stops, so the returned bytes can still exceed the
     * limit.
     */
    public static byte[] bitmap2Bytes(Bitmap bitmap, int maxkb) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output); // 100 不压缩
        int options = 100;
        while (output.toByteArray().length > maxkb * 1024 && options != 10) {
            output.reset();// 清空output
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, output);// 这里压缩options%，把压缩后的数据存放到output中
            options -= 10;
        }
        return output.toByteArray();
    }
}

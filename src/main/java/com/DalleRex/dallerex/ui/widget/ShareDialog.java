/*
 * Shows a dialog offering to share a blog post to a WeChat chat or to Moments, and optionally to
 * report it. Each share option checks that WeChat is installed. It then builds a web-page message
 * on a background thread, with a JPEG thumbnail shrunk toward 32 KB, and sends it through the
 * application's WeChat API while the dialog closes at once. The report option closes this dialog
 * and opens a reused input dialog whose text is posted as a complaint; a successful reply shows a
 * confirmation on the main thread.
 */
package com.DalleRex.dallerex.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyApplication;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.LogUtils;
import com.DalleRex.dallerex.utils.BitmapUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class ShareDialog extends Dialog implements View.OnClickListener {

    private TextView closeButton;
    private LinearLayout friendLayout, momentLayout, reportLayout;
    private Context context;
    private InputDialog reportDialog;
    String blogId;
    String imageUrl;
    String userName;
    String reportEnabled = "";
    String description;
    public ShareDialog(Context context, int i, String imageUrl, String blogId, String userName, String description, String reportEnabled) {
        super(context, i);
        this.context = context;
        this.imageUrl = imageUrl;
        this.blogId = blogId;
        this.reportEnabled = reportEnabled;
        this.userName = userName;
        this.description = description;
    }

    private void initViews(){
        closeButton = (TextView) findViewById(R.id.share_dialog_close);
        friendLayout = (LinearLayout) findViewById(R.id.layout_wechat);
        momentLayout = (LinearLayout) findViewById(R.id.layout_wechat_moments);
        reportLayout = (LinearLayout) findViewById(R.id.share_report_layout);
        // Only the exact string "0" hides the report option; any other value shows it.
        if(reportEnabled.equals("0")){

            reportLayout.setVisibility(View.GONE);
        }else {
            reportLayout.setVisibility(View.VISIBLE);
        }
        closeButton.setOnClickListener(this);
        friendLayout.setOnClickListener(this);
        momentLayout.setOnClickListener(this);
        reportLayout.setOnClickListener(this);
        setCanceledOnTouchOutside(true);
    }

    private void shareToWeChat(final String type){
        LogUtils.e(type);
        if(!MyApplication.wxApi.isWXAppInstalled()){
            Toast.makeText(context, "您当前未安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        // The message, including the thumbnail download, is built off the calling thread, and the
        // dialog is dismissed right after start without waiting for the send.
        new Thread(new Runnable() {
            public void run() {
                try {
                    WXWebpageObject webpage = new WXWebpageObject();

                    // Carries the blog id both plain and Base64-encoded, along with the
                    // Base64-encoded user id of the sharer and the extra name.
                    webpage.webpageUrl = "https://www.beautyapp.example/index.php?r=blog/detail&id=" + blogId + "&fromuid=" + encodeBase64(MyInfoManager.getInstance().getUserId()) + "&fromid=" + encodeBase64(blogId) + "&share=" + MyInfoManager.getInstance().getExtraName();
                    WXMediaMessage msg = new WXMediaMessage(webpage);

                    // A Moments share uses the description as its title, while a chat share uses
                    // the user name with a suffix.
                    if("moment".equals(type)){
                        msg.title = description;
                    }else {
                        msg.title = userName+"的动态";
                    }
                    if(!TextUtils.isEmpty(description)){
                        msg.description = description;
                    }
                    Bitmap thumb = null;
                    if(!TextUtils.isEmpty(imageUrl)) {
                        // A null result leaves thumb null, and the message is then sent without
                        // thumbData.
                        thumb = BitmapUtils.decodeUrlOrNull(MyApplication.backendUrl(imageUrl));
                    }
                    if(thumb != null) {
                        byte[] picData = ShareDialog.compressBitmap(thumb, 32);
                        // Each pass halves both sides and recompresses, for example 800x600 to
                        // 400x300 to 200x150, until the JPEG fits in 32 KB or a side reaches 1.
                        while (picData.length > 32*1024 && thumb.getWidth() > 1 && thumb.getHeight() > 1) {
                            thumb = Bitmap.createScaledBitmap(thumb, thumb.getWidth()/2, thumb.getHeight()/2, true);
                            picData = ShareDialog.compressBitmap(thumb, 32);
                        }
                        msg.thumbData = picData;
                    }

                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.message = msg;
                    // Only "friend" targets a chat session; any other type, such as "moment", goes
                    // to the timeline.
                    req.scene = type.equals("friend")?SendMessageToWX.Req.WXSceneSession:SendMessageToWX.Req.WXSceneTimeline;

                    // Encodes the content kind, the target (1 for chat, 2 for timeline) and the
                    // blog id; for example, a chat share of blog 42 gives "blog,1,42".
                    req.transaction = "blog,"+(type.equals("friend")?1:2)+","+blogId;
                    MyApplication.wxApi.sendReq(req);

                } catch (Exception e) {
                    LogUtils.e(e.toString());
                    e.printStackTrace();
                }
            }
        }).start();
        this.dismiss();
    }

    /**
     * Lowers JPEG quality in steps of 10 until the output fits in limitedKbSize KB. The first pass
     * in the loop compresses at 100 again, and the loop stops once options reaches 10, so the
     * lowest quality tried is 20 and the result can still exceed the limit. The caller covers that
     * case by scaling the bitmap down.
     */
    public static byte[] compressBitmap(Bitmap bmp, int limitedKbSize) {
        int options = 100;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, options, baos);
        byte[] bmpByte = baos.toByteArray();
        LogUtils.e(bmpByte.length);
        while (baos.toByteArray().length > limitedKbSize*1024  && options != 10) {
            baos.reset(); // 清空baos
            bmp.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;// 每次都减少10
        }
        bmpByte = baos.toByteArray();
        return bmpByte;
    }

    /** The complaint reply comes off the main thread; the notice is shown on it. */
    private final Runnable submitted = new Runnable() {
        @Override
        public void run() {
            showSubmittedDialog();
        }
    };

    private void showSubmittedDialog(){
        ConfirmDialog confirmDialog = new ConfirmDialog(getContext(), R.style.DialogStyle, "提交已成功，预计5个工作日内审核，请耐心等待！", "", new ConfirmDialog.DialogClickListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
            }
        });
        confirmDialog.setTitle("提示");
        confirmDialog.show();
    }
    /**
     * Only content is sent. Only a success shows the submitted notice.
     */
    private void submitComplaint(final String type, final String content) {
        Map<String, String> map = new HashMap();
        map.put("content", content);

        HttpUtils.postSigned(map, "https://www.beautyapp.example/index.php?r=api/version2/user/complain", new StringResultCallback() {

            public void Error(Throwable ex) {
                // A failed report is only logged, so the user sees nothing afterwards.
                LogUtils.e(String.valueOf(ex));
            }

            public void Success(String res) {
                LogUtils.e(res);
                // Any reply that reaches Success shows the notice; the body is not parsed.
                new Handler(Looper.getMainLooper()).post(submitted);
            }
        });


    }

    private String encodeBase64(String value){
        String base64Value = "";
        try {
            // NO_WRAP keeps the encoded value on one line with no trailing newline, so it can be
            // placed inside the shared URL.
            base64Value = new String(Base64.encode(value.getBytes("utf-8"), Base64.NO_WRAP), "utf-8");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return base64Value;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.share_dialog_close:
                dismiss();
                break;
            case R.id.layout_wechat:
                shareToWeChat("friend");
                break;
            case R.id.layout_wechat_moments:
                shareToWeChat("moment");
                break;
            case R.id.share_report_layout:
                // This dialog is dismissed before the input dialog shows, so only one of them is
                // on screen.
                dismiss();
                // Built on the first report tap and reused afterwards, so later taps reopen the
                // same input dialog.
                if(reportDialog == null){
                    reportDialog = new InputDialog(context, R.style.DialogStyle, new InputDialog.InputListener() {
                        @Override
                        public void onSubmit(Dialog dialog, String result) {
                            submitComplaint("0",result);
                        }
                    },"请输入举报内容");
                }
                reportDialog.show();
            default:
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        initViews();
    }
}

/*
 * Shows an invite poster fetched for the current user and shares its image to WeChat, either into
 * a chat or to moments. init sizes the image view to the poster's ratio and calls getData, whose
 * callback stores inviteImg and imageUrl and signals the Handler to show them. Sharing later reads
 * imageUrl on a background thread that downloads the image, builds a 150x150 JPEG thumbnail and
 * sends the request through the app's WeChat API. Clicks pick back, the invite list, or one of the
 * two share targets.
 */
package com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyApplication;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.systembartint.StatusBarUtils2;
import com.DalleRex.dallerex.ui.Classroom.Bean.InviteImgBean;
import com.DalleRex.dallerex.ui.Classroom.InviteListActivity;
import com.DalleRex.dallerex.ui.base.BaseActivity;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.BitmapUtils;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.LogUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class ShareImgActivity extends BaseActivity {

    @BindView(R.id.image_view)
    ImageView mImageView;
    @BindView(R.id.invite_title1)
    TextView mInviteTv1;
    @BindView(R.id.invite_title2)
    TextView mInviteTv2;

    /**
     * Both are set by the getData callback; imageUrl stays null until the first success, and
     * sharing reads it.
     */
    InviteImgBean.InviteImg inviteImg;
    String imageUrl;

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    BitmapUtils.INSTANCE.ShowBitmap(mImageView, imageUrl);
                    mInviteTv1.setText(inviteImg.getImg_text1());
                    mInviteTv2.setText(inviteImg.getImg_text2());
                    break;
                case 0:
                    String result = (String) msg.obj;
                    Toast.makeText(ShareImgActivity.this, result, Toast.LENGTH_SHORT).show();
                    break;
                case -1:
                    Toast.makeText(ShareImgActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    // Without a poster there is nothing to show or share, so the screen closes.
                    myFinish();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 根据URL下载Bitmap对象
     */
    public static Bitmap downloadBitmap(String url) {
        // Reads the whole response into memory, then decodes it. It returns null on IOException,
        // and decodeByteArray also yields null for bytes that are not an image. try-with-resources
        // closes the input stream.
        final int IO_BUFFER_SIZE = 1024;
        try (BufferedInputStream bufferedInputStream = new BufferedInputStream(new URL(url).openStream(), IO_BUFFER_SIZE)) {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(byteArrayOutputStream, IO_BUFFER_SIZE);
            copyStream(bufferedInputStream, bufferedOutputStream);
            // Flush pushes the buffered bytes into the byte array; without it up to the last 1024
            // bytes would be missing.
            bufferedOutputStream.flush();
            byte[] dataBytes = byteArrayOutputStream.toByteArray();
            return BitmapFactory.decodeByteArray(dataBytes, 0, dataBytes.length);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Bitmap转换成JPEG格式的byte[]，并逐步降低质量压缩，尽量不大于maxkb
     *
     * @param maxkb 大小上限，单位KB
     */
    public static byte[] compressBitmap(Bitmap bitmap, int maxkb) {
        // Each loop pass re-encodes at the current quality and then lowers it by 10, so passes run
        // at 100, 90 and so on down to 20. The loop stops once the output fits or options reaches
        // 10, so the result can still exceed the limit. With maxkb 32 the limit is 32768 bytes.
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        int options = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, output);
        int length = output.toByteArray().length;
        LogUtils.e(length);
        while (output.toByteArray().length > maxkb * 1024 && options != 10) {
            output.reset(); // 清空输出流
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, output);
            options -= 10; // 每次都减少10
        }
        return output.toByteArray();
    }

    /**
     * 将输入流全部复制到输出流
     */
    private static void copyStream(InputStream input, OutputStream output) throws IOException {
        // Copies until read returns -1; only read bytes are written because the last chunk may be
        // partial.
        byte[] stuff = new byte[1024];
        int read = 0;
        while ((read = input.read(stuff)) != -1) {
            output.write(stuff, 0, read);
        }
    }

    private void shareToWeixin(String mode) {
        LogUtils.e(mode);
        // Without the WeChat app installed nothing is downloaded or sent.
        if (!MyApplication.wxApi.isWXAppInstalled()) {
            Toast.makeText(ShareImgActivity.this, "您当前未安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        // Downloads run off the main thread, where Android does not allow network access.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap bitmap = downloadBitmap(imageUrl);

                    WXImageObject imgObj = new WXImageObject(bitmap);
                    WXMediaMessage msg = new WXMediaMessage();
                    msg.mediaObject = imgObj;

                    URL url = new URL(imageUrl);
                    // The image is fetched a second time and decoded to make the thumbnail.
                    Bitmap bitmap2 = BitmapUtils.decodeUrl(url);
                    // Scaled to 150x150 whatever the aspect ratio; the source bitmap is recycled
                    // once the copy exists.
                    Bitmap thump = Bitmap.createScaledBitmap(bitmap2, 150, 150, true);
                    bitmap2.recycle();
                    msg.thumbData = compressBitmap(thump, 32);
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    //这里的mode为moments时是分享至朋友圈，为friend时是分享至朋友
                    int code = mode.equals("friend") ? 1 : 2;
                    req.transaction = "invite_friend," + code + ",0";
                    req.message = msg;
                    // friend goes to a chat session and every other mode goes to the timeline.
                    req.scene = mode.equals("friend") ?
                            SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
                    MyApplication.wxApi.sendReq(req);
                } catch (Exception e) {
                    LogUtils.e(e.toString());
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", MyInfoManager.getInstance().getAppUserId());
        HttpUtils.postSigned(map, "https://api.example/index.php?r=api/version2/activity/invitePoster", new StringResultCallback() {
            @Override
            public void Error(Throwable e) {
                handler.sendEmptyMessage(-1);
            }

            @Override
            public void Success(String json) {
                LogUtils.e(json);
                InviteImgBean inviteImgBean = GsonUtils.fromJson(json, InviteImgBean.class);
                // If the response is not a success and carries no message, nothing is signalled
                // and the poster stays empty.
                if (inviteImgBean.getError() == 1) {
                    inviteImg = inviteImgBean.getData();
                    imageUrl = inviteImg.getImg_url();
                    handler.sendEmptyMessage(1);
                } else {
                    if (!TextUtils.isEmpty(inviteImgBean.getErrorMsg())) {
                        Message msg = new Message();
                        msg.what = 0;
                        msg.obj = inviteImgBean.getErrorMsg();
                        handler.sendMessage(msg);
                    }
                }
            }
        });
    }

    @Override
    public void init() {
        super.init();
        StatusBarUtils2.setRootViewFitsSystemWindows(this, false);
        StatusBarUtils2.setStatusBarDarkTheme(this, false);
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        // 海报按750x1334的比例铺满屏幕宽度
        ViewGroup.LayoutParams lp = mImageView.getLayoutParams();
        int x = display.getWidth();
        lp.width = x;
        // Multiplying before the integer division keeps precision: a width of 1080 gives 1080 *
        // 1334 / 750 = 1920.
        lp.height = x * 1334 / 750;
        mImageView.setLayoutParams(lp);
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending messages so the Handler does not touch views or finish the activity after
        // it is destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @OnClick({R.id.binding_btn, R.id.invite_iv_share1, R.id.invite_iv_share, R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                myFinish();
                break;
            case R.id.binding_btn:
                // Opens the invite list screen; this one stays on the back stack.
                ActivityUtils.launchActivity(this, InviteListActivity.class);
                break;
            case R.id.invite_iv_share1:
                shareToWeixin("friend");
                break;
            case R.id.invite_iv_share:
                shareToWeixin("moments");
                break;
            default:
                break;
        }
    }

    @Override
    protected int setMyLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_share_img;
    }

    @Override
    protected boolean isSlideBack() {
        return true;
    }
}

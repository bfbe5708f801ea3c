/*
 * Builds a bottom share sheet and sends a webpage message through the WeChat SDK. All state is
 * static: showSharePopup stores the activity and share fields and builds the PopupWindow without
 * showing it. showAtAnchor must be called afterwards to display the sheet and dim the activity
 * window, and the dismiss listener restores full opacity. The friend and moments rows call
 * shareToWeChat, which downloads the image, shrinks it to a thumbnail and sends the request on a
 * worker thread. The third row hands the same fields to CommentPopup.show3.
 */
package com.DalleRex.dallerex.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyApplication;
import com.DalleRex.dallerex.ui.widget.CommentPopup;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.ByteArrayOutputStream;
import java.net.URL;

public class WeChatSharePopup {
    /**
     * Every call shares these fields and each showSharePopup overwrites them. The click handlers
     * and shareToWeChat read them when they run, not when the popup was built.
     */
    static Activity activity;
    static PopupWindow popupWindow;
    private static String shareUrl, imageUrl, shareTitle, shareDescription, shareTag;
    private static int anchorId;
    private static String shareExtra;


    /**
     * Re-encodes the bitmap as JPEG until it fits in size KB. The first loop pass encodes at 100
     * again, and quality then drops by 10 on each pass. The loop stops once quality reaches 10, so
     * the lowest quality written is 20 and the result can stay above the limit. For example, size
     * 32 gives a limit of 32768 bytes.
     */
    private static byte[] compressToLimit(Bitmap bitmap2, int size) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        bitmap2.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int quality = 100;
        LogUtils.e(baos.toByteArray().length);

        while (baos.toByteArray().length > (size * 1024)) {
            if (quality == 10) {
                break;
            }
            // baos.reset()。重置baos即清空baos。
            baos.reset();
            bitmap2.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            quality -= 10;
        }
        return baos.toByteArray();
    }

    // 显示分享弹窗
    public static void showSharePopup(Activity mactivity, String surl, String sImageUrl, String title, String description, String data2, int id, String extra) {
        activity = mactivity;
        shareUrl = surl;
        imageUrl = sImageUrl;
        shareTitle = title;
        shareDescription = description;
        shareTag = data2;
        anchorId = id;
        shareExtra = extra;
        // 设置 PopupWindow
        View view = LayoutInflater.from(activity).inflate(R.layout.share_window_layout, null);

        // 创建 PopupWindow 并设置高度为包裹内容
        popupWindow = new PopupWindow(
                view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        // 设置背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        // 设置焦点
        popupWindow.setFocusable(true);

        // 设置弹出动画
        popupWindow.setAnimationStyle(R.style.bottom_sheet_animation);

        // 关闭时恢复背景
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);  // 恢复透明度
            }
        });


        LinearLayout shareToFriend = view.findViewById(R.id.share_to_friend);
        LinearLayout shareToFriendSpace = view.findViewById(R.id.share_to_friend_space);
        LinearLayout shareToThird = view.findViewById(R.id.share_to_third);
        TextView share_to_cancel = view.findViewById(R.id.share_to_cancel);

        shareToFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareToWeChat("friend");
            }
        });

        shareToFriendSpace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareToWeChat("moments");
            }
        });


        shareToThird.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommentPopup.show3(activity, anchorId, imageUrl, shareTitle, shareDescription, shareExtra, shareTag, null);
                popupWindow.dismiss();
            }
        });

        share_to_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
    }

    private static void shareToWeChat(String type) {
        // This check runs on the calling thread, so a missing app returns before any download
        // starts and leaves the sheet open.
        if (!MyApplication.wxApi.isWXAppInstalled()) {
            Toast.makeText(activity, "您当前未安装微信", Toast.LENGTH_SHORT).show();
            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Runs on a worker thread because it fetches the image over the network. The
                    // stored imageUrl is passed through MyApplication.backendUrl before the fetch.
                    Bitmap bitmap = BitmapUtils.decodeUrl(new URL(MyApplication.backendUrl(imageUrl)));
                    WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = shareUrl;
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    msg.title = shareTitle;
                    msg.description = shareDescription;
                    msg.thumbData = compressToLimit(bitmap, 32);
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.message = msg;
                    req.scene = type.equals("friend") ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
                    // WXEntryActivity.reportShare splits this string on commas into type, source
                    // and typeid. For example, friend with tag 42 gives special,1,42. A tag that
                    // contains commas adds extra parts, and the report ignores them.
                    req.transaction = "special," + (type.equals("friend") ? 1 : 2) + "," + shareTag;
                    MyApplication.wxApi.sendReq(req);
                } catch (Exception e) {
                    LogUtils.e(e.toString());
                    e.printStackTrace();
                    // Failures from the download, the compression or the send land here. The toast
                    // is posted to the UI thread because this code runs on the worker thread.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }).start();


        // The sheet is dismissed right after the thread starts, without waiting for the send. The
        // dismissal also triggers the dismiss listener, which restores the window alpha.
        if (WeChatSharePopup.popupWindow != null) {
            WeChatSharePopup.popupWindow.dismiss();
        }
    }


    // 设置窗口透明度
    private static void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        layoutParams.alpha = alpha;
        activity.getWindow().setAttributes(layoutParams);
    }


    // 在锚点所在窗口显示 PopupWindow
    public static void showAtAnchor() {
        // Shows nothing if showSharePopup never ran or if it stored an anchor id of 0.
        if (anchorId != 0 && popupWindow != null) {
            View targetView = activity.findViewById(anchorId);

            // 弹窗左下角显示
            popupWindow.showAtLocation(targetView, Gravity.BOTTOM | Gravity.LEFT, 0, 0);

            // 设置背景为半透明，模拟半遮挡效果
            setWindowAlpha(0.5f);
        }
    }

}

/*
 * Holds one share popup at a time in static fields: initShareWindow stores the activity and the
 * content, inflates the popup and wires its four buttons, and each new call replaces the previous
 * state. showShareWindow must come after it: it shows the popup along the bottom of the view found
 * by the stored layout id and dims the activity window to half opacity, which the dismiss listener
 * sets back to full. The two WeChat buttons run sendPicToWx, which downloads the image on a
 * background thread, shrinks it into a thumbnail and sends a webpage message through the app's
 * WeChat API. The third button hands the stored fields to ShareFindWindow.
 */
package com.DalleRex.dallerex.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyApplication;
import com.DalleRex.dallerex.ui.widget.ShareFindWindow;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.ByteArrayOutputStream;
import java.net.URL;

/**
 * 发现的详情内容分享到朋友圈或者微信
 */

public class ShareUtils {

    /**
     * Activity whose window is dimmed and in which the anchor view is looked up; kept statically
     * until the next init call.
     */
    static Activity mContext;
    static PopupWindow mShareWindow;

    /**
     * Content from the last init call, read when a button is clicked and again inside the
     * background thread, so a later init call changes what an unfinished send uses.
     */
    private static String mUrl;
    private static String mImage;
    private static String mTitle;
    private static String mIntro;
    private static String mId;
    private static String mFindType;
    /**
     * View id inside mContext used as the popup anchor; while it is 0 (never initialised, or
     * passed as 0) showShareWindow does nothing.
     */
    private static int mLayout;

    public static void initShareWindow(Activity context, String url,String image,String title,String intro,String id,int layout,String findType){
        mContext = context;
        mUrl = url;
        mImage = image;
        mTitle = title;
        mIntro = intro;
        mId = id;
        mLayout = layout;
        mFindType = findType;
        View view = LayoutInflater.from(context)
                .inflate(R.layout.window_share, null);
        mShareWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // A background drawable is set so the focusable popup can be closed by touching outside
        // it.
        mShareWindow.setBackgroundDrawable(new BitmapDrawable());
        mShareWindow.setFocusable(true);
        mShareWindow.setAnimationStyle(R.style.newUser);
        mShareWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Every dismissal, by button or outside touch, undoes the 0.5 dimming applied by
                // showShareWindow.
                setBackgroundAlpha(1f);
            }
        });
        LinearLayout friendsLL = (LinearLayout) view.findViewById(R.id.wx_friend);
        LinearLayout momentsLL = (LinearLayout) view.findViewById(R.id.wx_moments);
        LinearLayout findShareLL = (LinearLayout) view.findViewById(R.id.find_share);
        TextView cancelTV = (TextView) view.findViewById(R.id.cancel);
        friendsLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendPicToWx("friend");
            }
        });
        momentsLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendPicToWx("moments");
            }
        });
        findShareLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The last argument to ShareFindWindow is null; this popup closes after handing
                // over.
                ShareFindWindow.showWindow(mContext,mLayout,mImage,mTitle,mIntro,mFindType,mId,null);
                mShareWindow.dismiss();
            }
        });
        cancelTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShareWindow.dismiss();
            }
        });
    }

    public static void showShareWindow(){
        // Both checks stop a call made before initShareWindow from using null state.
        if (mLayout!=0&&mShareWindow!=null){
            View parentV = mContext.findViewById(mLayout);
            // LEFT|BOTTOM with zero offsets places the full-width popup at the bottom edge of the
            // window holding parentV.
            mShareWindow.showAtLocation(parentV,Gravity.LEFT | Gravity.BOTTOM,0,0);
            setBackgroundAlpha(0.5f);
        }
    }

    //分享到微信好友或朋友圈
    private static void sendPicToWx(final String type) {
        // Without WeChat only a toast appears and the popup stays open.
        if (!MyApplication.mIWXAPI.isWXAppInstalled()){
            Toast.makeText(mContext,"您当前未安装微信",Toast.LENGTH_SHORT).show();
        }else {
            // Download and compression run off the UI thread; the popup is dismissed at once
            // without waiting, and any failure in the thread is only logged.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        URL url = new URL(MyApplication.backendUrl(mImage));
                        Bitmap bmp = BitmapUtils.decodeUrl(url);
                        WXWebpageObject webpage = new WXWebpageObject();
                        webpage.webpageUrl = mUrl;
                        WXMediaMessage msg = new WXMediaMessage(webpage);
                        msg.title = mTitle;
                        msg.description = mIntro;
                        byte[] thumb = bitmap2Bytes(bmp,32);
                        // bitmap2Bytes goes no lower than quality 20, so if the bytes still exceed
                        // 32 KB the bitmap is halved and recompressed, e.g. 800x600 to 400x300 to
                        // 200x150, stopping once either side is 1 pixel.
                        while (thumb.length > 32*1024 && bmp.getWidth() > 1 && bmp.getHeight() > 1) {
                            bmp = Bitmap.createScaledBitmap(bmp, bmp.getWidth()/2, bmp.getHeight()/2, true);
                            thumb = bitmap2Bytes(bmp,32);
                        }
                        msg.thumbData = thumb;
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.message = msg;
                        int mTargetScene = 0 ;
                        // "friend" targets a chat session; any other type goes to the timeline.
                        if (type.equals("friend")){
                            mTargetScene = SendMessageToWX.Req.WXSceneSession;
                        }else {
                            mTargetScene = SendMessageToWX.Req.WXSceneTimeline;
                        }
                        req.scene = mTargetScene;
                        String mTargetSource;
                        if (type.equals("friend")){
                            // The transaction string marks the target (1 for friend, 2 otherwise)
                            // and carries the item id.
                            mTargetSource = "special,1," + mId;
                        }else {
                            mTargetSource = "special,2," + mId;
                        }
                        req.transaction = mTargetSource;
                        MyApplication.mIWXAPI.sendReq(req);
                    }catch (Exception e){
                        LogUtils.e(e.toString());
                        e.printStackTrace();
                    }
                }
            }).start();
            if (mShareWindow!=null){
                mShareWindow.dismiss();
            }
        }
    }


    /**
     * 设置添加屏幕的背景透明度
     */
    private static void setBackgroundAlpha(float bgAlpha) {
        // The alpha applies to the whole activity window and only takes effect once the attributes
        // are set back.
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        mContext.getWindow().setAttributes(lp);
    }

    /**
     *  把一个bitmap转成 byte数组
     *  并且进行压缩
     * @param maxkb  最大多少kb范围
     */
    private static byte[] bitmap2Bytes(Bitmap bmp, int maxkb) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, output);
        LogUtils.e(output.toByteArray().length);
        int options = 100;
        // Quality steps 90, 80 … 20; when it would reach 10 the loop breaks and keeps the
        // quality-20 output, so the result can still be larger than maxkb.
        while ( (output.toByteArray().length) > (maxkb*1024)) {  //循环判断如果压缩后图片是否大于maxkb,大于继续压缩
            options -= 10;
            if (options==10){
                break;
            }
            // Clears the previous attempt so only the newest compression is returned.
            output.reset(); //重置baos即让下一次的写入覆盖之前的内容
            bmp.compress(Bitmap.CompressFormat.JPEG, options, output); //这里压缩options%，把压缩后的数据存放到baos中
        }
        return output.toByteArray();
    }
}

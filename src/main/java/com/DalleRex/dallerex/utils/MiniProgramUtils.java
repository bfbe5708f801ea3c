/*
 * Opens or shares WeChat mini programs through the shared IWXAPI on MyApplication. Launching
 * builds a launch request for a page path and sends it directly. Sharing builds a mini program
 * message on a new thread, because it may download a cover image, shrinks that image to 150 by 150
 * and compresses it under 32 KB with bitmap2Bytes, then sends the message to a chat session.
 */
package com.DalleRex.dallerex.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.DalleRex.dallerex.application.MyApplication;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;

import java.io.ByteArrayOutputStream;
import java.net.URL;

/**
 * 打开小程序工具类
 */
public class MiniProgramUtils {

    /**
     * 打开小程序
     *
     * @param path 小程序页面路径
     * @param appid 小程序原始id
     */
    public void launchMiniProgram(Context mContext, String path, String appid) {
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = appid; // 填小程序原始id
        req.path = path;                  //拉起小程序页面的可带参路径
        // Uses the same program type 0 as the share request below.
        req.miniprogramType = 0;

        MyApplication.mIWXAPI.sendReq(req);
    }
    public void shareMiniProgram(final String share_url, final String share_title, final String share_desc, final String share_icon, final String share_type
     ,final  String programID   ) {
        // Downloading the cover is network work, which Android refuses on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                    miniProgramObj.webpageUrl = " "; // 兼容低版本的网页链接
                    miniProgramObj.miniprogramType = 0;// 正式版:0，测试版:1，体验版:2
                    miniProgramObj.userName = programID;     // 小程序原始id

                    miniProgramObj.path = share_url;            //小程序页面路径
                    WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                    // An empty or null title falls back to a fixed app title.
                    if (TextUtils.isEmpty(share_title)) {
                        msg.title = "美品汇";                    // 小程序消息title
                    } else {
                        msg.title = share_title;
                    }

                    msg.description = share_desc;               // 小程序消息desc
                    if (!TextUtils.isEmpty(share_icon)) {      // 小程序消息封面图片

                        // The icon path is turned into a full address by MyApplication.backendUrl;
                        // any exception from here to sendReq is caught and logged, and then
                        // nothing is sent.
                        Bitmap bmp = BitmapUtils.decodeUrl(new URL(MyApplication.backendUrl(share_icon)));
                        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
                        // 按32kb上限压缩
                        msg.thumbData = bitmap2Bytes(thumbBmp,32);
                    }
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    // The SDK returns this transaction string with its response, built here from
                    // share_type followed by ",3,0".
                    req.transaction = share_type+",3,0";                  // 请求标识
                    req.message = msg;
                    req.scene = SendMessageToWX.Req.WXSceneSession;      // 发送到会话
                    MyApplication.mIWXAPI.sendReq(req);
                } catch(Exception e) {
                    LogUtils.e(e.toString());
                    e.printStackTrace();
                }
            }
        }).start();
    }
    /**
     * Compresses to JPEG at quality 100, then lowers quality in steps of 10 while the bytes exceed
     * maxkb * 1024 (32 gives 32768). The loop stops once quality reaches 10, so the lowest quality
     * used is 20 and the result can still exceed the limit.
     */
    public static byte[] bitmap2Bytes(Bitmap bm, int maxkb) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);

        int quality = 100;
        //当压缩后的大小大于需要的maxkb时继续降低质量压缩
        while (baos.toByteArray().length > maxkb * 1024 ) {
            if(quality==10){// 质量到10就不再往下压缩了
                break;
            }
            baos.reset();//重置baos 清空baos
            bm.compress(Bitmap.CompressFormat.JPEG, quality, baos);//按当前质量压缩,把压缩后的数据存到baos中
            quality -= 10;//每次都减少10
        }
        return baos.toByteArray();
    }


}

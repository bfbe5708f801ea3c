/*
 * Fetches temporary STS credentials from a backend and packs them with a video id into the player
 * SDK's VidSts. The request body carries only the user id and token, so the video id is attached
 * locally. The blocking method returns the object or null; the listener method runs it on an
 * AsyncTask and delivers the four values on the main thread.
 */
package com.DalleRex.dallerex.aliyunplayer;

import android.os.AsyncTask;

import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.utils.LogUtils;
import com.aliyun.player.source.VidSts;

import org.json.JSONObject;

public class VidStsUtil {
    private static final String TAG = VidStsUtil.class.getSimpleName();

    public interface OnStsResultListener {
        void onSuccess(String vid, String accessKeyId, String accessKeySecret, String securityToken);

        void onFail();
    }

    /**
     * Blocks on network I/O, so call it off the main thread; any exception in the request or
     * parsing is logged and the method returns null.
     */
    public static VidSts getVidSts(String videoId) {
        VidSts vidSts = null;

        try {
            String data = "user_id=" + MyInfoManager.getInstance().getAppUserId() + "&token=YOUR_API_TOKEN";

            String result = HttpUtils.post("https://www.app.example/index.php?r=api/version2/aliyun/getStsInfo", data);
            JSONObject object = new JSONObject(result);

            JSONObject securityTokenInfo = object.getJSONObject("data");


            if (securityTokenInfo == null) {
                LogUtils.e("SecurityTokenInfo == null ");
                return null;
            }
            // The three keys are read case-sensitively, and a missing one throws, which ends in a
            // null result.
            String accessKeyId = securityTokenInfo.getString("AccessKeyId");
            String accessKeySecret = securityTokenInfo.getString("AccessKeySecret");
            String securityToken = securityTokenInfo.getString("SecurityToken");

            vidSts = new VidSts();
            vidSts.setVid(videoId);
            vidSts.setAccessKeyId(accessKeyId);
            vidSts.setAccessKeySecret(accessKeySecret);
            vidSts.setSecurityToken(securityToken);

        } catch (Exception e) {
            LogUtils.e(TAG, "e = " + e);
        }
        return vidSts;
    }

    /**
     * onFail is called for a null result, otherwise onSuccess receives vid, key id, secret and
     * token in that order.
     */
    public static void getVidSts(final String vid, final OnStsResultListener onStsResultListener) {
        AsyncTask<Void, Void, VidSts> asyncTask = new AsyncTask<Void, Void, VidSts>() {

            @Override
            protected VidSts doInBackground(Void... params) {
                return getVidSts(vid);
            }

            @Override
            protected void onPostExecute(VidSts stsValue) {
                if (stsValue == null) {
                    onStsResultListener.onFail();
                } else {
                    onStsResultListener.onSuccess(stsValue.getVid(), stsValue.getAccessKeyId(),
                            stsValue.getAccessKeySecret(), stsValue.getSecurityToken());
                }
            }
        };
        asyncTask.execute();
    }

}

/*
 * Fetches temporary credentials for a video over an HTTP POST carrying the user id and a token. It
 * reads AccessKeyId, AccessKeySecret and SecurityToken from the response's data object and packs
 * them, with the vid, into a VidSts. requestStsInfo runs the fetch on an AsyncTask background
 * thread and reports on the main thread. It calls onFail when the fetch returned null, and
 * otherwise calls onSuccess2 with the four values.
 */
package com.DalleRex.dallerex.aliyunplayer;

import android.os.AsyncTask;

import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.utils.LogUtils;
import com.aliyun.player.source.VidSts;

import org.json.JSONObject;

public class StsLoader {
    private static final String TAG = "o0";

    /**
     * Makes a blocking network call, so it must not run on the Android main thread. Any exception,
     * including a JSONException from a missing field, is logged and ends as a null return.
     */
    public static VidSts fetchStsInfo(String vid) {
        try {

            StringBuilder sb = new StringBuilder();
            sb.append("user_id=").append(MyInfoManager.getInstance().getAppUserId())
                    .append("&token=").append("YOUR_API_TOKEN");
            String result = HttpUtils.post("https://www.vendor.example/index.php?r=api/version2/aliyun/getStsInfo",
                    sb.toString());
            JSONObject jsonObj = new JSONObject(result);
            // A missing or non-object "data" makes org.json throw here, which sends control to the
            // catch block.
            JSONObject data = jsonObj.getJSONObject("data");
            if (data == null) {
                LogUtils.e("SecurityTokenInfo == null ");
                return null;
            }
            String accessKeyId = data.getString("AccessKeyId");
            String accessKeySecret = data.getString("AccessKeySecret");
            String securityToken = data.getString("SecurityToken");
            LogUtils.e("accessKeyId = " + accessKeyId);
            VidSts vidSts = new VidSts();
            vidSts.setVid(vid);
            vidSts.setAccessKeyId(accessKeyId);
            vidSts.setAccessKeySecret(accessKeySecret);
            vidSts.setSecurityToken(securityToken);
            return vidSts;
        } catch (Exception e) {
            LogUtils.log(TAG, "e = " + e);
        }
        return null;
    }

    public static void requestStsInfo(final String vid, final StsCallback callback) {
        new AsyncTask<Void, Void, VidSts>() {
            @Override
            protected VidSts doInBackground(Void... params) {
                return fetchStsInfo(vid);
            }

            @Override
            protected void onPostExecute(VidSts vidSts) {
                // Null is the only failure signal the callback gets. The exception detail stays in
                // the log.
                if(vidSts == null){
                    callback.onFail();
                }else{
                    callback.onSuccess2(vidSts.getVid(),vidSts.getAccessKeyId(),vidSts.getAccessKeySecret()
                    ,vidSts.getSecurityToken());
                }
            }
        }.execute();
    }


    /**
     * Implemented by callers of requestStsInfo. Exactly one of the two methods is called per
     * request, on the main thread.
     */
    public interface StsCallback {
        void onSuccess2(String vid, String accessKeyId,
                       String accessKeySecret, String securityToken);

        void onFail();
    }
}

/*
 * Fetches a play-auth string for a video over an HTTP POST carrying the user id, a token and the
 * video id. It reads "playauth" from the response's data object into a VidAuth built with the vid.
 * requestVidAuth runs the fetch in an AsyncTask and, on the main thread, calls onFail when the
 * result is null, and otherwise calls onSuccess3 with the vid and the playauth string.
 */
package com.DalleRex.dallerex.aliyunplayer;

import android.os.AsyncTask;

import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.LogUtils;
import com.aliyun.player.source.VidAuth;

import org.json.JSONObject;

public class VidAuthLoader {
    private static final String TAG = "n0";

    /**
     * A blocking network call. Any exception, such as a missing "data" or "playauth" field, is
     * logged by its message only and ends as a null return.
     */
    public static VidAuth fetchVidAuth(String vid) {
        try {

            StringBuilder sb = new StringBuilder();
            sb.append("user_id=").append(MyInfoManager.getInstance().getAppUserId())
                    .append("&token=").append("YOUR_API_TOKEN")
            .append("&videoId=").append(vid);
            LogUtils.e(sb.toString());
            String result = HttpUtils.post("https://www.vendor.example/index.php?r=api/version2/aliyun/getPlayAuth",
                    sb.toString());
            LogUtils.e(result);
            JSONObject jsonObj = new JSONObject(result);
            JSONObject data = jsonObj.getJSONObject("data");
            if (data == null) {
                LogUtils.e("SecurityTokenInfo == null ");
                return null;
            }
            LogUtils.e(GsonUtils.toJson(data));
            String videoId = data.getString("playauth");
            VidAuth vidSts = new VidAuth();
            vidSts.setVid(vid);
            vidSts.setPlayAuth(videoId);
            return vidSts;
        } catch (Exception e) {
            LogUtils.log(TAG, "e = " + e.getMessage());
        }
        return null;
    }

    public static void requestVidAuth(final String vid, final VidAuthCallback callback) {
        new AsyncTask<Void, Void, VidAuth>() {
            @Override
            protected VidAuth doInBackground(Void... params) {
                return fetchVidAuth(vid);
            }

            @Override
            protected void onPostExecute(VidAuth vidSts) {
                if(vidSts == null){
                    callback.onFail();
                }else{
                    // The second argument carries the playauth value, not a video id.
                    callback.onSuccess3(vidSts.getVid(),vidSts.getPlayAuth());
                }
            }
        }.execute();
    }


    /**
     * Implemented by callers of requestVidAuth. Exactly one method is called per request, on the
     * main thread.
     */
    public interface VidAuthCallback {
        void onSuccess3(String vid, String videoId);

        void onFail();
    }
}

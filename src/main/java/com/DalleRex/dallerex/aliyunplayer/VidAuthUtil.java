/*
 * Fetches a play auth for a video id by posting the user id and video id to a backend and packing
 * the playauth field of the JSON data object into the player SDK's VidAuth. The blocking method
 * returns that object or null, and the listener method runs it on an AsyncTask and reports the
 * outcome on the main thread.
 */
package com.DalleRex.dallerex.aliyunplayer;

import android.os.AsyncTask;

import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.utils.LogUtils;
import com.aliyun.player.source.VidAuth;

import org.json.JSONObject;

public class VidAuthUtil {
    private static final String TAG = VidAuthUtil.class.getSimpleName();

    public interface OnStsResultListener {
        void onSuccess(String vid, String playAuth);

        void onFail();
    }

    /**
     * Performs network I/O and blocks, so it must run off the main thread; any exception from the
     * request or parsing, such as a missing data or playauth field, is logged and yields null.
     */
    public static VidAuth getVidAuth(String videoId) {
        VidAuth vidAuth = null;

        try {
            String data = "user_id=" + MyInfoManager.getInstance().getAppUserId() + "&token=YOUR_API_TOKEN&videoId="+ videoId;

            String result = HttpUtils.post("https://www.app.example/index.php?r=api/version2/aliyun/getPlayAuth", data);
            JSONObject object = new JSONObject(result);

            JSONObject securityTokenInfo = object.getJSONObject("data");


            if (securityTokenInfo == null) {
                LogUtils.e("SecurityTokenInfo == null ");
                return null;
            }

            String playAuth = securityTokenInfo.getString("playauth");

            vidAuth = new VidAuth();
            vidAuth.setVid(videoId);
            vidAuth.setPlayAuth(playAuth);

        } catch (Exception e) {
            LogUtils.e(TAG, "e = " + e.getMessage());
        }
        return vidAuth;
    }

    /**
     * Calls the blocking lookup in doInBackground, then in onPostExecute calls onFail for a null
     * result or onSuccess with the vid and play auth.
     */
    public static void getVidAuth(final String vid, final OnStsResultListener onStsResultListener) {
        AsyncTask<Void, Void, VidAuth> asyncTask = new AsyncTask<Void, Void, VidAuth>() {

            @Override
            protected VidAuth doInBackground(Void... params) {
                return getVidAuth(vid);
            }

            @Override
            protected void onPostExecute(VidAuth stsValue) {
                if (stsValue == null) {
                    onStsResultListener.onFail();
                } else {
                    onStsResultListener.onSuccess(stsValue.getVid(), stsValue.getPlayAuth());
                }
            }
        };
        asyncTask.execute();
    }

}

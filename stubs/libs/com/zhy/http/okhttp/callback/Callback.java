// Stand-in for zhy okhttputils (com.zhy.http.okhttp): the request callback.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback<T> {
    /** Runs on the background thread with the raw response. */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    /** Runs on the main thread. */
    public abstract void onError(Call call, Exception e, int id);

    /** Runs on the main thread while a multipart body is sent: progress from 0 to 1 of total bytes. */
    public void inProgress(float progress, long total, int id) {
    }

    /** Runs on the main thread with what parseNetworkResponse returned. */
    public abstract void onResponse(T response, int id);
}

package com.DalleRex.dallerex.aliyunplayer;

import com.DalleRex.dallerex.application.MyApplication;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Blocking form POST for the player's credential requests; call it off the main thread. Returns the reply body, and
 * throws on a network error or a reply other than 2xx.
 */
public class HttpUtils {
    private static final MediaType FORM = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();

    public static String post(String url, String formBody) throws IOException {
        Request request = new Request.Builder()
                .url(MyApplication.backendUrl(url))
                .post(RequestBody.create(FORM, formBody))
                .build();
        try (Response response = CLIENT.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            return response.body().string();
        }
    }
}

// Stand-in for zhy okhttputils (com.zhy.http.okhttp): a built request, run through the OkHttpUtils client.
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Buffer;
import okio.ForwardingSink;
import okio.Okio;
import okhttp3.Response;

public class RequestCall {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    /**
     * Runs the request in the background; parseNetworkResponse runs there, onResponse and onError on the main thread.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void execute(final Callback callback) {
        final Callback cb = callback;
        // Callbacks always get id 0 in this stub, unlike okhttputils, which passes the id set on
        // the request builder.
        final int id = 0;
        Request sent = request;
        if (cb != null && request.body() instanceof MultipartBody) {
            sent = request.newBuilder().post(new CountingBody(request.body(), cb)).build();
        }
        // No onBefore or onAfter call brackets the request here, unlike okhttputils, whose execute
        // calls them before the request and after its result.
        OkHttpUtils.getInstance().getOkHttpClient().newCall(sent).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                if (cb != null) MAIN.post(() -> cb.onError(call, e, id));
            }

            @Override
            public void onResponse(final Call call, Response response) {
                if (cb == null) {
                    response.close();
                    return;
                }
                try {
                    if (call.isCanceled()) {
                        throw new IOException("Canceled!");
                    }
                    if (!response.isSuccessful()) {
                        throw new IOException("request failed, response code: " + response.code());
                    }
                    final Object result = cb.parseNetworkResponse(response, id);
                    MAIN.post(() -> cb.onResponse(result, id));
                } catch (final Exception e) {
                    MAIN.post(() -> cb.onError(call, e, id));
                } finally {
                    response.close();
                }
            }
        });
    }

    /** A request body that tells the callback how much of it has been written. */
    @SuppressWarnings("rawtypes")
    private static class CountingBody extends RequestBody {
        private final RequestBody body;
        private final Callback cb;

        CountingBody(RequestBody body, Callback cb) {
            this.body = body;
            this.cb = cb;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return body.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                long written;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    final float progress = total > 0 ? written * 1f / total : 0f;
                    MAIN.post(() -> cb.inProgress(progress, total, 0));
                }
            });
            body.writeTo(counting);
            counting.flush();
        }
    }
}

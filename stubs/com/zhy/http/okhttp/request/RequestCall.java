/*
 * Stand-in for the okhttputils library (see OkHttpUtils): runs a built request asynchronously
 * and hands the answer to the callback on the main thread.
 */
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Posts the body or an error to the callback on the main thread with id 0; okhttputils passes the
 * request's id.
 */
public class RequestCall {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    public void execute(StringCallback callback) {
        OkHttpUtils.client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> callback.onError(call, e, 0));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                if (response.isSuccessful()) {
                    MAIN.post(() -> callback.onResponse(body, 0));
                } else {
                    IOException e = new IOException("HTTP " + response.code() + " " + body);
                    MAIN.post(() -> callback.onError(call, e, 0));
                }
            }
        });
    }
}

/*
 * Stand-in for the okhttputils library (see OkHttpUtils): the callback that gets the answer as text.
 */
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

public abstract class StringCallback {

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(String response, int id);
}

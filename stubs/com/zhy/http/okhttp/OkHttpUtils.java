/*
 * Stand-in for the okhttputils library, which no registry here serves: a small replacement
 * written from this app's calls. It builds OkHttp requests and calls back on the main thread.
 */
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.RequestBuilder;

import okhttp3.OkHttpClient;

public class OkHttpUtils {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static OkHttpClient client() {
        return CLIENT;
    }

    /** GET, the params in the query */
    public static RequestBuilder get() {
        return new RequestBuilder(RequestBuilder.Kind.GET);
    }

    /** POST of a form */
    public static RequestBuilder post() {
        return new RequestBuilder(RequestBuilder.Kind.FORM);
    }

    /** POST of a string body of the given media type */
    public static RequestBuilder postString() {
        return new RequestBuilder(RequestBuilder.Kind.STRING);
    }
}

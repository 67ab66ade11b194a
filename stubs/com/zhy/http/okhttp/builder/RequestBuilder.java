/*
 * Stand-in for the okhttputils library (see OkHttpUtils): the request builder behind get(),
 * post() and postString().
 */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class RequestBuilder {
    public enum Kind {GET, FORM, STRING}

    private final Kind kind;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Headers.Builder headers = new Headers.Builder();
    private String url;
    private MediaType mediaType;
    private String content = "";

    public RequestBuilder(Kind kind) {
        this.kind = kind;
    }

    public RequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    public RequestBuilder addParams(String key, String value) {
        params.put(key, value);
        return this;
    }

    public RequestBuilder addHeader(String key, String value) {
        headers.add(key, value);
        return this;
    }

    public RequestBuilder headers(Map<String, String> headers) {
        for (Map.Entry<String, String> header : headers.entrySet()) addHeader(header.getKey(), header.getValue());
        return this;
    }

    public RequestBuilder mediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    public RequestBuilder content(String content) {
        this.content = content;
        return this;
    }

    public RequestCall build() {
        Request.Builder request = new Request.Builder().headers(headers.build());
        if (kind == Kind.GET) {
            HttpUrl.Builder query = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                query.addQueryParameter(param.getKey(), param.getValue());
            }
            return new RequestCall(request.url(query.build()).build());
        }
        RequestBody body;
        if (kind == Kind.FORM) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : params.entrySet()) form.add(param.getKey(), param.getValue());
            body = form.build();
        } else {
            // When no media type was given, this stub sends the body with no Content-Type header;
            // okhttputils instead falls back to text/plain with charset utf-8 for a string post.
            body = RequestBody.create(mediaType, content);
        }
        return new RequestCall(request.url(url).post(body).build());
    }
}

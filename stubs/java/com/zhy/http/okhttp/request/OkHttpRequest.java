// Stand-in for okhttputils' OkHttpRequest: turns a builder's url, headers and params into an
// okhttp3 Request.
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.callback.Callback;

import java.util.Map;

import okhttp3.Request;
import okhttp3.RequestBody;

public abstract class OkHttpRequest {
    protected final String url;
    protected final Map<String, String> headers;
    protected final Map<String, String> params;
    /**
     * Always 0 in this stub, unlike okhttputils, where the builder's id(int) sets the id passed to
     * each callback.
     */
    protected final int id = 0;

    protected OkHttpRequest(String url, Map<String, String> headers, Map<String, String> params) {
        if (url == null) {
            throw new IllegalArgumentException("url can not be null.");
        }
        this.url = url;
        this.headers = headers;
        this.params = params;
    }

    protected abstract RequestBody buildRequestBody();

    /** Lets a request report upload progress to the callback. */
    protected RequestBody wrapRequestBody(RequestBody requestBody, Callback<?> callback) {
        return requestBody;
    }

    protected abstract Request buildRequest(Request.Builder builder, RequestBody requestBody);

    Request generateRequest(Callback<?> callback) {
        Request.Builder builder = new Request.Builder().url(url);
        for (Map.Entry<String, String> e : headers.entrySet()) {
            if (e.getValue() != null) {
                builder.header(e.getKey(), e.getValue());
            }
        }
        return buildRequest(builder, wrapRequestBody(buildRequestBody(), callback));
    }

    public int getId() {
        return id;
    }

    public RequestCall build() {
        return new RequestCall(this);
    }
}

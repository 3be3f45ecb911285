// Stand-in for okhttputils' GetRequest: the params go into the query string.
package com.zhy.http.okhttp.request;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;

public class GetRequest extends OkHttpRequest {

    public GetRequest(String url, Map<String, String> headers, Map<String, String> params) {
        super(url, headers, params);
    }

    @Override
    protected RequestBody buildRequestBody() {
        return null;
    }

    @Override
    protected Request buildRequest(Request.Builder builder, RequestBody requestBody) {
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) {
            throw new IllegalArgumentException("bad url: " + url);
        }
        HttpUrl.Builder urlBuilder = parsed.newBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            urlBuilder.addQueryParameter(e.getKey(), e.getValue());
        }
        return builder.url(urlBuilder.build()).get().build();
    }
}

// Stand-in for okhttputils' GetBuilder: a GET with the params as query parameters.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.GetRequest;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {

    public GetBuilder params(Map<String, ?> params) {
        putParams(params);
        return this;
    }

    @Override
    public RequestCall build() {
        return new GetRequest(url, headers, params).build();
    }
}

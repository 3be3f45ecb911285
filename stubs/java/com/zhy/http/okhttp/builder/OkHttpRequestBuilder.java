// Stand-in for okhttputils' OkHttpRequestBuilder: url and headers shared by all builders.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder<T>> {
    protected String url;
    protected final Map<String, String> headers = new LinkedHashMap<>();
    protected final Map<String, String> params = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T addHeader(String key, String val) {
        headers.put(key, val);
        return (T) this;
    }

    /** Values are sent as their string form; null values are left out. */
    protected void putParams(Map<String, ?> params) {
        if (params == null) {
            return;
        }
        for (Map.Entry<String, ?> e : params.entrySet()) {
            if (e.getKey() != null && e.getValue() != null) {
                this.params.put(e.getKey(), String.valueOf(e.getValue()));
            }
        }
    }

    public abstract RequestCall build();
}

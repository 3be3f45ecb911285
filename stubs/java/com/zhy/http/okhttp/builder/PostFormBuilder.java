// Stand-in for okhttputils' PostFormBuilder: a form POST, multipart when files are added.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.PostFormRequest;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {
    private final List<PostFormRequest.FileInput> files = new ArrayList<>();

    public PostFormBuilder params(Map<String, ?> params) {
        putParams(params);
        return this;
    }

    public PostFormBuilder addFile(String name, String filename, File file) {
        files.add(new PostFormRequest.FileInput(name, filename, file));
        return this;
    }

    @Override
    public RequestCall build() {
        return new PostFormRequest(url, headers, params, files).build();
    }
}

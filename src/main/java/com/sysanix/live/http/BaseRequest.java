/*
 * Static entry points that build OkHttpUtils requests (GET, JSON-body POST, form POST, single-file
 * upload and multi-image upload). Each attaches the logged-in user's token as an accessToken
 * header when LoginService has a login. Each starts the call asynchronously and returns the
 * RequestCall so the caller can cancel it. Plain requests report through BaseStringCall and
 * uploads through FileUploadCall; both check the JSON code before handing the body to the given
 * ResultParse.
 */
package com.sysanix.live.http;

import android.text.TextUtils;
import android.util.Log;

import com.sysanix.live.mine.login.entity.AutoLogin;
import com.sysanix.live.mine.login.service.LoginService;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.builder.PostStringBuilder;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;

public class BaseRequest {

    private static final String TAG = "BaseRequest";

    public static <T> RequestCall get(String url, Map<String, Object> params, ResultParse<T> parse, RequestCallback<T> callback) {
        Log.w(TAG, "get:" + url + " params:" + params);
        GetBuilder builder = OkHttpUtils.get().url(url);
        // A null or empty map adds no query parameters.
        if (null != params && params.size() > 0) {
            builder.params(params);
        }

        AutoLogin login = LoginService.getLogin();
        if (login != null) {
            // With no login, the request is still sent, only without the token header.
            builder.addHeader("accessToken", login.getToken());
        } else {
            Log.w(TAG, "get:" + url + " accessToken: 未登录");
        }

        RequestCall call = builder.build();
        call.execute(new BaseStringCall<>(parse, callback));
        return call;
    }

    public static <T> RequestCall postContent(String url, String json, ResultParse<T> parse, RequestCallback<T> callback) {
        Log.w(TAG, "post:" + url + ":" + json);
        PostStringBuilder builder = OkHttpUtils.postString().url(url);
        builder.addHeader("Content-Type", "application/json");
        builder.mediaType(MediaType.parse("application/json;charset=utf-8"));
        builder.content(json);
        AutoLogin login = LoginService.getLogin();
        if (login != null) {
            builder.addHeader("accessToken", login.getToken());
        }

        if (!TextUtils.isEmpty(json)) {
            builder.content(json);
        }
        RequestCall call = builder.build();
        call.execute(new BaseStringCall<>(parse, callback));
        return call;
    }

    public static <T> RequestCall postContent(String url, Map<String, Object> params, ResultParse<T> parse, RequestCallback<T> callback) {
        // Only the parameter count is logged, not the values.
        Log.w(TAG, "post:" + url + ":" + (params == null ? 0 : params.size()));
        PostFormBuilder requestBuilder = OkHttpUtils.post().url(url);
        requestBuilder.addHeader("Content-Type", "application/json");
        AutoLogin login = LoginService.getLogin();
        if (login != null) {
            requestBuilder.addHeader("accessToken", login.getToken());
        }

        if (null != params && params.size() > 0) {
            // Parameters go into the form body as fields.
            requestBuilder.params(params);
        }
        RequestCall call = requestBuilder.build();
        call.execute(new BaseStringCall<>(parse, callback));
        return call;
    }

    public static <T> RequestCall postFile(String url, File file, ResultParse<T> parse, UploadCallback<T> callback) {
        Log.e("request", "接口地址：" + url + "; file:" + file.getPath());
        // The file is sent under the form field "image", with its absolute path as the file name.
        PostFormBuilder requestBuilder = OkHttpUtils.post().addFile("image", file.getAbsolutePath(), file).url(url);

        AutoLogin login = LoginService.getLogin();
        if (login != null) {
            requestBuilder.addHeader("accessToken", login.getToken());
        }

        RequestCall call = requestBuilder.build();
        // Uploads get 60 000 ms read and write timeouts.
        call.readTimeOut(60 * 1000);
        call.writeTimeOut(60 * 1000);
        call.execute(new FileUploadCall<>(parse, callback));
        return call;
    }

    /**
     * imagePaths must not be null, since the loop iterates it directly.
     */
    public static <T> RequestCall postImages(String url, List<String> imagePaths, ResultParse<T> parse, UploadCallback<T> callback) {
        PostFormBuilder builder = OkHttpUtils.post().url(url);

        AutoLogin login = LoginService.getLogin();
        if (login != null) {
            builder.addHeader("accessToken", login.getToken());
        }       // 添加需要上传的图片列表 (单个文件或多个文件)

        // Each path becomes a "files" part named after the file. A missing file is only logged and
        // is still added.
        for (String imagePath : imagePaths) {
            File file = new File(imagePath);
            if (file.exists()) {
                Log.w("图片上传", "文件存在");
            } else {
                Log.w("图片上传", "文件不存在");
            }
            builder.addFile("files", file.getName(), file);
        }
        RequestCall call = builder.build();
        call.readTimeOut(60 * 1000);
        call.writeTimeOut(60 * 1000);
        call.execute(new FileUploadCall<>(parse, callback));
        return call;
    }
}

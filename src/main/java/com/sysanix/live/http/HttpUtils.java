/*
 * Wraps one shared OkHttpClient for asynchronous GET, JSON POST, form POST and multipart uploads,
 * plus one blocking GET. Every asynchronous method fills a Request.Builder and passes it to
 * enqueue. enqueue adds the login token, sends the call and hands either the body string or a
 * built error JSON to deliver. HTTP status codes are never inspected, so any response with a
 * readable body, a 500 included, reaches the callback exactly like a 200. Uploads derive a client
 * with longer timeouts from the shared one.
 */
package com.sysanix.live.http;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.sysanix.live.R;
import com.sysanix.live.commom.constant.ErrorCode;
import com.sysanix.live.mine.login.entity.AutoLogin;
import com.sysanix.live.mine.login.service.LoginService;
import com.sysanix.live.utils.ResourceUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * HTTP helper for the calls that parse the raw body themselves. Every request carries the
 * accessToken header when a login exists, like BaseRequest. CallBack.execute runs on OkHttp's
 * worker thread, not on the main thread; a network error arrives as the envelope
 * {"code":-1001,"message":...}, and an exception the callback throws is only logged.
 */
public class HttpUtils {

    private static final String TAG = "HttpUtils";
    private static final MediaType MEDIA_JSON = MediaType.parse("application/json;charset=utf-8");
    private static final MediaType MEDIA_FILE = MediaType.parse("application/octet-stream");

    /**
     * Created on first use under getClient's lock; every request, including the derived upload
     * clients, starts from this instance.
     */
    private static OkHttpClient client;

    /**
     * Synchronized so two threads making their first request at once cannot each build a client.
     */
    private static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    /**
     * GET with the params as query string.
     */
    public void get(String url, Map<String, ?> params, CallBack callBack) {
        // buildUrl parses the URL synchronously, so a malformed URL throws here to the caller
        // instead of arriving as the error envelope.
        Request.Builder builder = new Request.Builder().url(buildUrl(url, params));
        enqueue(builder, getClient(), callBack);
    }

    /**
     * GET with each entry appended as a path segment: url/{a}/{b}.
     */
    public void get(String url, List<String> paths, CallBack callBack) {
        StringBuilder sb = new StringBuilder(url);
        if (paths != null) {
            for (String path : paths) {
                sb.append("/").append(path);
            }
        }
        enqueue(new Request.Builder().url(sb.toString()), getClient(), callBack);
    }

    /**
     * Synchronous GET; returns the body, or null when the request fails. Call it off the main
     * thread.
     */
    public static String get(String url, Map<String, ?> headers, Map<String, ?> params) {
        Request.Builder builder = new Request.Builder().url(buildUrl(url, params));
        addHeaders(builder, headers);
        // This path does not go through enqueue, so it adds the token itself. It runs after
        // addHeaders, and header() replaces by name, so a caller-supplied accessToken is
        // overwritten while logged in.
        addToken(builder);
        Log.w(TAG, "get:" + url + " params:" + params);
        // try-with-resources closes the response even if reading the body throws. Any failure,
        // network errors included, returns null rather than the error envelope the asynchronous
        // methods deliver.
        try (Response response = getClient().newCall(builder.build()).execute()) {
            ResponseBody body = response.body();
            return body == null ? null : body.string();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * POST of a JSON string.
     */
    public void post(String url, String json, CallBack callBack) {
        post(url, null, json, callBack);
    }

    /**
     * POST of a JSON string with extra headers.
     */
    public void post(String url, Map<String, ?> headers, String json, CallBack callBack) {
        Request.Builder builder = new Request.Builder().url(url)
                .post(RequestBody.create(MEDIA_JSON, json == null ? "" : json));
        // Caller headers are set first, and enqueue adds the token afterwards, so the token header
        // always wins over one with the same name.
        addHeaders(builder, headers);
        Log.w(TAG, "post:" + url + ":" + json);
        enqueue(builder, getClient(), callBack);
    }

    /**
     * POST of a form body.
     */
    public void formPost(String url, FormBody formBody, CallBack callBack) {
        enqueue(new Request.Builder().url(url).post(formBody), getClient(), callBack);
    }

    /**
     * Uploads one file as the multipart part "file", with the form field "type".
     */
    public void uploadFile(String type, String url, String path, CallBack callBack) {
        File file = new File(path);
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("type", type)
                .addFormDataPart("file", file.getName(), RequestBody.create(MEDIA_FILE, file))
                .build();
        // Uses the client with longer timeouts, since a file body can take much longer to send.
        enqueue(new Request.Builder().url(url).post(body), uploadClient(), callBack);
    }

    /**
     * Uploads the files as the multipart parts "files".
     */
    public void uploadFileList(String url, List<File> files, CallBack callBack) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (File file : files) {
            // Each file becomes its own "files" part carrying its file name, in list order.
            builder.addFormDataPart("files", file.getName(), RequestBody.create(MEDIA_FILE, file));
        }
        // A multipart body needs at least one part.
        if (files.isEmpty()) {
            builder.addFormDataPart("files", "");
        }
        enqueue(new Request.Builder().url(url).post(builder.build()), uploadClient(), callBack);
    }

    private static OkHttpClient uploadClient() {
        // newBuilder keeps the base client's connection pool and dispatcher; only the read and
        // write timeouts change, from 30 to 60 seconds, while connect stays at 10. A fresh derived
        // client is built for every upload.
        return getClient().newBuilder()
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    private static HttpUrl buildUrl(String url, Map<String, ?> params) {
        // HttpUrl.get throws IllegalArgumentException for a string that is not an http or https
        // URL.
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                // Null values are dropped and the others are stringified, then encoded by
                // addQueryParameter. For example, {page:1, q:null} gives "?page=1".
                if (entry.getValue() != null) {
                    builder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        return builder.build();
    }

    private static void addHeaders(Request.Builder builder, Map<String, ?> headers) {
        if (headers != null) {
            for (Map.Entry<String, ?> entry : headers.entrySet()) {
                if (entry.getValue() != null) {
                    // header() replaces any earlier value with the same name rather than adding a
                    // second one.
                    builder.header(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
    }

    private static void addToken(Request.Builder builder) {
        AutoLogin login = LoginService.getLogin();
        // With no login, or a login without a token, the request simply goes out without the
        // header.
        if (login != null && login.getToken() != null) {
            builder.header("accessToken", login.getToken());
        }
    }

    private static void enqueue(Request.Builder builder, OkHttpClient okHttpClient, CallBack callBack) {
        addToken(builder);
        Request request = builder.build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.w(TAG, "onFailure:" + request.url() + " " + e.getMessage());
                JSONObject error = new JSONObject();
                // The message text comes from a string resource, so it follows the app's locale.
                error.put("code", ErrorCode.REQUEST_ERROR);
                error.put("message", ResourceUtils.getString(R.string.net_request_error));
                deliver(callBack, error.toJSONString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                String result;
                try {
                    // string() reads the whole body into memory; a response without a body is
                    // delivered as an empty string.
                    result = body == null ? "" : body.string();
                } catch (IOException e) {
                    // A body that fails mid-read becomes the same error envelope as a connection
                    // failure. The return keeps the callback from being called a second time, and
                    // finally still closes the response.
                    onFailure(call, e);
                    return;
                } finally {
                    // Closing in finally releases the connection on both the success path and the
                    // read-failure path.
                    response.close();
                }
                Log.w(TAG, "接口" + request.url() + " 返回数据\n " + result);
                deliver(callBack, result);
            }
        });
    }

    /**
     * An exception thrown by the callback is logged, so it does not end OkHttp's worker thread.
     */
    private static void deliver(CallBack callBack, String result) {
        // A null callback makes the call fire-and-forget; the body is still read and logged.
        if (callBack == null) {
            return;
        }
        try {
            callBack.execute(result);
        } catch (Exception e) {
            Log.w(TAG, "callback error", e);
        }
    }

    /**
     * Receives the raw response body.
     */
    public interface CallBack {
        void execute(String result);
    }
}

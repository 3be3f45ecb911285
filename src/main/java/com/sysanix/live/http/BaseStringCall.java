/*
 * Turns a raw response into RequestCallback calls. JSON whose code equals
 * ResConst.RES_CODE_SUCCESS is passed whole to the ResultParse, and the result goes to onSucceed.
 * Any other code goes to onFailed with the server's message. Unparseable JSON, or any exception
 * while parsing or in onSucceed, is reported as JSON_PARSE_ERROR. Transport errors become
 * REQUEST_CANCELED if the call was canceled and REQUEST_ERROR otherwise.
 */
package com.sysanix.live.http;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sysanix.live.R;
import com.sysanix.live.commom.constant.ErrorCode;
import com.sysanix.live.commom.constant.ResConst;
import com.sysanix.live.utils.LogUtil;
import com.sysanix.live.utils.ResourceUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Request;

public class BaseStringCall<T> extends StringCallback {

    private static final String TAG = "request";
    /**
     * Filled in by onBefore before the request runs; it is used only in the response log.
     */
    private String requestUrl = "";
    private RequestCallback<T> callback;
    private ResultParse<T> parse;

    BaseStringCall(ResultParse<T> parse, RequestCallback<T> callback) {
        this.parse = parse;
        this.callback = callback;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        if (null != callback) {
            if (call.isCanceled()) {
                Log.w("request", " autoCollect onError isCanceled" + e.getMessage());
                callback.onFailed(ErrorCode.REQUEST_CANCELED, ResourceUtils.getString(R.string.net_request_cancel));
            } else {
                Log.w("request", "autoCollect onError ！isCanceled" + e.getMessage());
                callback.onFailed(ErrorCode.REQUEST_ERROR, ResourceUtils.getString(R.string.net_request_error));
            }
        }
    }

    @Override
    public void onResponse(String response, int id) {
        LogUtil.getInstance().w("接口" + requestUrl + " 返回数据\n " + response);

        try {
            JSONObject jsonObject = JSON.parseObject(response);
            // A missing "code" reads as 0 with getIntValue.
            int code = jsonObject.getIntValue("code");

            if (code == ResConst.RES_CODE_SUCCESS) {
                Log.w(TAG, "ret == 200");
                if (null != callback) {
                    // The whole response is parsed, not just a data field, so the ResultParse
                    // decides which part to read.
                    T result = parse.parse(response);
                    callback.onSucceed(result);
                    Log.w(TAG, "onSucceed");
                }
            } else {
                Log.w(TAG, "ret != 200");
                if (null != callback) {
                    Log.w(TAG, response);
                    // The message is passed exactly as the server sent it and may be null if the
                    // field is absent.
                    callback.onFailed(code, jsonObject.getString("message"));
                }
            }
        } catch (Exception e) {
            Log.w(TAG, "json_parse_error");
            e.printStackTrace();
            Log.w(TAG, TextUtils.isEmpty(e.getMessage()) ? "" : e.getMessage());
            if (null != callback) {
                callback.onFailed(ErrorCode.JSON_PARSE_ERROR, ResourceUtils.getString(R.string.net_request_parse_error));
            }
        }
    }

    @Override
    public void onBefore(Request request, int id) {
        super.onBefore(request, id);
        requestUrl = request.url().toString();
    }
}

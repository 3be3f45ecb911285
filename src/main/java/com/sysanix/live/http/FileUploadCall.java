/*
 * Upload counterpart of BaseStringCall, reporting to an UploadCallback that also receives
 * progress. The success code is compared with ResConst.RES_CODE_SUCCESS. A match parses the whole
 * body and goes to onSucceed, any other code goes to onFailed with the server message, and
 * failures in JSON or parsing map to JSON_PARSE_ERROR. Transport errors map to REQUEST_CANCELED or
 * REQUEST_ERROR depending on whether the call was canceled.
 */
package com.sysanix.live.http;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sysanix.live.R;
import com.sysanix.live.commom.constant.ErrorCode;
import com.sysanix.live.commom.constant.ResConst;
import com.sysanix.live.utils.ResourceUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class FileUploadCall<T> extends StringCallback {

    private static final String TAG = "FileUploadCall";
    private UploadCallback<T> callback;
    private ResultParse<T> parse;

    public FileUploadCall(ResultParse<T> parse, UploadCallback<T> callback) {
        this.parse = parse;
        this.callback = callback;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        e.printStackTrace();
        Log.w(TAG, e.getMessage(), e.getCause());
        if (null != callback) {
            if (call.isCanceled()) {
                callback.onFailed(ErrorCode.REQUEST_CANCELED, ResourceUtils.getString(R.string.net_request_cancel));
            } else {
                callback.onFailed(ErrorCode.REQUEST_ERROR, ResourceUtils.getString(R.string.net_request_error));
            }
        }
    }

    @Override
    public void onResponse(String response, int id) {
        Log.w(TAG, "response" + response);
        try {
            JSONObject jsonObject = JSON.parseObject(response);
            int ret = jsonObject.getIntValue("code");

            // The code is read first, so malformed JSON is still caught and logged even without a
            // callback. With no callback, parse is never run.
            if (null == callback) {
                return;
            }

            if (ret == ResConst.RES_CODE_SUCCESS) {
                // Exceptions from parse or onSucceed fall into the catch below and are reported as
                // a parse error.
                T result = parse.parse(response);
                callback.onSucceed(result);
            } else {
                callback.onFailed(ret, jsonObject.getString("message"));
            }
        } catch (Exception e) {
            Log.w(TAG, "json_parse_error");
            e.printStackTrace();
            if (null != callback) {
                callback.onFailed(ErrorCode.JSON_PARSE_ERROR, ResourceUtils.getString(R.string.net_request_parse_error));
            }
        }
    }

    @Override
    public void inProgress(float progress, long total, int id) {
        super.inProgress(progress, total, id);
        // Progress is forwarded as received: a fraction, the total byte count and the request id.
        callback.inProgress(progress, total, id);
    }
}

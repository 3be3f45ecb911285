/*
 * Uploads an image and, for user avatars, chains a second request that saves the URL as the
 * portrait. uploadFile stores the callback, and setUploadResult parses the upload reply. Only the
 * avatar type goes on through updatePortrait and setUpdateResult; other types report the URL at
 * once. The callback lives in one instance field, so starting a second upload on the same instance
 * before the first finishes redirects both results to the newer callback.
 */
package com.sysanix.live.mine.service;

import com.alibaba.fastjson.JSON;
import com.sysanix.live.commom.constant.HttpConst;
import com.sysanix.live.commom.constant.ResConst;
import com.sysanix.live.http.HttpUtils;
import com.sysanix.live.mine.entity.IconRes;
import com.sysanix.live.mine.entity.NickNameRes;
import com.sysanix.live.mine.util.FileConst;

import java.util.HashMap;
import java.util.Map;

public class UserService {

    private UploadCallback uploadCallback;

    /**
     * 上传头像
     */
    public void uploadFile(String type, String path, UploadCallback uploadCallback) {
        this.uploadCallback = uploadCallback;
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.uploadFile(type, HttpConst.ADDRESS_USER_IMAGE, path, result -> setUploadResult(type, result));
    }

    /**
     * 上传头像结果
     */
    private void setUploadResult(String type, String result) {
        try {
            IconRes iconRes = JSON.parseObject(result, IconRes.class);
            if (iconRes.getCode() == ResConst.RES_CODE_SUCCESS) {
                // Only type "1" needs the portrait update; post, group and feedback uploads just
                // return the URL.
                if (type.equals(FileConst.TYPE_USER)) {
                    updatePortrait(iconRes.getData().getUrl());
                } else {
                    uploadCallback.onSuccess(iconRes.getData().getUrl());
                }
            } else {
                uploadCallback.onFail(iconRes.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On a parse failure or missing data, the raw response itself is passed on as the
            // failure message.
            uploadCallback.onFail(result);
        }
    }

    /**
     * 更新用户头像
     */
    private void updatePortrait(String url) {
        Map params = new HashMap<>();
        params.put("portraitUrl", url);
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.get(HttpConst.ADDRESS_USER_UPDATE_IMAGE, params, result -> setUpdateResult(result, url));
    }

    /**
     * 更新用户头像结果
     */
    private void setUpdateResult(String result, String url) {
        try {
            NickNameRes nickNameRes = JSON.parseObject(result, NickNameRes.class);
            if (nickNameRes.getCode() == ResConst.RES_CODE_SUCCESS) {
                // Success reports the uploaded url, not any field of the update reply.
                uploadCallback.onSuccess(url);
            } else {
                uploadCallback.onFail(nickNameRes.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
            uploadCallback.onFail(result);
        }
    }

    public interface UploadCallback {
        void onFail(String result);

        void onSuccess(String url);
    }
}

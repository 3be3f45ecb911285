/*
 * Asks the server whether a newer app build exists and, when a download URL comes back, hands that
 * URL to AllenVersionChecker with a custom dialog. checkNewVersion builds the query from
 * getParams, sends it through HttpUtils, parses the JSON reply into Version and then calls
 * downloadFile.
 */
package com.sysanix.live.commom.util;

import android.app.Dialog;

import com.alibaba.fastjson.JSON;
import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.sysanix.live.activity.main.MyApp;
import com.sysanix.live.commom.constant.HttpConst;
import com.sysanix.live.commom.dialog.CustomVersionDialog;
import com.sysanix.live.entity.Version;
import com.sysanix.live.http.HttpUtils;
import com.sysanix.live.mine.util.StringUtils;
import com.sysanix.live.utils.AppUtil;

import java.util.HashMap;
import java.util.Map;

public class VersionUtils {


    //    版本检查参数
    public static Map<String, Object> getParams() {
        Map<String, Object> map = new HashMap<>();
        map.put("channelId", AppUtil.getChannelId());
        map.put("apkName", "mileball");
        map.put("channel", 1);
        String version = "2.0";
        // Dots are stripped, so "2.0" is sent as "20".
        map.put("version", version.replace(".", ""));
        return map;
    }

    /**
     * 版本检查更新请求
     */
    public static void checkNewVersion() {
        Map<String, Object> params = getParams();
        new HttpUtils().get(HttpConst.ADDRESS_VERSION, params, response -> {
            try {
                // Any exception from parsing or from setting up the download is caught and
                // printed, so a malformed reply ends the check quietly instead of escaping the
                // callback.
                Version bean = JSON.parseObject(response, Version.class);
                if (bean != null && bean.getData() != null
                        && StringUtils.isNotNull(bean.getData().getDownloadUrl())) {
                    downloadFile(bean.getData().getDownloadUrl());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });


    }

    /**
     * 文件下载
     *
     * @param url
     */
    private static void downloadFile(String url) {
        // Only the download URL is set on the UIData.
        DownloadBuilder builder = AllenVersionChecker
                .getInstance()
                .downloadOnly(
                        UIData.create().setDownloadUrl(url)
                        );
        builder.setCustomVersionDialogListener((iContext, versionBundle) -> {
            // The listener must return the dialog it shows; both button callbacks only call
            // dismiss on the object they receive.
            Dialog dialog = new CustomVersionDialog(iContext);
            ((CustomVersionDialog) dialog).setConfirm("立即更新", v -> {
                v.dismiss();
            });
            ((CustomVersionDialog) dialog).setCancel(v -> {
                v.dismiss();
            });
            dialog.show();
            return (CustomVersionDialog) dialog;
        });
        // Turns off the download notification; executeMission then starts the task with the
        // application context.
        builder.setShowNotification(false);
        builder.executeMission(MyApp.getContext());
    }

}

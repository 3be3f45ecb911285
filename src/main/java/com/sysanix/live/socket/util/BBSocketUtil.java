/*
 * Starts and stops the shared basketball socket task. getToken requests its connection address by
 * posting group=basketball to the socket address endpoint and hands the raw reply text to a
 * SocketCallback.
 */
package com.sysanix.live.socket.util;

import android.content.Context;

import com.sysanix.live.commom.constant.HttpConst;
import com.sysanix.live.http.HttpUtils;
import com.sysanix.live.socket.im.BBOkSocketClientAsyncTask;

import okhttp3.FormBody;

public class BBSocketUtil {
    /**
     * 开启客户端服务
     */
    public static void startJWebSClientService(Context context) {
        try {
                // An AsyncTask instance can be executed only once; a repeat start throws
                // IllegalStateException, which this catch only prints.
                BBOkSocketClientAsyncTask.getInstance().execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止客户端服务
     */
    public static void stopJWebSClientService(Context context) {
        BBOkSocketClientAsyncTask.getInstance().cancel(true);
    }

    /**
     * 获取连接地址
     */
    public void getToken(SocketCallback callback) {
        // The group value picks which address and token set the endpoint returns.
        FormBody formBody = new FormBody.Builder().add("group", "basketball").build();
        new HttpUtils().formPost(HttpConst.ADDRESS_HEAD_SOCKET, formBody, callback::result);
    }

    /**
     * 回调
     */
    public interface SocketCallback {
        /**
         * 回调方法
         */
        void result(String data);
    }
}

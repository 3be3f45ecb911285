/*
 * Static front for the group-chat socket task. startService executes the task only while it does
 * not report itself started; stopService, getCurToken and send pass a null token to getInstance.
 * getToken posts an empty form to the group socket endpoint and returns the raw reply through
 * SocketCallback.
 */
package com.sysanix.live.socket.util;

import com.sysanix.live.commom.constant.HttpConst;
import com.sysanix.live.http.HttpUtils;
import com.sysanix.live.socket.im.GroupChatOkSocketClientAsyncTask;

import okhttp3.FormBody;

public class GroupChatSocketUtil {
    /**
     * 开启客户端服务
     */
    public static void startService(String token) {
        try {
            // This guard stops repeated startService calls from executing the same AsyncTask
            // twice; an execute that still throws is only printed.
            if (!GroupChatOkSocketClientAsyncTask.isStartIng()) {
                GroupChatOkSocketClientAsyncTask.getInstance(token).execute();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止客户端服务
     */
    public static void stopService() {
        GroupChatOkSocketClientAsyncTask.getInstance(null).cancel();
    }

    /**
     * 获取当前token
     */
    public static String getCurToken() {
        return GroupChatOkSocketClientAsyncTask.getInstance(null).getCurToken();
    }

    /**
     * 发送消息
     */
    public static void send(String msg) {
        GroupChatOkSocketClientAsyncTask.getInstance(null).send(msg);
    }

    /**
     * 获取连接地址
     */
    public void getToken(String group, SocketCallback callback) {
        try {
            // The group argument is not sent; the body is an empty form.
            FormBody formBody = new FormBody.Builder().build();
            new HttpUtils().formPost(HttpConst.ADDRESS_HEAD_SOCKET_GROUP, formBody, callback::result);
        } catch (Exception e) {
            e.printStackTrace();
        }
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

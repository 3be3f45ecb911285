/*
 * Static front for the chat-room socket task. startService passes a token to the task's
 * getInstance, while stopService, getCurToken and send pass null and act on whatever instance
 * getInstance returns. getToken posts the caller's group to the socket address endpoint and
 * returns the raw reply through SocketCallback.
 */
package com.sysanix.live.socket.util;

import com.sysanix.live.commom.constant.HttpConst;
import com.sysanix.live.http.HttpUtils;
import com.sysanix.live.socket.im.ChatRoomOkSocketClientAsyncTask;

import okhttp3.FormBody;

public class ChatSocketUtil {
    /**
     * 开启客户端服务
     */
    public static void startService(String token) {
        try {
            // Exceptions from starting, such as a repeat execute of the same AsyncTask, are only
            // printed.
            ChatRoomOkSocketClientAsyncTask.getInstance(token).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止客户端服务
     */
    public static void stopService() {
        // Passes null as the token; the call is meant to reach the instance created earlier by
        // startService.
        ChatRoomOkSocketClientAsyncTask.getInstance(null).cancel();
    }
    /**
     * 获取当前token
     */
    public static String getCurToken() {
        return ChatRoomOkSocketClientAsyncTask.getInstance(null).getCurToken();
    }

    /**
     * 发送消息
     */
    public static void send(String msg) {
        ChatRoomOkSocketClientAsyncTask.getInstance(null).send(msg);
    }
    /**
     * 获取连接地址
     */
    public void getToken(String group, SocketCallback callback) {
        try {
            // 类别：所属的赛事额类别 football football  basketball篮球等其他类型
            FormBody formBody = new FormBody.Builder().add("group", group).build();
            // If building or posting the request throws, the exception is printed and the callback
            // is not called.
            new HttpUtils().formPost(HttpConst.ADDRESS_HEAD_SOCKET, formBody, callback::result);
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

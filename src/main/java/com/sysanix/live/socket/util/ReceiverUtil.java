/*
 * Sends in-app broadcasts that carry socket payloads. Each method builds an Intent with one
 * SocketConst action, limits it to this app's package, and sends it through MyApp's context. Text
 * payloads use the "message" extra that the socket receivers read. The season id uses the int
 * "seasonId" extra that YearReceiver reads, with 0 as its default.
 */
package com.sysanix.live.socket.util;

import android.content.Intent;

import com.sysanix.live.activity.main.MyApp;

/**
 * 广播工具
 */
public class ReceiverUtil {


    /**
     * 赛季id 广播
     *
     * @param seasonId
     */
    public static void sendBroadcast_seasonId(int seasonId) {
        Intent intent = new Intent();
        intent.setAction(SocketConst.RECEIVER_ACTION_SEASON_ID);
        // setPackage limits delivery to receivers inside this app's package.
        intent.setPackage(MyApp.getContext().getPackageName());
        intent.putExtra("seasonId", seasonId);
        MyApp.getContext().sendBroadcast(intent);
    }

    /**
     * 在广播中传数据
     *
     * @param msg
     */
    public static void sendBroadcast(String msg) {
        Intent intent = new Intent();
        // Action used for text frames from OkSocketClientAsyncTask.
        intent.setAction(SocketConst.RECEIVER_ACTION);
        intent.setPackage(MyApp.getContext().getPackageName());
        intent.putExtra("message", msg);
        MyApp.getContext().sendBroadcast(intent);
    }

    /**
     * 在广播中传数据  发送到聊天室
     *
     * @param msg
     */
    public static void sendBroadcast_ChatRoom(String msg) {
        Intent intent = new Intent();
        // Chat-room action, read by receivers registered for RECEIVER_ACTION_CHATROOM such as
        // ChatRoomSocketReceiver.
        intent.setAction(SocketConst.RECEIVER_ACTION_CHATROOM);
        intent.setPackage(MyApp.getContext().getPackageName());
        intent.putExtra("message", msg);
        MyApp.getContext().sendBroadcast(intent);
    }
    /**
     * 在广播中传数据  发送到 群 聊天室
     *
     * @param msg
     */
    public static void sendBroadcast_group(String msg) {
        Intent intent = new Intent();
        intent.setAction(SocketConst.RECEIVER_ACTION_GROUP);
        intent.setPackage(MyApp.getContext().getPackageName());
        intent.putExtra("message", msg);
        MyApp.getContext().sendBroadcast(intent);
    }

    /**
     * 在广播中传数据  篮球赛程
     *
     * @param msg
     */
    public static void sendBroadcast_BB(String msg) {
        Intent intent = new Intent();
        // Basketball action; a receiver only gets this payload if it registers for
        // RECEIVER_ACTION_BB.
        intent.setAction(SocketConst.RECEIVER_ACTION_BB);
        intent.setPackage(MyApp.getContext().getPackageName());
        intent.putExtra("message", msg);
        MyApp.getContext().sendBroadcast(intent);
    }
}

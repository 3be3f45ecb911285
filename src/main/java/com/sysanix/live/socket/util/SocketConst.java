/*
 * Holds the action strings shared by ReceiverUtil's senders and the socket receivers; a sender and
 * its receiver must use the same constant for a broadcast to arrive.
 */
package com.sysanix.live.socket.util;

/**
 * 定义服务器与客户端之间增加一些关键字，方便区分心跳包、正常数据包、连接成功数据包、服务器转发数据等
 */
public class SocketConst {
    /**
     * Action for text frames pushed by the main match socket.
     */
    public static final String RECEIVER_ACTION = "android.receiver.action.SOCKET_MSG";
    public static final String RECEIVER_ACTION_GROUP = "android.receiver.action.SOCKET_MSG_GROUP"; //群聊信息
    public static final String RECEIVER_ACTION_BB = "android.receiver.action.SOCKET_MSG_BB";
    public static final String RECEIVER_ACTION_CHATROOM = "android.receiver.action.SOCKET_MSG_CHATROOM";   //聊天室
    public static final String RECEIVER_ACTION_SEASON_ID = "android.receiver.action.SEASON_ID";



    public static final String CODE_CONNECTION_SUCCESS = "200";
    public static final String CODE_CONNECTION_RETRY = "201";


    public static final String ws = "ws://192.168.0.103:9900?token=YOUR_TOKEN";
}

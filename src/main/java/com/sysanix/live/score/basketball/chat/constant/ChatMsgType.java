/*
 * Four distinct int codes, one through four, that tag the kind of a chat message.
 */
package com.sysanix.live.score.basketball.chat.constant;

public class ChatMsgType {
    public static final int TYPE_WELCOME = 1;//welcome欢迎信息
    public static final int TYPE_NORMAL = 2;//正常发言
    public static final int TYPE_NO_TALK = 3;//禁言
    public static final int TYPE_CLOSE_ROOM = 4;//关闭聊天室
}

/*
 * Shared constants: two chat channel names and the allowTalk value that permits sending.
 */
package com.sysanix.live.score.basketball.chat.constant;

public class ChatConst {
    public static final String CHANNEL_FOOTBALL = "fb_chat_room";
    public static final String CHANNEL_BASKETBALL = "bb_chat_room";
    //只要allowTalk = 1 就可以进行聊天
    public static final int CODE_ALLOW_TALK_TRUE = 1;
}

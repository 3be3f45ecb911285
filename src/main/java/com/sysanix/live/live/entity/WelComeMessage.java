package com.sysanix.live.live.entity;

/**
 * 欢迎消息
 */

public class WelComeMessage extends TextChatMessage {
}

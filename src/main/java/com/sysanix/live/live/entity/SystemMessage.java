package com.sysanix.live.live.entity;

/**
 * 系统消息
 */

public class SystemMessage extends TextChatMessage {
}

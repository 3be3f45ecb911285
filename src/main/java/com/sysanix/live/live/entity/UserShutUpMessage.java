package com.sysanix.live.live.entity;

/**
 * 禁言消息
 */

public class UserShutUpMessage extends TextChatMessage {
}

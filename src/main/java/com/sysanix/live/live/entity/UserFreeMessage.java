package com.sysanix.live.live.entity;

/**
 * 解除禁言消息
 */

public class UserFreeMessage extends TextChatMessage {
}

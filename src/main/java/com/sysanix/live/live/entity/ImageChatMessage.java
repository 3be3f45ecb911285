/*
 * Has no members of its own, so it differs from TextChatMessage only by type.
 */
package com.sysanix.live.live.entity;

public class ImageChatMessage extends TextChatMessage{
}

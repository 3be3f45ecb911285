/*
 * Two int message type codes: 1 named for string content and 2 for image content.
 */
package com.sysanix.live.group.constant;

public class GroupMsgType {
    public static final int TYPE_STRING = 1;
    public static final int TYPE_IMG = 2;
}

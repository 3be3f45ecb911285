/*
 * Integer constants for channel items: an item-type code and the two values of the fixed flag.
 */
package com.sysanix.live.imformation.channel.constant;

public class ChannelConst {
    /**
     * item type
     */
    public static final int CODE_EDIT = 1;
    /**
     * 是否固定
     */
    public static final int CODE_FIXED_FALSE = 0;
    public static final int CODE_FIXED_TRUE = 1;
}

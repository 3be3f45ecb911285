/*
 * Two int flags record whether a value changed: 0 means unchanged, 1 means changed.
 */
package com.sysanix.live.score.basketball.imdl.constant;

public class BBEventConst {
    /**
     * 未变化 value
     */
    public static final int VALUE_CHANGE_FALSE = 0;

    /**
     * 变化 value
     */
    public static final int VALUE_CHANGE_TRUE = 1;
}

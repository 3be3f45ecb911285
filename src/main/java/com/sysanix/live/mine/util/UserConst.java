/*
 * Integer codes 0, 1 and 2 for the three audit states.
 */
package com.sysanix.live.mine.util;

public class UserConst {
    //审核状态
    public static final int AUDIT_FALSE = 0;
    public static final int AUDIT_TRUE = 1;
    public static final int AUDIT_FAIL = 2;
}

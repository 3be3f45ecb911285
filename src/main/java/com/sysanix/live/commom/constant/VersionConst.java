/*
 * Holds a single integer constant, CHANNEL, set to 1.
 */
package com.sysanix.live.commom.constant;

public class VersionConst {
    public static final int CHANNEL = 1;
}

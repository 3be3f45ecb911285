/*
 * Groups three string tag constants: list, pip and seamless.
 */
package com.sysanix.live.live.pip;

public final class Tag {
    public static final String LIST = "list";
    public static final String PIP = "pip";
    public static final String SEAMLESS = "seamless";
}

/*
 * String upload type codes; UserService treats only TYPE_USER as an avatar needing the portrait
 * update.
 */
package com.sysanix.live.mine.util;

public class FileConst {
    //用户头像type
    public static final String TYPE_USER = "1";
    //所有贴子头像type
    public static final String TYPE_POST = "14";
    //所有小组type
    public static final String TYPE_GROUP = "15";
    //反馈type
    public static final String TYPE_SUGGESTION = "16";
}

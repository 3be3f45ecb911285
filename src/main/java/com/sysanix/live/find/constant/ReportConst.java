/*
 * Report type codes sent as reportType when acting on a post.
 */
package com.sysanix.live.find.constant;

public class ReportConst {
    public static final  int NO_INTEREST = 1;//不感兴趣
    public static final int REPORT = 2;//举报
    public static final int BLACKLIST = 3;//拉黑
}

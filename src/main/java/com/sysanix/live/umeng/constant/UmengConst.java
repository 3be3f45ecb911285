/*
 * Holds the string keys and codes shared by the push click handler and the notification filter.
 * The message type codes are checked by UmengUtils.allowNotice. The JSON keys and page values are
 * read from a notification's "extra" object by PushActivity.
 */
package com.sysanix.live.umeng.constant;

public class UmengConst {
    public static final String APPKEY = "YOUR_UMENG_APPKEY";
    public static final String UMENG_MESSAGE_SECRET = "YOUR_UMENG_MESSAGE_SECRET";

    /**
     * Each code is checked by allowNotice against its own on/off switch in the saved settings.
     */
    public static final String MSG_TYPE_GOAL="1";
    public static final String MSG_TYPE_BEFORE="3";
    public static final String MSG_TYPE_END="4";
    public static final String MSG_TYPE_FINISH="5";
    public static final String MSG_TYPE_SYS="6";

    /**
     * Key of the page-type value inside the "extra" object.
     */
    public static final String NOTIFICATION_TYPE ="notification_type";
    //点击通知栏，跳转到指定页面（main	工具首页、news	资讯详情、match_detail	赛事详情）
//一级
    public static final String NOTIFICATION_TYPE_MAIN ="main";
    public static final String NOTIFICATION_TYPE_NEWS ="news";
    public static final String NOTIFICATION_TYPE_MATCH_DETAIL ="match_detail";

//二级
    public static final String NOTIFICATION_PARAMS_NEWS_ID ="news_id";
    public static final String NOTIFICATION_PARAMS_MATCH_ID ="match_id";

    public static final String NOTIFICATION_PARAMS_MATCH_TYPE ="match_type";

}

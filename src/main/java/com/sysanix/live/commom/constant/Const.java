/*
 * Shared constants: three-character message type codes, folder names for images and gifts, base
 * addresses and texts used for sharing, string flags for follow, selection and image display
 * states, and the size limit of the search history.
 */
package com.sysanix.live.commom.constant;

/**
 * 描述: 一些通用常量
 */
public class Const {
    /**
     * Each message code is distinct, so a received code matches at most one of these constants
     * under equals.
     */
    public static final String CHECK_LOGIN_STATE = "A01";
    public static final String CHAT_MESSAGE = "M01";
    public static final String WELCOME_MESSAGE = "L01";
    public static final String USER_SHUTUP = "B01";
    public static final String ROOM_SHUTUP = "C01";
    public static final String ANCHOR_OFF_AIR = "F01";
    public static final String USER_FREE = "D01";
    public static final String ROOM_FREE = "K01";
    public static final String GIFT_MESSAGE = "G01";
    public static final String SYSTEM_MESSAGE = "S01";
    public static final String ROOMATTENDANT_MESSAGE = "T01";
    public static final String IMG_PATH = "image";
    public static final String GIFT_PATH = "gift";
    public static final String LIVESHAREURL = "https://m.sportslive.example/vlive/detail/";
    public static final String MATCHSHAREURL = "https://m.sportslive.example/live/zq/detail/";
    /**
     * This base ends with a query parameter name, so the post's code is appended directly after
     * it.
     */
    public static final String POSTSHAREURL = "https://m.sportslive.example/community/detail?code=";
    public static final String MATCHSHARECONTENT = "赛事汇官网|看球比分网|足球直播|篮球直播|美女直播";
    public static final String POSTSHARECONTENT = "头条新闻,体育社群,一手资讯,尽在赛事汇体育";
    /**
     * 关注;未关注
     */
    public static String COLLECT_TRUE = "1";
    /**
     * Unlike the constants above, this flag and the flag strings below are not final and can be
     * reassigned at run time.
     */
    public static String COLLECT_FALSE = "0";

    /**
     * 全选 反选
     */
    public static String SELECT_All = "2";
    /**
     * SELECT_TRUE is "0" and SELECT_FALSE is "1", the reverse of the follow flags, so compare
     * against these constants rather than the digits.
     */
    public static String SELECT_FALSE = "1";
    public static String SELECT_TRUE = "0";
    public static String SELECT_REVERSE = "3";

    /**
     * 图片显示方式
     */
    public static String DISPLAY_NO_IMG = "-1";
    public static String DISPLAY_VERTICAL = "1";
    public static String DISPLAY_HORIZONTAL = "0";

    /**
     * 保留搜索历史数量
     */
    public static final int LIMIT_LENGTH_SEARCH_HISTORY = 10;

    public static final String SHAREURL = "https://m.sportslive.example/download";
}

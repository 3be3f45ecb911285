/*
 * Integer codes for match list status, expert list view mode, a user's follow state and followed
 * expert grade, shared by the expert screens.
 */
package com.sysanix.live.mine.util;

public class ExpertConst {
    //赛事列表状态
    public static final int PROJECT_STATUS_STOP = 0;
    public static final int PROJECT_STATUS_ING = 1;
    public static final int PROJECT_STATUS_OPENED = 2;
    public static final int PROJECT_STATUS_DISTRIBUTION = 3;
    public static final int PROJECT_STATUS_ERROR = 4;
    //专家榜显示类型
    public static final int EXPERT_LIST_ALL = 0;
    public static final int EXPERT_LIST_ATTENTION = 1;
    //用户关注状态
    public static final int TYPE_ATTENTION_NONE = 0;//未关注
    public static final int TYPE_ATTENTION_HAVE = 1;//已关注
    public static final int TYPE_ATTENTION_MUTUAL = 2;//相互关注
    //关注专家等级
    public static final int GRADE_ATTENTION_1 = 1;
    public static final int GRADE_ATTENTION_2 = 2;
    public static final int GRADE_ATTENTION_3 = 3;
    public static final int GRADE_ATTENTION_4 = 4;
}

package com.sysanix.live.live.entity;

import com.sysanix.live.score.basketball.chat.entity.BaseExtBean;

/**
 * 热门搜索；只用到其类型
 */
public class HotSearch extends BaseExtBean {
}

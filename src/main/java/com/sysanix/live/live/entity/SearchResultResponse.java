package com.sysanix.live.live.entity;

import com.sysanix.live.score.basketball.chat.entity.BaseExtBean;

/**
 * 搜索主播列表返回的数据
 */

public class SearchResultResponse extends BaseExtBean {
}

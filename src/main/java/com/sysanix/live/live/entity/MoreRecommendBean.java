/*
 * Declares no members, so it differs from BaseExtBean only by its type.
 */
package com.sysanix.live.live.entity;

import com.sysanix.live.score.basketball.chat.entity.BaseExtBean;

public class MoreRecommendBean extends BaseExtBean {
}

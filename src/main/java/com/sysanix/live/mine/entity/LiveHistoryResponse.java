/*
 * Fixes PageResponse's type parameter to LiveHistory; adds no members.
 */
package com.sysanix.live.mine.entity;

import com.sysanix.live.commom.PageResponse;

public class LiveHistoryResponse extends PageResponse<LiveHistory> {
}

/*
 * Fixes PageResponse's type parameter to Fans; adds no members.
 */
package com.sysanix.live.mine.entity;

import com.sysanix.live.commom.PageResponse;

public class FansResponse extends PageResponse<Fans> {
}

/*
 * Fixes PageResponse's type parameter to BannedUser; adds no members.
 */
package com.sysanix.live.mine.entity;

import com.sysanix.live.commom.PageResponse;

public class BannedUserResponse extends PageResponse<BannedUser> {
}

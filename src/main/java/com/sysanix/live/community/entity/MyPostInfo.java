/*
 * Adds nothing to CommunityInfo; same fields under its own type name.
 */
package com.sysanix.live.community.entity;

public class MyPostInfo extends CommunityInfo{
}

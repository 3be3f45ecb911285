/*
 * Adds no fields or methods; it has exactly the shape of Comment.
 */
package com.sysanix.live.community.entity;

public class MyComment extends Comment {
}

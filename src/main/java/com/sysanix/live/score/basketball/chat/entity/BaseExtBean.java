/*
 * An empty class with no fields or methods of its own.
 */
package com.sysanix.live.score.basketball.chat.entity;

public class BaseExtBean {
}

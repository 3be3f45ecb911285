/*
 * Declares no members; TabView.getBadgeView returns this type as its badge control.
 */
package com.sysanix.live.layout.verticalslidingtablayout;

class Badge {

}

// Stand-in for the LeLink cast SDK's com.hpplay.sdk.source.browse.api.LelinkServiceInfo (not
// served by any registry): a cast receiver found by browsing.
package com.hpplay.sdk.source.browse.api;

public class LelinkServiceInfo {

    private final String uid;
    private final String name;

    public LelinkServiceInfo(String uid, String name) {
        this.uid = uid;
        this.name = name;
    }

    /** The receiver's name as shown in the device list. */
    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "LelinkServiceInfo{uid='" + uid + "', name='" + name + "'}";
    }
}

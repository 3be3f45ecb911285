// Stand-in for the LeLink cast SDK's com.hpplay.sdk.source.browse.api.IBrowseListener (not served
// by any registry).
package com.hpplay.sdk.source.browse.api;

import java.util.List;

public interface IBrowseListener {

    /** resultCode 1 is a successful browse; list holds the receivers found. */
    int BROWSE_SUCCESS = 1;

    void onBrowse(int resultCode, List<LelinkServiceInfo> list);
}

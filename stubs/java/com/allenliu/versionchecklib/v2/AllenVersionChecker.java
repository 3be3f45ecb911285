// Stand-in for versionchecklib's com.allenliu.versionchecklib.v2.AllenVersionChecker (not served
// by any registry): makes the DownloadBuilder for an update.
package com.allenliu.versionchecklib.v2;

import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;

public class AllenVersionChecker {

    private static AllenVersionChecker sInstance;

    private AllenVersionChecker() {
    }

    public static synchronized AllenVersionChecker getInstance() {
        if (sInstance == null) {
            sInstance = new AllenVersionChecker();
        }
        return sInstance;
    }

    /**
     * An update whose version data (download url, texts) is already known, so nothing is
     * requested first.
     */
    public DownloadBuilder downloadOnly(UIData versionBundle) {
        return new DownloadBuilder(versionBundle);
    }
}

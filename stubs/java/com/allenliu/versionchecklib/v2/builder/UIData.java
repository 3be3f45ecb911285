// Stand-in for versionchecklib's com.allenliu.versionchecklib.v2.builder.UIData (not served by any
// registry): the data of an available update.
package com.allenliu.versionchecklib.v2.builder;

public class UIData {

    private String downloadUrl;

    private UIData() {
    }

    public static UIData create() {
        return new UIData();
    }

    public UIData setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
        return this;
    }
}

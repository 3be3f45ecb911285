// Stand-in for Umeng share's com.umeng.socialize.ShareAction (not served by any registry). There is
// no share service nor a WeChat app to share to here: open() and share() report onStart and then
// onError (with a message the app shows) to the callback, on the main looper, as the real service
// reports a platform that is not installed. Nothing leaves the device.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private SHARE_MEDIA platform;
    private UMWeb web;
    private UMImage[] images = new UMImage[0];
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.images = new UMImage[]{image};
        return this;
    }

    public ShareAction withMedias(UMImage... images) {
        this.images = images == null ? new UMImage[0] : images;
        return this;
    }

    /** The platforms the share board offers. */
    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        this.displayList = list == null ? new SHARE_MEDIA[0] : list;
        return this;
    }

    /** The platform share() goes to. */
    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Opens the share board over the display list; the stand-in goes straight to its first
     * platform.
     */
    public void open() {
        report(displayList.length > 0 ? displayList[0] : null);
    }

    /** Shares to the platform set with setPlatform. */
    public void share() {
        report(platform);
    }

    /**
     * This stub never calls onResult or onCancel, unlike the real service, which calls onResult
     * once a share succeeds.
     */
    private void report(SHARE_MEDIA target) {
        UMShareListener listener = callback;
        if (listener == null) {
            return;
        }
        String name = target == null ? "分享平台" : target.getShowWord();
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onStart(target);
            listener.onError(target, new Throwable("没有安装" + name + "客户端"));
        });
    }
}

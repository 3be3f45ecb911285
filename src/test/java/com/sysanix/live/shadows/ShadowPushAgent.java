package com.sysanix.live.shadows;

import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Umeng's PushAgent ships Java 7 bytecode without stack map frames, which the host JVM refuses to
 * load (VerifyError) when BaseSupportActivity.onCreate calls PushAgent.getInstance(this).onAppStart().
 * Shadowed, the class is rewritten by Robolectric; there is no push service here, so app start is
 * only recorded and the registration id stays empty.
 */
@Implements(className = "com.umeng.message.PushAgent", isInAndroidSdk = false)
public class ShadowPushAgent {

    /**
     * Empty, so none of the SDK's static setup runs on the host.
     */
    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected void __constructor__(Context context) {
    }

    /**
     * Does nothing at all; no push service is started or told.
     */
    @Implementation
    protected void onAppStart() {
    }

    @Implementation
    protected String getRegistrationId() {
        // Always empty, never null, as no device is ever registered here.
        return "";
    }
}

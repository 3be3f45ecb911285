package com.sysanix.live.shadows;

import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/**
 * Umeng's UmengNotifyClickActivity ships Java 7 bytecode without stack map frames, which the host
 * JVM refuses to load (VerifyError). Shadowed, the class is rewritten by Robolectric; its own
 * onMessage only reports the click to Umeng's statistics, which don't exist here.
 */
@Implements(className = "com.umeng.message.UmengNotifyClickActivity", isInAndroidSdk = false)
public class ShadowUmengNotifyClickActivity extends ShadowActivity {

    /**
     * Replaces only the SDK's own body with nothing; an override in a subclass still runs its own
     * code.
     */
    @Implementation
    protected void onMessage(Intent intent) {
    }
}

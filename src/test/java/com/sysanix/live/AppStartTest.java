/*
 * Passes only if MyApp.getContext() returns the same Application instance that Robolectric built
 * from the manifest, compared by identity.
 */
package com.sysanix.live;

import static org.junit.Assert.assertSame;

import com.sysanix.live.activity.main.MyApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartsFromItsManifest() {
        assertSame(RuntimeEnvironment.getApplication(), MyApp.getContext());
    }
}

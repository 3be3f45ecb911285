package com.sysanix.live;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

/**
 * What every part's screen helper shares: following the intents a screen starts, and running the
 * main looper. The part helpers extend it, so their tests import these members through them.
 */
public class ScreenRun {

    /**
     * Only part helpers that extend this class may construct it.
     */
    protected ScreenRun() {
    }

    /** The next activity the screen started whose class is the given one (others are skipped), or null. */
    public static Intent started(Activity from, Class<?> target) {
        Intent intent;
        // Each call consumes intents, including skipped ones, so a later call will not see them.
        while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && target.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    /** Runs what the main looper has due now. */
    public static void idle() {
        // Runs only tasks already due; the looper clock is not advanced, so delayed posts stay
        // queued.
        shadowOf(Looper.getMainLooper()).idle();
    }
}

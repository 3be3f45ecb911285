/*
 * Walks the app from launch to each main tab and records what is drawn at each stop. start() pages
 * through the guide, follows the guide into MainActivity, captures and answers any dialog showing
 * there, then clicks each bottom-bar tab. Between steps, settle() advances the main looper so
 * posted work and server replies land before shot() renders the window into a bitmap.
 * StandIn.start() runs first, before any activity is built.
 */
package com.sysanix.live;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.sysanix.live.activity.main.GuideMainActivity;
import com.sysanix.live.activity.main.MainActivity;
import com.sysanix.live.commom.dialog.CustomUserDialog;
import com.sysanix.live.fragmentation.view.BottomBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;

/**
 * Starts the program: the launcher from its intent against the server stand-in, with real drawing;
 * saves a PNG of each screen it shows to target/screenshots/ (or the -Dbuild.dir folder) and
 * prints the paths.
 * Run with: mvn -B test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

    /**
     * Relative paths resolve against the JVM's working directory; shot() creates the folder with
     * mkdirs on each write.
     */
    private static final File DIR = new File(System.getProperty("build.dir", "target"), "screenshots");

    @Test
    public void start() throws Exception {
        StandIn.start();
        Context app = RuntimeEnvironment.getApplication();
        // Uses the manifest's launcher intent, so the guide receives the same intent a home-screen
        // launch would give it.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        GuideMainActivity guide = Robolectric.buildActivity(GuideMainActivity.class, launcher).setup().get();
        ViewPager pager = guide.findViewById(R.id.vp_2);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            // Passing false jumps straight to page i, so the capture shows that page and not a
            // scroll in progress.
            pager.setCurrentItem(i, false);
            settle();
            shot("guide-" + (i + 1), guide);
        }

        Intent next;
        // Prints and skips any other activities the guide started until it reaches the intent for
        // MainActivity; if there is none, the loop ends with next set to null.
        while ((next = shadowOf(guide).getNextStartedActivity()) != null
                && !MainActivity.class.getName().equals(next.getComponent() == null ? null : next.getComponent().getClassName())) {
            System.out.println("STARTED " + next);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        settle();
        // Iterates over a copy because handling one dialog may show another, which would change
        // the list during the loop. The isShowing check is needed because the list also keeps
        // dialogs that were already dismissed.
        for (Dialog dialog : new ArrayList<>(ShadowDialog.getShownDialogs())) {
            if (dialog.isShowing()) {
                // A CustomUserDialog is answered with its confirm button so the main screen can go
                // on; any other dialog is dismissed after its capture.
                boolean privacy = dialog instanceof CustomUserDialog;
                shot(privacy ? "main-privacy" : "main-" + dialog.getClass().getSimpleName(), main, dialog);
                if (privacy) {
                    dialog.findViewById(R.id.confirm).performClick();
                } else {
                    dialog.dismiss();
                }
                settle();
            }
        }
        BottomBar bar = main.findViewById(R.id.bottomBar);
        // Clicks each tab in order and captures it after settling, printing the tab title next to
        // its screenshot number.
        for (int i = 0; i < bar.getChildCount(); i++) {
            bar.getItem(i).performClick();
            settle();
            shot("main-tab" + (i + 1), main);
            System.out.println("  tab " + (i + 1) + ": " + bar.getItem(i).getTitle());
        }
    }

    /** Runs the main thread for a few seconds of app time while the stand-in's replies come in. */
    private static void settle() throws InterruptedException {
        // 20 rounds of 100 ms give 2 seconds of looper time. The 25 ms real sleep in each round
        // gives background threads wall-clock time to deliver replies, which the next idle then
        // runs.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
    }

    /** Draws the activity's window, and each dialog centred over it on a dimmed background. */
    private static void shot(String name, Activity activity, Dialog... dialogs) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; a full-screen window at the configured
        // 360x640 dp and xhdpi (2x) gives 720x1280.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        for (Dialog dialog : dialogs) {
            View v = dialog.getWindow().getDecorView();
            // Dims everything drawn so far with semi-transparent black before the dialog is drawn
            // on top, once for each dialog.
            canvas.drawColor(0x99000000);
            canvas.save();
            // Centres the dialog: a 600-pixel-wide dialog over a 720-pixel-wide root shifts (720 -
            // 600) / 2 = 60 pixels right. save and restore stop that shift from carrying over to
            // the next dialog.
            canvas.translate((root.getWidth() - v.getWidth()) / 2f, (root.getHeight() - v.getHeight()) / 2f);
            v.draw(canvas);
            canvas.restore();
        }
        File file = new File(DIR, name + ".png");
        file.getParentFile().mkdirs();
        // PNG is lossless, so the quality of 100 is ignored. try-with-resources closes the file
        // even if compress throws.
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("SCREENSHOT " + file.getPath() + " " + bitmap.getWidth() + "x" + bitmap.getHeight());
    }
}

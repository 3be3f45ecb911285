/*
 * Exercises the first screens a new install sees: the guide pager and its two ways into
 * MainActivity, the five bottom-bar tabs and the pages they show, and both answers to the privacy
 * dialog. setUp starts the StandIn server and wipes the shared preferences before every test, so
 * each test begins as a first launch. startGuide builds the launcher activity from the manifest
 * intent. privacyDialog and privacyDialogs search Robolectric's record of shown dialogs for a
 * CustomUserDialog that is still showing.
 */
package com.sysanix.live.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.sysanix.live.R;
import com.sysanix.live.ScreenRun;
import com.sysanix.live.StandIn;
import com.sysanix.live.commom.dialog.CustomUserDialog;
import com.sysanix.live.commom.util.SharedPreferencesUtil;
import com.sysanix.live.community.CommunityFragment;
import com.sysanix.live.data.main.ScoreMainFragment;
import com.sysanix.live.fragmentation.view.BottomBar;
import com.sysanix.live.imformation.main.InformationFragment;
import com.sysanix.live.recommend.fragment.RecommendMainFragment;
import com.sysanix.live.score.fragment.MineFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

/** Job 1: the launcher's guide, MainActivity's five tabs and the privacy answer. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        // a first install: the app keeps its preferences in one instance for the whole JVM
        SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication());
        SharedPreferencesUtil.clearAll();
    }

    private static GuideMainActivity startGuide() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("no launcher activity", launcher);
        return Robolectric.buildActivity(GuideMainActivity.class, launcher).setup().get();
    }

    /**
     * Counts only dialogs still showing, because getShownDialogs also keeps dialogs that were
     * shown and later dismissed.
     */
    private static int privacyDialogs() {
        int n = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof CustomUserDialog && d.isShowing()) n++;
        }
        return n;
    }

    /**
     * Returns the first CustomUserDialog still showing and fails the test if there is none, so
     * callers can click its buttons directly.
     */
    private static CustomUserDialog privacyDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof CustomUserDialog && d.isShowing()) return (CustomUserDialog) d;
        }
        throw new AssertionError("no privacy dialog");
    }

    @Test
    public void lastGuidePageOpensMainActivity() {
        GuideMainActivity guide = startGuide();
        ViewPager pager = guide.findViewById(R.id.vp_2);
        // There are four guide pages, so index 3 is the last. Moving onto it must start
        // MainActivity and finish the guide without any click.
        assertEquals(4, pager.getAdapter().getCount());
        pager.setCurrentItem(3);
        assertNotNull(ScreenRun.started(guide, MainActivity.class));
        assertTrue(guide.isFinishing());
    }

    @Test
    public void guideButtonOpensMainActivity() {
        GuideMainActivity guide = startGuide();
        ViewPager pager = guide.findViewById(R.id.vp_2);
        // On the third page (index 2) the start button is used instead. Idling first runs the work
        // posted by the page change before the click.
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        guide.findViewById(R.id.startBtn).performClick();
        assertNotNull(ScreenRun.started(guide, MainActivity.class));
        assertTrue(guide.isFinishing());
    }

    @Test
    public void tabsSwitchThePager() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomBar bar = main.findViewById(R.id.bottomBar);
        ViewPager pager = main.findViewById(R.id.view_pager);
        // titles[i] and pages[i] pair each tab, in bar order, with the fragment class its page
        // holds.
        String[] titles = {"头条", "比分", "社区", "求经", "我的"};
        Class<?>[] pages = {InformationFragment.class, ScoreMainFragment.class, CommunityFragment.class,
                RecommendMainFragment.class, MineFragment.class};
        assertEquals(5, bar.getChildCount());
        assertEquals(5, pager.getAdapter().getCount());
        // Walks the tabs from last to first and ends on tab 0.
        for (int i = 4; i >= 0; i--) {
            assertEquals(titles[i], bar.getItem(i).getTitle().toString());
            bar.getItem(i).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(i, pager.getCurrentItem());
            // Exactly one of the five page fragments may be resumed, and it must be the one at the
            // clicked index; after clicking tab 1, for example, only a resumed ScoreMainFragment
            // passes.
            int shown = 0;
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                for (int k = 0; k < pages.length; k++) {
                    if (pages[k].isInstance(f) && f.isResumed()) {
                        assertEquals(titles[i] + " shows " + f, i, k);
                        shown++;
                    }
                }
            }
            assertEquals(1, shown);
        }
    }

    @Test
    public void privacyAgreeIsKept() {
        // After confirming, the answer must carry over to a fresh MainActivity: the second build
        // shows no privacy dialog.
        Robolectric.buildActivity(MainActivity.class).setup();
        privacyDialog().findViewById(R.id.confirm).performClick();
        assertEquals(0, privacyDialogs());

        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(0, privacyDialogs());
    }

    @Test
    public void privacyExitQuitsAndAsksAgain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Cancel must finish the activity and kill the process. Since no agreement was stored, the
        // next launch asks again and shows exactly one dialog.
        privacyDialog().findViewById(R.id.cancel).performClick();
        assertTrue(main.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertFalse(privacyDialogs() > 0);

        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(1, privacyDialogs());
    }
}

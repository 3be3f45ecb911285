/*
 * Drives the app under Robolectric to check that the star on a basketball row follows a match, and
 * that the 关注 tab lists it. Each test builds several MainActivity instances one after another over
 * the same device state. What one start saves is therefore what the next start reads. When logged
 * out the follow is kept on the device; when logged in it has to come back from the server after
 * the device is wiped. The last test skips the server and binds one hand-made entity through the
 * attention binder.
 */
package com.sysanix.live.score.basketball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.activity.main.MainActivity;
import com.sysanix.live.shadows.ShadowPushAgent;
import com.sysanix.live.score.basketball.main.BBAttentionFragment;
import com.sysanix.live.score.basketball.main.BBImdlFragment;
import com.sysanix.live.score.main.BasketballMainFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 8: the ★ on a basketball row, kept on the device or, when logged in, on the server; the 关注 tab. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPushAgent.class)
public class BasketballFollowTest {

    @Before
    public void setUp() throws Exception {
        // The server has to be up before any activity is built, because every list here loads from
        // it. freshInstall then clears the device state, so a follow saved by an earlier test
        // cannot show up in this one.
        Ui.server();
        Ui.freshInstall();
    }

    /**
     * Waits for exactly four rows, the number the server's live list returns. A star tapped before
     * the rows are bound could land on a row that is about to be replaced.
     */
    private static RecyclerView liveList(MainActivity main) throws InterruptedException {
        BasketballScoresTest.openBasketball(main);
        RecyclerView live = BasketballScoresTest.list(Ui.find(main.getSupportFragmentManager(), BBImdlFragment.class));
        Ui.waitFor("live rows", () -> Ui.rows(live).size() == 4);
        return live;
    }

    private static boolean starred(View row) {
        ImageView star = row.findViewById(R.id.collect);
        // The ImageView has no selected flag to read, so the star's state comes from the resource
        // its drawable was created from, as Robolectric's shadow records it. Any other drawable
        // counts as not starred.
        return shadowOf(star.getDrawable()).getCreatedFromResId() == R.drawable.instant_sel_collection;
    }

    /** The 关注 tab's rows once it has loaded. */
    private static RecyclerView followed(MainActivity main, int expected) throws InterruptedException {
        BasketballMainFragment bb = Ui.find(main.getSupportFragmentManager(), BasketballMainFragment.class);
        Ui.click(bb.getView(), "关注");
        Ui.waitFor("关注 tab", () -> Ui.shown(main.getSupportFragmentManager(), BBAttentionFragment.class) != null);
        BBAttentionFragment tab = Ui.shown(main.getSupportFragmentManager(), BBAttentionFragment.class);
        RecyclerView list = BasketballScoresTest.list(tab);
        // With expected at 0 there are no rows to count, so the wait looks for the empty-state
        // text instead. Otherwise it waits for exactly that many rows.
        Ui.waitFor(expected + " followed", () -> expected == 0 ? Ui.texts(tab.getView()).contains("没有相关比赛哦~")
                : Ui.rows(list).size() == expected);
        return list;
    }

    @Test
    public void followOnTheDeviceLastsAndShowsInTheFollowTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView live = liveList(main);
        View row = Ui.row(live, "凯尔特人");
        row.findViewById(R.id.collect).performClick();
        // performClick only queues the work. Idling the main looper lets the row redraw before the
        // star is read, which is enough here because no server round trip is involved.
        Ui.idle();
        assertEquals(true, starred(Ui.row(live, "凯尔特人")));
        assertEquals(false, starred(Ui.row(live, "湖人")));
        RecyclerView tab = followed(main, 1);
        assertNotNull(Ui.row(tab, "凯尔特人"));

        // the next start: the row keeps its star and the tab its match; unfollowing there removes it
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A second setup() over the untouched device state stands for the next start of the app,
        // so the star at 77 can only come from what the first start saved.
        RecyclerView live2 = liveList(again);
        assertEquals(true, starred(Ui.row(live2, "凯尔特人")));
        RecyclerView tab2 = followed(again, 1);
        Ui.row(tab2, "凯尔特人").findViewById(R.id.collect).performClick();
        // The unfollow is made from the 关注 tab, not from the live list. The wait needs both no
        // rows and the empty-state text anywhere in the window.
        Ui.waitFor("unfollowed", () -> Ui.rows(tab2).isEmpty() && Ui.texts(tab2.getRootView()).contains("没有相关比赛哦~"));
        MainActivity third = Robolectric.buildActivity(MainActivity.class).setup().get();
        liveList(third);
        // A third start showing nothing followed proves the unfollow was saved, not just hidden on
        // screen.
        followed(third, 0);
    }

    @Test
    public void followWhenLoggedInIsKeptByTheServer() throws Exception {
        Ui.logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView live = liveList(main);
        Ui.row(live, "广东").findViewById(R.id.collect).performClick();
        // When logged in, the star changes only after the server answers, so this waits instead of
        // idling once.
        Ui.waitFor("star from the server", () -> starred(Ui.row(live, "广东")));
        assertNotNull(Ui.row(followed(main, 1), "广东"));

        // a new install: nothing on the device, the server still has the follow after logging in
        Ui.freshInstall();
        Ui.logIn();
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView live2 = liveList(again);
        assertEquals(true, starred(Ui.row(live2, "广东")));
        RecyclerView tab = followed(again, 1);
        Ui.row(tab, "广东").findViewById(R.id.collect).performClick();
        // Only the row count is waited on here. The third start at 104–106 then checks that the
        // server dropped the follow too.
        Ui.waitFor("unfollowed on the server", () -> Ui.rows(tab).isEmpty());
        MainActivity third = Robolectric.buildActivity(MainActivity.class).setup().get();
        liveList(third);
        followed(third, 0);
    }

    /** A live row whose feed leaves out the away side's unplayed 4th quarter binds, that cell empty. */
    @Test
    public void followRowWithoutTheAwayFourthQuarterBinds() throws Exception {
        // Built by hand so the away fourth-quarter setter is never called, while the home fourth
        // quarter is set to 0. The asserts expect the home fourth-quarter cell to be blank and the
        // away third quarter to show 12.
        com.sysanix.live.score.basketball.attention.entity.BBImdlEntity e = new com.sysanix.live.score.basketball.attention.entity.BBImdlEntity();
        e.setId(7101); e.setLeagueName("NBA"); e.setHomeName("湖人"); e.setAwayName("勇士");
        e.setState(6); e.setMatchTime("2026-05-17 08:00:00"); e.setProgressTime(312);
        e.setIsTv(0); e.setIsAnimation(0); e.setAllScore(127); e.setDiffScore(1);
        e.setHomeOneScore(28); e.setHomeTwoScore(25); e.setHomeThreeScore(10); e.setHomeFourScore(0); e.setHomeAddScore(0); e.setHomeScore(63);
        e.setAwayOneScore(30); e.setAwayTwoScore(22); e.setAwayThreeScore(12); e.setAwayScore(64);
        android.app.Activity a = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        RecyclerView list = new RecyclerView(a);
        list.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(a));
        me.drakeet.multitype.MultiTypeAdapter adapter = new me.drakeet.multitype.MultiTypeAdapter();
        adapter.register(com.sysanix.live.score.basketball.attention.entity.BBImdlEntity.class,
                new com.sysanix.live.score.basketball.attention.adapter.BBAttentionViewBinder(null));
        // List.of is immutable, so the item is copied into an ArrayList for the adapter to hold.
        adapter.setItems(new java.util.ArrayList<>(java.util.List.of(e)));
        list.setAdapter(adapter);
        // Setting the list as the content view attaches it, so it gets laid out and creates its
        // first child. Without this, getChildAt(0) would have nothing to return.
        a.setContentView(list);
        Ui.idle();
        View row = list.getChildAt(0);
        assertEquals("", ((android.widget.TextView) row.findViewById(R.id.val4_home)).getText().toString());
        assertEquals("12", ((android.widget.TextView) row.findViewById(R.id.val3_away)).getText().toString());
    }
}

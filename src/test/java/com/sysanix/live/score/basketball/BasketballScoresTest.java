/*
 * Walks the basketball section of the score tab under Robolectric: the live list, the results and
 * schedule tabs, and the league filter screen. It also covers score frames pushed over the
 * server's "basketball" socket. Every test starts from a cleared device, and the filter's static
 * fields are reset as well. openBasketball and list are shared with the follow and odds tests, so
 * they must keep waiting until the live fragment is ready. Filter choices reach the list only when
 * MainActivity is resumed again, which is why those tests keep their ActivityController.
 */
package com.sysanix.live.score.basketball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.sysanix.live.R;
import com.sysanix.live.activity.main.MainActivity;
import com.sysanix.live.data.main.ScoreMainFragment;
import com.sysanix.live.fragmentation.view.BottomBar;
import com.sysanix.live.shadows.ShadowPushAgent;
import com.sysanix.live.score.basketball.main.BBImdlFragment;
import com.sysanix.live.score.basketball.result.fragment.BBProcessFragment2;
import com.sysanix.live.score.basketball.result.fragment.BBResultFragment;
import com.sysanix.live.score.basketball.select.main.BBSelectMainActivity;
import com.sysanix.live.score.basketball.service.BBSelectService;
import com.sysanix.live.score.main.BasketballMainFragment;
import com.sysanix.live.score.select.utils.BBSelectConst;
import com.sysanix.live.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Job 7: the basketball lists under 比分 → 篮球, the competition filter and the score socket. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPushAgent.class)
public class BasketballScoresTest {

    /**
     * Kept so tests can wait for the app's socket and push frames down it.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = Ui.server();
        Ui.freshInstall();
        // These static fields hold the filter's date, mode and chosen list. They can carry a
        // selection from an earlier test into this one unless they are cleared before the first
        // activity is built.
        BBSelectConst.REQ_DATE = null;
        BBSelectConst.TO_SELECT = false;
        BBSelectService.selectList = null;
    }

    /** MainActivity → 比分 → 篮球, as a user gets there; returns the basketball container. */
    static BasketballMainFragment openBasketball(MainActivity main) throws InterruptedException {
        BottomBar bar = main.findViewById(R.id.bottomBar);
        // Item 1 of the bottom bar is the score tab, and its fragment has a view only after the
        // click has been handled.
        bar.getItem(1).performClick();
        Ui.idle();
        Ui.waitFor("score tab", () -> Ui.find(main.getSupportFragmentManager(), ScoreMainFragment.class).getView() != null);
        Ui.click(Ui.find(main.getSupportFragmentManager(), ScoreMainFragment.class).getView(), "篮球");
        // Waits until the live fragment is resumed, not just added, since callers read its list
        // right after this returns.
        Ui.waitFor("basketball tabs", () -> Ui.find(main.getSupportFragmentManager(), BBImdlFragment.class) != null
                && Ui.find(main.getSupportFragmentManager(), BBImdlFragment.class).isResumed());
        return Ui.find(main.getSupportFragmentManager(), BasketballMainFragment.class);
    }

    /** Opens 篮球 and waits for its four live rows. */
    static RecyclerView liveRows(MainActivity main) throws InterruptedException {
        openBasketball(main);
        RecyclerView live = list(Ui.find(main.getSupportFragmentManager(), BBImdlFragment.class));
        Ui.waitFor("live rows", () -> Ui.rows(live).size() == 4);
        return live;
    }

    static RecyclerView list(androidx.fragment.app.Fragment f) {
        // Needs a fragment whose view exists, or getView() is null and this throws.
        return f.getView().findViewById(R.id.recycler_view);
    }

    @Test
    public void liveListShowsTheMatchesAndAFrameUpdatesTheLiveRow() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView live = liveRows(main);
        // The first row's numbers add up: away quarters 30, 22 and 12 make 64, home quarters 28,
        // 25 and 10 make 63, total 64+63=127, difference 1. The clock 05:12 is 312 seconds.
        assertTrue(Ui.rows(live).get(0).containsAll(java.util.List.of("NBA", "3rd 05:12", "勇士", "30", "22", "12", "64",
                "湖人", "28", "25", "10", "63", "总分:127", "分差:1")));
        assertTrue(Ui.texts(Ui.row(live, "凯尔特人")).contains("未开"));
        assertTrue(Ui.row(live, "广东") != null && Ui.row(live, "北京") != null);

        // the home side scores in the 4th quarter: the row shows the new state, quarter and total
        assertTrue("basketball socket", server.awaitSockets("basketball", 1, 8000));
        // JSONObject(true) keeps keys in insertion order. The time of 700 seconds shows as 11:40.
        // The home total grows from 63 to 69 by the 6 scored in the 4th quarter, giving 64+69=133
        // overall and a difference of 5.
        JSONObject event = new JSONObject(true).fluentPut("id", 7001).fluentPut("state", 8).fluentPut("event", 0)
                .fluentPut("time", 700).fluentPut("fourScore", 6).fluentPut("score", 69)
                .fluentPut("totalScore", 133).fluentPut("diffScore", 5);
        server.send("basketball", StandInServer.scoreFrame(event));
        Ui.waitFor("row updated", () -> Ui.texts(Ui.row(live, "湖人")).containsAll(java.util.List.of("4th 11:40", "6", "69", "总分:133", "分差:5")));
        // a frame for a match not in the list changes nothing
        server.send("basketball", StandInServer.scoreFrame(new JSONObject().fluentPut("id", 9999).fluentPut("state", 10)));
        // Lets 300 ms pass so that a frame for unknown id 9999 has had time to be handled. The row
        // count must still be 4.
        Ui.pass(300);
        assertEquals(4, Ui.rows(live).size());
    }

    @Test
    public void aFinishedMatchMovesLastWithItsOwnScore() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView live = liveRows(main);
        assertTrue("basketball socket", server.awaitSockets("basketball", 1, 8000));
        // State 10 with a score of 70 for match 7001 moves that row to index 3, the last of four.
        // Only that row gets the 70, not its neighbour.
        server.send("basketball", StandInServer.scoreFrame(new JSONObject(true).fluentPut("id", 7001)
                .fluentPut("state", 10).fluentPut("event", 0).fluentPut("score", 70)));
        Ui.waitFor("finished row last", () -> Ui.rows(live).get(3).contains("湖人"));
        assertTrue(Ui.texts(Ui.row(live, "湖人")).contains("70"));
        assertFalse(Ui.texts(Ui.row(live, "凯尔特人")).contains("70"));
    }

    @Test
    public void resultsAndScheduleTabsListTheirDays() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BasketballMainFragment bb = openBasketball(main);

        Ui.click(bb.getView(), "赛果");
        Ui.waitFor("results", () -> Ui.shown(main.getSupportFragmentManager(), BBResultFragment.class) != null
                && Ui.rows(list(Ui.shown(main.getSupportFragmentManager(), BBResultFragment.class))).size() == 2);
        RecyclerView results = list(Ui.shown(main.getSupportFragmentManager(), BBResultFragment.class));
        assertTrue(Ui.texts(Ui.row(results, "掘金")).containsAll(java.util.List.of("完场", "森林狼", "101", "102")));
        // The day tab's label carries the match count on a second line after the day.
        assertTrue(Ui.withText(bb.getView(), "05-16\n2") != null);

        Ui.click(bb.getView(), "赛程");
        Ui.waitFor("schedule", () -> Ui.shown(main.getSupportFragmentManager(), BBProcessFragment2.class) != null
                && Ui.rows(list(Ui.shown(main.getSupportFragmentManager(), BBProcessFragment2.class))).size() == 2);
        RecyclerView schedule = list(Ui.shown(main.getSupportFragmentManager(), BBProcessFragment2.class));
        assertTrue(Ui.row(schedule, "尼克斯") != null && Ui.row(schedule, "山东") != null);
    }

    @Test
    public void filterHidesALeagueAndTheChoiceLasts() throws Exception {
        // The controller is kept so pause().resume() can later run MainActivity's resume again.
        // That is when the live list picks up the filter.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = c.get();
        RecyclerView live = liveRows(main);

        main.findViewById(R.id.selectBtn).performClick();
        BBSelectMainActivity select = Ui.open(main, BBSelectMainActivity.class).get();
        View root = select.getWindow().getDecorView();
        Ui.waitFor("leagues", () -> Ui.withText(root, "CBA(2)") != null && Ui.withText(root, "NBA(2)") != null);
        assertEquals("隐藏了0场比赛", ((TextView) select.findViewById(R.id.hide_nums)).getText().toString());
        Ui.clickRow(root, "CBA(2)");
        // Hiding the two-match league updates the count from 0 to 2 straight away, before 确定 is
        // pressed.
        assertEquals("隐藏了2场比赛", ((TextView) select.findViewById(R.id.hide_nums)).getText().toString());
        Ui.withText(root, "确定").performClick();
        assertTrue(select.isFinishing());

        // Without this pause and resume the list would still hold all four rows.
        c.pause().resume();
        Ui.waitFor("only NBA", () -> Ui.rows(live).size() == 2 && Ui.row(live, "广东") == null);
        assertTrue(Ui.row(live, "湖人") != null && Ui.row(live, "凯尔特人") != null);

        // the choice is kept: the next start shows the same filter, and the screen remembers it
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        openBasketball(again);
        RecyclerView live2 = list(Ui.find(again.getSupportFragmentManager(), BBImdlFragment.class));
        // A new start with no filter screen opened still shows two rows, so the choice was saved
        // on the device, not just held in memory.
        Ui.waitFor("still only NBA", () -> Ui.rows(live2).size() == 2);
        assertNull(Ui.row(live2, "北京"));
        again.findViewById(R.id.selectBtn).performClick();
        BBSelectMainActivity select2 = Ui.open(again, BBSelectMainActivity.class).get();
        Ui.waitFor("leagues again", () -> Ui.withText(select2.getWindow().getDecorView(), "CBA(2)") != null);
        // The filter screen reopens with the same hidden count, and at 405 it stays open.
        assertEquals("隐藏了2场比赛", ((TextView) select2.findViewById(R.id.hide_nums)).getText().toString());
        assertFalse(select2.isFinishing());
    }

    @Test
    public void lotteryFilterListsTheBasketballLotteryMatches() throws Exception {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = c.get();
        RecyclerView live = liveRows(main);
        main.findViewById(R.id.selectBtn).performClick();
        View root = Ui.open(main, BBSelectMainActivity.class).get().getWindow().getDecorView();
        Ui.tap(root, "竞彩篮球");
        // The lottery tab lists only one league with two matches; the other league's entry must be
        // gone.
        Ui.waitFor("lottery leagues", () -> Ui.withText(root, "NBA(2)") != null && Ui.withText(root, "CBA(2)") == null);
        Ui.withText(root, "确定").performClick();
        c.pause().resume();
        // asked of the football jczq address with the basketball parameters: the basketball lottery matches
        Ui.waitFor("lottery rows", () -> Ui.rows(live).size() == 2 && Ui.row(live, "凯尔特人") != null);
        assertTrue(Ui.row(live, "湖人") != null);
    }
}

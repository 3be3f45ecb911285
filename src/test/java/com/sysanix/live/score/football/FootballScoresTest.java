/*
 * Drives the football score tab of the main screen against the test server: the live, result and
 * schedule lists, the competition filter screen and whether its choice survives a restart, and the
 * goal highlight after rows are removed. Each test starts from freshStorage, opens MainActivity
 * through the Screens helpers, and finds lists and rows by team name. The highlight test pushes
 * score frames over the football socket and waits in real time for highlights to end.
 */
package com.sysanix.live.score.football;

import static com.sysanix.live.score.main.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.sysanix.live.R;
import com.sysanix.live.activity.main.MainActivity;
import com.sysanix.live.commom.constant.SettingConst;
import com.sysanix.live.score.select.main.SelectMainActivity;
import com.sysanix.live.score.settings.entity.FbSysSettings;
import com.sysanix.live.score.settings.service.SettingsService;
import com.sysanix.live.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Job 6: the football 即时, 赛果 and 赛程 lists from the stand-in, and the competition filter. */
@RunWith(RobolectricTestRunner.class)
public class FootballScoresTest {

    @Before
    public void setUp() throws Exception {
        // Clears stored state, so a filter or setting saved by one test cannot reach the next.
        freshStorage();
    }

    @Test
    public void listsShowLiveFinishedAndComingMatches() throws Exception {
        MainActivity main = startMain();
        View score = openScore(main, "足球");

        RecyclerView live = listShowing(score, "红队");
        // Four matches are live; 金队 has not started, so its row shows "未开" and "vs" where a score
        // would be.
        assertEquals(4, live.getAdapter().getItemCount());
        // the minute is counted on the device from the kick-off time: long past, so 45+ and 90+
        assertEquals(Arrays.asList("英超", "20:00", "45", "+"), texts(row(live, "红队")).subList(0, 4));
        assertEquals(Arrays.asList("西甲", "19:00", "90", "+"), texts(row(live, "白队")).subList(0, 4));
        assertEquals("中场", texts(row(live, "绿队")).get(2));
        assertNotNull(find(row(live, "金队"), "未开"));
        assertNotNull(find(row(live, "金队"), "vs"));

        click(score, "赛果");
        RecyclerView results = listShowing(score, "紫队");
        // A finished row shows "完场" and the final score between the two team names.
        assertEquals(Arrays.asList("英超", "20:00", "完场", "绿队", "3-2", "黄队"), texts(row(results, "绿队")).subList(0, 6));

        click(score, "赛程");
        RecyclerView process = listShowing(score, "黑队");
        assertEquals(Arrays.asList("西甲", "21:00", "未开", "黑队", "vs", "紫队"), texts(row(process, "黑队")));
    }

    @Test
    public void filterHidesALeagueAndSurvivesARestart() throws Exception {
        MainActivity main = startMain();
        View score = openScore(main, "足球");
        listShowing(score, "金队");

        // The filter button only starts SelectMainActivity; the test then builds that screen
        // itself from the captured intent.
        main.findViewById(R.id.selectBtn).performClick();
        leaveMain();
        Intent intent = started(main, SelectMainActivity.class);
        assertNotNull(intent);
        Activity select = Robolectric.buildActivity(SelectMainActivity.class, intent).setup().get();
        View root = select.getWindow().getDecorView();
        waitFor("the leagues", () -> find(root, "德甲(1)") != null);
        // Ticking the league that has one match raises the hidden count from 0 to 1, and pressing
        // 确定 closes the screen.
        assertEquals("隐藏了0场比赛", ((android.widget.TextView) root.findViewById(R.id.hide_nums)).getText().toString());
        click(root, "德甲(1)");
        assertEquals("隐藏了1场比赛", ((android.widget.TextView) root.findViewById(R.id.hide_nums)).getText().toString());
        click(root, "确定");
        assertEquals(true, select.isFinishing());

        // back on the list: the league's match is gone, the others stay
        backToMain();
        RecyclerView live = listShowing(score, "红队");
        // The row for 金队 disappears only after returning, so the test waits for that before
        // counting three rows.
        waitFor("德甲 hidden", () -> row(live, "金队") == null);
        assertEquals(3, live.getAdapter().getItemCount());

        // a new start of the program keeps the filter
        MainActivity again = startMain();
        View score2 = openScore(again, "足球");
        RecyclerView live2 = listShowing(score2, "红队");
        assertEquals(3, live2.getAdapter().getItemCount());
        assertNull(row(live2, "金队"));
    }

    @Test
    public void goalHighlightEndsAfterTheListShrank() throws Exception {
        FbSysSettings settings = SettingsService.getSettings();
        settings.setRange(SettingConst.RANGE_ALL); // highlight every match, not only the followed ones
        SettingsService.update(settings);
        MainActivity main = startMain();
        View score = openScore(main, "足球");
        RecyclerView live = listShowing(score, "金队");
        // 红队 is taken off, and any highlight of the stand-in's own goal for it has ended
        assertTrue(server().awaitSockets("football", 1, 5000));
        server().send("football", StandInServer.scoreFrame(JSON.parseObject("{id:1001,type:60}")));
        waitFor("红队 taken off", () -> row(live, "红队") == null);
        // Nine seconds of wall time let any highlight running so far end before the next step.
        idle(9000);

        // a goal for 金队, the last row; 白队 is taken off before that highlight ends
        server().send("football", StandInServer.scoreFrame(JSON.parseObject("{id:1003,type:1,event:0,home:1}")));
        // A highlighted row has a left block that is not white, so the block turning non-white
        // marks the start of the goal's highlight.
        waitFor("金队's goal", () -> !white(live, "金队", R.id.layout_left));
        // Removing 白队 shifts 金队 up one position while its highlight is still running.
        server().send("football", StandInServer.scoreFrame(JSON.parseObject("{id:1002,type:60}")));
        waitFor("白队 taken off", () -> row(live, "白队") == null);
        idle(9000);

        // the next goal is highlighted for a while, then no more
        server().send("football", StandInServer.scoreFrame(JSON.parseObject("{id:1004,type:1,event:0,home:1}")));
        waitFor("绿队's goal", () -> !white(live, "绿队", R.id.layout_left));
        // The highlight for 绿队 must clear by itself even after the earlier removals.
        waitFor("绿队's highlight ends", () -> white(live, "绿队", R.id.layout_left));
    }

    /**
     * Waits in real time by polling the clock until ms milliseconds have passed.
     */
    private static void idle(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        waitFor(ms + " ms", () -> System.currentTimeMillis() > end);
    }

    /**
     * True when the given side block of the team's row has a white background; the row must be
     * present and its background a ColorDrawable, otherwise this throws.
     */
    private static boolean white(RecyclerView list, String team, int side) {
        return ((ColorDrawable) row(list, team).findViewById(side).getBackground()).getColor() == Color.WHITE;
    }
}

/*
 * Tests the 热门 screen of the score tab. Competition tabs appear, and 全部 lists every hot match
 * under day header rows. A single competition shows its own matches and round, and a row opens the
 * football match detail. A cancellation frame pushed over the football socket takes one match away
 * but leaves its day header.
 */
package com.sysanix.live.score.hot;

import static com.sysanix.live.score.main.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.sysanix.live.R;
import com.sysanix.live.activity.main.MainActivity;
import com.sysanix.live.score.football.FootballMatchDetailActivity;
import com.sysanix.live.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 5: the hot competitions' tabs and fixtures, from the 比分 tab. */
@RunWith(RobolectricTestRunner.class)
public class HotScoresTest {

    @Before
    public void setUp() throws Exception {
        freshStorage();
    }

    @Test
    public void hotCompetitionsShowTheirFixtures() throws Exception {
        MainActivity main = startMain();
        View score = openScore(main, "热门");
        waitFor("the hot tabs", () -> find(score, "英超") != null && find(score, "西甲") != null);
        // On this screen, main's selectBtn is hidden.
        assertEquals(View.GONE, main.findViewById(R.id.selectBtn).getVisibility());

        // 全部: the hot matches of every competition, under their day
        RecyclerView all = listShowing(score, "白队");
        // Day headers are rows of the same RecyclerView as the matches.
        assertNotNull(row(all, "2026-12-14 周一"));
        assertNotNull(row(all, "红队"));
        assertNotNull(row(all, "绿队"));

        // one competition: its own matches and round
        click(score, "英超");
        RecyclerView league = listShowing(score, "绿队");
        assertNotNull(row(league, "红队"));
        // 白队 plays in another competition, so it is absent from the 英超 list.
        assertNull(row(league, "白队"));
        waitFor("the round", () -> find(score, "第十五轮") != null);

        // a row opens the football match detail
        click(row(league, "绿队"), "绿队");
        Intent detail = started(main, FootballMatchDetailActivity.class);
        assertNotNull(detail);
        // The id extra is read as a long; 绿队's match is 1004.
        assertEquals(1004L, detail.getLongExtra("id", 0));
    }

    @Test
    public void aMatchTakenOffTheListLeavesTheOtherMatchesOfItsDay() throws Exception {
        MainActivity main = startMain();
        View score = openScore(main, "热门");
        waitFor("the hot tabs", () -> find(score, "英超") != null);
        click(score, "英超");
        RecyclerView league = listShowing(score, "绿队");
        assertNotNull(row(league, "红队"));

        // the server takes match 1001 (红队) off the list; 绿队 of the same day stays
        assertTrue(server().awaitSockets("football", 1, 5000));
        // A type 60 frame for 1001, the id the existing comment gives to 红队.
        server().send("football", StandInServer.scoreFrame(JSON.parseObject("{id:1001,type:60}")));
        waitFor("红队 taken off", () -> row(league, "红队") == null);
        assertNotNull(row(league, "绿队"));
        // The day header stays because 绿队 still belongs to that day.
        assertNotNull(row(league, "2026-12-14 周一"));
    }
}

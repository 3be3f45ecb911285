package com.sysanix.live.score.football;

import static com.sysanix.live.score.main.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.sysanix.live.R;
import com.sysanix.live.activity.main.MainActivity;
import com.sysanix.live.score.football.service.AttentionService;
import com.sysanix.live.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 8: the ★ of a football row, and the 关注 tab. */
@RunWith(RobolectricTestRunner.class)
public class FollowMatchTest {

    /**
     * Runs before every test, so each test starts from whatever freshStorage sets up rather than
     * from follows left behind by an earlier test.
     */
    @Before
    public void setUp() throws Exception {
        freshStorage();
    }

    @Test
    public void followedMatchShowsInTheFollowTabUntilUnfollowed() throws Exception {
        MainActivity main = startMain();
        View score = openScore(main, "足球");
        RecyclerView live = listShowing(score, "白队");
        row(live, "白队").findViewById(R.id.collect).performClick();
        // Clicking the 白队 row's collect view stores id 1002, which is how the test ties that row
        // to its match id.
        assertNotNull(AttentionService.find(1002));

        // and a match to come, from 赛程
        click(score, "赛程");
        RecyclerView process = listShowing(score, "紫队");
        row(process, "紫队").findViewById(R.id.collect).performClick();
        assertNotNull(AttentionService.find(3002));

        click(score, "关注");
        RecyclerView followed = listShowing(score, "白队");
        assertNotNull(row(followed, "紫队"));
        // The tab holds exactly the two followed matches, one live and one scheduled, so the
        // empty-state text below must be absent.
        assertEquals(2, followed.getAdapter().getItemCount());
        assertNull(find(score, "您还没有关注相关比赛哦~"));

        row(followed, "紫队").findViewById(R.id.collect).performClick();
        // The row leaves the adapter asynchronously, so the count is polled rather than checked
        // right after the click.
        waitFor("the row to leave", () -> followed.getAdapter().getItemCount() == 1);
        assertNull(AttentionService.find(3002));
        row(followed, "白队").findViewById(R.id.collect).performClick();
        waitFor("the row to leave", () -> followed.getAdapter().getItemCount() == 0);
        assertNull(AttentionService.find(1002));
        // Once the last follow is removed, the empty-state message shows.
        assertNotNull(find(score, "您还没有关注相关比赛哦~"));
    }

    @Test
    public void loggedInFollowIsKeptByTheServer() throws Exception {
        logIn();
        // tables reads the server's rows directly; me is the id of the user whose mobile logIn()
        // used.
        com.sysanix.live.server.Tables tables = server().tables();
        Object me = tables.find("users", "mobile", "13800000000").get("id");
        MainActivity main = startMain();
        View score = openScore(main, "足球");
        RecyclerView live = listShowing(score, "绿队");
        row(live, "绿队").findViewById(R.id.collect).performClick();
        // The follow reaches the server asynchronously; the row is keyed by the user id and the
        // match id as the string "1004".
        waitFor("the server's follow", () -> tables.has("followMatch", me, "1004"));

        click(score, "关注");
        RecyclerView followed = listShowing(score, "绿队");
        assertEquals(1, followed.getAdapter().getItemCount());

        row(followed, "绿队").findViewById(R.id.collect).performClick();
        waitFor("the row to leave", () -> followed.getAdapter().getItemCount() == 0);
        assertNotNull(find(score, "您还没有关注相关比赛哦~"));
        // Unfollowing leaves an unfollowMatch row for the same user and match.
        assertTrue(tables.has("unfollowMatch", me, "1004"));
    }

    @Test
    public void aCancelledLastMatchLeavesTheFollowTab() throws Exception {
        // Follows are seeded in local storage before the activity starts, so the 关注 tab loads both
        // without any click.
        AttentionService.insert(1004);
        AttentionService.insert(3002);
        MainActivity main = startMain();
        View score = openScore(main, "足球");
        click(score, "关注");
        RecyclerView followed = listShowing(score, "紫队");
        assertEquals(2, followed.getAdapter().getItemCount());

        // 3002 is the last row; a pushed cancellation (type 60) takes it off the list
        StandInServer server = server();
        // The app's football socket must be open before the frame is sent, or the frame would
        // reach no one.
        assertTrue(server.awaitSockets("football", 1, 5000));
        // The true argument makes fastjson keep the keys in insertion order.
        JSONObject event = new JSONObject(true);
        event.put("id", 3002);
        event.put("type", 60);
        server.send("football", StandInServer.scoreFrame(event));
        waitFor("the row to leave", () -> row(followed, "紫队") == null);
        // Only the row with the pushed id goes; the other followed match stays.
        assertNotNull(row(followed, "绿队"));
    }
}

/*
 * Exercises the football match detail against the test server: opening it from a list row, the
 * content of each bottom tab, folding and sharing, a live score frame refreshing the header, and
 * the follow star. It also hosts single fragments and views on their own. The first test walks the
 * whole path from MainActivity to FootballMatchDetailActivity and back again. The other tests call
 * server() and then host RadioFragment, DataMainFragment, PlayerPopup or the detail screen
 * directly. Waits for text go through the Screens helpers, and a few checks read private view
 * fields with ReflectionHelpers.
 */
package com.sysanix.live.score.football;

import static com.sysanix.live.score.main.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.activity.main.MainActivity;
import com.sysanix.live.commom.dialog.PlayerPopup;
import com.sysanix.live.score.MatchDetailActivity;
import com.sysanix.live.score.football.detail.data.fragment.DataMainFragment;
import com.sysanix.live.score.football.detail.data.fragment.ScoreInfoDetailFragment;
import com.sysanix.live.score.football.service.AttentionService;
import com.sysanix.live.score.football.detail.imdl.entity.DTMain;
import com.sysanix.live.score.football.detail.imdl.radio.fragment.RadioFragment;
import com.sysanix.live.score.football.detail.imdl.view.CircleProgressBar;
import com.sysanix.live.widget.MinuteView;
import me.yokeyword.fragmentation.SupportActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** Job 10: a football row opens the match detail; each tab shows the stand-in's data; the ★. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class MatchDetailTest {

    @Before
    public void setUp() throws Exception {
        // Each test starts from empty storage, so the star and the follow list both begin unset.
        freshStorage();
    }

    @Test
    public void rowOpensTheDetailWithItsTabs() throws Exception {
        MainActivity main = startMain();
        View score = openScore(main, "足球");
        RecyclerView live = listShowing(score, "白队");
        row(live, "白队").performClick();
        // The click only records an intent; the detail screen is then built by hand from it.
        Intent intent = started(main, FootballMatchDetailActivity.class);
        assertNotNull(intent);
        leaveMain();
        ActivityController<FootballMatchDetailActivity> detail = Robolectric.buildActivity(FootballMatchDetailActivity.class, intent).setup();
        View root = detail.get().getWindow().getDecorView();
        // The header has loaded once the score 2-1 appears.
        waitFor("the header", () -> find(root, "2-1") != null);
        assertEquals("白队", texts(root.findViewById(R.id.homeName)).get(0));
        assertEquals("(1-1)", texts(root.findViewById(R.id.tv_score_half)).get(0));
        assertEquals("西甲", texts(root.findViewById(R.id.title)).get(0));
        View tabs = root.findViewById(R.id.fl_tab_container);

        // 战况: statistics, weather and the text live, latest first
        waitFor("the events", () -> find(tabs, "61' 进球，白队 2-1") != null);
        List<String> events = texts(tabs);
        assertTrue(events.contains("65%"));
        // Text live is latest first, so the 61' goal line comes before the kick-off line.
        assertTrue(events.indexOf("61' 进球，白队 2-1") < events.indexOf("上半场比赛开始"));

        click(root.findViewById(R.id.bottomBar), "情报");
        waitFor("the intelligence", () -> find(tabs, "白队近5场主场不败") != null && find(tabs, "李中卫") != null);
        assertNotNull(find(tabs, "伤停名单"));
        // The R.id.text view of the info fragment is expected to stay hidden once the intelligence
        // has loaded.
        assertFalse(fragmentView(detail.get(), ScoreInfoDetailFragment.class).findViewById(R.id.text).isShown());
        click(root.findViewById(R.id.bottomBar), "阵容");
        waitFor("the lineups", () -> find(tabs, "9 白9号") != null && find(tabs, "主教练：赵教练") != null);
        // the pitch spreads the lines apart: 白2号 stands clear below 白1号, and the away side is mirrored onto the lower half
        View pitch = tabs.findViewById(R.id.lineupLayout), keeper = find(pitch, "1 白1号");
        int[] at = new int[2], home = new int[2], back = new int[2], away = new int[2];
        pitch.getLocationInWindow(at);
        keeper.getLocationInWindow(home);
        find(pitch, "2 白2号").getLocationInWindow(back);
        find(pitch, "1 黑1号").getLocationInWindow(away);
        // Positions are in window coordinates: the second player must sit more than a keeper's
        // height below the first, and the away keeper must sit below the midpoint of the pitch.
        assertTrue(back[1] - home[1] > keeper.getHeight() && away[1] > at[1] + pitch.getHeight() / 2);
        // 替补: the row padding 黑队's shorter column hides its name; the title folds both columns
        RecyclerView bench = tabs.findViewById(R.id.recycler_view_away);
        // Child 1 of the away bench is a padding row, and its name view is hidden.
        assertFalse(bench.getChildAt(1).findViewById(R.id.awayName).isShown());
        click(tabs, "替补");
        assertFalse(bench.isShown());
        // 分享 stacks the lineup's titles and pitch under the match header; the share then opens
        click(tabs, "分享");
        // The share is seen to open through the toast it shows when its client app is not
        // installed.
        waitFor("the lineup share", () -> ShadowToast.getLatestToast() != null && find(ShadowToast.getLatestToast().getView(), "没有安装微信客户端") != null);
        click(root.findViewById(R.id.bottomBar), "数据");
        waitFor("the history and table", () -> find(tabs, "联赛积分") != null && find(tabs, "30/12") != null);
        View data = fragmentView(detail.get(), DataMainFragment.class);
        assertFalse(data.findViewById(R.id.text).isShown());
        assertFalse("赛前指数 follows the menu's preZS, closed by default", data.findViewById(R.id.preCompetition).isShown());
        // Clicking each title once folds its section.
        for (String t : List.of("历史交锋", "近期战绩", "未来赛程")) click(data, t);
        for (int id : new int[]{R.id.layout_history, R.id.layout_recent, R.id.layout_detail_comp}) {
            assertEquals(View.GONE, data.findViewById(id).getVisibility());
        }
        // a title folds its section's own views and unfolds them again; the counts and an empty state have words
        for (int id : new int[]{R.id.listview_history, R.id.listview_recent_home, R.id.listview_comp_home}) {
            assertFalse(data.findViewById(id).isShown());
        }
        // A second click on 历史交锋 unfolds that section again.
        click(data, "历史交锋");
        assertTrue(data.findViewById(R.id.listview_history).isShown());
        assertEquals(List.of("近6场", "近10场", "同主客", "同赛事"), texts(data.findViewById(R.id.layout_title_history)));
        assertEquals("近15场", ((TextView) data.findViewById(R.id.btn_recent_home15_recent_home)).getText().toString());
        assertEquals("暂无数据", ((TextView) data.findViewById(R.id.noData_history)).getText().toString());
        click(root.findViewById(R.id.bottomBar), "指数");
        waitFor("two companies' odds", () -> find(tabs, "公司甲") != null && find(tabs, "公司乙") != null);

        // a score frame of this match reloads the header
        assertTrue(server().awaitSockets("football", 1, 5000));
        // Earlier requests are forgotten, so only a request made after the frame can satisfy the
        // wait.
        forgetRequests();
        server().send("football", com.sysanix.live.server.StandInServer.scoreFrame(
                com.alibaba.fastjson.JSON.parseObject("{id:1002,type:1,home:3,away:1,time:'67',event:0}")));
        // A frame for match 1002 makes the header fetch its navigation data again.
        waitForRequest("/live/fb/match/live/navigation/1002");

        // the header's ★ and the 关注 tab agree
        View star = root.findViewById(R.id.iv_add_attention);
        assertFalse(star.isSelected());
        star.performClick();
        assertTrue(star.isSelected());
        // The star writes through AttentionService, and the 关注 tab reads the same followed
        // matches.
        assertNotNull(AttentionService.find(1002));
        detail.pause().stop().destroy();
        backToMain();
        click(score, "关注");
        RecyclerView followed = listShowing(score, "白队");
        // Only the one followed match is listed.
        assertEquals(1, followed.getAdapter().getItemCount());
    }

    @Test
    public void theLivePageComesBackWhenItsScreenIsRecreated() throws Exception {
        server();
        DTMain match = com.alibaba.fastjson.JSON.parseObject("{code:200,data:{id:1002,state:4,homeName:'白队',awayName:'黑队'}}", DTMain.class);
        ActivityController<SupportActivity> host = Robolectric.buildActivity(SupportActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, RadioFragment.getInstance(match, "1002")).commitNow();
        // recreate destroys and rebuilds the activity; the fragment must come back from saved
        // state with a view, and state 4 keeps the statistics block shown.
        host.recreate();
        RadioFragment restored = fragment(host.get(), RadioFragment.class);
        assertNotNull(restored.getView());
        assertTrue(restored.getView().findViewById(R.id.layout_data_parent).isShown());
    }

    @Test
    public void aRingTakesBackItsColourWhenStatisticsArrive() throws Exception {
        // A one-element array lets the route lambda read a flag that the test flips later.
        boolean[] hasStatistics = {false};
        server().route("/live/fb/match/live/textLive/9102", r -> com.alibaba.fastjson.JSON.parseObject(hasStatistics[0]
                ? "{statistic:[{type:24,home:30,away:10}],textLive:[]}" : "{statistic:[],textLive:[]}"));
        DTMain match = com.alibaba.fastjson.JSON.parseObject("{code:200,data:{id:9102,state:4,homeName:'红队',awayName:'蓝队'}}", DTMain.class);
        ActivityController<SupportActivity> host = Robolectric.buildActivity(SupportActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, RadioFragment.getInstance(match, "9102")).commitNow();
        CircleProgressBar ring = fragmentView(host.get(), RadioFragment.class).findViewById(R.id.circleProgressBar1);
        int noData = host.get().getColor(R.color.underline_ml), away = host.get().getColor(R.color.circleBar_away);
        // Before any statistics arrive, the private progressColor of the ring is the no-data
        // colour.
        waitFor("the empty ring", () -> (int) ReflectionHelpers.getField(ring, "progressColor") == noData);
        hasStatistics[0] = true;
        // Pausing and resuming the page makes it ask for the statistics again.
        host.pause().resume(); // back on the page: the statistics are asked for again
        // With home 30 and away 10 the ring shows 25 and takes back the away colour.
        waitFor("the possession", () -> ring.getPercentage() == 25);
        assertEquals(away, (int) ReflectionHelpers.getField(ring, "progressColor"));
    }

    @Test
    public void awayFixturesShowWhenTheHomeTeamHasNone() throws Exception {
        server();
        // For match 9101 the home side has no fixtures, so its no-data view shows, while the away
        // list shows and its no-data view is hidden.
        DTMain match = com.alibaba.fastjson.JSON.parseObject("{code:200,data:{id:9101,state:1,homeName:'红队',awayName:'蓝队'}}", DTMain.class);
        SupportActivity host = Robolectric.buildActivity(SupportActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, DataMainFragment.getInstance(match, "9101")).commitNow();
        View data = fragmentView(host, DataMainFragment.class);
        waitFor("the fixtures", () -> "蓝队".contentEquals(((TextView) data.findViewById(R.id.awayTeamName)).getText()));
        assertEquals(View.VISIBLE, data.findViewById(R.id.noData_data_comp_home).getVisibility());
        assertEquals(View.VISIBLE, data.findViewById(R.id.listview_comp_away).getVisibility());
        assertEquals(View.GONE, data.findViewById(R.id.noData_data_comp_away).getVisibility());
    }

    @Test
    public void aPlayersCrossesRowShowsHisCrosses() throws Exception {
        server();
        SupportActivity host = Robolectric.buildActivity(SupportActivity.class).setup().get();
        // Popup for one player of match 1002, shown at the bottom of the window so its list lays
        // out.
        PlayerPopup popup = new PlayerPopup(host, "1002", 109, 0, () -> { });
        popup.showAtLocation(host.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        RecyclerView stats = listShowing(popup.getContentView(), "成功传中");
        assertEquals(List.of("成功传中", "1"), texts(row(stats, "成功传中")));
    }

    @Test
    public void theHeaderMinuteIsLaidOutForItsText() throws Exception {
        server();
        SupportActivity host = Robolectric.buildActivity(SupportActivity.class).setup().get();
        // The screen is entered through MatchDetailActivity, then built from the intent that call
        // started.
        MatchDetailActivity.enterMatchDetailActivity(host, 1002, 1, null);
        FootballMatchDetailActivity detail = Robolectric.buildActivity(FootballMatchDetailActivity.class,
                started(host, FootballMatchDetailActivity.class)).setup().get();
        View root = detail.getWindow().getDecorView();
        waitFor("the header", () -> find(root, "2-1") != null);
        settle();
        // match 1002 is in its second half long past 90 minutes: "90+′" replaces the "0′" the view was first laid out for
        MinuteView minute = root.findViewById(R.id.tv_match_state);
        assertEquals("90+", ReflectionHelpers.getField(minute, "minute"));
        Paint text = ReflectionHelpers.getField(minute, "textPaint"), prime = ReflectionHelpers.getField(minute, "minutePaint");
        // The width must equal the measured "90+" plus the prime mark, which shows the view was
        // measured again for its new text.
        assertEquals((int) (text.measureText("90+") + prime.measureText("′")), minute.getWidth());
    }
}

/*
 * Robolectric tests that open a basketball match detail from the 即时 score list and check its
 * header, its bottom-bar tabs and the text each tab's fragment shows. openLiveMatch builds a new
 * MainActivity each time, taps the row whose home side matches, and waits until the detail's tab
 * fragments exist. A second test checks that an odds frame pushed over the basketball socket fills
 * the live odds columns the same way the initial fetch does. The tall screen qualifier gives
 * RecyclerViews room to lay out more rows at once.
 */
package com.sysanix.live.score.basketball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.sysanix.live.server.StandInServer;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.activity.main.MainActivity;
import com.sysanix.live.fragmentation.view.BottomBar;
import com.sysanix.live.shadows.ShadowPushAgent;
import com.sysanix.live.score.basketball.chat.fragment.BBChatRoomFragment;
import com.sysanix.live.score.basketball.detail.fragment.BBDataMainFragment;
import com.sysanix.live.score.basketball.detail.fragment.BBRadioFragment;
import com.sysanix.live.score.basketball.detail.fragment.BBTextLiveFragment;
import com.sysanix.live.score.basketball.main.BBImdlFragment;
import com.sysanix.live.score.football.detail.indexnumber.fragment.BBScoreInfoMainFragment;
import com.sysanix.live.score.football.detail.indexnumber.fragment.IndexNumberMainFragment2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** Job 11: a basketball row opens the match detail: header, 战况, 数据, 聊天, 指数 and 情报. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPushAgent.class, qualifiers = "w360dp-h2000dp")
public class BasketballDetailTest {

    @Before
    public void setUp() throws Exception {
        // Each test begins with the server available and a fresh install.
        Ui.server();
        Ui.freshInstall();
    }

    /** The row of the home side's match on 比分 → 篮球 → 即时, tapped. */
    static BasketballMatchDetailActivity openLiveMatch(String home) throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BasketballScoresTest.openBasketball(main);
        RecyclerView live = BasketballScoresTest.list(Ui.find(main.getSupportFragmentManager(), BBImdlFragment.class));
        // The wait polls until a row for that home team appears, since the live list fills
        // asynchronously.
        Ui.waitFor("live rows", () -> Ui.row(live, home) != null);
        Ui.row(live, home).performClick();
        BasketballMatchDetailActivity detail = Ui.open(main, BasketballMatchDetailActivity.class).get();
        // Only four fragments are required because the 情报 tab exists only when the match has info.
        Ui.waitFor("detail tabs", () -> detail.getSupportFragmentManager().getFragments().size() >= 4); // 情报 only with hasInfo
        return detail;
    }

    static List<String> texts(BasketballMatchDetailActivity d, Class<? extends Fragment> type) {
        Fragment f = Ui.find(d.getSupportFragmentManager(), type);
        // Fails with the fragment's class name when that tab's fragment has not been created.
        assertNotNull(type.getSimpleName(), f);
        return Ui.texts(f.getView());
    }

    private static void waitShows(BasketballMatchDetailActivity d, Class<? extends Fragment> type, String... expected)
            throws InterruptedException {
        // Polls until every expected text is present. The failure message names the fragment and
        // the missing list.
        Ui.waitFor(type.getSimpleName() + " shows " + List.of(expected), () -> texts(d, type).containsAll(List.of(expected)));
    }

    @Test
    public void rowOpensTheDetailWithEachTab() throws Exception {
        BasketballMatchDetailActivity d = openLiveMatch("湖人");
        List<String> header = Ui.texts(d.findViewById(R.id.tv_score).getRootView());
        assertTrue(header.toString(), header.containsAll(List.of("NBA", "勇士\n(客)", "湖人\n(主)", "64-63", "(52-53)")));
        BottomBar bar = d.findViewById(R.id.bottomBar);
        List<String> tabs = new java.util.ArrayList<>();
        // Titles are read in bar order, so the assertion below also checks the tab order.
        for (int i = 0; i < bar.getChildCount(); i++) {
            tabs.add(String.valueOf(bar.getItem(i).getTitle()));
        }
        assertEquals(List.of("战况", "数据", "聊天", "指数", "情报"), tabs);

        // 战况: quarter scores, odds of the chosen company, team and player statistics
        waitShows(d, BBRadioFragment.class, "勇士", "30", "22", "12", "64", "湖人", "28", "25", "10", "63", "127",
                "-3.5", "-2.5", "220.5", "223.5", "投篮", "(25/52)", "(24/50)", "最佳球员", "库里", "维金斯", "合计");
        // the away (left) 篮板 bar holds the away team's 27 of 57
        ProgressBar rebounds = Ui.find(d.getSupportFragmentManager(), BBRadioFragment.class)
                .getView().findViewById(R.id.horizontalProgressBar_left_lanBan);
        // The rebound bar shows 27 of 57 for the away side, which is the left bar.
        assertEquals(27, rebounds.getProgress());
        assertEquals(57, rebounds.getMax());
        // 文字直播 is tapped inside the parent of the 战况 fragment, and the text-live fragment then has
        // to show the three quarters' events.
        Ui.tap(Ui.find(d.getSupportFragmentManager(), BBRadioFragment.class).getParentFragment().getView(), "文字直播");
        waitShows(d, BBTextLiveFragment.class, "第一节", "第二节", "第三节", "戴维斯 扣篮命中", "库里 三分命中");

        Ui.tab(bar, "数据");
        waitShows(d, BBDataMainFragment.class, "历史交锋", "26-03-02 10:00\nNBA", "118", "110");
        Ui.tab(bar, "聊天");
        waitShows(d, BBChatRoomFragment.class, "文明聊球，请勿发布广告与不实信息", "湖人今天手感不错  ");
        Ui.tab(bar, "指数");
        waitShows(d, IndexNumberMainFragment2.class, "让球", "欧赔", "总分", "2号数据", "默认数据", "-4.5", "-2.5");
        Ui.tab(bar, "情报");
        waitShows(d, BBScoreInfoMainFragment.class, "勇士三分命中率联盟第一", "两队本赛季交手1胜1负");

        // another match shows its own odds and analysis; one without any shows none
        BasketballMatchDetailActivity d2 = openLiveMatch("凯尔特人");
        waitShows(d2, BBRadioFragment.class, "-6.5", "-5.5", "209.5", "208.5");
        assertFalse(texts(d2, BBRadioFragment.class).contains("-2.5"));
        Ui.tab(d2.findViewById(R.id.bottomBar), "数据");
        waitShows(d2, BBDataMainFragment.class, "26-02-14 08:30\nNBA", "105", "97");
        Ui.tab(d2.findViewById(R.id.bottomBar), "指数");
        waitShows(d2, IndexNumberMainFragment2.class, "-7.5", "-5.5");
        assertFalse(texts(d2, IndexNumberMainFragment2.class).contains("-4.5"));
        // A match with no odds shows the empty-state text in 战况.
        waitShows(openLiveMatch("广东"), BBRadioFragment.class, "暂无指数数据");
    }

    @Test
    public void anOddsFrameFillsTheLiveColumnsAsTheFetchDoes() throws Exception {
        StandInServer server = Ui.server();
        BasketballMatchDetailActivity d = openLiveMatch("湖人");
        View radio = Ui.find(d.getSupportFragmentManager(), BBRadioFragment.class).getView();
        TextView first = radio.findViewById(R.id.value4_rangfen);
        TextView last = radio.findViewById(R.id.value6_rangfen);
        // the fetch shows the right odds first and the left odds last
        Ui.waitFor("odds", () -> "0.87".equals(first.getText().toString()) && "0.93".equals(last.getText().toString()));
        // Waits up to 8000 ms for the app's basketball socket to connect, so the frame below has a
        // client to reach.
        assertTrue("basketball socket", server.awaitSockets("basketball", 1, 8000));
        // JSONObject(true) keeps keys in insertion order in fastjson.
        JSONObject odds = new JSONObject(true).fluentPut("companyId", 3).fluentPut("oddsType", 2).fluentPut("dataType", 2)
                .fluentPut("left", "0.95").fluentPut("middle", "-2.5").fluentPut("right", "0.85");
        // The frame is for match 7001 with type 2 and carries one odds entry for company 3.
        server.send("basketball", StandInServer.scoreFrame(new JSONObject(true).fluentPut("id", 7001).fluentPut("type", 2)
                .fluentPut("odds", odds)));
        // Waits until the first column stops showing the fetched value. The pushed right value
        // 0.85 must then land first and the left value 0.95 last, the same arrangement the fetch
        // used.
        Ui.waitFor("pushed odds", () -> !"0.87".equals(first.getText().toString()));
        assertEquals("0.85", first.getText().toString());
        assertEquals("0.95", last.getText().toString());
    }
}

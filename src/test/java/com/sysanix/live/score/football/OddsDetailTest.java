/*
 * Drives the football match detail screens under Robolectric and checks the odds they show and the
 * history screens those odds open. Two tests reach the detail by starting the main activity,
 * opening match 1002 through MatchDetailActivity.enterMatchDetailActivity, catching the Intent it
 * started and building that activity from it. The others call server() and either build an odds
 * activity from a hand-made Intent or add a fragment to a plain SupportActivity. Four tests
 * recreate their screen and check that the rebuilt one still shows the data it was given, or still
 * opens the right history. Lists are found by a text they are expected to show, and rows by one of
 * their cells.
 */
package com.sysanix.live.score.football;

import static com.sysanix.live.score.main.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import me.yokeyword.fragmentation.SupportActivity;

import com.sysanix.live.R;
import com.sysanix.live.activity.main.MainActivity;
import com.sysanix.live.mine.expert.entity.ExpDetailRes;
import com.sysanix.live.score.MatchDetailActivity;
import com.sysanix.live.score.football.detail.data.fragment.ImdlIndexNumberFragment;
import com.sysanix.live.score.football.detail.imdl.entity.DTMain;
import com.sysanix.live.score.football.detail.indexnumber.concedepoints.ConcedePointsMainActivity;
import com.sysanix.live.score.football.detail.indexnumber.fragment.ExpertDetailProjectMainFragment;
import com.sysanix.live.score.football.detail.indexnumber.fragment.IndexNumberMainFragment;
import com.sysanix.live.score.football.detail.indexnumber.fragment.IndexNumberTab01Fragment;
import com.sysanix.live.score.football.detail.indexnumber.fragment.IndexNumberTab01Fragment2;
import com.sysanix.live.score.football.detail.indexnumber.fragment.IndexNumberTab02Fragment;
import com.sysanix.live.score.football.detail.indexnumber.fragment.LiveDetailMainActivity;
import com.sysanix.live.score.football.detail.indexnumber.totalscore.TotalScoreMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Job 12: the odds of the match detail and their history per bookmaker. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class OddsDetailTest {

    /**
     * Runs before every test in this class, so freshStorage precedes each one whatever order the
     * tests run in.
     */
    @Before
    public void setUp() throws Exception {
        freshStorage();
    }

    @Test
    public void oddsRowOpensTheBookmakerHistory() throws Exception {
        MainActivity main = startMain();
        MatchDetailActivity.enterMatchDetailActivity(main, 1002, 1, null);
        // Opening a match only starts an Intent, and Robolectric does not launch started
        // activities by itself, so the test picks the Intent up and builds the detail screen from
        // it.
        Intent intent = started(main, FootballMatchDetailActivity.class);
        FootballMatchDetailActivity detail = Robolectric.buildActivity(FootballMatchDetailActivity.class, intent).setup().get();
        View tabs = detail.findViewById(R.id.fl_tab_container);
        // The test waits until the 即时指数 tab text is there before clicking, so the click does not
        // run ahead of the page being filled.
        waitFor("the live page", () -> find(tabs, "即时指数") != null);
        click(tabs, "即时指数");
        // 即时指数: the default company's handicap under its header, live row first and the early odds after it
        RecyclerView asia = listShowing(tabs, "61'");
        // The row's texts run as the header labels, then 61' and 2-1, then the opening odds 0.95,
        // 0.5, 0.89 and the live odds 1.02, 0.5/1, 0.82. Comparing the whole list fixes both the
        // order and the count of twelve cells.
        assertEquals(List.of("时间", "比分", "初盘", "即时", "61'", "2-1", "0.95", "0.5", "0.89", "1.02", "0.5/1", "0.82"), texts(row(asia, "61'")));
        assertNotNull(row(asia, "早"));
        // Clicking the live row must start LiveDetailMainActivity. The Intent is checked for null
        // before it is used to build the history screen.
        row(asia, "61'").performClick();
        Intent odds = started(detail, LiveDetailMainActivity.class);
        assertNotNull(odds);
        Activity history = Robolectric.buildActivity(LiveDetailMainActivity.class, odds).setup().get();
        View root = history.getWindow().getDecorView();
        assertEquals(3, odds.getIntExtra("companyId", 0)); // the source picked above the list: 默认数据
        // its history, per kind of odds
        RecyclerView handicap = listShowing(root, "30'");
        assertEquals(3, handicap.getAdapter().getItemCount());
        assertNotNull(find(row(handicap, "61'"), "0.5/1"));
        // The first child holds more texts than its header, so only its first six, the header
        // labels, are compared.
        assertEquals(List.of("时间", "比分", "主队", "让球", "客队", "变化时间"), texts(handicap.getChildAt(0)).subList(0, 6));
        // Switching to 欧赔 replaces the list, so it is looked up again by its 6.5 cell, and its 61'
        // row must show 1.45.
        click(root, "欧赔");
        RecyclerView europe = listShowing(root, "6.5");
        assertNotNull(find(row(europe, "61'"), "1.45"));
        // the no-data view holds its words and stays hidden while there is history
        assertNull(find(root, "暂无数据"));
        // The first child of layout_noData is read directly, because find did not return it above.
        // Both checks together mean the words are present in that view while it is not shown.
        assertEquals("暂无数据", ((android.widget.TextView) ((android.view.ViewGroup) root.findViewById(R.id.layout_noData)).getChildAt(0)).getText().toString());

        // 指数: each company's opening and live odds; a company opens its own history
        click(detail.findViewById(R.id.bottomBar), "指数");
        // The 指数 tab of the bottomBar fills the same fl_tab_container, so the companies list is
        // searched under tabs and found by its 公司乙 cell.
        RecyclerView companies = listShowing(tabs, "公司乙");
        // the first row carries the column header, the others do not
        assertEquals(List.of("公司", "初盘", "即时", "公司甲", "0.95", "0.5", "0.89", "1.02", "0.5/1", "0.82"), texts(row(companies, "公司甲")));
        // Unlike 公司甲, the 公司乙 row has only its own seven texts: the name, the opening odds 0.90,
        // 0.5, 0.94 and the live odds 0.85, 0/0.5, 1.00.
        assertEquals(List.of("公司乙", "0.90", "0.5", "0.94", "0.85", "0/0.5", "1.00"), texts(row(companies, "公司乙")));
        // While companies are listed, the no-data text must be absent from
        // IndexNumberMainFragment's view.
        assertNull(find(fragmentView(detail, IndexNumberMainFragment.class), "暂无数据"));
        row(companies, "公司乙").performClick();
        // The company's changes appear in the same container, three rows long.
        RecyclerView changes = listShowing(tabs, "30'");
        assertEquals(3, changes.getAdapter().getItemCount());
        // Here the time comes last, after water, handicap and water, whereas in the live history
        // it comes first.
        assertEquals(List.of("水位", "盘口", "水位", "时间", "1.02", "0.5/1", "0.82", "61'"), texts(row(changes, "61'")));
        // 返回 closes the history and brings the bookmakers back
        fragmentView(detail, IndexNumberTab01Fragment.class).findViewById(R.id.hideDetailBtn).performClick();
        // These checks use the list objects found earlier: the history must now be hidden and the
        // companies list shown again.
        assertFalse(changes.isShown());
        assertTrue(companies.isShown());
    }

    @Test
    public void closingA1x2HistoryBringsBackTheBookmakersPolling() throws Exception {
        MainActivity main = startMain();
        MatchDetailActivity.enterMatchDetailActivity(main, 1002, 1, null);
        Intent intent = started(main, FootballMatchDetailActivity.class);
        FootballMatchDetailActivity detail = Robolectric.buildActivity(FootballMatchDetailActivity.class, intent).setup().get();
        waitFor("the live page", () -> find(detail.findViewById(R.id.fl_tab_container), "即时指数") != null);
        click(detail.findViewById(R.id.bottomBar), "指数");
        click(fragmentView(detail, IndexNumberMainFragment.class), "欧赔");
        View europe = fragmentView(detail, IndexNumberTab02Fragment.class);
        row(listShowing(europe, "公司乙"), "公司乙").performClick();
        listShowing(europe, "0.93");
        europe.findViewById(R.id.hideDetailBtn).performClick();
        // forgetRequests comes after the close, so the wait below passes only on a request made
        // once the history is closed.
        forgetRequests();
        waitForRequest("/live/zhi/1002"); // the bookmakers' odds are asked for again
    }

    @Test
    public void theHandicapChangesComeBackWhenTheirScreenIsRecreated() throws Exception {
        server();
        // The extras carry the match as compId, the kind as type, the tab as position, and the
        // bookmakers as a JSON-like string with unquoted keys. In that string companies 2 and 3
        // are named 公司甲 and 公司乙.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConcedePointsMainActivity.class)
                .putExtra("compId", "1002").putExtra("type", "1").putExtra("position", 1)
                .putExtra("data", "{code:200,data:{companyList:[{companyId:2,nameZh:'公司甲'},{companyId:3,nameZh:'公司乙'}]}}");
        ActivityController<ConcedePointsMainActivity> screen = Robolectric.buildActivity(ConcedePointsMainActivity.class, intent).setup();
        // recreate destroys the activity and rebuilds it with its saved state, which is what the
        // checks below are about.
        screen.recreate();
        settle();
        View root = screen.get().getWindow().getDecorView();
        // Both the screen title and a company name taken from the data extra must be back after
        // recreation.
        assertNotNull(find(root, "让分指数变化"));
        assertNotNull(find(root, "公司乙"));
    }

    @Test
    public void theGoalTotalsComeBackOnTheirTabWhenTheirScreenIsRecreated() throws Exception {
        server();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TotalScoreMainActivity.class)
                .putExtra("compId", "1002").putExtra("position", 1)
                .putExtra("data", "{code:200,data:{companyList:[{companyId:2,nameZh:'公司甲'},{companyId:3,nameZh:'公司乙'}]}}");
        ActivityController<TotalScoreMainActivity> screen = Robolectric.buildActivity(TotalScoreMainActivity.class, intent).setup();
        screen.recreate();
        settle();
        View root = screen.get().getWindow().getDecorView();
        assertNotNull(find(root, "总进球指数变化"));
        assertNotNull(find(root, "公司乙"));
        // The position extra of 1 must still select the second ViewPager page after recreation.
        assertEquals(1, ((ViewPager) root.findViewById(R.id.vp)).getCurrentItem());
    }

    @Test
    public void aLiveOddsRowOpensItsHistoryAfterThePageIsRecreated() throws Exception {
        server();
        // The match is parsed with fastjson into DTMain: id 1002, state 4 and the two team names.
        DTMain match = com.alibaba.fastjson.JSON.parseObject("{code:200,data:{id:1002,state:4,homeName:'白队',awayName:'黑队'}}", DTMain.class);
        ActivityController<SupportActivity> host = Robolectric.buildActivity(SupportActivity.class).setup();
        // commitNow adds the fragment at once, so the recreate that follows has a fragment to save
        // and restore.
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, ImdlIndexNumberFragment.getInstance(match, "1002")).commitNow();
        host.recreate();
        // After recreation the fragment is looked up by class in the host, and it must still list
        // the 61' row.
        RecyclerView asia = listShowing(fragmentView(host.get(), ImdlIndexNumberFragment.class), "61'");
        row(asia, "61'").performClick();
        Intent odds = started(host.get(), LiveDetailMainActivity.class);
        // compId and homeName in the Intent show that the match given to getInstance outlived the
        // recreation.
        assertEquals("1002", odds.getStringExtra("compId"));
        assertEquals("白队", odds.getStringExtra("homeName"));
    }

    @Test
    public void anExpertsFiguresComeBackWhenTheirScreenIsRecreated() throws Exception {
        server();
        // The expert's seven-day figures are a total of 7, 5 hits and a hit rate of '71'.
        ExpDetailRes.DataBean expert = com.alibaba.fastjson.JSON.parseObject(
                "{id:31,name:'老张看球',sevenDayTotal:7,sevenDayHit:5,sevenDayHitRate:'71',sevenDayRepayRate:'128'}", ExpDetailRes.DataBean.class);
        ActivityController<SupportActivity> host = Robolectric.buildActivity(SupportActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, ExpertDetailProjectMainFragment.getInstance("31", expert, 1)).commitNow();
        host.recreate();
        View figures = fragmentView(host.get(), ExpertDetailProjectMainFragment.class);
        // The views are filled from the restored arguments: a total of 7 with 5 hits reads 7中5,
        // and the rate string 71 gets a % sign.
        assertEquals("7中5", ((TextView) figures.findViewById(R.id.faDan)).getText().toString());
        assertEquals("71%", ((TextView) figures.findViewById(R.id.mingZhongLu)).getText().toString());
    }

    @Test
    public void theEuropeanTabListsTheEuropeanOdds() throws Exception {
        server();
        SupportActivity host = Robolectric.buildActivity(SupportActivity.class).setup().get();
        // getInstance takes 2 and the string 7001, and the row checked below carries the name
        // 2号数据.
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, IndexNumberTab01Fragment2.getInstance(2, "7001")).commitNow();
        // the 1x2 odds of 2号数据, home first as in the other tabs: not its totals line
        RecyclerView odds = listShowing(fragmentView(host, IndexNumberTab01Fragment2.class), "2.30");
        // containsAll leaves the order and any other cells of the 2.30 row open, but all four
        // values must sit in that one row.
        assertTrue(texts(row(odds, "2.30")).containsAll(List.of("2号数据", "1.60", "2.40", "1.55")));
    }
}

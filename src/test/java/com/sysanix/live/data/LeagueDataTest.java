/*
 * Drives the data (资料) screens under Robolectric on a tall w360dp-h2000dp screen, entered from the
 * main screen's centre button. Each test gets DataActivity from openData, switches tabs by tapping
 * their titles, then uses waitShows to wait until the shown fragment's page holds every expected
 * text. The page is looked up again by fragment class on each check. The tests cover a league's
 * four tabs, a cup reached through the competition list, moving to the previous season, and the
 * player and team tables going back to their first statistic after a season change.
 */
package com.sysanix.live.data;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.sysanix.live.R;
import com.sysanix.live.activity.main.MainActivity;
import com.sysanix.live.data.main.DataActivity;
import com.sysanix.live.data.main.TabDataChildDetailIntegralFragment;
import com.sysanix.live.data.main.TabDataChildDetailPlayerFragment;
import com.sysanix.live.data.main.TabDataChildDetailProcessFragment;
import com.sysanix.live.data.main.TabDataChildDetailTeamFragment;
import com.sysanix.live.data.select.main.DataSelectActivity;
import com.sysanix.live.data.select.main.TabDataMainActivity;
import com.sysanix.live.shadows.ShadowPushAgent;
import com.sysanix.live.score.football.FootballMatchDetailActivity;
import com.sysanix.live.score.basketball.Ui;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** Job 27: 头条 → 资料: a league's standings, players, teams and rounds, a cup's groups and knockout, two seasons. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPushAgent.class, qualifiers = "w360dp-h2000dp")
public class LeagueDataTest {

    @Before
    public void setUp() throws Exception {
        Ui.server();
        Ui.freshInstall();
    }

    /**
     * Builds MainActivity through its whole setup and clicks btn_center_expert only once that view
     * exists and is shown. It then returns the DataActivity that the click opens. It is
     * package-private and static, so other tests in this package can use it as well.
     */
    static DataActivity openData() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.waitFor("news menu", () -> main.findViewById(R.id.btn_center_expert) != null
                && main.findViewById(R.id.btn_center_expert).isShown());
        main.findViewById(R.id.btn_center_expert).performClick();
        return Ui.open(main, DataActivity.class).get();
    }

    /**
     * Returns the root view of the fragment of the given type that Ui.shown gives for this
     * activity's support fragment manager. It returns null when no fragment is given. Callers that
     * read texts straight away rely on the page being there already.
     */
    private static <T extends androidx.fragment.app.Fragment> View page(androidx.fragment.app.FragmentActivity a, Class<T> type) {
        T f = Ui.shown(a.getSupportFragmentManager(), type);
        return f == null ? null : f.getView();
    }

    /**
     * The condition calls page again on every check, so a fragment view that is rebuilt during a
     * tab switch or season reload is still found. The label joins the class's simple name with the
     * list, for example "TabDataChildDetailTeamFragment shows [黑队, 71]".
     */
    private static void waitShows(androidx.fragment.app.FragmentActivity a, Class<? extends androidx.fragment.app.Fragment> type,
                                  String... expected) throws InterruptedException {
        Ui.waitFor(type.getSimpleName() + " shows " + List.of(expected),
                () -> page(a, type) != null && Ui.texts(page(a, type)).containsAll(List.of(expected)));
    }

    /**
     * Walks the league's four tabs for the default 25-26 season, opens a match from the rounds,
     * then moves to 24-25.
     */
    @Test
    public void leagueTabsShowTheirDataFollowTheSeasonAndOpenAMatch() throws Exception {
        DataActivity data = openData();
        View root = data.getWindow().getDecorView();
        // The tab titles, the league names and the season label are all under the one decor view,
        // so a single check covers the tab bar and the season control.
        Ui.waitFor("league tabs", () -> Ui.texts(root).containsAll(List.of("英超", "西甲", "积分榜", "球员榜", "球队榜", "赛程", "25-26")));
        // The standings page shows first without a tap. It must include the zone labels 欧冠 and 降级
        // as well as the ranking rule text.
        waitShows(data, TabDataChildDetailIntegralFragment.class, "红队", "15/3/2", "48", "欧冠", "蓝队", "降级",
                "排名规则", "积分相同时依次比较净胜球、进球数");
        Ui.tap(root, "球员榜");
        waitShows(data, TabDataChildDetailPlayerFragment.class, "射手榜", "前锋一号", "18", "中场三号", "9");
        Ui.tap(root, "球队榜");
        waitShows(data, TabDataChildDetailTeamFragment.class, "红队", "48", "蓝队", "17");
        Ui.tap(root, "赛程");
        // The rounds page shows the current round's header, the chips for rounds 1 to 3, a played
        // score (1-0) and 未开 for a match not yet played.
        waitShows(data, TabDataChildDetailProcessFragment.class, "联赛 第2轮", "第1轮", "第2轮", "第3轮", "红队", "蓝队", "(1-0)", "未开");

        // a match row opens the match
        Ui.clickRow(page(data, TabDataChildDetailProcessFragment.class), "蓝队");
        assertNotNull(Ui.started(data, FootballMatchDetailActivity.class));

        // another season: the shown page reloads at once, the others when they show again
        Ui.tap(root, "25-26");
        // After the pick the season label must read 24-25. The rounds page is still the one shown,
        // so its new rows are expected without any tab switch.
        Ui.pick(1);
        Ui.waitFor("season label", () -> Ui.texts(root).contains("24-25"));
        waitShows(data, TabDataChildDetailProcessFragment.class, "黑队", "白队", "(0-1)");
        // 绿队 belongs only to 25-26, so its absence shows that the old rows were replaced rather
        // than added to.
        assertFalse(Ui.texts(page(data, TabDataChildDetailProcessFragment.class)).contains("绿队"));
        // Each of the other tabs must show 24-25 data once it is shown again.
        Ui.tap(root, "积分榜");
        waitShows(data, TabDataChildDetailIntegralFragment.class, "黑队", "25/7/6", "黄队");
        Ui.tap(root, "球员榜");
        waitShows(data, TabDataChildDetailPlayerFragment.class, "老将九号", "24");
        Ui.tap(root, "球队榜");
        waitShows(data, TabDataChildDetailTeamFragment.class, "黑队", "71");
    }

    /**
     * Reaches a cup from DataActivity's book button through DataSelectActivity, which opens
     * TabDataMainActivity with 积分榜 and 赛程 tabs.
     */
    @Test
    public void cupShowsGroupsAndKnockoutFromTheCompetitionList() throws Exception {
        DataActivity data = openData();
        // Waits for the season label before tapping book, so DataActivity has finished loading
        // first.
        Ui.waitFor("league tabs", () -> Ui.texts(data.getWindow().getDecorView()).contains("25-26"));
        data.findViewById(R.id.book).performClick();
        DataSelectActivity select = Ui.open(data, DataSelectActivity.class).get();
        View list = select.getWindow().getDecorView();
        Ui.waitFor("competitions", () -> Ui.texts(list).containsAll(List.of("英超", "欧冠", "国际", "欧洲", "其他")));
        Ui.clickRow(select.findViewById(R.id.recycler_view_hot), "欧冠");
        TabDataMainActivity cup = Ui.open(select, TabDataMainActivity.class).get();
        View root = cup.getWindow().getDecorView();
        Ui.waitFor("cup tabs", () -> Ui.texts(root).containsAll(List.of("欧冠", "积分榜", "赛程", "25-26")));
        // groups of the stage, a header over each group's first team
        waitShows(cup, TabDataChildDetailIntegralFragment.class, "小组赛", "A组", "皇家队", "3/1/0", "B组", "白队", "港口队",
                "每组前两名进入淘汰赛");

        Ui.tap(root, "赛程");
        // The rounds page starts on 小组赛 A组. 港口队 plays in group B and must not appear yet.
        waitShows(cup, TabDataChildDetailProcessFragment.class, "小组赛 A组", "皇家队", "城堡队", "第2轮");
        assertFalse(Ui.texts(page(cup, TabDataChildDetailProcessFragment.class)).contains("港口队"));
        Ui.tap(root, "小组赛 A组");
        // After this choice the page must show group B, and group A's 城堡队 must be gone.
        Ui.pick(0, 1);
        waitShows(cup, TabDataChildDetailProcessFragment.class, "小组赛 B组", "北方队", "港口队");
        assertFalse(Ui.texts(page(cup, TabDataChildDetailProcessFragment.class)).contains("城堡队"));
        Ui.tap(root, "小组赛 B组");
        // This choice leads to the knockout, which shows a shootout result 点球 4-3, VS and 未开 for a
        // tie not yet played.
        Ui.pick(1, 0);
        waitShows(cup, TabDataChildDetailProcessFragment.class, "皇家队", "北方队", "点球 4-3", "VS", "未开");
        // Clicks the row containing the date 04-07 inside the rounds page's recycler_view.
        Ui.clickRow(page(cup, TabDataChildDetailProcessFragment.class).findViewById(R.id.recycler_view), "04-07");
        assertNotNull(Ui.started(cup, FootballMatchDetailActivity.class));

        // the season before
        Ui.tap(root, "25-26");
        Ui.pick(1);
        Ui.waitFor("season label", () -> Ui.texts(root).contains("24-25"));
        waitShows(cup, TabDataChildDetailProcessFragment.class, "黑队", "皇家队");
        Ui.tap(root, "积分榜");
        waitShows(cup, TabDataChildDetailIntegralFragment.class, "黑队", "5/1/0");
    }

    /**
     * The wait for 48 to disappear confirms that the 黄牌 rows came in before the season changes.
     * After that, 黑队 with 71 (the value the default statistic shows at 24-25) can only appear if
     * the statistic was reset.
     */
    @Test
    public void teamTableGoesBackToTheFirstStatisticOnANewSeason() throws Exception {
        DataActivity data = openData();
        View root = data.getWindow().getDecorView();
        Ui.waitFor("league tabs", () -> Ui.texts(root).containsAll(List.of("球队榜", "25-26")));
        Ui.tap(root, "球队榜");
        waitShows(data, TabDataChildDetailTeamFragment.class, "红队", "48");
        Ui.tap(page(data, TabDataChildDetailTeamFragment.class), "黄牌");
        Ui.waitFor("yellow cards", () -> !Ui.texts(page(data, TabDataChildDetailTeamFragment.class)).contains("48"));
        Ui.tap(root, "25-26");
        Ui.pick(1);
        // the titles and the request go back to 进球, so the rows show the team value again
        waitShows(data, TabDataChildDetailTeamFragment.class, "黑队", "71");
    }

    /**
     * On 助攻榜 the header reads 总数. After the season change, 进球 must be back and 总数 must be gone.
     */
    @Test
    public void playerTableHeaderGoesBackToGoalsOnANewSeason() throws Exception {
        DataActivity data = openData();
        View root = data.getWindow().getDecorView();
        Ui.waitFor("league tabs", () -> Ui.texts(root).containsAll(List.of("球员榜", "25-26")));
        Ui.tap(root, "球员榜");
        waitShows(data, TabDataChildDetailPlayerFragment.class, "射手榜", "进球");
        Ui.tap(page(data, TabDataChildDetailPlayerFragment.class), "助攻榜");
        waitShows(data, TabDataChildDetailPlayerFragment.class, "总数");
        Ui.tap(root, "25-26");
        Ui.pick(1);
        waitShows(data, TabDataChildDetailPlayerFragment.class, "老将九号", "进球");
        assertFalse(Ui.texts(page(data, TabDataChildDetailPlayerFragment.class)).contains("总数"));
    }
}

/*
 * Exercises the 求经 tips tab and the expert screens under Robolectric: reading expert rows from
 * each tab page, opening a tip and an expert's page, and following and unfollowing an expert.
 * Login state is reset before and after each test. The helpers search fragment managers for the
 * tab page or expert list that is showing, then read row text through MineRun.rows and texts. The
 * ranking test checks the order and rate values on the 盈利率, 命中率 and 推荐 tabs. Three tests bind an
 * adapter twice onto the same view holder to check that a reused row shows the second item's data
 * and nothing left over from the first.
 */
package com.sysanix.live.recommend;

import static com.sysanix.live.mine.MineRun.fragment;
import static com.sysanix.live.mine.MineRun.loginByCode;
import static com.sysanix.live.mine.MineRun.mainOnTab;
import static com.sysanix.live.mine.MineRun.newPhone;
import static com.sysanix.live.mine.MineRun.open;
import static com.sysanix.live.mine.MineRun.rows;
import static com.sysanix.live.mine.MineRun.started;
import static com.sysanix.live.mine.MineRun.textView;
import static com.sysanix.live.mine.MineRun.texts;
import static com.sysanix.live.mine.MineRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sysanix.live.R;
import com.sysanix.live.activity.main.MainActivity;
import com.sysanix.live.fragmentation.view.BottomBar;
import com.sysanix.live.mine.MineRun;
import com.sysanix.live.shadows.ShadowPushAgent;
import com.sysanix.live.commom.constant.ScoreConst;
import com.sysanix.live.mine.expert.detail.ExpertDetailMainActivity;
import com.sysanix.live.mine.expert.detail.adapter.FBImdlAdapter;
import com.sysanix.live.mine.expert.detail.activity.ProjectDetailActivity;
import com.sysanix.live.mine.expert.entity.ProjectIngRes;
import com.sysanix.live.mine.expert.main.AttentionExpertMainActivity;
import com.sysanix.live.mine.expert.main.adapter.ExpertHistoryProjectAdapter;
import com.sysanix.live.mine.expert.main.adapter.ExpertProjectIngAdapter;
import com.sysanix.live.mine.expert.main.fragment.AllExpertFragment;
import com.sysanix.live.mine.expert.main.fragment.ExpertHistoryProjectFragment;
import com.sysanix.live.mine.expert.main.fragment.ExpertProjectIngFragment;
import com.sysanix.live.mine.login.activity.LoginPwdActivity;
import com.sysanix.live.recommend.fragment.RecommendChildFragment;
import com.sysanix.live.recommend.fragment.RecommendMainFragment;
import com.sysanix.live.score.football.entity.Imdl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Job 18: expert tips on 求经, an expert's page, following an expert. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPushAgent.class)
public class ExpertTipsTest {

    /**
     * Setup and teardown both log out, because the following test logs in and follows an expert.
     */
    @Before
    @After
    public void logOut() {
        MineRun.loggedOut();
    }

    /** 求经 on the given tab (0 关注, 1 推荐, 2 盈利率, 3 命中率); returns that tab's page. */
    private static View tipsTab(MainActivity main, int tab) {
        RecommendMainFragment tips = fragment(main, RecommendMainFragment.class);
        ViewPager pager = tips.getView().findViewById(R.id.viewPager);
        // Idling the main looper after selecting the item lets the pager create and attach that
        // page's fragment before the search below runs.
        pager.setCurrentItem(tab);
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : tips.getChildFragmentManager().getFragments()) {
            // Pages are matched by the EXTRA_ID argument, which is tab + 1: tab 3 (命中率) is the
            // fragment with EXTRA_ID 4.
            if (f instanceof RecommendChildFragment && f.getArguments().getInt("EXTRA_ID") == tab + 1) {
                return f.getView();
            }
        }
        // The AssertionError makes a missing page fail the test here, rather than as a null view
        // later on.
        throw new AssertionError("no page for tab " + tab);
    }

    /** The expert names of a tips page, in list order. */
    private static List<String> experts(View page) {
        List<String> names = new ArrayList<>();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        // The result is dropped; names are read from the list's attached children, so only rows
        // that are laid out are counted, in list order.
        rows(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.name)).getText().toString());
        }
        return names;
    }

    /**
     * The list is chosen by visibility: it is the first AllExpertFragment, among the child
     * fragments of any top-level fragment, that is not hidden and has a view.
     */
    private static RecyclerView expertList(AttentionExpertMainActivity a, int type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                if (c instanceof AllExpertFragment && !c.isHidden() && c.getView() != null) {
                    return c.getView().findViewById(R.id.recycler_expert);
                }
            }
        }
        throw new AssertionError("no expert list");
    }

    @Test
    public void tipsExpertPageAndFollowing() {
        MainActivity main = mainOnTab("求经").get();
        RecommendMainFragment tips = fragment(main, RecommendMainFragment.class);
        assertEquals(3, ((ViewPager) tips.getView().findViewById(R.id.viewPager)).getCurrentItem()); // opens on 命中率
        // Once the three tips have loaded, the first row on the 命中率 page is the expert at the top
        // of that ranking.
        View hitRate = tipsTab(main, 3);
        waitFor("tips", () -> experts(hitRate).size() == 3);
        RecyclerView list = hitRate.findViewById(R.id.recycler_view);
        assertEquals("老张看球", experts(hitRate).get(0));

        // 更多方案 unfolds the expert's other tips under the row
        list.getChildAt(0).findViewById(R.id.layout_more).performClick();
        // The first row's text turning to 收起 shows the extra tips are open; its nested list then
        // holds the one other tip, the one that mentions 白队.
        waitFor("more tips", () -> rows(list).get(0).contains("收起"));
        List<String> more = rows((RecyclerView) list.getChildAt(0).findViewById(R.id.recycler_view_more));
        assertEquals(1, more.size());
        assertTrue(more.get(0), more.get(0).contains("白队"));

        // a tip opens its detail
        list.getChildAt(0).findViewById(R.id.layout_list).performClick();
        // started returns the intent sent for ProjectDetailActivity; building the activity from
        // that intent carries code FA501 into it.
        Intent detail = started(main, ProjectDetailActivity.class);
        assertEquals("FA501", detail.getStringExtra("code"));
        ProjectDetailActivity project = org.robolectric.Robolectric.buildActivity(ProjectDetailActivity.class, detail).setup().get();
        waitFor("tip detail", () -> "红队主场稳了".contentEquals(((TextView) project.findViewById(R.id.title)).getText()));
        assertEquals("老张看球", ((TextView) project.findViewById(R.id.name)).getText().toString());

        // the expert's page: running and past tips; following asks for login first
        list.getChildAt(0).findViewById(R.id.layout_expert).performClick();
        ExpertDetailMainActivity expert = open(main, ExpertDetailMainActivity.class);
        waitFor("expert page", () -> "老张看球".contentEquals(((TextView) expert.findViewById(R.id.name)).getText()));
        // fragment finds the running-tips fragment inside the expert activity; its list holds a
        // single tip.
        ExpertProjectIngFragment running = fragment(expert, ExpertProjectIngFragment.class);
        RecyclerView runningList = running.getView().findViewById(R.id.recycler_expert);
        waitFor("running tips", () -> rows(runningList).size() == 1);
        assertTrue(rows(runningList).get(0).contains("主队近期主场不败"));
        ((ViewPager) expert.findViewById(R.id.vp_ball_type)).setCurrentItem(1);
        // Once the pager moves to item 1, the past-tips fragment is found the same way and also
        // holds one tip.
        ExpertHistoryProjectFragment past = fragment(expert, ExpertHistoryProjectFragment.class);
        RecyclerView pastList = past.getView().findViewById(R.id.recycler_expert);
        waitFor("past tips", () -> rows(pastList).size() == 1);
        assertTrue(rows(pastList).get(0).contains("白队主场优势明显"));
        // While logged out, the follow button starts the login screen instead of following.
        expert.findViewById(R.id.attention).performClick();
        assertNotNull(started(expert, LoginPwdActivity.class));

        // 关注 asks for login when logged out
        View followed = tipsTab(main, 0);
        // textView finds a TextView on the page by its text, or returns null; texts(followed) is
        // the failure message, so a miss shows what the page held.
        TextView loginNow = textView(followed, "立即登录");
        assertNotNull(texts(followed), loginNow);
        loginNow.performClick();
        assertNotNull(started(main, LoginPwdActivity.class));

        // logged in and following nobody: 关注 offers the experts; follow 冷门猎手 there
        loginByCode(main, newPhone());
        // A new main activity is opened on 求经 after login; with nobody followed, its 关注 page
        // offers 去关注专家.
        MainActivity again = mainOnTab("求经").get();
        View followed2 = tipsTab(again, 0);
        waitFor("no followed experts", () -> textView(followed2, "去关注专家") != null);
        textView(followed2, "去关注专家").performClick();
        AttentionExpertMainActivity all = open(again, AttentionExpertMainActivity.class);
        // The 0 goes in as the list type; the list returned is the first visible
        // AllExpertFragment's.
        RecyclerView allExperts = expertList(all, 0);
        waitFor("all experts", () -> rows(allExperts).size() == 3);
        // Child 2 is the third row, which holds 冷门猎手. Its attention button follows the expert,
        // after which the row text shows 已关注.
        View hunter = allExperts.getChildAt(2);
        assertTrue(texts(hunter).contains("冷门猎手"));
        hunter.findViewById(R.id.attention).performClick();
        waitFor("followed", () -> rows(allExperts).get(2).contains("已关注"));

        // A third main activity's 关注 page now shows tips from only the followed expert.
        MainActivity third = mainOnTab("求经").get();
        View followed3 = tipsTab(third, 0);
        waitFor("followed expert's tips", () -> experts(followed3).size() == 1);
        assertEquals("冷门猎手", experts(followed3).get(0));

        // unfollow under 关注的专家: the expert leaves that list and 关注
        all = org.robolectric.Robolectric.buildActivity(AttentionExpertMainActivity.class).setup().get();
        ((BottomBar) all.findViewById(R.id.bottomBar)).getItem(1).performClick();
        // Bottom bar item 1 switches to the followed-experts view; idling the looper lets the
        // fragment swap finish before expertList looks for the visible list.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView mine = expertList(all, 1);
        waitFor("followed experts", () -> rows(mine).size() == 1);
        assertTrue(texts(mine.getChildAt(0)).contains("冷门猎手") && texts(mine.getChildAt(0)).contains("已关注"));
        mine.getChildAt(0).findViewById(R.id.attention).performClick();
        // Unfollowing empties this list, and a fresh 求经 tab shows 去关注专家 again.
        waitFor("unfollowed", () -> rows(mine).isEmpty());

        View followed4 = tipsTab(mainOnTab("求经").get(), 0);
        waitFor("关注 empty again", () -> textView(followed4, "去关注专家") != null);
    }

    /** The 盈利率 and 命中率 tabs rank experts by that rate, highest first, and show it. */
    @Test
    public void profitAndHitRateTabsRankHighestFirst() {
        MainActivity main = mainOnTab("求经").get();
        View profit = tipsTab(main, 2);
        waitFor("profit tab", () -> experts(profit).size() == 3);
        // Profit rates run 152%, 128%, 106% from the top, so 冷门猎手 leads here but comes last on 命中率
        // with 43%.
        assertEquals(List.of("冷门猎手", "老张看球", "数据达人"), experts(profit));
        assertEquals(List.of("152%", "128%", "106%"), values(profit));
        assertTrue(texts(profit).contains("周盈利率"));

        View hit = tipsTab(main, 3);
        waitFor("hit-rate tab", () -> experts(hit).size() == 3);
        assertEquals(List.of("老张看球", "数据达人", "冷门猎手"), experts(hit));
        assertEquals(List.of("71%", "57%", "43%"), values(hit));
        assertTrue(texts(hit).contains("7场命中率"));

        View recommended = tipsTab(main, 1);
        waitFor("recommended tab", () -> experts(recommended).size() == 3);
        // In this data the 推荐 tab lists the experts in the same order as 命中率.
        assertEquals(List.of("老张看球", "数据达人", "冷门猎手"), experts(recommended));
    }

    /**
     * Reads the huibaolu_val label of each attached row, in list order, the same way experts reads
     * names.
     */
    private static List<String> values(View page) {
        List<String> out = new ArrayList<>();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        rows(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.huibaolu_val)).getText().toString());
        }
        return out;
    }

    /**
     * Builds one event of a tip with a fixed 2-1 score; only the league and the teams vary.
     */
    private static ProjectIngRes.DataBean.RecListBean.EventsBean event(String league, String home, String away) {
        ProjectIngRes.DataBean.RecListBean.EventsBean e = new ProjectIngRes.DataBean.RecListBean.EventsBean();
        e.setLeagueName(league);
        e.setHome(home);
        e.setAway(away);
        e.setHomeScore(2);
        e.setAwayScore(1);
        return e;
    }

    /**
     * Builds a tip with a fixed description, price 18 and 8 buyers; only free, matchState and the
     * events vary between tips. The events are copied into a mutable ArrayList.
     */
    private static ProjectIngRes.DataBean.RecListBean tip(int free, int matchState, ProjectIngRes.DataBean.RecListBean.EventsBean... events) {
        ProjectIngRes.DataBean.RecListBean t = new ProjectIngRes.DataBean.RecListBean();
        t.setDescription("主队近期主场不败");
        t.setPushTime("2026-05-16 12:30:00");
        t.setFree(free);
        t.setPrice(18);
        t.setBuys(8);
        t.setMatchState(matchState);
        t.setEvents(new ArrayList<>(List.of(events)));
        return t;
    }

    /** A row reused for a paid two-match tip after a free, finished one-match tip shows the tip's own price, buyers and both matches. */
    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void runningTipRowReusedForAPaidTipShowsItsOwnData() {
        // A plain set-up Activity is the adapter's context; the row itself comes from
        // onCreateViewHolder.
        android.app.Activity a = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        List<ProjectIngRes.DataBean.RecListBean> tips = new ArrayList<>();
        tips.add(tip(1, 1, event("英超", "红队", "蓝队")));
        tips.add(tip(0, 0, event("英超", "红队", "蓝队"), event("西甲", "白队", "黑队")));
        RecyclerView.Adapter adapter = new ExpertProjectIngAdapter(a, tips);
        // One holder is created and bound twice: first to the free, finished one-match tip, then
        // to the paid, running two-match tip, the way a recycled row is reused.
        RecyclerView.ViewHolder h = adapter.onCreateViewHolder(new android.widget.FrameLayout(a), 0);
        adapter.onBindViewHolder(h, 0);
        adapter.onBindViewHolder(h, 1);
        View row = h.itemView;
        // After the second bind the row must show the 币 price label, the buyer count, the bottom
        // match block and vs, with 白队 from the second event as the bottom home team.
        assertEquals("币", ((TextView) row.findViewById(R.id.bi_des)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.buyNums).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.layout_bottom).getVisibility());
        assertEquals("vs", ((TextView) row.findViewById(R.id.vs_top)).getText().toString());
        assertEquals("白队", ((TextView) row.findViewById(R.id.homeName_bottom)).getText().toString());
    }

    /** A history row reused for a paid tip after a free one shows the coin label by the price, not the free text. */
    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void historyRowReusedForAPaidTipShowsTheCoinLabel() {
        android.app.Activity a = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        List<ProjectIngRes.DataBean.RecListBean> tips = new ArrayList<>();
        tips.add(tip(1, 1, event("英超", "红队", "蓝队")));
        tips.add(tip(0, 1, event("西甲", "白队", "黑队")));
        RecyclerView.Adapter adapter = new ExpertHistoryProjectAdapter(a, tips);
        RecyclerView.ViewHolder h = adapter.onCreateViewHolder(new android.widget.FrameLayout(a), 0);
        // The first bind is for the free tip; the second must show 币 and the price 18 in place of
        // the free text.
        adapter.onBindViewHolder(h, 0);
        adapter.onBindViewHolder(h, 1);
        assertEquals("币", ((TextView) h.itemView.findViewById(R.id.bi_des)).getText().toString());
        assertEquals("18", ((TextView) h.itemView.findViewById(R.id.bi_val)).getText().toString());
    }

    /** A match row reused for a match without events drops the goal highlight of the match before. */
    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void matchRowReusedForAQuietMatchDropsTheGoalHighlight() {
        android.app.Activity a = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // The first match has a home goal event and the second has none; binding the second onto
        // the same holder must turn the left block from item_goal_ml back to white.
        Imdl goal = match(1);
        goal.setEventTeam(ScoreConst.EVENT_TEAM_HOME);
        goal.setEventType(ScoreConst.EVENT_GOAL);
        RecyclerView.Adapter adapter = new FBImdlAdapter(a, new ArrayList<>(List.of(goal, match(2))), 0);
        RecyclerView.ViewHolder h = adapter.onCreateViewHolder(new android.widget.FrameLayout(a), 0);
        adapter.onBindViewHolder(h, 0);
        View left = h.itemView.findViewById(R.id.layout_left);
        assertEquals(a.getResources().getColor(R.color.item_goal_ml), ((ColorDrawable) left.getBackground()).getColor());
        adapter.onBindViewHolder(h, 1);
        assertEquals(a.getResources().getColor(R.color.white), ((ColorDrawable) left.getBackground()).getColor());
    }

    /**
     * Only the id differs between matches built here; setS, setMt, setH, setA and setCo get fixed
     * values.
     */
    private static Imdl match(int id) {
        Imdl m = new Imdl();
        m.setId(id);
        m.setS(2);
        m.setMt("2026-05-16 19:30:00");
        m.setH("红队");
        m.setA("蓝队");
        m.setCo(1);
        return m;
    }
}

/*
 * Checks under Robolectric how five league-data view binders turn beans into rows: standings zone
 * colours, cup group headers, round headers with scores and clicks, knockout aggregate scores, and
 * the statistic column of the team ranking. Each test builds beans with a small factory method and
 * hands them to show(), which wraps one binder in a MultiTypeAdapter on a fresh activity's
 * RecyclerView. The rows are then read back by child position. The tall screen qualifier gives
 * short lists room to be laid out whole, while the hundred-row ranking list still needs scrolling.
 */
package com.sysanix.live.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.data.adapter.DataProcessGroupViewBinder;
import com.sysanix.live.data.adapter.DataTeamDetailViewBinder;
import com.sysanix.live.data.adapter.DataProcessScoreTitleViewBinder;
import com.sysanix.live.data.adapter.GroupCompMainViewBinder;
import com.sysanix.live.data.adapter.IntegralViewBinder;
import com.sysanix.live.data.entity.CupRes;
import com.sysanix.live.data.entity.DataProcessGroupDetailRes;
import com.sysanix.live.data.entity.DataProcessOutRes;
import com.sysanix.live.data.entity.GroupCompMainBean;
import com.sysanix.live.data.entity.RankBean;
import com.sysanix.live.data.entity.TeamRes;
import com.sysanix.live.score.basketball.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

/** The standings and schedule rules the league-data binders compute. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class DataBinderRulesTest {

    /** The rows the binder draws for the items, laid out in a list on screen. */
    private static <T> RecyclerView show(Class<T> type, ItemViewBinder<T, ?> binder, List<?> items) {
        // A fresh activity on each call, so the second list built in a test becomes that
        // activity's content and does not share views with the first.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        adapter.register(type, binder);
        // Copied into an ArrayList of its own, so the adapter never holds the caller's immutable
        // List.of.
        adapter.setItems(new ArrayList<>(items));
        list.setAdapter(adapter);
        // Set as the content view so the list is attached, measured and laid out; a detached list
        // has no child rows to read.
        activity.setContentView(list);
        Ui.idle();
        return list;
    }

    /**
     * Every row gets the same record, 10 played, 6/3/1 won, drawn and lost, and 21 points (6 × 3 +
     * 3 × 1), so those texts can be asserted for any row; only rank, name, label, zone name and
     * colours vary.
     */
    private static RankBean rank(int ranking, String team, int label, String promotion, String color, String bkColor) {
        RankBean r = new RankBean();
        r.setRanking(ranking);
        r.setTeamName(team);
        r.setTotal(10);
        r.setWin(6);
        r.setDraw(3);
        r.setLose(1);
        r.setPoint(21);
        r.setLabel(label);
        r.setPromotionName(promotion);
        r.setColor(color);
        r.setBkColor(bkColor);
        return r;
    }

    @Test
    public void standingsRowShowsItsZoneOnlyWhenLabelled() {
        // Three cases: labelled with a zone name and both colours, coloured but with label 0, and
        // no colours at all.
        RecyclerView list = show(RankBean.class, new IntegralViewBinder(), List.of(
                rank(1, "红队", 1, "欧冠", "#1E88E5", "#E3F2FD"),
                rank(5, "绿队", 0, "", "#1E88E5", ""),
                rank(9, "灰队", 0, "", "", "")));
        View top = list.getChildAt(0);
        // The texts in order: rank, team, zone name, played, the win/draw/loss triple joined by
        // slashes, and points.
        assertEquals(List.of("1", "红队", "欧冠", "10", "6/3/1", "21"), Ui.texts(top));
        assertEquals(Color.WHITE, ((TextView) top.findViewById(R.id.ranking)).getCurrentTextColor());
        // bkColor is parsed as a colour string, and the background holds exactly that value,
        // #E3F2FD here.
        assertEquals(Color.parseColor("#E3F2FD"), ((ColorDrawable) top.findViewById(R.id.layout_detail).getBackground()).getColor());
        // a coloured rank without a label: no zone badge, plain row
        View mid = list.getChildAt(1);
        assertEquals(View.GONE, mid.findViewById(R.id.type).getVisibility());
        assertEquals(Color.WHITE, ((TextView) mid.findViewById(R.id.ranking)).getCurrentTextColor());
        assertEquals(Color.WHITE, ((ColorDrawable) mid.findViewById(R.id.layout_detail).getBackground()).getColor());
        // no colour: the rank is dark on grey
        View low = list.getChildAt(2);
        assertTrue(((TextView) low.findViewById(R.id.ranking)).getCurrentTextColor() != Color.WHITE);
    }

    /**
     * Builds one group of a cup stage; passing no ranks gives an empty group, as with B below.
     */
    private static CupRes.DataBean.GroupRankResBean.CupGroupRankResBean group(String name, RankBean... ranks) {
        CupRes.DataBean.GroupRankResBean.CupGroupRankResBean g = new CupRes.DataBean.GroupRankResBean.CupGroupRankResBean();
        g.setGroupName(name);
        g.setRanks(new ArrayList<>(List.of(ranks)));
        return g;
    }

    @Test
    public void cupGroupsGetAHeaderOverTheirFirstTeam() {
        GroupCompMainBean stage = new GroupCompMainBean();
        stage.setTitle("小组赛");
        // Groups A (two teams), B (none) and C (one team) make 2 + 0 + 1 = 3 team rows in the
        // nested list.
        stage.setIntegralList(List.of(group("A", rank(1, "皇家队", 0, "", "", ""), rank(2, "红队", 0, "", "", "")),
                group("B"), group("C", rank(1, "白队", 0, "", "", ""))));
        RecyclerView list = show(GroupCompMainBean.class, new GroupCompMainViewBinder(), List.of(stage));
        RecyclerView teams = list.getChildAt(0).findViewById(R.id.recycler_view);
        assertEquals(3, teams.getChildCount());
        assertTrue(Ui.texts(teams.getChildAt(0)).contains("A组"));
        // The first header of the stage has no divider above it.
        assertEquals(View.GONE, teams.getChildAt(0).findViewById(R.id.underLine_top).getVisibility());
        assertFalse(Ui.texts(teams.getChildAt(1)).contains("A组"));
        assertEquals(View.GONE, teams.getChildAt(1).findViewById(R.id.layout_title).getVisibility());
        // the empty group B has no row; C's header follows A's teams with a divider above it
        assertTrue(Ui.texts(teams.getChildAt(2)).containsAll(List.of("C组", "白队")));
        assertEquals(View.VISIBLE, teams.getChildAt(2).findViewById(R.id.underLine_top).getVisibility());
        assertTrue(Ui.texts(list.getChildAt(0)).contains("小组赛"));
    }

    /**
     * Each match ends 2-1 with a 1-0 half-time score; only round, group, state and team names
     * differ.
     */
    private static DataProcessGroupDetailRes.DataBean match(int round, int cupGroup, int state, String home, String away) {
        DataProcessGroupDetailRes.DataBean m = new DataProcessGroupDetailRes.DataBean();
        m.setRound(round);
        m.setCupGroup(cupGroup);
        m.setState(state);
        m.setMatchTime(1778932800000L);
        m.setHomeTeamName(home);
        m.setAwayTeamName(away);
        m.setHs(2);
        m.setAs(1);
        m.setHhs(1);
        m.setAhs(0);
        return m;
    }

    @Test
    public void roundHeadersStartEachRound() {
        List<DataProcessGroupDetailRes.DataBean> clicked = new ArrayList<>();
        // Three league matches (cupGroup 0): two in round 1 with state 8, then one in round 2 with
        // state 1.
        RecyclerView league = show(DataProcessGroupDetailRes.DataBean.class, new DataProcessGroupViewBinder(clicked::add), List.of(
                match(1, 0, 8, "红队", "蓝队"), match(1, 0, 8, "白队", "绿队"), match(2, 0, 1, "蓝队", "白队")));
        assertEquals("第1轮", ((TextView) league.getChildAt(0).findViewById(R.id.groupName)).getText().toString());
        assertEquals(View.VISIBLE, league.getChildAt(0).findViewById(R.id.groupName).getVisibility());
        assertEquals(View.GONE, league.getChildAt(1).findViewById(R.id.groupName).getVisibility());
        assertTrue(Ui.texts(league.getChildAt(2)).containsAll(List.of("第2轮", "蓝队", "白队", "未开")));
        // The state 1 match shows 未开 and no half-time score, while a state 8 row shows 2, 1 and
        // (1-0).
        assertFalse(Ui.texts(league.getChildAt(2)).contains("(1-0)"));
        assertTrue(Ui.texts(league.getChildAt(0)).containsAll(List.of("2", "1", "(1-0)")));
        // The click hands that row's own bean to the callback, so clicked holds the 白队 match.
        league.getChildAt(1).performClick();
        assertEquals("白队", clicked.get(0).getHomeTeamName());

        // a group's list: no header over its first match, one where the round changes
        RecyclerView group = show(DataProcessGroupDetailRes.DataBean.class, new DataProcessGroupViewBinder(clicked::add), List.of(
                match(1, 2, 8, "白队", "北方队"), match(2, 2, 8, "港口队", "白队")));
        assertEquals(View.GONE, group.getChildAt(0).findViewById(R.id.groupName).getVisibility());
        assertTrue(Ui.texts(group.getChildAt(1)).contains("第2轮"));
    }

    /**
     * Builds one knockout tie from its aggregate score, state and remark; its list of legs is set
     * empty rather than left null.
     */
    private static DataProcessOutRes.DataBean tie(String home, String away, int hs, int as, int state, String remark) {
        DataProcessOutRes.DataBean t = new DataProcessOutRes.DataBean();
        t.setHome(home);
        t.setAway(away);
        t.setHomeScore(hs);
        t.setAwayScore(as);
        t.setState(state);
        t.setRemark(remark);
        t.setMatchs(new ArrayList<>());
        return t;
    }

    @Test
    public void knockoutTiesShowAggregateWinnerAndNote() {
        // A decided tie (3-1), a level tie whose remark carries the result, and a tie with state
        // 1.
        RecyclerView list = show(DataProcessOutRes.DataBean.class, new DataProcessScoreTitleViewBinder(), List.of(
                tie("皇家队", "北方队", 3, 1, 8, ""), tie("白队", "红队", 3, 3, 8, "点球 4-3"), tie("黑队", "黄队", 0, 0, 1, "")));
        View won = list.getChildAt(0);
        assertTrue(Ui.texts(won).containsAll(List.of("皇家队", "3", "-", "1", "北方队")));
        TextView home = won.findViewById(R.id.score_home);
        TextView away = won.findViewById(R.id.score_away);
        // With 3 against 1 the two scores get different colours; the 3-3 tie below uses one colour
        // for both.
        assertTrue(home.getCurrentTextColor() != away.getCurrentTextColor());
        assertEquals(View.GONE, won.findViewById(R.id.layout_remark).getVisibility());
        View level = list.getChildAt(1);
        assertEquals(((TextView) level.findViewById(R.id.score_home)).getCurrentTextColor(),
                ((TextView) level.findViewById(R.id.score_away)).getCurrentTextColor());
        assertTrue(Ui.texts(level).contains("点球 4-3"));
        View later = list.getChildAt(2);
        assertEquals("VS", ((TextView) later.findViewById(R.id.score_line)).getText().toString());
        // INVISIBLE rather than GONE, so the hidden score keeps its space while VS shows.
        assertEquals(View.INVISIBLE, later.findViewById(R.id.score_home).getVisibility());
    }

    /**
     * A hundred rows, far more than fit on the screen, so scrolling to the end takes the first row
     * out of view.
     */
    private static List<TeamRes.DataBean> teams(int type) {
        List<TeamRes.DataBean> teams = new ArrayList<>();
        for (int i = 0; i < 100; i++) {
            TeamRes.DataBean t = new TeamRes.DataBean();
            t.setTeamShortNameZh("队" + i);
            t.setRedCards("1");
            t.setYellowCards("5");
            teams.add(t);
        }
        teams.get(0).setType(type); // as the team ranking page sends it: the type on the first row only
        return teams;
    }

    @Test
    public void teamRankingRowsShowTheNewStatisticWhileScrolledDown() {
        // Starts with type 12; only the state after switching to type 11 is asserted.
        RecyclerView list = show(TeamRes.DataBean.class, new DataTeamDetailViewBinder(), teams(12));
        list.scrollToPosition(99);
        Ui.idle();
        // red cards chosen while the first row is off screen
        MultiTypeAdapter adapter = (MultiTypeAdapter) list.getAdapter();
        // New beans carrying type 11 on row 0 replace the data while the list is scrolled to the
        // bottom.
        adapter.setItems(new ArrayList<>(teams(11)));
        adapter.notifyDataSetChanged();
        Ui.idle();
        // The last child is the last item, 队99; its total shows the red-card count "1" rather than
        // the yellow-card "5", so type 11 reached rows bound while row 0, which carries it, was
        // off screen.
        View last = list.getChildAt(list.getChildCount() - 1);
        assertEquals("队99", ((TextView) last.findViewById(R.id.teamName)).getText().toString());
        assertEquals("1", ((TextView) last.findViewById(R.id.total)).getText().toString());
    }
}

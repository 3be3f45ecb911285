/*
 * Checks, under Robolectric, what the football detail view binders, adapters and services compute
 * from JSON parsed with fastjson: the order and filtering of text-live lines, statistic rings and
 * bars, odds colours and handicap text, home-team marking in fixtures, and blank cells in recent
 * form. Each binder test builds its entities with the match and radio helpers, binds one item into
 * the shared RecyclerView through show, and reads the views of the resulting row. Every show call
 * installs a new adapter on the same list, so the rebinding tests depend on that list keeping its
 * last adapter and reusing the same view holder. Two of them turn off the item animator so that a
 * change rebinds in place.
 */
package com.sysanix.live.score.football;

import static com.sysanix.live.score.main.Screens.find;
import static com.sysanix.live.score.main.Screens.idle;
import static com.sysanix.live.score.main.Screens.texts;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.sysanix.live.R;
import com.sysanix.live.score.football.detail.data.adapter.LiveDetailOuPViewBinder;
import com.sysanix.live.score.football.detail.data.entity.LiveDetail;
import com.sysanix.live.score.football.detail.imdl.adapter.BBCompHomeAdapter;
import com.sysanix.live.score.football.detail.imdl.adapter.CompHomeAdapter;
import com.sysanix.live.score.football.detail.imdl.adapter.FBEventLiveViewBinder;
import com.sysanix.live.score.football.detail.imdl.entity.BBHistoryRes;
import com.sysanix.live.score.football.detail.imdl.entity.DataCompRes;
import com.sysanix.live.score.football.detail.imdl.adapter.FBTextLiveViewBinder;
import com.sysanix.live.score.football.detail.imdl.entity.DTMain;
import com.sysanix.live.score.football.detail.imdl.entity.EventLiveMainBean;
import com.sysanix.live.score.football.detail.imdl.entity.HistoryEntity;
import com.sysanix.live.score.football.detail.imdl.entity.HistoryRes;
import com.sysanix.live.score.football.detail.imdl.entity.RadioDatailRes;
import com.sysanix.live.score.football.detail.imdl.entity.TextLiveMainBean;
import com.sysanix.live.score.football.detail.imdl.view.CircleProgressBar;
import com.sysanix.live.score.football.detail.imdl.view.HorizontalProgressBar;
import com.sysanix.live.score.football.detail.indexnumber.adapter.IndexNumber01MainViewBinder;
import com.sysanix.live.score.football.detail.indexnumber.entity.IndexNumberEntity;
import com.sysanix.live.score.football.detail.service.DataService;
import com.sysanix.live.score.football.detail.service.IndexNumService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/** What the detail tabs compute from the events and the odds: the rows of 战况 and of 指数. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class DetailRulesTest {

    /**
     * A fresh activity is built for each test; it supplies the context, and the resources whose
     * colours the assertions compare against.
     */
    private Activity host;
    /**
     * Every binder in this class is shown in this one list; show swaps its adapter each time, so a
     * row held from an earlier call can come back rebound.
     */
    private RecyclerView list;

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(Activity.class).setup().get();
        list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        // Attaching the list as the content view lets layout create its rows, which show then
        // reads back with getChildAt(0).
        host.setContentView(list);
    }

    /**
     * Binds a single item with the given binder and waits in idle before returning the first
     * child, so the returned row has already been bound.
     */
    private View show(Object item, Class<?> type, me.drakeet.multitype.ItemViewBinder<?, ?> binder) {
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        // register is generic over the item class, so the wildcard Class is passed raw to satisfy
        // it; the binder and the type must still agree at runtime.
        @SuppressWarnings({"unchecked", "rawtypes"})
        Class raw = type;
        adapter.register(raw, binder);
        List<Object> items = new ArrayList<>();
        items.add(item);
        adapter.setItems(items);
        list.setAdapter(adapter);
        idle();
        return list.getChildAt(0);
    }

    /**
     * Builds a match header with the given state; state 1 is the before-kick-off case the tests
     * check, and its matchTime appears in the pre-match line.
     */
    private static DTMain match(int state) {
        return JSON.parseObject("{code:200,data:{id:1002,state:" + state + ",matchTime:'2026-12-14 19:00',homeName:'白队',awayName:'黑队'}}", DTMain.class);
    }

    /**
     * Takes raw JSON array text for the statistics and for the text-live lines, so callers pass
     * literals such as "[]" for an empty side.
     */
    private static RadioDatailRes radio(String stats, String lines) {
        return JSON.parseObject("{code:200,data:{statistic:" + stats + ",textLive:" + lines + "}}", RadioDatailRes.class);
    }

    @Test
    public void textLiveShowsLatestFirstAndOnlyKnownEvents() {
        TextLiveMainBean live = new TextLiveMainBean();
        live.setDtMain(match(4));
        // Three lines are given in play order; the type-5 line is expected to be dropped and the
        // others reversed, so the 12' goal comes before the kick-off line.
        live.setLiveBeanList(radio("[]", "[{type:10,data:'上半场比赛开始'},{type:5,data:'界外球'},{type:1,data:'12\\' 进球'}]")
                .getData().getTextLive());
        View row = show(live, TextLiveMainBean.class, new FBTextLiveViewBinder());
        assertEquals(List.of("12' 进球", "上半场比赛开始"), texts(row.findViewById(R.id.recycler_view)));
        assertEquals(View.VISIBLE, row.findViewById(R.id.layout_desc1).getVisibility());

        // before kick-off, with nothing said yet, a line tells when it starts
        TextLiveMainBean coming = new TextLiveMainBean();
        coming.setDtMain(match(1));
        coming.setLiveBeanList(new ArrayList<>());
        row = show(coming, TextLiveMainBean.class, new FBTextLiveViewBinder());
        // With state 1 and no lines, the list holds only the line built from matchTime, and
        // layout_desc1 is hidden.
        assertEquals(List.of("客官请坐，比赛马上开始。开始时间：2026-12-14 19:00"), texts(row.findViewById(R.id.recycler_view)));
        assertEquals(View.GONE, row.findViewById(R.id.layout_desc1).getVisibility());
    }

    @Test
    public void statisticsSplitBetweenHomeAndAway() {
        EventLiveMainBean bean = new EventLiveMainBean();
        bean.setDtMain(match(4));
        // Worked values: ring 1 gets 10 of 30+10, so 25; the 0/0 entry fills ring 3 to 100; bar 1
        // shows 6 of 6+2; bar 2 has a home value of 0, so only its full away version shows; the
        // type-2 entry is shown as plain numbers.
        bean.setRadioDatailRes(radio("[{type:24,home:30,away:10},{type:25,home:0,away:0},"
                + "{type:21,home:6,away:2},{type:22,home:0,away:4},{type:2,home:5,away:3}]", "[]"));
        View row = show(bean, EventLiveMainBean.class, new FBEventLiveViewBinder());
        // rings show the away side's share; with nothing on either side, a full ring in the empty colour
        assertEquals(25, ((CircleProgressBar) row.findViewById(R.id.circleProgressBar1)).getPercentage());
        assertEquals(100, ((CircleProgressBar) row.findViewById(R.id.circleProgressBar3)).getPercentage());
        // bars fill with the home side's share; a home side at 0 shows the full away bar
        HorizontalProgressBar shots = row.findViewById(R.id.horizontalProgressBar1);
        assertEquals(6, shots.getProgress());
        assertEquals(8, shots.getMax());
        assertEquals(View.GONE, row.findViewById(R.id.horizontalProgressBar2).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.horizontalProgressBar2_full).getVisibility());
        assertEquals("5", ((TextView) row.findViewById(R.id.num_left_horipb3)).getText().toString());
        assertEquals("3", ((TextView) row.findViewById(R.id.num_right_horipb3)).getText().toString());
        // no weather given: its line is hidden
        assertEquals(View.GONE, row.findViewById(R.id.layout_weather).getVisibility());

        // before kick-off the numbers are not shown at all
        bean.setDtMain(match(1));
        row = show(bean, EventLiveMainBean.class, new FBEventLiveViewBinder());
        assertEquals(View.GONE, row.findViewById(R.id.layout_data_parent).getVisibility());
    }

    /**
     * Binds one odds row for a fixed company name; the click listener does nothing because only
     * text and colours are checked.
     */
    private View odds(String start1, String start2, String start3, String live1, String live2, String live3) {
        IndexNumberEntity e = new IndexNumberEntity();
        e.setCompany("公司甲");
        e.setStart1(start1);
        e.setStart2(start2);
        e.setStart3(start3);
        e.setImdl1(live1);
        e.setImdl2(live2);
        e.setImdl3(live3);
        return show(e, IndexNumberEntity.class, new IndexNumber01MainViewBinder(position -> { }));
    }

    /**
     * Reads the text colour that a binder set on a TextView inside the row.
     */
    private static int color(View row, int id) {
        return ((TextView) row.findViewById(id)).getCurrentTextColor();
    }

    @Test
    public void liveOddsAreColouredByTheirMoveFromTheOpening() {
        int red = host.getResources().getColor(R.color.red_mile);
        int green = host.getResources().getColor(R.color.green_ml);
        // Each live value is compared with its opening one: 1.02 above 0.95 and 0.75 above 0.5 are
        // red, while 0.82 below 0.89 is green. The handicap 0.75 is expected to be shown as
        // "0.5/1".
        View row = odds("0.95", "0.5", "0.89", "1.02", "0.75", "0.82");
        // The last seven texts of the row are the company, the three openings and the three live
        // values, whatever texts come before them.
        assertEquals(List.of("公司甲", "0.95", "0.5", "0.89", "1.02", "0.5/1", "0.82"), texts(row).subList(texts(row).size() - 7, texts(row).size()));
        assertEquals(red, color(row, R.id.imdl1));
        assertEquals(red, color(row, R.id.imdl2));
        assertEquals(green, color(row, R.id.imdl3));

        // When nothing moved, each live value keeps the colour of its opening value, and a
        // handicap of -0.25 reads "-0/0.5".
        View still = odds("0.95", "-0.25", "0.89", "0.95", "-0.25", "0.89");
        assertEquals(color(still, R.id.start1), color(still, R.id.imdl1));
        assertEquals("-0/0.5", ((TextView) still.findViewById(R.id.imdl2)).getText().toString());

        // the history and the averages compare two values the same way
        assertEquals(red, IndexNumService.getColor(1.02, 0.95));
        assertEquals(green, IndexNumService.getColor(0.82, 0.89));
        assertEquals(0, IndexNumService.getColor(0.5, 0.5));
    }

    @Test
    public void homeFormMarksTheHomeTeam() {
        DataCompRes.DataBean data = JSON.parseObject("{homeTeamId:11,awayTeamId:12,homeTeamMatch:[{matchTime:'2026-12-21 20:00',"
                + "leagueName:'西甲',homeTeamId:11,homeTeamName:'白队',awayTeamId:13,awayTeamName:'紫队',day:7}]}", DataCompRes.DataBean.class);
        // Team 11 plays at home in this fixture, so its name in the home column is red.
        View row = new CompHomeAdapter(host, data).getView(0, null, list);
        assertEquals(host.getResources().getColor(R.color.red_mile), color(row, R.id.homeName));

        // the basketball home fixtures likewise, here with the home team away
        BBHistoryRes.DataBean bb = JSON.parseObject("{homeTeamId:21,awayTeamId:22,homeFuture:[{matchTime:'2026-12-21 20:00',"
                + "eventName:'CBA',homeTeamId:23,homeTeamName:'紫队',awayTeamId:21,awayTeamName:'白队',day:7}]}", BBHistoryRes.DataBean.class);
        // Team 21 is the away side of this fixture, so the red moves to awayName.
        View bbRow = new BBCompHomeAdapter(host, bb).getView(0, null, list);
        assertEquals(host.getResources().getColor(R.color.red_mile), color(bbRow, R.id.awayName));
    }

    @Test
    public void barComesBackWhenTheHomeSideGetsAShot() {
        EventLiveMainBean bean = new EventLiveMainBean();
        bean.setDtMain(match(4));
        bean.setRadioDatailRes(radio("[{type:22,home:0,away:4}]", "[]"));
        // Set up by hand instead of through show, so that the adapter and the item list stay in
        // reach for the later change.
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        adapter.register(EventLiveMainBean.class, new FBEventLiveViewBinder());
        List<Object> items = new ArrayList<>();
        items.add(bean);
        adapter.setItems(items);
        list.setItemAnimator(null); // a change then binds the same holder again
        list.setAdapter(adapter);
        idle();
        // a later refresh binds the same row again, now with a home shot
        EventLiveMainBean later = new EventLiveMainBean();
        later.setDtMain(match(4));
        later.setRadioDatailRes(radio("[{type:22,home:2,away:4}]", "[]"));
        // Replacing the item and notifying a change runs the binder again on a holder whose bar 2
        // the first bind hid, so the binder must show it again now that home has 2.
        items.set(0, later);
        adapter.notifyItemChanged(0);
        idle();
        View row = list.getChildAt(0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.horizontalProgressBar2).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.horizontalProgressBar2_full).getVisibility());
    }

    @Test
    public void reboundOddsRowShowsOnlyItsOwnValuesAndColours() {
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        adapter.register(LiveDetail.DataBean.class, new LiveDetailOuPViewBinder());
        // Rows come newest first: at 61' the price is 1.45 against 1.62 at 30', so the home price
        // fell, which shows as green.
        List<Object> items = new ArrayList<>(JSON.parseArray("[{time:\"61'\",left:1.45,middle:3.9,right:6.5,close:0},"
                + "{time:\"30'\",left:1.62,middle:3.4,right:5.35,close:0}]", LiveDetail.DataBean.class));
        adapter.setItems(items);
        list.setItemAnimator(null); // a change then binds the same holder again
        list.setAdapter(adapter);
        idle();
        // The colour of the time column serves as the uncoloured reference.
        int plain = ((TextView) list.getChildAt(0).findViewById(R.id.time)).getCurrentTextColor();
        assertEquals(host.getResources().getColor(R.color.green_ml), color(list.getChildAt(0), R.id.home));
        // the next poll: the first row is now closed and unchanged against the second
        items.set(0, JSON.parseObject("{time:\"62'\",left:1.62,middle:3.4,right:5.35,close:1}", LiveDetail.DataBean.class));
        adapter.notifyItemChanged(0);
        idle();
        TextView home = list.getChildAt(0).findViewById(R.id.home);
        assertEquals(plain, home.getCurrentTextColor());
        assertEquals("封", ((TextView) list.getChildAt(0).findViewById(R.id.rangQiu)).getText().toString());
        assertEquals("", home.getText().toString());
    }

    @Test
    public void aRowBoundAgainWithUnchangedOddsLosesTheEarlierColour() {
        // Binds a row where every live value moved, so imdl1 and imdl3 are left red and green.
        View moved = odds("0.95", "0.5", "0.89", "1.02", "0.75", "0.82");
        IndexNumberEntity same = new IndexNumberEntity();
        same.setCompany("公司乙");
        same.setStart1("0.95"); same.setStart2("0.5"); same.setStart3("0.89");
        same.setImdl1("0.95"); same.setImdl2("0.5"); same.setImdl3("0.89");
        // Reuses the adapter that odds left on the list, so the new item lands in the same holder.
        MultiTypeAdapter adapter = (MultiTypeAdapter) list.getAdapter();
        List<Object> items = new ArrayList<>();
        items.add(same);
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
        idle();
        View row = list.getChildAt(0);
        // The same view means the coloured holder was rebound; with nothing moved, each live
        // colour must match its opening colour again.
        assertEquals(moved, row); // the same holder, bound again
        assertEquals(color(row, R.id.start1), color(row, R.id.imdl1));
        assertEquals(color(row, R.id.start3), color(row, R.id.imdl3));
    }

    @Test
    public void recentFormKeepsAMatchThatHadNoLine() {
        // The second home match and the only away match carry no concedeBall or bigOrSmall, yet
        // they must still be listed.
        HistoryRes res = JSON.parseObject("{code:200,data:{statHomeInfo:{teamId:11},statAwayInfo:{teamId:12},"
                + "home:[{matchTime:'2026-12-07 20:00',leagueName:'西甲',homeTeamName:'白队',awayTeamName:'紫队',concedeBall:0.5,winOrLose:3,bigOrSmall:2.5,bs:0},"
                + "{matchTime:'2026-11-30 20:00',leagueName:'友谊赛',homeTeamName:'白队',awayTeamName:'蓝队'}],"
                + "away:[{matchTime:'2026-12-06 20:00',leagueName:'友谊赛',homeTeamName:'黑队',awayTeamName:'灰队'}]}}", HistoryRes.class);
        List<HistoryEntity> home = DataService.jsonToRecentHome(res);
        assertEquals(2, home.size());
        // concedeBall 0.5 with winOrLose 3 is joined as "0.5\n赢"; the match without these fields
        // gets empty strings.
        assertEquals("0.5\n赢", home.get(0).getConcedePoints());
        assertEquals("", home.get(1).getConcedePoints());
        assertEquals("", home.get(1).getBigOrSmall());
        List<HistoryEntity> away = DataService.jsonToRecentAway(res);
        assertEquals(1, away.size());
        assertEquals("", away.get(0).getConcedePoints());
        assertEquals("", away.get(0).getBigOrSmall());
    }
}

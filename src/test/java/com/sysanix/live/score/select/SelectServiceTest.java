/*
 * Tests SelectService, the competition filter the football lists pass through, and its
 * countMinutes, with no screen involved. Ticks made on CompSelect rows are saved with
 * saveHideCompList. For the 即时 list they land in CompetitionSelectDao with an expiry in shared
 * preferences. For another REQ_DATE the dao stays empty and the choice serves a single filter
 * call. filter then drops matches from the given ImdlRes or ResultsRes by their league id li. The
 * helpers build small fastjson replies and list the surviving match ids, so most checks compare id
 * lists.
 */
package com.sysanix.live.score.select;

import static com.sysanix.live.score.main.Screens.freshStorage;
import static com.sysanix.live.score.main.Screens.server;
import static com.sysanix.live.score.main.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.sysanix.live.activity.main.MyApp;
import com.sysanix.live.commom.constant.Const;
import com.sysanix.live.commom.util.SharedPreferencesUtil;
import com.sysanix.live.score.football.entity.Imdl;
import com.sysanix.live.score.football.entity.ImdlRes;
import com.sysanix.live.score.football.entity.ResultsRes;
import com.sysanix.live.score.football.service.FootballService;
import com.sysanix.live.score.select.dao.CompetitionSelectDao;
import com.sysanix.live.score.select.entity.CompRes;
import com.sysanix.live.score.select.entity.CompSelect;
import com.sysanix.live.score.select.service.SelectService;
import com.sysanix.live.score.select.utils.SelectConst;
import com.sysanix.live.utils.DateUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

/** The competition filter (SelectService) the football lists follow, and the live minute it counts. */
@RunWith(RobolectricTestRunner.class)
public class SelectServiceTest {

    /**
     * Two letter groups: D with 德甲 (league 8, count 1) and Y with 英超 (league 36, count 2).
     * change2AdapterList turns each league into a row named like 德甲(1).
     */
    private static final String LEAGUES = "{code:200,data:[{title:'D',countList:[{leagueId:8,leagueName:'德甲',count:1}]},"
            + "{title:'Y',countList:[{leagueId:36,leagueName:'英超',count:2}]}]}";

    @Before
    public void setUp() throws Exception {
        freshStorage();
    }

    /**
     * A live reply with matches 1 and 3 in league 36 and match 2 in league 8, plus a league map
     * from id to name n.
     */
    private static ImdlRes live() {
        return JSON.parseObject("{code:200,data:{matchs:[{id:1,li:36},{id:2,li:8},{id:3,li:36}],"
                + "league:{8:{id:8,n:'德甲'},36:{id:36,n:'英超'}}}}", ImdlRes.class);
    }

    /**
     * A results reply with match 1 in league 36, match 2 in league 31, which LEAGUES does not
     * list, and match 3 in league 8.
     */
    private static ResultsRes results() {
        return JSON.parseObject("{code:200,data:{result:[{id:1,li:36},{id:2,li:31},{id:3,li:8}]}}", ResultsRes.class);
    }

    /**
     * Keeps the ids in list order, so the checks also catch a change of order.
     */
    private static List<Integer> ids(ImdlRes res) {
        List<Integer> ids = new ArrayList<>();
        for (Imdl m : res.getData().getMatchs()) {
            ids.add(m.getId());
        }
        return ids;
    }

    private static List<Integer> ids(ResultsRes res) {
        List<Integer> ids = new ArrayList<>();
        for (ResultsRes.DataBean.ResultBean m : res.getData().getResult()) {
            ids.add(m.getId());
        }
        return ids;
    }

    /** The 即时 list: the picked leagues go to the database and come back into the filter screen. */
    @Test
    public void immediateFilterIsKeptInTheDatabase() {
        ImdlRes unfiltered = live();
        SelectService.filter(unfiltered);
        // With nothing saved, filter keeps all three matches.
        assertEquals(List.of(1, 2, 3), ids(unfiltered));

        CompRes comps = JSON.parseObject(LEAGUES, CompRes.class);
        List<CompSelect> rows = SelectService.change2AdapterList(comps, 0);
        assertEquals("德甲(1)", rows.get(0).getCompName());
        assertEquals(Const.SELECT_TRUE, rows.get(0).getState());
        rows.get(0).setState(Const.SELECT_FALSE);
        // Rows start ticked, and after 德甲 is unticked count gives 1. With every row ticked it
        // gives 0, so count is the number of unticked rows.
        assertEquals(1, SelectService.count(rows));

        // The tab is set to 0 before saving, so the choice is stored for tab 0 and read back for
        // that tab below.
        SelectService.updateCurrentOptions(0);
        SelectService.saveHideCompList(rows);
        assertTrue(SelectService.isSelectValid_immediately());
        ImdlRes filtered = live();
        SelectService.filter(filtered);
        // 德甲 (league 8) is hidden, so match 2 is dropped and matches 1 and 3 of league 36 remain.
        assertEquals(List.of(1, 3), ids(filtered));

        // the filter screen opens with the saved choice on its own tab, all shown on another
        List<CompSelect> again = SelectService.change2AdapterList(comps, 0);
        assertEquals(Const.SELECT_FALSE, again.get(0).getState());
        assertEquals(Const.SELECT_TRUE, again.get(1).getState());
        // Tab 2 has no saved choice, so all its rows come back ticked and count is 0.
        assertEquals(0, SelectService.count(SelectService.change2AdapterList(comps, 2)));

        // 反选 and 全选
        SelectService.setSelectAdapterState(Const.SELECT_REVERSE, null, again);
        assertEquals(2, SelectService.count(again));
        SelectService.setSelectAdapterState(Const.SELECT_All, Const.SELECT_TRUE, again);
        assertEquals(0, SelectService.count(again));
    }

    /** Another date's list keeps the choice in memory for one request; hiding all hides every match. */
    @Test
    public void otherDateFilterIsUsedOnce() {
        // Setting REQ_DATE sends the save down the other-date path, where the dao stays empty.
        SelectConst.REQ_DATE = "2026-12-13";
        List<CompSelect> rows = SelectService.change2AdapterList(JSON.parseObject(LEAGUES, CompRes.class), 0);
        rows.get(0).setState(Const.SELECT_FALSE);
        SelectService.saveHideCompList(rows);
        assertTrue(CompetitionSelectDao.findAll().isEmpty());

        ResultsRes first = results();
        SelectService.filter(first);
        // Only 英超 stays ticked, so match 1 alone is kept. Match 3 is in the unticked league 8, and
        // match 2 is in league 31, which is not in the list at all.
        assertEquals(List.of(1), ids(first));
        ResultsRes second = results();
        SelectService.filter(second);
        // The second call gets the whole list back, because the choice was used up by the first.
        assertEquals(List.of(1, 2, 3), ids(second));

        // Unticking every row and saving again hides every match, leaving an empty result list.
        SelectService.setSelectAdapterState(Const.SELECT_All, Const.SELECT_FALSE, rows);
        SelectService.saveHideCompList(rows);
        ResultsRes none = results();
        SelectService.filter(none);
        assertTrue(none.getData().getResult().isEmpty());
    }

    /** A choice for another date leaves the 即时 list whole. */
    @Test
    public void otherDateFilterLeavesTheImmediateListWhole() {
        SelectConst.REQ_DATE = "2026-12-13";
        List<CompSelect> rows = SelectService.change2AdapterList(JSON.parseObject(LEAGUES, CompRes.class), 0);
        rows.get(0).setState(Const.SELECT_FALSE);
        SelectService.saveHideCompList(rows);
        ImdlRes immediate = live();
        SelectService.filter(immediate);
        // The other-date choice does not reach an ImdlRes, so all three live matches stay.
        assertEquals(List.of(1, 2, 3), ids(immediate));
    }

    /** The 即时 choice holds until 10:00 of the next day; after that every league shows again. */
    @Test
    public void expiredFilterIsDropped() {
        List<CompSelect> rows = SelectService.change2AdapterList(JSON.parseObject(LEAGUES, CompRes.class), 0);
        rows.get(0).setState(Const.SELECT_FALSE);
        SelectService.updateCurrentOptions(2);
        SelectService.saveHideCompList(rows);
        // Saving on tab 2 writes the expiry under SELECTED_VALID, and comparing now against it
        // with DateUtils.compare gives true.
        String valid = SharedPreferencesUtil.getInstance(MyApp.getContext()).getString(SelectConst.SELECTED_VALID);
        assertTrue(valid.endsWith(" 10:00:00"));
        assertTrue(DateUtils.compare(DateUtils.getTimestamp(), valid));
        // While the expiry holds, the saved tab 2 is read back.
        assertEquals(2, SelectService.getCurrentOptions_immediately());

        // Writing a past expiry makes the choice invalid: the tab falls back to 0, hasSelecteData
        // is false, and filter keeps every match.
        SharedPreferencesUtil.putSP(SelectConst.SELECTED_VALID, "2000-01-01 10:00:00");
        assertFalse(SelectService.isSelectValid_immediately());
        assertEquals(0, SelectService.getCurrentOptions_immediately());
        assertFalse(SelectService.hasSelecteData());
        ImdlRes all = live();
        SelectService.filter(all);
        assertEquals(List.of(1, 2, 3), ids(all));

        // setSelectValid_immediately empties the dao and sets the expiry to the date from
        // DateUtils.getTomorrow followed by 10:00:00.
        SelectService.setSelectValid_immediately();
        assertTrue(CompetitionSelectDao.findAll().isEmpty());
        assertEquals(DateUtils.getTomorrow() + " 10:00:00",
                SharedPreferencesUtil.getInstance(MyApp.getContext()).getString(SelectConst.SELECTED_VALID));
    }

    /** The filter tab picks the 即时 endpoint: 竞足 asks /live/football/jczq. */
    @Test
    public void filterOptionPicksTheList() throws Exception {
        server();
        // With tab 2 saved and the expiry renewed, the choice is valid, so getImmediately fetches
        // the tab-2 list.
        SelectService.updateCurrentOptions(2);
        SelectService.setSelectValid_immediately();
        CompletableFuture<ImdlRes> reply = new CompletableFuture<>();
        // The callback completes a CompletableFuture, and waitFor polls isDone so that get below
        // does not block.
        new FootballService().getImmediately(reply::complete);
        waitFor("the reply", reply::isDone); // it comes on the main thread
        ImdlRes res = reply.get();
        // The reply holds matches 1001 and 1002, and the first one's league name 英超 is filled into
        // getL.
        assertEquals(List.of(1001, 1002), ids(res));
        assertEquals("英超", res.getData().getMatchs().get(0).getL());
    }

    /** The minute shown for a running match, counted on the device from the kick-off time. */
    @Test
    public void liveMinuteCountsFromKickOff() {
        // Kick-off times are epoch seconds, sent as strings in the ImdlRes and as numbers in the
        // ResultsRes.
        long now = System.currentTimeMillis() / 1000;
        ImdlRes res = JSON.parseObject("{code:200,data:{matchs:["
                + "{id:1,li:36,s:2,ot:'" + (now - 30 * 60 - 5) + "'},"
                + "{id:2,li:36,s:2,ot:'" + (now - 50 * 60) + "'},"
                + "{id:3,li:36,s:4,ot:'" + (now - 10 * 60 - 5) + "'},"
                + "{id:4,li:36,s:4,ot:'" + (now - 48 * 60) + "'},"
                + "{id:5,li:36,s:1,ot:'" + (now + 600) + "'}],"
                + "league:{36:{id:36,n:'英超'}}}}", ImdlRes.class);
        SelectService.countMinutes(res);
        List<Imdl> m = res.getData().getMatchs();
        // State 2 with kick-off 30 min 5 s ago shows 31, so a started minute counts. State 2 after
        // 50 minutes stops at 45 with plus 1.
        assertEquals("31", m.get(0).getMinutes());
        assertEquals(0, m.get(0).getPlus());
        assertEquals("45", m.get(1).getMinutes());
        assertEquals(1, m.get(1).getPlus());
        // State 4 with ot 10 min 5 s ago shows 56, that is 45 plus 11. State 4 after 48 minutes
        // stops at 90 with plus 1.
        assertEquals("56", m.get(2).getMinutes());
        assertEquals(0, m.get(2).getPlus());
        assertEquals("90", m.get(3).getMinutes());
        assertEquals(1, m.get(3).getPlus());
        // State 1 with ot in the future gets no minute, yet it still gets its league name from the
        // league map.
        assertNull(m.get(4).getMinutes());
        assertEquals("英超", m.get(4).getL());

        ResultsRes followed = JSON.parseObject("{code:200,data:{result:["
                + "{id:1,s:2,ot:" + (now - 5 * 60 - 5) + "},{id:2,s:4,ot:" + (now - 60 * 60) + "}]}}", ResultsRes.class);
        // The overload taking the result list counts the same way: 5 min 5 s in state 2 shows 6,
        // and 60 minutes in state 4 stops at 90 with plus 1.
        SelectService.countMinutes(followed.getData().getResult());
        assertEquals("6", followed.getData().getResult().get(0).getMinutes());
        assertEquals("90", followed.getData().getResult().get(1).getMinutes());
        assertEquals(1, followed.getData().getResult().get(1).getPlus());
    }
}

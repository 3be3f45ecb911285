/*
 * Checks the basketball competition filter in BBSelectService through plain calls, without
 * screens. The tests cover building the picker list from a count reply, counting and reversing
 * ticks, storing a choice, and filtering live and result lists by league. State is kept in the
 * static fields BBSelectConst.REQ_DATE and BBSelectService.selectList and in shared preferences,
 * so setUp resets them before each test. The tests also check that a stored choice ends at a 15:00
 * deadline, that an empty save leaves the choice in place, and that a choice made for a day other
 * than today is kept in memory for one load.
 */
package com.sysanix.live.score.basketball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sysanix.live.commom.constant.Const;
import com.sysanix.live.commom.util.SharedPreferencesUtil;
import com.sysanix.live.score.basketball.attention.entity.BBImdlEntity;
import com.sysanix.live.score.basketball.imdl.entity.BBImdlRes;
import com.sysanix.live.score.basketball.result.entity.BBResultRes;
import com.sysanix.live.score.basketball.service.BBSelectService;
import com.sysanix.live.score.select.entity.BBCompSelect;
import com.sysanix.live.score.select.entity.CompRes;
import com.sysanix.live.score.select.utils.BBSelectConst;
import com.sysanix.live.utils.DateUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/** The basketball competition filter's rules (BBSelectService): what is kept, for which day, how long. */
@RunWith(RobolectricTestRunner.class)
public class BBSelectServiceTest {

    /**
     * League ids used by the built matches and by the count reply.
     */
    private static final int NBA = 1;
    private static final int CBA = 5;

    @Before
    public void setUp() {
        Ui.freshInstall();
        // The statics are cleared so that a day or a choice kept in memory by one test does not
        // reach the next.
        BBSelectConst.REQ_DATE = null;
        BBSelectService.selectList = null;
    }

    private static BBImdlEntity match(int id, int leagueId) {
        BBImdlEntity e = new BBImdlEntity();
        e.setId(id);
        e.setLeagueId(leagueId);
        return e;
    }

    /**
     * The live list holds ids 1 and 3 in NBA and 2 in CBA. A new one is built for each filter
     * call, because filter changes the list it is given.
     */
    private static BBImdlRes live() {
        BBImdlRes res = new BBImdlRes();
        res.setData(new BBImdlRes.DataBean());
        res.getData().setResult(new ArrayList<>(List.of(match(1, NBA), match(2, CBA), match(3, NBA))));
        return res;
    }

    /**
     * The result list holds 11 in NBA and 12 in CBA.
     */
    private static BBResultRes results() {
        BBResultRes res = new BBResultRes();
        res.setData(new BBResultRes.DataBean());
        res.getData().setResult(new ArrayList<>(List.of(match(11, NBA), match(12, CBA))));
        return res;
    }

    private static List<Integer> ids(List<BBImdlEntity> rows) {
        return rows.stream().map(BBImdlEntity::getId).collect(Collectors.toList());
    }

    /**
     * A picker entry for one league with the given match count and tick state; its first argument
     * is null and its names are L followed by the id.
     */
    private static BBCompSelect league(int leagueId, int count, String state) {
        return new BBCompSelect(null, "L" + leagueId, "L" + leagueId, state, leagueId, count);
    }

    /**
     * One group in the reply: NBA with 2 matches and CBA with 1, which change2AdapterList turns
     * into names such as NBA(2).
     */
    private static CompRes filterReply() {
        CompRes.DataBean.CountListBean nba = new CompRes.DataBean.CountListBean();
        nba.setLeagueId(NBA);
        nba.setLeagueName("NBA");
        nba.setCount(2);
        CompRes.DataBean.CountListBean cba = new CompRes.DataBean.CountListBean();
        cba.setLeagueId(CBA);
        cba.setLeagueName("CBA");
        cba.setCount(1);
        CompRes.DataBean group = new CompRes.DataBean();
        group.setCountList(List.of(nba, cba));
        CompRes res = new CompRes();
        res.setData(List.of(group));
        return res;
    }

    @Test
    public void todaysChoiceIsStoredAndFiltersTheLiveList() {
        BBImdlRes untouched = live();
        BBSelectService.filter(untouched);
        // With nothing chosen yet, filter keeps all three matches.
        assertEquals(List.of(1, 2, 3), ids(untouched.getData().getResult()));

        // the picker's list: all shown at first, the hidden count adds up the unticked leagues
        List<BBCompSelect> list = BBSelectService.change2AdapterList(filterReply(), 0);
        assertEquals(List.of("NBA(2)", "CBA(1)"), list.stream().map(BBCompSelect::getCompName).collect(Collectors.toList()));
        assertTrue(list.stream().allMatch(c -> Const.SELECT_TRUE.equals(c.getState())));
        list.get(1).setState(Const.SELECT_FALSE);
        // count adds up the matches of unticked leagues. Unticking CBA gives 1; reversing turns
        // NBA off and CBA on, giving 2; the second reverse brings back the CBA-off state.
        assertEquals(1, BBSelectService.count(list));
        BBSelectService.setSelectAdapterState(Const.SELECT_REVERSE, null, list);
        assertEquals(2, BBSelectService.count(list));
        BBSelectService.setSelectAdapterState(Const.SELECT_REVERSE, null, list);

        // The option is set to 0 before saving, so the choice is stored under that option; the
        // filter then drops match 2, the CBA one.
        BBSelectService.updateCurrentOptions(0);
        BBSelectService.saveHideCompList(list);
        BBImdlRes filtered = live();
        BBSelectService.filter(filtered);
        assertEquals(List.of(1, 3), ids(filtered.getData().getResult()));
        assertEquals(Const.SELECT_TRUE, BBSelectService.getStatus(NBA));
        assertEquals(Const.SELECT_FALSE, BBSelectService.getStatus(CBA));

        // the picker opens with the stored choice for the same option, all ticked for another
        assertEquals(Const.SELECT_FALSE, BBSelectService.change2AdapterList(filterReply(), 0).get(1).getState());
        // For option 1 the picker ignores the stored option-0 choice and shows every league
        // ticked.
        assertEquals(Const.SELECT_TRUE, BBSelectService.change2AdapterList(filterReply(), 1).get(1).getState());

        // an empty save keeps the earlier choice
        BBSelectService.saveHideCompList(new ArrayList<>());
        BBImdlRes again = live();
        BBSelectService.filter(again);
        assertEquals(List.of(1, 3), ids(again.getData().getResult()));
    }

    @Test
    public void aPushedLeagueIsHiddenOnlyWhenUnticked() {
        // Before any save nothing is hidden; after the save, only a league with state SELECT_FALSE
        // counts as hidden.
        assertFalse(BBSelectService.isHide(CBA));
        BBSelectService.saveHideCompList(List.of(league(NBA, 2, Const.SELECT_TRUE), league(CBA, 1, Const.SELECT_FALSE)));
        assertFalse(BBSelectService.isHide(NBA));
        assertTrue(BBSelectService.isHide(CBA));
    }

    @Test
    public void choiceEndsAtTheNext15OClock() {
        BBSelectService.updateCurrentOptions(1);
        BBSelectService.saveHideCompList(List.of(league(NBA, 2, Const.SELECT_TRUE), league(CBA, 1, Const.SELECT_FALSE)));
        // The stored deadline ends in 15:00:00 and falls on today or tomorrow, depending on the
        // clock when the test runs.
        String deadline = SharedPreferencesUtil.getInstance(null).getString(BBSelectConst.SELECTED_VALID_BB);
        assertTrue(deadline, deadline.endsWith(" 15:00:00")
                && (deadline.startsWith(DateUtils.getDate()) || deadline.startsWith(DateUtils.getTomorrow())));
        assertTrue(BBSelectService.isSelectValid_immediately());
        assertEquals(1, BBSelectService.getCurrentOptions_immediately());

        // once past the deadline: option back to 0 and nothing is filtered any more
        SharedPreferencesUtil.putSP(BBSelectConst.SELECTED_VALID_BB, "2000-01-01 15:00:00");
        assertEquals(0, BBSelectService.getCurrentOptions_immediately());
        assertFalse(BBSelectService.hasSelecteData());
        BBImdlRes res = live();
        BBSelectService.filter(res);
        assertEquals(List.of(1, 2, 3), ids(res.getData().getResult()));

        // a new choice after expiry drops the old rows and runs until tomorrow 15:00
        BBSelectService.saveHideCompList(List.of(league(CBA, 1, Const.SELECT_TRUE)));
        // After the expired choice, the new save starts a fresh deadline at 15:00 tomorrow, and
        // only the leagues in the new list count: CBA is ticked, so match 2 stays, while NBA is
        // absent, so matches 1 and 3 go.
        assertEquals(DateUtils.getTomorrow() + " 15:00:00", SharedPreferencesUtil.getInstance(null).getString(BBSelectConst.SELECTED_VALID_BB));
        BBImdlRes res2 = live();
        BBSelectService.filter(res2);
        assertEquals(List.of(2), ids(res2.getData().getResult()));
    }

    @Test
    public void anotherDaysChoiceLeavesTodaysListWhole() {
        // A fixed REQ_DATE marks the choice as made for another day, so today's live list is left
        // whole.
        BBSelectConst.REQ_DATE = "2026-05-16";
        BBSelectService.saveHideCompList(List.of(league(NBA, 1, Const.SELECT_FALSE), league(CBA, 1, Const.SELECT_TRUE)));
        BBImdlRes today = live();
        BBSelectService.filter(today);
        assertEquals(List.of(1, 2, 3), ids(today.getData().getResult()));
    }

    @Test
    public void anotherDaysChoiceAppliesToOneLoadOnly() {
        BBSelectConst.REQ_DATE = "2026-05-16";
        BBSelectService.saveHideCompList(List.of(league(NBA, 1, Const.SELECT_FALSE), league(CBA, 1, Const.SELECT_TRUE)));
        // kept in memory, not stored for today
        assertEquals("", SharedPreferencesUtil.getInstance(null).getString(BBSelectConst.SELECTED_VALID_BB));
        // The first result load is filtered, with NBA off leaving only 12; the second comes back
        // whole, so the in-memory choice is used for one load only.
        BBResultRes first = results();
        BBSelectService.filter(first);
        assertEquals(List.of(12), ids(first.getData().getResult()));
        BBResultRes second = results();
        BBSelectService.filter(second);
        assertEquals(List.of(11, 12), ids(second.getData().getResult()));

        // nothing ticked: the day shows no match
        BBSelectService.saveHideCompList(List.of(league(NBA, 1, Const.SELECT_FALSE), league(CBA, 1, Const.SELECT_FALSE)));
        // With both leagues unticked, the next result load is emptied rather than left whole.
        BBResultRes none = results();
        BBSelectService.filter(none);
        assertTrue(none.getData().getResult().isEmpty());
    }
}

/*
 * Checks the basketball odds screens against the values the local server returns for match 7001. A
 * tap on the handicap row of a live match's detail opens a history page whose tabs switch between
 * handicap, totals and 1X2. The 指数 tab lists bookmakers and expands one history in place. The
 * index-detail and 1X2 activities are also started directly, with a list fetched through
 * BBIndexNumService and parsed with fastjson. The tall screen qualifier gives room for more rows
 * to be laid out at once.
 */
package com.sysanix.live.score.basketball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.sysanix.live.R;
import com.sysanix.live.shadows.ShadowPushAgent;
import com.sysanix.live.score.basketball.detail.entity.BBIndexNum;
import com.sysanix.live.score.basketball.detail.fragment.BBLiveDetailMainActivity;
import com.sysanix.live.score.basketball.detail.fragment.BBRadioFragment;
import com.sysanix.live.score.basketball.detail.indexnumber.fragment.BBZhiDetailBaseActivity;
import com.sysanix.live.score.basketball.detail.indexnumber.oup.BBOuPDetailMainActivity;
import com.sysanix.live.score.football.detail.indexnumber.fragment.IndexNumberMainFragment2;
import com.sysanix.live.score.football.detail.indexnumber.fragment.IndexNumberTab01Fragment2;
import com.sysanix.live.score.football.detail.service.BBIndexNumService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** Job 12: an odds row opens the bookmaker's history (handicap, totals, 1X2) for the match. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPushAgent.class, qualifiers = "w360dp-h2000dp")
public class BasketballOddsTest {

    @Before
    public void setUp() throws Exception {
        Ui.server();
        Ui.freshInstall();
    }

    @Test
    public void oddsRowsOpenTheBookmakersHistory() throws Exception {
        BasketballMatchDetailActivity d = BasketballDetailTest.openLiveMatch("湖人");
        View radio = Ui.find(d.getSupportFragmentManager(), BBRadioFragment.class).getView();
        // The click is made only once the odds have reached the radio fragment, so the row it
        // opens has a match to show.
        Ui.waitFor("odds", () -> Ui.texts(radio).contains("-2.5"));
        radio.findViewById(R.id.layout_rangFen).performClick();
        BBLiveDetailMainActivity live = Ui.open(d, BBLiveDetailMainActivity.class).get();
        View root = live.getWindow().getDecorView();
        // the default company (默认数据, shown as Crown) and its handicap changes, live and before the match
        Ui.waitFor("handicap history", () -> Ui.texts(root).containsAll(List.of("-2.5", "0.93", "-3.5", "0.88")));
        assertTrue(Ui.texts(root).containsAll(List.of("Crown滚球数据", "勇士", "湖人", "第三节", "64-63")));
        assertTrue(Ui.texts(root).containsAll(List.of("客队", "主队", "变化时间"))); // the first row's column header
        Ui.tap(root, "总分");
        Ui.waitFor("totals history", () -> Ui.texts(root).containsAll(List.of("223.5", "220.5")));
        Ui.tap(root, "胜负");
        Ui.waitFor("1X2 history", () -> Ui.texts(root).containsAll(List.of("1.70", "2.10", "1.62", "2.25")));
        // 客胜 must appear exactly once. The column header is drawn on the first row only, and a
        // repeat on a later row would raise the count.
        assertEquals(1, java.util.Collections.frequency(Ui.texts(root), "客胜")); // header on the first row only

        // 指数: the bookmakers without 暂无数据, one's history, and 返回 closes it
        Ui.tab(d.findViewById(R.id.bottomBar), "指数");
        Ui.waitFor("bookmakers", () -> BasketballDetailTest.texts(d, IndexNumberMainFragment2.class).contains("2号数据"));
        // Bookmakers with no data are left out of the list, so the 暂无数据 text must not appear among
        // them.
        assertFalse(BasketballDetailTest.texts(d, IndexNumberMainFragment2.class).contains("暂无数据"));
        View page = Ui.find(d.getSupportFragmentManager(), IndexNumberTab01Fragment2.class).getView();
        Ui.clickRow(page, "2号数据");
        assertTrue(page.findViewById(R.id.recycler_view_data).isShown());
        page.findViewById(R.id.hideDetailBtn).performClick();
        assertFalse(page.findViewById(R.id.recycler_view_data).isShown());
        // A second match for which the server has no odds, so the same tab shows only 暂无数据.
        BasketballMatchDetailActivity none = BasketballDetailTest.openLiveMatch("广东");
        Ui.tab(none.findViewById(R.id.bottomBar), "指数");
        Ui.waitFor("暂无数据", () -> BasketballDetailTest.texts(none, IndexNumberTab01Fragment2.class).contains("暂无数据"));

        // the 指数 lists' rows: one bookmaker's changes, then another's
        AtomicReference<String> json = new AtomicReference<>();
        // Fetches odds list type 1 for match "7001" outside any screen. The callback stores the
        // raw JSON, which is waited for and then parsed into the BBIndexNum that enterActivity
        // takes.
        new BBIndexNumService().getIndexNum(1, "7001", json::set);
        Ui.waitFor("odds list", () -> json.get() != null);
        BBIndexNum data = JSON.parseObject(json.get(), BBIndexNum.class);
        BBZhiDetailBaseActivity.enterActivity(d, 1, "7001", data, 1);
        View zhi = Ui.open(d, BBZhiDetailBaseActivity.class).get().getWindow().getDecorView();
        Ui.waitFor("默认数据 history", () -> Ui.texts(zhi).containsAll(List.of("让分指数变化", "2号数据", "默认数据", "-2.5", "-3.5")));
        Ui.tap(zhi, "2号数据");
        // Tapping 2号数据 must replace the history, not add to it. Its -4.5 rows appear and the
        // default bookmaker's -2.5 is gone.
        Ui.waitFor("2号数据 history", () -> Ui.texts(zhi).containsAll(List.of("-4.5", "0.85", "0.95")) && !Ui.texts(zhi).contains("-2.5"));

        // The 1X2 detail screen is given compId, position and data extras. The parsed list is
        // turned back into a JSON string because the intent carries it that way.
        Intent oup = new Intent(d, BBOuPDetailMainActivity.class).putExtra("compId", "7001").putExtra("position", 0)
                .putExtra("data", JSON.toJSONString(data));
        View o = Robolectric.buildActivity(BBOuPDetailMainActivity.class, oup).setup().get().getWindow().getDecorView();
        Ui.waitFor("1X2 changes", () -> Ui.texts(o).containsAll(List.of("欧指变化", "1.55", "2.40", "1.60", "2.30", "95.00")));
    }

    @Test
    public void europeanHistoryShowsEachValueUnderItsTitle() throws Exception {
        BasketballMatchDetailActivity d = BasketballDetailTest.openLiveMatch("湖人");
        AtomicReference<String> json = new AtomicReference<>();
        new BBIndexNumService().getIndexNum(2, "7001", json::set);
        Ui.waitFor("odds list", () -> json.get() != null);
        // Uses list type 2 and a first argument of 0, where the first test passed 1 and 1.
        BBZhiDetailBaseActivity.enterActivity(d, 0, "7001", JSON.parseObject(json.get(), BBIndexNum.class), 2);
        View zhi = Ui.open(d, BBZhiDetailBaseActivity.class).get().getWindow().getDecorView();
        RecyclerView rows = zhi.findViewById(R.id.recycler_view_detail);
        Ui.waitFor("1X2 history", () -> Ui.rows(rows).size() > 0);
        // titles 客胜 主胜 返奖率: the newest change of 2号数据 is 1.55, 2.40 at 95.00
        assertEquals(List.of("客胜", "主胜", "返奖率"), List.of(text(zhi, R.id.title_left), text(zhi, R.id.title_middle), text(zhi, R.id.title_right)));
        View first = rows.getChildAt(0);
        // The view ids do not follow the titles. The value under 客胜 sits in homeName, the one
        // under 主胜 in pankou, and the rate in awayName, so the check goes by position.
        assertEquals(List.of("1.55", "2.40", "95.00"), List.of(text(first, R.id.homeName), text(first, R.id.pankou), text(first, R.id.awayName)));
    }

    private static String text(View root, int id) {
        // The cast throws if the id names a view that is not a TextView.
        return ((android.widget.TextView) root.findViewById(id)).getText().toString();
    }
}

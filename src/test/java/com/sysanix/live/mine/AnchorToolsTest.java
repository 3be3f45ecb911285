/*
 * Robolectric tests that drive the 我的 tab as an anchor and check both the screens and the server's
 * tables. The first test walks the whole flow: the logged-out toast, the live history date popup
 * and query, then room management with fans, lifting bans and revoking keepers. Server-side
 * results are read back through standIn table lookups rather than only from the UI. Login state is
 * cleared before and after every test so no test inherits a session. The second test inserts extra
 * fan rows straight into the shared tables and removes them in a finally block.
 */
package com.sysanix.live.mine;

import com.sysanix.live.shadows.ShadowPushAgent;
import static com.sysanix.live.mine.MineRun.fragment;
import static com.sysanix.live.mine.MineRun.login;
import static com.sysanix.live.mine.MineRun.mainOnTab;
import static com.sysanix.live.mine.MineRun.open;
import static com.sysanix.live.mine.MineRun.rows;
import static com.sysanix.live.mine.MineRun.showingDialog;
import static com.sysanix.live.mine.MineRun.standIn;
import static com.sysanix.live.mine.MineRun.waitFor;
import static com.sysanix.live.mine.MineRun.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sysanix.live.R;
import com.sysanix.live.activity.main.MainActivity;
import com.sysanix.live.http.Api;
import com.sysanix.live.mine.activity.BannedUserActivity;
import com.sysanix.live.mine.activity.LiveHistoryActivity;
import com.sysanix.live.mine.activity.MyFansActivity;
import com.sysanix.live.mine.activity.RoomAttendantActivity;
import com.sysanix.live.mine.activity.RoomManageActivity;
import com.sysanix.live.mine.entity.Fans;
import com.sysanix.live.mine.entity.LiveHistory;
import com.sysanix.live.score.fragment.MineFragment;
import com.sysanix.live.widget.bottompopumenu.DateSelectPopupWindow.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * Job 26: an anchor's live history, fans, banned users and room keepers, and removing them. The
 * 直播历史 and 房间管理 entries are hidden by MineFragment.initViews; their click paths still run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPushAgent.class)
public class AnchorToolsTest {

    @Before
    @After
    public void logOut() {
        MineRun.loggedOut();
    }

    /**
     * Every anchor screen used here exposes its list under the same recyclerView_base id, so one
     * lookup serves all of them.
     */
    private static RecyclerView list(android.app.Activity a) {
        return a.findViewById(R.id.recyclerView_base);
    }

    /** On the date popup showing: drags the year, month and day wheels by these distances, then taps the button. */
    private static void pick(String button, float... dy) {
        // Call only after the click that opens the date popup, since the popup is found as the
        // dialog currently showing. Each wheel gets DOWN at y 0, then MOVE and UP at y dy[i]: a
        // large positive drag (10000) scrolls that wheel to its first value, a large negative one
        // to its last, and 0 leaves it unchanged. dy needs three values, one per wheel.
        Dialog popup = showingDialog();
        int[] wheels = {R.id.wheel_year, R.id.wheel_month, R.id.wheel_day};
        for (int i = 0; i < 3; i++) {
            View wheel = popup.findViewById(wheels[i]);
            for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
                // The arguments are downTime, eventTime, action, x, y and metaState; only y
                // changes between the three events.
                wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, action == MotionEvent.ACTION_DOWN ? 0 : dy[i], 0));
            }
        }
        MineRun.textView(popup.getWindow().getDecorView(), button).performClick();
        // Idling after the click lets the popup's button handling finish before the caller reads
        // the chosen date or clicks again.
        MineRun.idle();
    }

    /** The last /api/history/list request the stand-in received. */
    private static JSONObject lastAsked() {
        // This expects at least one recorded request; on an empty table the index becomes -1 and
        // the lookup fails.
        JSONArray asked = (JSONArray) standIn("table", "name", "historyRequests");
        return asked.getJSONObject(asked.size() - 1);
    }

    /** Logged in as this anchor, the 2018 history and the fans hold only their own row. */
    private static void assertOwn(MainActivity main, String phone, String show, String fan) {
        // Calls Api directly instead of the screens, one call for the 2018 history and one for the
        // fans. Each reply fills its own slot of got, and the wait polls until both slots are
        // non-null, so the two requests may finish in either order.
        login(main, phone, "123456");
        List<?>[] got = new List<?>[2];
        Api.requestLiveHistory(1, 15, new Date(2018, 1, 1), new Date(2018, 12, 31), MineRun.reply(r -> got[0] = r.getList()));
        Api.requestMyFans(1, 15, MineRun.reply(r -> got[1] = r.getList()));
        waitFor("own history and fans", () -> got[0] != null && got[1] != null);
        assertEquals(show, ((LiveHistory) got[0].get(0)).getTitle());
        assertEquals(fan, ((Fans) got[1].get(0)).getNickName());
        // Both get(0) calls have already succeeded, so a combined size of 2 means each list holds
        // exactly one row.
        assertEquals(2, got[0].size() + got[1].size());
    }

    @Test
    public void anAnchorSeesHistoryFansBannedUsersAndKeepersAndRemovesThem() {
        MainActivity main = mainOnTab("我的").get();
        View mine = fragment(main, MineFragment.class).getView();
        // not an anchor (logged out): the history entry only says how to become one
        mine.findViewById(R.id.live_history).performClick();
        waitForToast("请联系客服申请成为主播");

        login(main, "13900000000", "123456"); // 主播小明
        mine.findViewById(R.id.live_history).performClick();
        LiveHistoryActivity history = open(main, LiveHistoryActivity.class);
        // With the default range running from today to today, the list shows the empty-state text.
        waitFor("no show today", () -> MineRun.texts(history.getWindow().getDecorView()).contains("该时间段内没有直播历史哦"));
        // 取消 keeps the date: start year to 2018, 取消, and the query still asks for today to today
        history.findViewById(R.id.tv_start_time).performClick();
        pick("取消", 10000, 0, 0);
        // The request count is taken first so the wait below can tell a new query apart from older
        // ones already in the table.
        int before = ((JSONArray) standIn("table", "name", "historyRequests")).size();
        history.findViewById(R.id.tv_query).performClick();
        waitFor("query after 取消", () -> ((JSONArray) standIn("table", "name", "historyRequests")).size() > before);
        // Equal start and end dates show that 取消 left both dates at today.
        assertEquals(lastAsked().getString("endDate"), lastAsked().getString("startDate"));
        // the wheels: start 2018-1-1 (year and month to the top), end 2018-12-31 (year to the top, month and day to the end)
        history.findViewById(R.id.tv_start_time).performClick();
        pick("确定", 10000, 10000, 0);
        history.findViewById(R.id.tv_end_time).performClick();
        pick("确定", 10000, -10000, -10000);
        history.findViewById(R.id.tv_query).performClick();
        // Two rows are expected: the shows that fall inside the chosen range.
        waitFor("history", () -> rows(list(history)).size() == 2);
        // The dates are sent without zero padding, as year-month-day joined by dashes.
        assertEquals("2018-1-1/2018-12-31", lastAsked().getString("startDate") + "/" + lastAsked().getString("endDate"));
        List<String> shown = rows(list(history));
        assertTrue(shown.get(0), shown.get(0).contains("德比直播") && shown.get(0).contains("红队 VS 蓝队") && shown.get(0).contains("125分钟"));
        assertTrue(shown.get(1), shown.get(1).contains("篮球"));

        mine.findViewById(R.id.manage_room).performClick();
        RoomManageActivity manage = open(main, RoomManageActivity.class);

        manage.findViewById(R.id.tv_my_fans).performClick();
        MyFansActivity fans = open(manage, MyFansActivity.class);
        // Three rows means two fan rows plus the count row, which comes last.
        waitFor("fans", () -> rows(list(fans)).size() == 3);
        assertTrue(rows(list(fans)).get(0).contains("球迷小李"));
        assertTrue(rows(list(fans)).get(2).contains("共 2 位粉丝"));

        // banned users: lift two bans one after the other; the count row follows
        manage.findViewById(R.id.tv_banned_user).performClick();
        BannedUserActivity banned = open(manage, BannedUserActivity.class);
        RecyclerView bannedList = list(banned);
        // Four rows means three banned users plus the count row; each lifted ban must drop one row
        // and lower the count by one, from 3 to 2 to 1.
        waitFor("banned users", () -> rows(bannedList).size() == 4);
        assertTrue(rows(bannedList).get(3).contains("共 3 位禁言用户"));
        // getChildAt counts laid-out rows, so index 0 is the top row. After it goes, 球迷老王 moves to
        // the top and index 1 is the other remaining user.
        bannedList.getChildAt(0).findViewById(R.id.tv_lift_the_ban).performClick();
        showingDialog().findViewById(R.id.confirm).performClick();
        waitFor("first ban lifted", () -> rows(bannedList).size() == 3);
        assertTrue(rows(bannedList).get(0).contains("球迷老王"));
        assertTrue(rows(bannedList).get(2).contains("共 2 位禁言用户"));
        bannedList.getChildAt(1).findViewById(R.id.tv_lift_the_ban).performClick();
        showingDialog().findViewById(R.id.confirm).performClick();
        waitFor("second ban lifted", () -> rows(bannedList).size() == 2);
        assertTrue(rows(bannedList).get(0).contains("球迷老王"));
        assertTrue(rows(bannedList).get(1).contains("共 1 位禁言用户"));
        waitForToast("已解除禁言");
        // The forbidden table is checked so the lifted bans are shown to reach the server, not
        // just the list.
        JSONArray stillBanned = (JSONArray) standIn("table", "name", "forbidden");
        assertEquals(1, stillBanned.size());
        assertEquals("球迷老王", stillBanned.getJSONObject(0).getString("nickName"));

        // room keepers: revoke one
        manage.findViewById(R.id.tv_room_attendant).performClick();
        RoomAttendantActivity keepers = open(manage, RoomAttendantActivity.class);
        RecyclerView keeperList = list(keepers);
        // The keeper list has no count row: three rows means three keepers, and one revoke leaves
        // two.
        waitFor("room keepers", () -> rows(keeperList).size() == 3);
        keeperList.getChildAt(0).findViewById(R.id.tv_revocation).performClick();
        showingDialog().findViewById(R.id.confirm).performClick();
        waitForToast("已撤销房管");
        List<String> left = rows(keeperList);
        assertEquals(2, left.size());
        assertTrue(left.get(0).contains("球迷小李"));
        assertTrue(left.get(1).contains("球迷老王"));
        // After the revoke the roomManagers table holds two entries, matching the two rows left on
        // screen.
        assertEquals(2, ((JSONArray) standIn("table", "name", "roomManagers")).size());
        // This switches the login to the second anchor and checks that their history and fans are
        // separate from the first anchor's.
        assertOwn(main, "13900000020", "阿强解说", "演示用户"); // the other anchor sees their own
    }

    /** More fans than one page: the second page goes in above the 共 N 位粉丝 row, which stays last and single. */
    @Test
    public void aSecondPageOfFansGoesAboveTheCountRow() throws Exception {
        MainActivity main = mainOnTab("我的").get();
        // The tables come from the same shared server and data directory the app talks to, so rows
        // inserted here show up in the app's responses.
        com.sysanix.live.server.Tables tables = com.sysanix.live.server.StandInServer.shared(new java.io.File("stubs/server/data")).tables();
        List<Integer> added = new java.util.ArrayList<>();
        try {
            // Ten extra fans go to anchor 20, whose one existing fan makes eleven in all. Each new
            // row's id is kept so the finally block can delete exactly these rows.
            for (int i = 1; i <= 10; i++) {
                added.add(tables.insert("fans", new JSONObject().fluentPut("anchorId", 20).fluentPut("userId", 900 + i)
                        .fluentPut("nickName", "新粉丝" + i).fluentPut("headImg", "").fluentPut("level", 1)
                        .fluentPut("createTime", "2026-12-02")).getIntValue("id"));
            }
            login(main, "13900000020", "123456"); // 主播阿强: 演示用户 and the ten above
            // MyFansActivity is built directly instead of through room management.
            MyFansActivity fans = org.robolectric.Robolectric.buildActivity(MyFansActivity.class).setup().get();
            RecyclerView fansList = list(fans);
            // Eleven rows here are ten fan rows plus the count row. The eleventh fan must come
            // from the next page.
            waitFor("first page of fans", () -> rows(fansList).size() == 11);
            java.lang.reflect.Method loadMore = MyFansActivity.class.getDeclaredMethod("loadMore");
            loadMore.setAccessible(true);
            // Invoking it through reflection with setAccessible reaches the method whatever its
            // access.
            loadMore.invoke(fans); // what pulling up the list does
            waitFor("second page of fans", () -> rows(fansList).size() == 12);
            List<String> shown = rows(fansList);
            // Exactly one row may contain 位粉丝. If the second page were appended after the count
            // row, or the count row were added again, this check would fail.
            assertEquals(shown.toString(), 1, shown.stream().filter(r -> r.contains("位粉丝")).count());
            assertTrue(shown.get(11), shown.get(11).contains("共 11 位粉丝"));
        } finally {
            // Deleting by the saved ids runs even when an assertion fails, so later tests see the
            // table as it was.
            for (int id : added) {
                tables.remove("fans", id);
            }
        }
    }
}

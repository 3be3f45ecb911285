/*
 * Blocks one user and reports another from the name menu in a basketball match chat room, and
 * checks that each user's messages disappear. After 不看TA, the test also checks that the blocked
 * user's later messages never show. After 举报, the report screen's result is handed back to the
 * match screen. Reopening the room checks that both users stay hidden in the history, while
 * ReportService.isReport answers true only for the reported number. Room opening and lookup come
 * from MatchChatTest, and waiting and view searching come from Ui.
 */
package com.sysanix.live.score.basketball;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.sysanix.live.R;
import com.sysanix.live.commom.constant.HttpConst;
import com.sysanix.live.shadows.ShadowPushAgent;
import com.sysanix.live.mine.activity.ReportDetailActivity;
import com.sysanix.live.score.MatchDetailActivity;
import com.sysanix.live.score.basketball.chat.fragment.BBChatRoomFragment;
import com.sysanix.live.score.basketball.service.ReportService;
import com.sysanix.live.socket.util.ChatSocketUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

/** Job 13: blocking or reporting a user in a match chat room hides that user's messages (ReportService). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPushAgent.class, qualifiers = "w360dp-h2000dp")
public class ChatReportTest {

    /**
     * The shared server is started first. freshInstall then clears preferences, database tables
     * and auto-login, so no block or report list survives from an earlier test in the same
     * sandbox. Any chat socket still open is stopped.
     */
    @Before
    public void setUp() throws Exception {
        Ui.server();
        Ui.freshInstall();
        ChatSocketUtil.stopService();
    }

    /** Taps the name in front of a message, which offers 不看TA / 举报. */
    private static PopupWindow nameMenu(View room, String shownName) {
        Ui.withText(room, shownName).performClick();
        // Running the main looper lets the click's posted work show the popup before the latest
        // one is read.
        Ui.idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup != null && popup.isShowing());
        return popup;
    }

    @Test
    public void blockAndReportHideTheUsersMessages() throws Exception {
        // Type 2 opens the basketball screen, since openRoom maps only type 1 to football.
        MatchDetailActivity d = MatchChatTest.openRoom(7001, 2);
        View room = MatchChatTest.room(d, BBChatRoomFragment.class);
        Ui.waitFor("history", () -> Ui.texts(room).containsAll(List.of("球迷阿强：", "137****1111：")));
        // The socket must be connected before the other user writes, or the message would not
        // reach the room.
        Ui.waitFor("connected", () -> room.findViewById(R.id.connection_success).getVisibility() == View.VISIBLE);
        // Logs in as another user outside the app and posts into match 7001. The room shows that
        // user as 主播小明：.
        Ui.asUser("13900000000", HttpConst.ADDRESS_CHAT_MSG,
                new JSONObject().fluentPut("matchId", 7001).fluentPut("content", "裁判吹得不公平").fluentPut("platform", 3));
        Ui.waitFor("message", () -> Ui.texts(room).contains("主播小明："));

        // 不看TA: the user's message goes, and what they write next does not show
        nameMenu(room, "主播小明：").getContentView().findViewById(R.id.noSee).performClick();
        // Message texts carry two trailing spaces as the room shows them, so the checks compare
        // with those spaces included.
        Ui.waitFor("blocked", () -> !Ui.texts(room).contains("裁判吹得不公平  "));
        Ui.asUser("13900000000", HttpConst.ADDRESS_CHAT_MSG,
                new JSONObject().fluentPut("matchId", 7001).fluentPut("content", "再说一遍").fluentPut("platform", 3));
        // An absence cannot be waited for, so time is allowed to pass for the new message to
        // arrive before checking that it is still hidden.
        Ui.pass(800);
        assertFalse(Ui.texts(room).contains("再说一遍  "));

        // 举报 a user shown with a masked phone number: a reason is sent, the message goes
        nameMenu(room, "137****1111：").getContentView().findViewById(R.id.report).performClick();
        ShadowActivity shadow = shadowOf(d);
        // The request intent is kept so the report's result can be matched back to it later.
        Intent reportIntent = shadow.peekNextStartedActivityForResult().intent;
        ReportDetailActivity report = Ui.open(d, ReportDetailActivity.class).get();
        report.findViewById(R.id.item_3).performClick();
        report.findViewById(R.id.submit).performClick();
        assertTrue(report.isFinishing());
        // Robolectric does not pass results between activities. receiveResult gives the report's
        // result code and intent to the match screen as its activity result.
        shadow.receiveResult(reportIntent, shadowOf(report).getResultCode(), shadowOf(report).getResultIntent());
        Ui.waitFor("reported", () -> !Ui.texts(room).contains("库里三分太准了  "));
        // A message from the unreported user still shows.
        assertTrue(Ui.texts(room).contains("湖人今天手感不错  "));

        // the room again later: both users stay hidden in the history, others still show
        ChatSocketUtil.stopService();
        MatchDetailActivity again = MatchChatTest.openRoom(7001, 2);
        View room2 = MatchChatTest.room(again, BBChatRoomFragment.class);
        // The wait anchors on a message that should remain, and then the check reads a single
        // snapshot.
        Ui.waitFor("history again", () -> Ui.texts(room2).contains("湖人今天手感不错  "));
        List<String> shown = Ui.texts(room2);
        assertFalse(shown.toString(), shown.contains("137****1111：") || shown.contains("主播小明："));
        // Reports are recorded by the full phone number behind the masked name. A number that was
        // never reported answers false.
        assertTrue(ReportService.isReport("13700001111"));
        assertFalse(ReportService.isReport("13700002222"));
    }
}

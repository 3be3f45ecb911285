/*
 * Opens the chat tab of a match screen for each sport, checks the history, and sends a message as
 * the app's user. It also checks that another user's message arrives over the socket. In the
 * basketball room the input is gated on login: a click opens the login screen, whose result is
 * handed back. The football room is opened already logged in, and it must ignore a message sent
 * for another match. openRoom and room are package-level helpers that ChatReportTest shares. setUp
 * keeps the server so socket counts can be checked.
 */
package com.sysanix.live.score.basketball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.sysanix.live.R;
import com.sysanix.live.commom.constant.HttpConst;
import com.sysanix.live.fragmentation.view.BottomBar;
import com.sysanix.live.shadows.ShadowPushAgent;
import com.sysanix.live.mine.login.activity.LoginPwdActivity;
import com.sysanix.live.score.MatchDetailActivity;
import com.sysanix.live.score.basketball.chat.fragment.BBChatRoomFragment;
import com.sysanix.live.score.basketball.chat.fragment.ChatRoomFragment;
import com.sysanix.live.score.football.FootballMatchDetailActivity;
import com.sysanix.live.server.StandInServer;
import com.sysanix.live.socket.util.ChatSocketUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

/** Job 13: the match chat rooms of both sports: history, login to send, own and others' messages. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPushAgent.class)
public class MatchChatTest {

    /**
     * Kept so awaitSockets can check that the room's socket is on its match channel.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = Ui.server();
        Ui.freshInstall();
        ChatSocketUtil.stopService();
    }

    static MatchDetailActivity openRoom(long matchId, int type) throws InterruptedException {
        // A plain started activity gives enterMatchDetailActivity a screen to start from.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MatchDetailActivity.enterMatchDetailActivity(from, matchId, type, null);
        // For example, (9101, 1) opens the football screen and (7001, 2) the basketball screen.
        Class<? extends MatchDetailActivity> target = type == 1 ? FootballMatchDetailActivity.class : BasketballMatchDetailActivity.class;
        MatchDetailActivity d = Ui.open(from, target).get();
        // The bar needs more than two items before the 聊天 tab can be clicked.
        Ui.waitFor("detail tabs", () -> {
            BottomBar bar = d.findViewById(R.id.bottomBar);
            return bar.getChildCount() > 2;
        });
        Ui.tab(d.findViewById(R.id.bottomBar), "聊天");
        return d;
    }

    static View room(MatchDetailActivity d, Class<? extends Fragment> type) {
        // find also searches child fragment managers, so a chat fragment nested under the tab's
        // fragment is still found.
        return Ui.find(d.getSupportFragmentManager(), type).getView();
    }

    @Test
    public void basketballRoomShowsHistorySendsAndReceives() throws Exception {
        MatchDetailActivity d = openRoom(7001, 2);
        View room = room(d, BBChatRoomFragment.class);
        Ui.waitFor("history", () -> Ui.texts(room).containsAll(List.of("球迷阿强：", "湖人今天手感不错  ", "137****1111：", "库里三分太准了  ")));
        Ui.waitFor("connected", () -> room.findViewById(R.id.connection_success).getVisibility() == View.VISIBLE);
        // At least one socket must join the match-7001 channel within 5000 ms.
        assertTrue(server.awaitSockets("match-7001", 1, 5000));

        // logged out: the input opens the login screen; once logged in the room takes text
        room.findViewById(R.id.layout_input).performClick();
        ShadowActivity shadow = shadowOf(d);
        Intent loginIntent = shadow.peekNextStartedActivityForResult().intent;
        LoginPwdActivity login = Ui.open(d, LoginPwdActivity.class).get();
        Ui.logIn(login);
        // Handing the login result back to the match screen lets the room enable typing. idle then
        // runs the resulting UI work.
        shadow.receiveResult(loginIntent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        Ui.idle();
        EditText input = room.findViewById(R.id.input_text);
        assertEquals(View.VISIBLE, input.getVisibility());
        input.setText("詹姆斯今晚要拿三双");
        room.findViewById(R.id.send).performClick();
        Ui.waitFor("own message", () -> Ui.texts(room).containsAll(List.of("演示用户：", "詹姆斯今晚要拿三双  ")));
        // Sending clears the input.
        assertEquals("", input.getText().toString());

        // someone else in the room writes: it comes over the socket
        JSONObject sent = Ui.asUser("13900000000", HttpConst.ADDRESS_CHAT_MSG,
                new JSONObject().fluentPut("matchId", 7001).fluentPut("content", "勇士要翻盘了").fluentPut("platform", 3));
        // The server's reply code must be 200, or the post was refused.
        assertEquals(200, sent.getIntValue("code"));
        // it lands below what is shown: the room offers "有新消息", which scrolls down to it
        Ui.waitFor("new message hint", () -> room.findViewById(R.id.moreMsg).getVisibility() == View.VISIBLE);
        Ui.tap(room, "有新消息");
        Ui.waitFor("other's message", () -> Ui.texts(room).containsAll(List.of("主播小明：", "勇士要翻盘了  ")));
    }

    @Test
    public void footballRoomShowsHistorySendsAndReceives() throws Exception {
        // Logging in first means the football input takes text right away.
        Ui.logIn();
        MatchDetailActivity d = openRoom(9101, 1);
        View room = room(d, ChatRoomFragment.class);
        Ui.waitFor("history", () -> Ui.texts(room).containsAll(List.of("红队球迷：", "今晚红队必胜  ")));
        Ui.waitFor("connected", () -> room.findViewById(R.id.connection_success).getVisibility() == View.VISIBLE);
        assertTrue(server.awaitSockets("match-9101", 1, 5000));
        EditText input = room.findViewById(R.id.input_text);
        input.setText("蓝队防线太松");
        room.findViewById(R.id.send).performClick();
        Ui.waitFor("own message", () -> Ui.texts(room).containsAll(List.of("演示用户：", "蓝队防线太松  ")));
        Ui.asUser("13900000000", HttpConst.ADDRESS_CHAT_MSG,
                new JSONObject().fluentPut("matchId", 9101).fluentPut("content", "点球！").fluentPut("platform", 3));
        // Whether the new-message hint shows depends on the scroll position, so each round taps it
        // only if it is visible.
        Ui.waitFor("other's message", () -> {
            if (room.findViewById(R.id.moreMsg).getVisibility() == View.VISIBLE) {
                Ui.tap(room, "有新消息");
            }
            return Ui.texts(room).containsAll(List.of("主播小明：", "点球！  "));
        });
        // a message for another match's room does not reach this one
        Ui.asUser("13900000000", HttpConst.ADDRESS_CHAT_MSG,
                new JSONObject().fluentPut("matchId", 7001).fluentPut("content", "这是篮球房间").fluentPut("platform", 3));
        // A message for match 7001 is given 500 ms of app time to arrive, then must be absent from
        // this room.
        Ui.pass(500);
        assertFalse(Ui.texts(room).contains("这是篮球房间  "));
    }
}

/*
 * Tests the fan-group screens under Robolectric with StandIn started for every test.
 * fanGroupsFromTheStart is one long flow in which each step depends on the state the step before
 * it left: recommendations, login when joining, search by group number, the slider check, the
 * joined list, the chat's history, sent and received messages, muting a member, then leaving a
 * group. say posts a chat message as a given user, and joinedList finds the 群组 page's list inside
 * nested fragments. tearDown reverses the mute and the join through the owner's requests and then
 * calls reset. anEmptySearchStillEndsThePull checks that a search with no text still ends the
 * pull-to-refresh.
 */
package com.sysanix.live.group;

import static com.sysanix.live.group.GroupRun.MEMBER;
import static com.sysanix.live.group.GroupRun.OWNER;
import static com.sysanix.live.group.GroupRun.asUser;
import static com.sysanix.live.group.GroupRun.logIn;
import static com.sysanix.live.group.GroupRun.open;
import static com.sysanix.live.group.GroupRun.pass;
import static com.sysanix.live.group.GroupRun.reset;
import static com.sysanix.live.group.GroupRun.row;
import static com.sysanix.live.group.GroupRun.rows;
import static com.sysanix.live.group.GroupRun.started;
import static com.sysanix.live.group.GroupRun.texts;
import static com.sysanix.live.group.GroupRun.toast;
import static com.sysanix.live.group.GroupRun.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sysanix.live.R;
import com.sysanix.live.StandIn;
import com.sysanix.live.activity.main.MainActivity;
import com.sysanix.live.commom.constant.HttpConst;
import com.sysanix.live.commom.dialog.CustomVerifyDialog;
import com.sysanix.live.commom.dialog.GroupSilentDialog;
import com.sysanix.live.group.activity.GroupChatActivity;
import com.sysanix.live.group.activity.GroupImfoActivity;
import com.sysanix.live.group.activity.SearchGroupActivity;
import com.sysanix.live.group.fragment.GroupHasJoinedFragment;
import com.sysanix.live.shadows.ShadowPushAgent;
import com.sysanix.live.mine.expert.main.GroupMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

/**
 * Job 17 from the program's start: 头条's 群 menu → 推荐 and 群组, search by number, join after the
 * slider check, the chat (history, sending, a message from the socket), muting a member, leaving.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPushAgent.class)
public class GroupJobTest {

    /**
     * StandIn.start comes before reset, so reset runs after StandIn.start has been called in every
     * test.
     */
    @Before
    public void setUp() throws Exception {
        StandIn.start();
        reset();
    }

    @After
    public void tearDown() {
        // the stand-in lives for the whole run: give the member back the word, and 紫金军团 back
        asUser(OWNER, HttpConst.ADDRESS_GROUP_MEMBER_ACTION, new JSONObject().fluentPut("groupId", 11)
                .fluentPut("ids", new JSONArray(List.of(4))).fluentPut("type", 3));
        // The group id 12 travels in the path, which is why the body is empty. reset runs after
        // both requests.
        asUser(OWNER, HttpConst.ADDRESS_GROUP_APPLY_OUT + "/12", new JSONObject());
        reset();
    }

    @Test
    public void fanGroupsFromTheStart() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The privacy dialog may or may not appear on start. It is confirmed only when it is
        // showing, so the test works either way.
        Dialog privacy = ShadowDialog.getLatestDialog();
        if (privacy != null && privacy.isShowing()) {
            privacy.findViewById(R.id.confirm).performClick();
        }
        // A one-element array lets the lambda keep the found view, because a lambda can only
        // capture effectively final locals. The click that follows reuses that view.
        View[] menu = new View[1];
        waitUntil("头条's 群 menu", () -> (menu[0] = main.findViewById(R.id.btn_group)) != null && menu[0].isShown());
        menu[0].performClick();
        // Builds GroupMainActivity from the intent the menu click started. The controller is kept
        // so this screen can later be stopped and restarted around the chat.
        ActivityController<GroupMainActivity> groupsScreen =
                Robolectric.buildActivity(GroupMainActivity.class, started(main, GroupMainActivity.class)).setup();
        GroupMainActivity groups = groupsScreen.get();
        RecyclerView recommend = groups.findViewById(R.id.recyclerView_recommend);
        waitUntil("推荐 lists both groups", () -> row(recommend, "红魔球迷群") != null && row(recommend, "紫金军团") != null);
        assertTrue(texts(row(recommend, "紫金军团")).containsAll(Arrays.asList("群号:100012", "湖人球迷大本营", "加入")));

        // joining asks for a login first
        row(recommend, "紫金军团").findViewById(R.id.joinStatus).performClick();
        // The join before login leads to the login. From here on, every request is made as OWNER.
        logIn(groups, OWNER);

        // search finds a group by its number
        groups.findViewById(R.id.searchBtn).performClick();
        SearchGroupActivity search = open(groups, SearchGroupActivity.class);
        RecyclerView found = search.findViewById(R.id.recyclerView_recommend);
        // Before any query the search screen lists 3 recommendations. Searching 100012 must change
        // the title to 搜索结果 and leave exactly one row.
        waitUntil("search's recommendations", () -> rows(found).size() == 3);
        EditText query = search.findViewById(R.id.search_et);
        query.setText("100012");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TextView title = search.findViewById(R.id.title);
        waitUntil("search result", () -> "搜索结果".equals(title.getText().toString()));
        assertEquals(1, rows(found).size());
        assertTrue(texts(row(found, "紫金军团")).containsAll(Arrays.asList("群号:100012", "加入")));
        // Finishes search so that the join happens from the 推荐 list on the groups screen.
        search.finish();

        // joining 紫金军团 from 推荐 after the slider check turns to 群组, which lists it
        row(recommend, "紫金军团").findViewById(R.id.joinStatus).performClick();
        Dialog verify = ShadowDialog.getLatestDialog();
        assertTrue(verify instanceof CustomVerifyDialog);
        ((SeekBar) verify.findViewById(R.id.seekBar)).setProgress(100);
        TextView tip = verify.findViewById(R.id.progressTip);
        waitUntil("slider check", () -> "完成验证".equals(tip.getText().toString()));
        pass(1500);
        ViewPager pages = groups.findViewById(R.id.vp_ball_type);
        waitUntil("群组 page", () -> pages.getCurrentItem() == 1);
        RecyclerView joined = joinedList(groups);
        waitUntil("群组 lists both", () -> row(joined, "紫金军团") != null && row(joined, "红魔球迷群") != null);
        assertTrue(texts(row(joined, "红魔球迷群")).contains("路人甲:来了来了"));

        // the chat: its history, a message sent, one from the socket
        row(joined, "红魔球迷群").performClick();
        GroupChatActivity chat = open(groups, GroupChatActivity.class);
        RecyclerView msgs = chat.findViewById(R.id.msg_recycle_view);
        // Each expected row lists the sender, an optional 管理员 badge, then the content. Content
        // texts end in two spaces, so every lookup by message text adds them, for example "大家晚上好
        // ".
        waitUntil("history", () -> rows(msgs).size() == 3);
        assertEquals(Arrays.asList(Arrays.asList("主播小明", "欢迎来到红魔球迷群  "), Arrays.asList("球迷阿强", "管理员", "今晚的比赛一起看  "),
                Arrays.asList("路人甲", "来了来了  ")), rows(msgs));
        ((EditText) chat.findViewById(R.id.input_text)).setText("大家晚上好");
        chat.findViewById(R.id.send).performClick();
        waitUntil("own message", () -> row(msgs, "大家晚上好  ") != null);
        // The member posts through the server rather than the screen, so the message can only
        // reach this chat from outside. It must show with the sender 演示用户.
        assertEquals(200, say(MEMBER, "主播好").getIntValue("code"));
        waitUntil("the member's message", () -> row(msgs, "主播好  ") != null);
        assertTrue(texts(row(msgs, "主播好  ")).contains("演示用户"));

        // the owner mutes the member from the member's picture: the member can't send any more
        row(msgs, "主播好  ").findViewById(R.id.icon_other).performClick();
        Dialog mute = ShadowDialog.getLatestDialog();
        assertTrue(mute instanceof GroupSilentDialog);
        mute.findViewById(R.id.confirm).performClick();
        waitUntil("muted", () -> "用户已被禁言".equals(toast()));
        // The server refuses the muted member with 您已被禁言. Half a second later the refused text
        // must still be missing, and the owner's own input must stay shown.
        JSONObject refused = say(MEMBER, "还能说话吗");
        assertEquals("您已被禁言", refused.getString("message"));
        pass(500);
        assertNull(row(msgs, "还能说话吗  "));
        assertTrue(chat.findViewById(R.id.input_text).isShown());
        chat.finish();

        // leaving 紫金军团 from its info screen closes its chat and takes it off 群组
        row(joined, "紫金军团").performClick();
        // Pausing and stopping groupsScreen by hand puts it in the background while the chat
        // opens. The 群组 list is checked only after the restart, start and resume further down.
        groupsScreen.pause().stop();
        GroupChatActivity chat2 = open(groups, GroupChatActivity.class);
        TextView name = chat2.findViewById(R.id.groupName);
        waitUntil("紫金军团's chat", () -> name.getText().toString().startsWith("紫金军团"));
        chat2.findViewById(R.id.layout_imfo).performClick();
        GroupImfoActivity info = open(chat2, GroupImfoActivity.class);
        TextView leave = info.findViewById(R.id.breakGroupBtn);
        waitUntil("info screen", () -> "退出群组".equals(leave.getText().toString()));
        leave.performClick();
        waitUntil("left", info::isFinishing);
        // Hands info's result code and intent to chat2 by hand. After receiving them chat2 must be
        // finishing.
        shadowOf(chat2).receiveResult(info.getIntent(), shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
        assertTrue(chat2.isFinishing());
        groupsScreen.restart().start().resume();
        waitUntil("群组 without 紫金军团", () -> row(joined, "紫金军团") == null && row(joined, "红魔球迷群") != null);
    }

    /**
     * Sends a text message (msgType 1) to groupId 11, groupNum 100011 as the given phone, then
     * returns the server's JSON, which the test reads for code and message.
     */
    private static JSONObject say(String phone, String text) {
        return asUser(phone, HttpConst.ADDRESS_GROUP_HISTORY, new JSONObject().fluentPut("groupId", 11)
                .fluentPut("groupNum", 100011).fluentPut("content", text).fluentPut("msgType", 1));
    }

    /**
     * The 群组 page sits in a child fragment manager of one of the screen's top fragments, so the
     * search goes two levels deep. It throws AssertionError when no GroupHasJoinedFragment is
     * found, so the test fails with that message.
     */
    private static RecyclerView joinedList(GroupMainActivity groups) {
        for (Fragment f : groups.getSupportFragmentManager().getFragments()) {
            for (Fragment page : f.getChildFragmentManager().getFragments()) {
                if (page instanceof GroupHasJoinedFragment) {
                    return page.getView().findViewById(R.id.recyclerView_recommend);
                }
            }
        }
        throw new AssertionError("no 群组 page");
    }

    /**
     * Opens search alone, waits for its 3 recommendations, and then sends the search action with
     * an empty query.
     */
    @Test
    public void anEmptySearchStillEndsThePull() {
        SearchGroupActivity search = Robolectric.buildActivity(SearchGroupActivity.class).setup().get();
        RecyclerView found = search.findViewById(R.id.recyclerView_recommend);
        waitUntil("search's recommendations", () -> rows(found).size() == 3);
        ((EditText) search.findViewById(R.id.search_et)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        com.scwang.smartrefresh.layout.SmartRefreshLayout pull = search.findViewById(R.id.refreshLayout);
        // autoRefresh must return true, meaning a refresh started. After 3 seconds the layout must
        // be back in RefreshState.None, so the empty search still ended the pull.
        assertTrue(pull.autoRefresh());
        pass(3000);
        assertEquals(com.scwang.smartrefresh.layout.constant.RefreshState.None, pull.getState());
    }
}

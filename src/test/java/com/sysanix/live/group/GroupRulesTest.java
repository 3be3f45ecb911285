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
import static com.sysanix.live.group.GroupRun.tap;
import static com.sysanix.live.group.GroupRun.texts;
import static com.sysanix.live.group.GroupRun.toast;
import static com.sysanix.live.group.GroupRun.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sysanix.live.R;
import com.sysanix.live.StandIn;
import com.sysanix.live.commom.constant.HttpConst;
import com.sysanix.live.group.activity.GroupChatActivity;
import com.sysanix.live.group.activity.GroupImfoActivity;
import com.sysanix.live.group.activity.GroupMemberActivity;
import com.sysanix.live.group.activity.GroupMemberOperationActivity;
import com.sysanix.live.group.constant.GroupActionEnum;
import com.sysanix.live.shadows.ShadowPushAgent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * The member-role and mute rules of 皇马之家 (group 13: owner 主播小明, admin 球迷阿强, members
 * 演示用户 = member id 9 and 路人甲): the GroupActionEnum frames of the group socket, who keeps the word while
 * everyone is muted, whose picture opens the mute dialog, who may open member management.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPushAgent.class)
public class GroupRulesTest {

    /**
     * The group both tests chat in and send every owner action to; chat() also passes its
     * groupNum, 100013.
     */
    private static final int GROUP = 13;
    /**
     * The member the owner mutes and unmutes; the owner's member list is expected to hold it at
     * index 2.
     */
    private static final int MEMBER_ID = 9;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        reset();
    }

    @After
    public void tearDown() {
        // Undoes both the single mute and the all-mute as the owner. The second test leaves both
        // on, and the next test expects member 9 to speak in an open group.
        asUser(OWNER, HttpConst.ADDRESS_GROUP_MEMBER_ACTION, new JSONObject().fluentPut("groupId", GROUP)
                .fluentPut("ids", new JSONArray(List.of(MEMBER_ID))).fluentPut("type", GroupActionEnum.GROUP_CANCEL_TALK.getKey()));
        allMuted(false);
        reset();
    }

    /**
     * Opens the group chat as whoever is logged in. It waits for two history rows because the
     * row() lookups need those messages laid out.
     */
    private static GroupChatActivity chat() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupChatActivity.class)
                .putExtra("groupId", GROUP).putExtra("groupNum", 100013);
        GroupChatActivity chat = Robolectric.buildActivity(GroupChatActivity.class, intent).setup().get();
        waitUntil("history", () -> rows(chat.findViewById(R.id.msg_recycle_view)).size() >= 2);
        return chat;
    }

    /**
     * Group-wide mute as the owner: on sends type 1, off sends type 3.
     */
    private static JSONObject allMuted(boolean on) {
        return asUser(OWNER, HttpConst.ADDRESS_GROUP_MEMBER_SILENT_ALL, new JSONObject().fluentPut("id", GROUP).fluentPut("type", on ? 1 : 3));
    }

    private static void ownerMutes(GroupActionEnum action) {
        // Only NO_TALK and GROUP_CANCEL_TALK target member 9 with the enum's key; any other action
        // toggles the all-mute, on only for NO_ALL_TALK. A refused action fails on the code, not
        // as a timeout.
        JSONObject res = action == GroupActionEnum.NO_TALK || action == GroupActionEnum.GROUP_CANCEL_TALK
                ? asUser(OWNER, HttpConst.ADDRESS_GROUP_MEMBER_ACTION, new JSONObject().fluentPut("groupId", GROUP)
                        .fluentPut("ids", new JSONArray(List.of(MEMBER_ID))).fluentPut("type", action.getKey()))
                : allMuted(action == GroupActionEnum.NO_ALL_TALK);
        assertEquals(200, res.getIntValue("code"));
    }

    private static String inputBar(GroupChatActivity chat) {
        TextView closed = chat.findViewById(R.id.input_TextView);
        // "open" while the input field shows; otherwise the text of the closed bar, which carries
        // the mute notice.
        return chat.findViewById(R.id.input_text).isShown() ? "open" : closed.getText().toString();
    }

    @Test
    public void aMembersChatFollowsTheSocketsMuteFrames() {
        logIn(MEMBER);
        GroupChatActivity chat = chat();
        assertEquals("open", inputBar(chat));

        // a plain member's tap on a picture does nothing
        row(chat.findViewById(R.id.msg_recycle_view), "皇马加油  ").findViewById(R.id.icon_other).performClick();
        // Holds only while no dialog has been shown earlier in this test.
        assertNull(ShadowDialog.getLatestDialog());

        ownerMutes(GroupActionEnum.NO_TALK);
        // Each change reaches the chat as a socket frame on another thread, so it is waited for,
        // not read at once.
        waitUntil("muted", () -> "管理员已对你禁言".equals(inputBar(chat)));
        ownerMutes(GroupActionEnum.GROUP_CANCEL_TALK);
        waitUntil("unmuted", () -> "open".equals(inputBar(chat)));
        ownerMutes(GroupActionEnum.NO_ALL_TALK);
        waitUntil("all muted", () -> "全体禁言中…".equals(inputBar(chat)));
        assertEquals("您已被禁言", asUser(MEMBER, HttpConst.ADDRESS_GROUP_HISTORY, new JSONObject().fluentPut("groupId", GROUP)
                .fluentPut("content", "有人吗").fluentPut("msgType", 1)).getString("message"));
        ownerMutes(GroupActionEnum.GROUP_CANCEL_ALL_TALK);
        waitUntil("all unmuted", () -> "open".equals(inputBar(chat)));
    }

    @Test
    public void theOwnerKeepsTheWordAndManagesMembers() {
        // Set before the owner logs in, so the chat opens already all-muted; pass(500) lets posted
        // delays run before the bar is read.
        allMuted(true);
        logIn(OWNER);
        GroupChatActivity chat = chat();
        pass(500);
        assertEquals("open", inputBar(chat));
        // an admin's picture opens no mute dialog, a plain member's does
        RecyclerView msgs = chat.findViewById(R.id.msg_recycle_view);
        // Row texts match exactly, trailing spaces included.
        row(msgs, "欢迎新朋友  ").findViewById(R.id.icon_other).performClick();
        assertNull(ShadowDialog.getLatestDialog());
        row(msgs, "皇马加油  ").findViewById(R.id.icon_other).performClick();
        Dialog mute = ShadowDialog.getLatestDialog();
        assertTrue(mute.isShowing());
        // Closes the dialog so it does not cover the screens opened next.
        mute.findViewById(R.id.cancel).performClick();

        // the info screen shows the owner's switch on while everyone is muted
        chat.findViewById(R.id.layout_imfo).performClick();
        GroupImfoActivity info = open(chat, GroupImfoActivity.class);
        TextView button = info.findViewById(R.id.breakGroupBtn);
        // The button text is the sign that the group info has loaded.
        waitUntil("info", () -> "解散群组".equals(button.getText().toString()));
        assertTrue(info.findViewById(R.id.layout_silent).isShown());
        assertTrue(((Switch) info.findViewById(R.id.switch_silent)).isChecked());

        // member management opens for members, not for the owner's own entry
        info.findViewById(R.id.layout_moreMember).performClick();
        GroupMemberActivity members = open(info, GroupMemberActivity.class);
        waitUntil("members", () -> texts(members.getWindow().getDecorView()).contains("演示用户"));
        tap(members.getWindow().getDecorView(), "主播小明");
        // Tapping the owner's own entry must start nothing.
        assertNull(started(members, GroupMemberOperationActivity.class));
        tap(members.getWindow().getDecorView(), "演示用户");
        GroupMemberOperationActivity operation = open(members, GroupMemberOperationActivity.class);
        Switch silent = operation.findViewById(R.id.switch_silent);
        assertFalse(silent.isChecked());
        // Checking the switch fires its listener, which sends the mute; the toast confirms the
        // reply.
        silent.setChecked(true);
        waitUntil("muted", () -> "用户已被禁言".equals(toast()));
        JSONObject list = asUser(OWNER, HttpConst.ADDRESS_GROUP_MEMBER_LIST, new JSONObject().fluentPut("groupId", GROUP));
        JSONObject member = list.getJSONObject("data").getJSONArray("list").getJSONObject(2);
        // The id is checked first so a change in list order fails here, not on isSpeak.
        assertEquals(MEMBER_ID, member.getIntValue("id"));
        assertEquals(0, member.getIntValue("isSpeak"));
    }
}

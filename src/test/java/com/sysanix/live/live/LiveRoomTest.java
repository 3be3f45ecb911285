/*
 * Runs the live-room screen end to end against the StandIn server through the LiveRun helpers:
 * opening a room, its five tabs, chat history and socket frames, mute and off-air frames, gifts
 * and coins, following, reporting, switching rooms on an open screen, and the polling of the odds,
 * event and statistics fragments when hosted alone. Results arrive asynchronously, so tests push
 * frames with roomFrame or a standIn send and then poll with waitFor. Effects on the server side
 * are read back from its tables through row(). Screens opened by a test are closed after it.
 */
package com.sysanix.live.live;

import static com.sysanix.live.live.LiveRun.find;
import static com.sysanix.live.live.LiveRun.login;
import static com.sysanix.live.live.LiveRun.loginNewUser;
import static com.sysanix.live.live.LiveRun.main;
import static com.sysanix.live.live.LiveRun.open;
import static com.sysanix.live.live.LiveRun.roomFrame;
import static com.sysanix.live.live.LiveRun.rows;
import static com.sysanix.live.live.LiveRun.standIn;
import static com.sysanix.live.live.LiveRun.started;
import static com.sysanix.live.live.LiveRun.texts;
import static com.sysanix.live.live.LiveRun.toasts;
import static com.sysanix.live.live.LiveRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.sysanix.live.LeLinkActivity;
import com.sysanix.live.R;
import com.sysanix.live.activity.main.MainActivity;
import com.sysanix.live.commom.util.SharedPreferencesUtil;
import com.sysanix.live.live.entity.RoomBean;
import com.sysanix.live.live.liveroom.LiveRoomActivity;
import com.sysanix.live.mine.login.service.LoginService;
import com.sysanix.live.live.liveroom.fragment.ChatFragment;
import com.sysanix.live.live.liveroom.fragment.EventLiveFragment;
import com.sysanix.live.live.liveroom.fragment.ImmediatelyIndexFragment;
import com.sysanix.live.live.liveroom.fragment.ImmediatelyStatisticsFragment;
import com.sysanix.live.live.pip.PIPManager;
import com.sysanix.live.live.liveroom.fragment.ScoreAndStatsFragment;
import com.sysanix.live.live.subactivity.ReportActivity;
import com.sysanix.live.shadows.ShadowPushAgent;
import com.sysanix.live.mine.activity.MyAttentionActivity;
import com.sysanix.live.socket.MatchStartService;
import com.sysanix.live.widget.MatchStartLivingTipDialog;
import com.sysanix.live.widget.gift.GiftAnimLayout;
import com.sysanix.live.widget.gift.GiftInputLayout;
import com.sysanix.live.widget.playercontroller.LiveRoomPlayerController;
import com.sysanix.live.score.football.detail.indexnumber.fragment.LiveDetailMainActivity;

import me.yokeyword.fragmentation.SupportActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Job 19 against the server stand-in: room 20 of anchor 主播阿强 (user 20) shows football match
 * 9101; viewers 球迷小李 (user 21, 200 coins) and 球迷老王 (user 22).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPushAgent.class)
public class LiveRoomTest {

    @After
    public void closeScreens() {
        LiveRun.closeAll();
    }

    /**
     * Room id of the anchor's room; the room number shown on screen is 2020, a different value.
     */
    private static final long ROOM = 20;

    /** Opens room 20 the way the app's entries do (LiveRoomActivity.startActivity) and waits for its tabs. */
    private static ActivityController<LiveRoomActivity> room(Activity from, long roomId) {
        // Started the app's way first, so the screen is built from the intent the app itself
        // creates.
        LiveRoomActivity.startActivity(from, roomId);
        ActivityController<LiveRoomActivity> room = open(from, LiveRoomActivity.class);
        ViewPager pager = room.get().findViewById(R.id.viewPager);
        // Five pages are expected, used later by index 0 to 4: chat, anchor, match, standings and
        // other rooms.
        waitFor("the room's tabs", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 5);
        return room;
    }

    /** The added fragment of this type in the room, child fragments included. */
    private static <T extends Fragment> T fragment(LiveRoomActivity room, Class<T> type) {
        // A copy, so appending child fragments below does not change the manager's own list.
        List<Fragment> all = new ArrayList<>(room.getSupportFragmentManager().getFragments());
        // size() is read on every pass, so child fragments appended during the walk are visited
        // too, breadth first.
        for (int i = 0; i < all.size(); i++) {
            if (type.isInstance(all.get(i)) && all.get(i).isAdded()) {
                return type.cast(all.get(i));
            }
            // Only added fragments are expanded, so children of a fragment that is not added are
            // never searched.
            if (all.get(i).isAdded()) {
                all.addAll(all.get(i).getChildFragmentManager().getFragments());
            }
        }
        // Reached only when no added fragment of the type exists anywhere in the tree.
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static ChatFragment chat(LiveRoomActivity room) {
        return fragment(room, ChatFragment.class);
    }

    private static List<String> chatRows(LiveRoomActivity room) {
        return rows(chat(room).getView().findViewById(R.id.recyclerView_chat));
    }

    private static boolean anyContains(List<String> rows, String text) {
        return rows.stream().anyMatch(r -> r.contains(text));
    }

    private static JSONObject user(int id, String nickName) {
        // An ordered fastjson object, so the keys serialize in insertion order.
        JSONObject u = new JSONObject(true);
        u.put("userId", id);
        u.put("nickName", nickName);
        // userType and level are the same for every sender; only the id and nickname vary between
        // tests.
        u.put("userType", 1);
        u.put("level", 2);
        return u;
    }

    private static JSONObject message(JSONObject user, String content) {
        JSONObject m = new JSONObject(true);
        m.put("user", user);
        m.put("content", content);
        m.put("sendTime", System.currentTimeMillis());
        return m;
    }

    /**
     * Scans a whole table of the server; both sides are compared as strings, so 21 and "21" match.
     * Gives null when no row holds the value.
     */
    private static JSONObject row(String table, String key, Object value) {
        for (Object o : (JSONArray) standIn("table", "name", table)) {
            if (String.valueOf(value).equals(((JSONObject) o).getString(key))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /**
     * Follows a match-start notice from the socket through the dialog into the room, then checks
     * playback and the cast address.
     */
    @Test
    public void matchStartNoticeOpensTheRoomWhichPlaysTheStandInsStream() {
        ActivityController<MainActivity> main = main();
        // 13800000022 is 球迷老王, user 22; the channel name below is built from that user's id.
        login(main.get(), "13800000022");
        // logging in starts the match-start service; it connects to /api/chat/matchWsInfo's socket
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(MatchStartService.class.getName(), service.getComponent().getClassName());
        // The service is built from the intent the app recorded, so its extras are the app's own.
        ServiceController<MatchStartService> starts = Robolectric.buildService(MatchStartService.class, service).create();
        String notice = "{\"roomId\":20,\"sid\":0,\"type\":\"GB01\",\"data\":{\"roomId\":20,\"homeTeam\":\"红队\",\"guestTeam\":\"蓝队\"}}";
        // The send is repeated on every poll until it returns more than 0, so the notice is not
        // lost by being sent before the service's socket exists.
        waitFor("the match-start socket", () -> ((Number) standIn("send", "channel", "match-start-u" + LoginService.getLogin().getUserId(), "frame", notice)).intValue() > 0);
        waitFor("the notice", () -> ShadowDialog.getLatestDialog() instanceof MatchStartLivingTipDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The title joins homeTeam and guestTeam from the frame's data with VS and 开播啦.
        assertEquals("红队 VS 蓝队 开播啦", ((TextView) dialog.findViewById(R.id.tv_match_info)).getText().toString());
        dialog.findViewById(R.id.tv_go_see).performClick();
        // Destroyed once the notice has been used, so the service does not keep running into the
        // later steps.
        starts.destroy();

        LiveRoomActivity room = open(main.get(), LiveRoomActivity.class).get();
        // The room's player is looked up by its "pip" tag so its playing state can be polled.
        VideoView video = VideoViewManager.instance().get("pip");
        // on the mobile network the player asks first; "continue" plays
        waitFor("the network warning", () -> room.findViewById(R.id.status_btn) != null);
        // The continue button of the mobile-network prompt.
        room.findViewById(R.id.status_btn).performClick();
        waitFor("playback", video::isPlaying);
        assertTrue(texts(room.findViewById(R.id.video_live_room)).contains("红队对蓝队 阿强解说"));
        // the stream the room plays is the one cast to a TV
        room.findViewById(R.id.iv_lelink).performClick();
        Intent cast = started(room, LeLinkActivity.class);
        assertNotNull(cast);
        // The cast intent carries the full stream address, built from the sysanix.live.host
        // property and the stream path.
        assertEquals(System.getProperty("sysanix.live.host") + "/live/stream/2020.m3u8", cast.getStringExtra("extra_url"));
    }

    /**
     * Walks all five tabs in order, waiting on the content each one loads from the server.
     */
    @Test
    public void tabsShowTheChatTheAnchorTheMatchAndOtherRooms() {
        ActivityController<MainActivity> main = main();
        LiveRoomActivity room = room(main.get(), ROOM).get();
        ViewPager pager = room.findViewById(R.id.viewPager);

        // History lines come from the server before any socket frame is sent.
        waitFor("the chat history", () -> anyContains(chatRows(room), "蓝队防守有点乱"));
        assertTrue(anyContains(chatRows(room), "下半场继续看红队进攻"));
        // a guest gets the room's messages too, one after another on the same socket
        waitFor("the socket", () -> anyContains(chatRows(room), "已进入聊天室"));
        // Two frames in a row on the same socket; the second must arrive too, so a socket that
        // handles only its first frame fails here.
        roomFrame(ROOM, "M01", message(user(22, "球迷老王"), "这球必须进"));
        waitFor("a message", () -> anyContains(chatRows(room), "这球必须进"));
        roomFrame(ROOM, "M01", message(user(22, "球迷老王"), "进了！"));
        waitFor("the next message", () -> anyContains(chatRows(room), "进了！"));
        // No connection-failure line may be in the chat after the exchange.
        assertFalse(anyContains(chatRows(room), "连接失败"));

        pager.setCurrentItem(1, false);
        RecyclerView reserved = room.findViewById(R.id.recyclerView_match_of_anchor);
        waitFor("the anchor's reserved matches", () -> rows(reserved).size() == 3);
        // Rows read as time|home|away|league; the second reserved match is checked field by field.
        assertEquals("2024-01-13 20:00|绿队|黄队|英超", rows(reserved).get(1));
        String anchor = texts(pager);
        // The anchor page shows the name, room number 2020 and the room notice.
        assertTrue(anchor, anchor.contains("主播阿强") && anchor.contains("房间号：2020") && anchor.contains("阿强每晚八点准时开播"));

        pager.setCurrentItem(2, false);
        waitFor("the odds", () -> texts(pager).contains("71'"));
        ScoreAndStatsFragment score = fragment(room, ScoreAndStatsFragment.class);
        // The score fragment has a pager of its own, and its page 1 holds the event list.
        find(score.getView(), ViewPager.class).setCurrentItem(1, false);
        LiveRun.settle();
        RecyclerView events = find(fragment(room, EventLiveFragment.class).getView(), RecyclerView.class);
        waitFor("the match events", () -> anyContains(rows(events), "71' 进球！红队 2:1"));

        pager.setCurrentItem(3, false);
        waitFor("the standings", () -> texts(pager).contains("近2场:主队红队1胜0平1负"));

        pager.setCurrentItem(4, false);
        waitFor("the other rooms", () -> texts(pager).contains("德比直播"));
    }

    @Test
    public void chatStillReceivesAfterAnotherTabWasShown() {
        ActivityController<MainActivity> main = main();
        LiveRoomActivity room = room(main.get(), ROOM).get();
        ViewPager pager = room.findViewById(R.id.viewPager);
        // The welcome line shows the socket has joined before the tab is switched.
        waitFor("the socket", () -> anyContains(chatRows(room), "已进入聊天室"));

        // the anchor tab pauses the chat page, coming back resumes it
        pager.setCurrentItem(1, false);
        LiveRun.settle();
        pager.setCurrentItem(0, false);
        waitFor("the chat history again", () -> anyContains(chatRows(room), "蓝队防守有点乱"));
        waitFor("the socket again", () -> anyContains(chatRows(room), "已进入聊天室"));
        String said = "回来接着看";
        roomFrame(ROOM, "M01", message(user(22, "球迷老王"), said));
        waitFor("a message after coming back", () -> anyContains(chatRows(room), said));
        LiveRun.settle();
        // Exactly one copy: a socket left over from before the pause would show the same frame
        // twice.
        assertEquals(1, chatRows(room).stream().filter(r -> r.contains(said)).count());
        assertTrue(anyContains(chatRows(room), "房间公告"));
    }

    @Test
    public void chatShowsHistorySendsAndReceivesFromTheSocket() {
        ActivityController<MainActivity> main = main();
        login(main.get(), "13800000022");
        LiveRoomActivity room = room(main.get(), ROOM).get();
        waitFor("the chat history", () -> anyContains(chatRows(room), "红队今天状态真好"));
        waitFor("the socket", () -> anyContains(chatRows(room), "已进入聊天室"));

        // nanoTime makes the line unique, so it cannot match a line from history or from an
        // earlier test.
        String said = "好球！" + System.nanoTime();
        EditText edit = chat(room).getView().findViewById(R.id.edit_chat_live_room);
        edit.setText(said);
        // Sent through the keyboard's send action, as pressing send on the soft keyboard does.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // The sent line is only looked for as it comes back through the socket, and the input must
        // be empty after sending.
        waitFor("my message back from the socket", () -> anyContains(chatRows(room), said));
        assertEquals("", edit.getText().toString());
        // The server stored the message under the logged-in sender's nickname, 球迷老王.
        assertEquals("球迷老王", row("roomChat", "content", said).getString("nickName"));

        roomFrame(ROOM, "M01", message(user(20, "主播阿强"), "欢迎大家来看球"));
        // Anchor lines read name, a colon and two spaces, then the content.
        waitFor("the anchor's message", () -> anyContains(chatRows(room), "主播阿强:  欢迎大家来看球"));
    }

    /**
     * Order matters: the other viewer is muted before the logged-in viewer, and unmuting comes
     * before off-air.
     */
    @Test
    public void muteUnmuteAndOffAirFrames() {
        ActivityController<MainActivity> main = main();
        login(main.get(), "13800000022");
        LiveRoomActivity room = room(main.get(), ROOM).get();
        EditText edit = chat(room).getView().findViewById(R.id.edit_chat_live_room);
        waitFor("the chat history", () -> anyContains(chatRows(room), "红队今天状态真好"));
        waitFor("the socket", () -> anyContains(chatRows(room), "已进入聊天室"));

        // another viewer muted: their lines go, a notice says so; I can still type
        roomFrame(ROOM, "M01", message(user(21, "球迷小李"), "刷屏刷屏"));
        waitFor("the line", () -> anyContains(chatRows(room), "刷屏刷屏"));
        // B01 mutes the user in the frame, here the other viewer, user 21.
        roomFrame(ROOM, "B01", message(user(21, "球迷小李"), ""));
        waitFor("the mute notice", () -> anyContains(chatRows(room), "球迷小李 已被禁言"));
        assertFalse(anyContains(chatRows(room), "刷屏刷屏"));
        assertTrue(edit.isFocusable());

        // I am muted: my history lines go and the input is locked
        roomFrame(ROOM, "B01", message(user(22, "球迷老王"), ""));
        // Muting user 22, the logged-in viewer, puts 您已被禁言 into the input and makes it
        // unfocusable.
        waitFor("my input locked", () -> "您已被禁言".contentEquals(edit.getText()));
        assertFalse(edit.isFocusable());
        // Only the muted viewer's own history line goes; another viewer's line stays.
        assertFalse(anyContains(chatRows(room), "红队今天状态真好"));
        assertTrue(anyContains(chatRows(room), "下半场继续看红队进攻"));

        // unmuted: the input opens again
        roomFrame(ROOM, "D01", message(user(22, "球迷老王"), ""));
        waitFor("my input open", edit::isFocusable);
        // The 您已被禁言 text is cleared from the box as well.
        assertEquals("", edit.getText().toString());

        // the anchor goes off air: the player shows the off-air view
        assertNull(room.findViewById(R.id.tv_reverse_live));
        // F01 needs no payload; an empty object is enough.
        roomFrame(ROOM, "F01", new JSONObject());
        waitFor("the off-air view", () -> room.findViewById(R.id.tv_reverse_live) != null);
    }

    /** Off air, then playing again after leaving and coming back, then off air again: the off-air view shows again. */
    @Test
    public void theOffAirViewComesBackWhenTheRoomGoesOffAirAgain() {
        ActivityController<MainActivity> main = main();
        ActivityController<LiveRoomActivity> controller = room(main.get(), ROOM);
        LiveRoomActivity room = controller.get();
        VideoView video = VideoViewManager.instance().get("pip");
        View player = room.findViewById(R.id.video_live_room);
        waitFor("the socket", () -> anyContains(chatRows(room), "已进入聊天室"));
        // The mobile-network prompt is clicked only if it is showing; otherwise playback is waited
        // for directly.
        if (room.findViewById(R.id.status_btn) != null && room.findViewById(R.id.status_btn).isShown()) {
            room.findViewById(R.id.status_btn).performClick();
        }
        waitFor("playback", video::isPlaying);

        roomFrame(ROOM, "F01", new JSONObject());
        waitFor("the off-air view", () -> texts(player).contains("主播暂时不在"));
        // the viewer leaves and comes back: the player plays on, which hides the off-air view
        controller.pause().resume();
        waitFor("playing again", () -> video.isPlaying() && !texts(player).contains("主播暂时不在"));
        waitFor("the socket again", () -> anyContains(chatRows(room), "已进入聊天室"));
        // A second F01, sent after the player has resumed, must bring the off-air view back.
        roomFrame(ROOM, "F01", new JSONObject());
        waitFor("the off-air view again", () -> texts(player).contains("主播暂时不在"));
    }

    /** Four gifts at once: the fourth waits for the first banner to finish, then shows in it. */
    @Test
    public void aFourthGiftWaitsForAFreeBannerAndShows() {
        ActivityController<MainActivity> main = main();
        LiveRoomActivity room = room(main.get(), ROOM).get();
        waitFor("the socket", () -> anyContains(chatRows(room), "已进入聊天室"));
        GiftAnimLayout shows = find(chat(room).getView(), GiftAnimLayout.class);
        String[] senders = {"送礼甲", "送礼乙", "送礼丙", "送礼丁"};
        for (int i = 0; i < senders.length; i++) {
            com.sysanix.live.live.entity.GiftMessageBean gift = new com.sysanix.live.live.entity.GiftMessageBean();
            // Each gift has its own sender id and name so the four banners can be told apart; all
            // of them share gift 1.
            gift.setUserId(100 + i);
            gift.setUser(senders[i]);
            gift.setId(1);
            gift.setGiftName("666");
            gift.setAction("2");
            gift.setGiftUrl(System.getProperty("sysanix.live.host") + "/files/gift-1.png");
            gift.setPopDirection(1);
            gift.setShowAnimTime(500);
            gift.setStayTime(1500);
            shows.addGift(gift);
        }
        // The third sender is on screen at once, so the first three gifts show together without
        // waiting.
        assertTrue(texts(shows).contains("送礼丙"));
        waitFor("the fourth gift on screen", () -> texts(shows).contains("送礼丁"));
    }

    @Test
    public void aGiftCostsItsCoinsAndShowsWhileTooDearAGiftIsRefused() {
        ActivityController<MainActivity> main = main();
        // The gift list is stored locally at start; the test waits until it is there before
        // logging in.
        waitFor("the gift list kept at start", () -> SharedPreferencesUtil.getLocalGiftInfo() != null);
        login(main.get(), "13800000021");
        LiveRoomActivity room = room(main.get(), ROOM).get();
        View chatView = chat(room).getView();
        waitFor("the socket", () -> anyContains(chatRows(room), "已进入聊天室"));
        // The balance is read from the server's users table rather than assumed, so the arithmetic
        // below holds whatever the user held before.
        int coins = row("users", "id", 21).getIntValue("gold");

        chatView.findViewById(R.id.btn_gift).performClick();
        GiftInputLayout panel = chatView.findViewById(R.id.gift_input_layout);
        TextView shown = panel.findViewById(R.id.tv_coin);
        waitFor("my coins", () -> String.valueOf(coins).contentEquals(shown.getText()));
        assertEquals(View.VISIBLE, panel.getVisibility());
        RecyclerView gifts = find(panel.findViewById(R.id.vpGift), RecyclerView.class);
        // Each row reads name|price; the 金币 suffix is stripped before comparing.
        assertEquals(List.of("666|66", "稳如狗|88", "么么哒|520"), rows(gifts).stream()
                .map(r -> r.replaceAll("金币", "").trim()).collect(java.util.stream.Collectors.toList()));

        // 么么哒 costs 520 > my coins: refused before any request
        gifts.getChildAt(2).performClick();
        panel.findViewById(R.id.tv_send).performClick();
        waitFor("the refusal", () -> toasts().contains("金币不足"));
        LiveRun.settle();
        // The server balance is unchanged, so no send request reached it.
        assertEquals(coins, row("users", "id", 21).getIntValue("gold"));

        // 666 costs 66: sent, the balance drops by 66 here and on the server, the gift shows
        gifts.getChildAt(0).performClick();
        panel.findViewById(R.id.tv_send).performClick();
        // With 200 coins the shown balance becomes 200 - 66 = 134, and the server's copy matches.
        waitFor("the new balance", () -> String.valueOf(coins - 66).contentEquals(shown.getText()));
        assertEquals(coins - 66, row("users", "id", 21).getIntValue("gold"));
        GiftAnimLayout shows = find(chatView, GiftAnimLayout.class);
        waitFor("the gift on screen", () -> texts(shows).contains("球迷小李"));
    }

    /** Another room opened on the room screen (singleTask): the floating window's manager keeps the new room. */
    @Test
    public void anotherRoomOpenedOnTheScreenIsTheOneKeptForTheFloatingWindow() {
        ActivityController<MainActivity> main = main();
        ActivityController<LiveRoomActivity> controller = room(main.get(), ROOM);
        // newIntent delivers room 1 to the screen already open instead of starting a second one.
        controller.newIntent(new Intent(main.get(), LiveRoomActivity.class).putExtra(LiveRoomActivity.EXTRA_ROOM_ID, 1L));
        // The floating window's bundle now names room 1, the room shown, not 20.
        assertEquals(1L, PIPManager.getInstance().getBundle().getLong(LiveRoomActivity.EXTRA_ROOM_ID));
    }

    /** Another room opened on the room screen: the shared player keeps one state listener of the screen, not one per room. */
    @Test
    public void anotherRoomOpenedOnTheScreenLeavesOneStateListenerOnThePlayer() {
        ActivityController<MainActivity> main = main();
        ActivityController<LiveRoomActivity> controller = room(main.get(), ROOM);
        // The player's private listener list is read by reflection, and the same list object is
        // counted again after the new intent.
        List<?> listeners = ReflectionHelpers.getField(VideoViewManager.instance().get("pip"), "mOnStateChangeListeners");
        int shown = listeners.size();
        controller.newIntent(new Intent(main.get(), LiveRoomActivity.class).putExtra(LiveRoomActivity.EXTRA_ROOM_ID, 1L));
        assertEquals(shown, listeners.size());
    }

    /** After another room was opened on the screen, the player's 刷新 reloads the room info and keeps the tabs and the chat. */
    @Test
    public void refreshingTheRoomAfterAnotherRoomWasOpenedKeepsItsTabs() {
        ActivityController<MainActivity> main = main();
        // Room 1 first, then ROOM through newIntent, so the refresh runs on a screen that has
        // switched rooms.
        ActivityController<LiveRoomActivity> controller = room(main.get(), 1);
        LiveRoomActivity room = controller.get();
        TextView fans = room.findViewById(R.id.tv_attention_num);
        // Clearing the fan count makes its refill the sign that room info has loaded again.
        fans.setText("");
        controller.newIntent(new Intent(main.get(), LiveRoomActivity.class).putExtra(LiveRoomActivity.EXTRA_ROOM_ID, ROOM));
        waitFor("room 20's info", () -> fans.length() > 0);
        ViewPager pager = room.findViewById(R.id.viewPager);
        PagerAdapter tabs = pager.getAdapter();
        ChatFragment chat = chat(room);

        // Set to STATE_ERROR, as after a failed stream, before 刷新 is clicked.
        find(room.findViewById(R.id.video_live_room), LiveRoomPlayerController.class).setPlayState(VideoView.STATE_ERROR);
        fans.setText("");
        room.findViewById(R.id.tv_refresh).performClick();
        waitFor("the room info again", () -> fans.length() > 0);
        // The same adapter and chat fragment instances: refreshing must not rebuild the tabs or
        // the chat.
        assertSame(tabs, pager.getAdapter());
        assertSame(chat, chat(room));
    }

    /** 即时指数 made with the match id only (the match detail did not load): tapping an odds row opens the odds detail. */
    @Test
    public void anOddsRowOpensItsDetailWhenOnlyTheMatchIdIsKnown() {
        // Called only for its effects on the app; the returned activity is not used.
        main();
        // A bare SupportActivity hosts the fragment alone, so no room and no match detail are
        // present.
        ActivityController<SupportActivity> host = Robolectric.buildActivity(SupportActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, ImmediatelyIndexFragment.newInstance(9101)).commitNow();
        RecyclerView odds = host.get().findViewById(R.id.recycler_view_concede_points);
        waitFor("the odds", () -> rows(odds).size() > 1);
        // Row 1 is the first row after row 0.
        odds.getChildAt(1).performClick();
        host.pause().stop().destroy();
        Intent detail = started(host.get(), LiveDetailMainActivity.class);
        assertNotNull(detail);
        // The match id travels as the string "9101" under compId.
        assertEquals("9101", detail.getStringExtra("compId"));
    }

    /** 事件直播 made with the match id only, left before the match detail comes: no polling starts behind it. */
    @Test
    public void eventsLeftBeforeTheMatchDetailComesDoNotPoll() {
        main();
        ActivityController<SupportActivity> host = Robolectric.buildActivity(SupportActivity.class).setup();
        Fragment events = EventLiveFragment.newInstance(9101);
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, events).commitNow();
        // Paused before the detail can arrive, so the reply comes to a fragment that is not
        // showing.
        host.pause();
        waitFor("the match detail", () -> ReflectionHelpers.getField(events, "mMatchInfo") != null);
        // The detail arrived while paused, yet no timer was created.
        assertNull(ReflectionHelpers.getField(events, "timer"));
        host.stop().destroy();
    }

    /** 即时指数 left before its odds come: no polling starts behind it, and it starts when shown again. */
    @Test
    public void oddsLeftBeforeTheyComeDoNotPollUntilShownAgain() {
        main();
        ActivityController<SupportActivity> host = Robolectric.buildActivity(SupportActivity.class).setup();
        Fragment odds = ImmediatelyIndexFragment.newInstance(9101);
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, odds).commitNow();
        host.pause();
        RecyclerView list = host.get().findViewById(R.id.recycler_view_concede_points);
        waitFor("the odds", () -> list.getAdapter().getItemCount() > 1);
        assertNull(ReflectionHelpers.getField(odds, "timer"));
        host.resume();
        // Resuming after the odds have arrived is what creates the timer.
        assertNotNull(ReflectionHelpers.getField(odds, "timer"));
        // Torn down at the end so the timer started by the resume does not outlive the test.
        host.pause().stop().destroy();
    }

    /** 数据 of a basketball match about to start, left before the match detail comes: no polling starts behind it. */
    @Test
    public void statsLeftBeforeTheMatchDetailComesDoNotPoll() {
        main();
        ActivityController<SupportActivity> host = Robolectric.buildActivity(SupportActivity.class).setup();
        Fragment stats = ImmediatelyStatisticsFragment.newInstance(7002);
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, stats).commitNow();
        host.pause();
        waitFor("the match detail", () -> ReflectionHelpers.getField(stats, "matchInfo") != null);
        assertNull(ReflectionHelpers.getField(stats, "timer"));
        host.stop().destroy();
    }

    /** 数据 of a basketball match: the pushed team figures fill the 总计 row and leave the last player as he was. */
    @Test
    public void pushedTeamFiguresFillTheTotalRow() {
        main();
        ActivityController<SupportActivity> host = Robolectric.buildActivity(SupportActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, ImmediatelyStatisticsFragment.newInstance(7001)).commitNow();
        RecyclerView stats = host.get().findViewById(R.id.recycler_view_player_stats);
        waitFor("the players", () -> rows(stats).size() > 2);
        // Snapshot taken before the push; its last entry is the total row.
        List<String> before = rows(stats);
        JSONObject push = new JSONObject(true).fluentPut("id", 7001).fluentPut("type", 7).fluentPut("player", new JSONArray())
                .fluentPut("teamStat", new JSONObject(true).fluentPut("awayStats", "240^30-60^10-25^8-9^7^25^32^20^8^3^12^15^0^78"));
        String frame = com.sysanix.live.server.StandInServer.scoreFrame(push);
        // The frame is sent again on each poll until a receiver takes it and the last row starts
        // with 78, the final field of awayStats.
        waitFor("the pushed total", () -> (Integer) standIn("send", "channel", "basketball", "frame", frame) > 0
                && rows(stats).get(before.size() - 1).startsWith("78|"));
        // Every row before the total is unchanged, so the last player row was not overwritten by
        // team figures.
        assertEquals(before.subList(0, before.size() - 1), rows(stats).subList(0, before.size() - 1));
        host.pause().stop().destroy();
    }

    @Test
    public void followingTheAnchorListsTheRoomInMyAttention() {
        ActivityController<MainActivity> main = main();
        // A new user, so the anchor starts unfollowed and the list later holds exactly one room.
        loginNewUser(main.get());
        LiveRoomActivity room = room(main.get(), ROOM).get();
        TextView follow = room.findViewById(R.id.tv_add_attention);
        assertEquals("+ 关注", follow.getText().toString());
        room.findViewById(R.id.ll_add_attention).performClick();
        waitFor("followed", () -> "已关注".contentEquals(follow.getText()));

        // 我的关注 is hidden on 我的 (MineFragment hides the entry): entered as its click does
        MyAttentionActivity.enter(main.get());
        MyAttentionActivity attention = open(main.get(), MyAttentionActivity.class).get();
        RecyclerView list = find(attention.findViewById(android.R.id.content), RecyclerView.class);
        waitFor("the followed room", () -> anyContains(rows(list), "红队对蓝队 阿强解说"));
        assertEquals(1, rows(list).size());
        // the cover image fills the card's sized cover, with the live-state tag on it
        View cover = list.getChildAt(0).findViewById(R.id.rl_cover);
        assertTrue(cover.getHeight() > 0);
        assertEquals(cover.getHeight(), cover.findViewById(R.id.iv_thumb).getHeight());
        assertNotNull(cover.findViewById(R.id.tag_live_state));
        list.getChildAt(0).performClick();
        Intent again = started(attention, LiveRoomActivity.class);
        assertNotNull(again);
        // The room is reopened with a RoomBean extra rather than a bare room id.
        assertEquals(ROOM, ((RoomBean) again.getParcelableExtra(LiveRoomActivity.EXTRA_ROOM)).getRoomId());
    }

    /**
     * Fills the report form, attaches a picked photo and checks what the server stored.
     */
    @Test
    public void aReportIsSentWithItsImage() throws Exception {
        ActivityController<MainActivity> main = main();
        LiveRoomActivity room = room(main.get(), ROOM).get();
        room.findViewById(R.id.iv_report).performClick();
        ReportActivity report = open(room, ReportActivity.class).get();
        ((EditText) report.findViewById(R.id.edit_room_id)).setText("2020");
        String content = "画面里有违规广告 " + System.nanoTime();
        ((EditText) report.findViewById(R.id.edit_web_address)).setText(content);
        ((EditText) report.findViewById(R.id.edit_contact_method)).setText("13800000099");

        RecyclerView images = report.findViewById(R.id.recyclerView_preview);
        // Called so the preview cells exist before the first one is clicked; that cell opens the
        // image picker.
        rows(images);
        images.getChildAt(0).findViewById(R.id.iv_preview).performClick();
        // The picker's request is taken from the recorded intents so its result can be sent back
        // to it.
        Intent picker = shadowOf(report).getNextStartedActivityForResult().intent;
        File photo = new File(report.getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // An 8 × 8 PNG written to the cache gives the upload a real file.
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        List<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // PictureSelector.putIntentResult packs the picked media the way the picker returns it.
        shadowOf(report).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        // Two cells after one image is picked.
        assertEquals(2, rows(images).size());

        report.findViewById(R.id.tv_commit).performClick();
        waitFor("the report sent", report::isFinishing);
        assertTrue(toasts().contains("举报成功"));
        // The report is found by its unique content text.
        JSONObject sent = row("reports", "content", content);
        assertEquals("2020", sent.getString("roomNum"));
        assertEquals("13800000099", sent.getString("contact"));
        JSONArray urls = JSONArray.parseArray(sent.getString("images"));
        assertEquals(1, urls.size());
        // The stored image address lies under /files/, so it is an uploaded file and not the local
        // path.
        assertTrue(urls.getString(0).contains("/files/"));
    }

    /** 数据 tab of a basketball room: the most turnovers and the most fouls show red, each against its own maximum. */
    @Test
    public void playerStatsMarkTheMostTurnoversAndFoulsRed() {
        // A plain activity is enough: the binder is tested alone, with its maxima passed by hand.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        com.sysanix.live.live.viewbinder.PlayerStatisticsViewBinder binder = new com.sysanix.live.live.viewbinder.PlayerStatisticsViewBinder();
        binder.setMax(0, 0, 0, 0, 0, 0, 0, 5, 2); // as ImmediatelyStatisticsFragment passes them: most turnovers 5, most fouls 2
        com.sysanix.live.score.basketball.detail.entity.BBLiveImdlRes.DataBean.PlayerStatistics player =
                new com.sysanix.live.score.basketball.detail.entity.BBLiveImdlRes.DataBean.PlayerStatistics();
        // isPlay 1 and figures equal to the maxima, 5 of 5 turnovers and 2 of 2 fouls, so both are
        // the highest.
        player.setIsPlay(1);
        player.setTurnovers(5);
        player.setPersonFoul(2);
        me.drakeet.multitype.MultiTypeAdapter adapter = new me.drakeet.multitype.MultiTypeAdapter();
        adapter.register(com.sysanix.live.score.basketball.detail.entity.BBLiveImdlRes.DataBean.PlayerStatistics.class, binder);
        adapter.setItems(java.util.Collections.singletonList(player));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(activity));
        list.setAdapter(adapter);
        rows(list);
        int red = activity.getResources().getColor(R.color.red_ml2);
        assertEquals(red, ((TextView) list.getChildAt(0).findViewById(R.id.tv_turnovers)).getCurrentTextColor());
        assertEquals(red, ((TextView) list.getChildAt(0).findViewById(R.id.tv_foulCount)).getCurrentTextColor());
    }
}

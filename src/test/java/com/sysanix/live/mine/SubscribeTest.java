/*
 * Runs a logged-in user through the reservation and follow screens that are hidden on 我的, entering
 * each screen the way its click would. The first test makes two reservations with the buttons on
 * an anchor's page in a live room. It then checks that each sport's tab under 我的预约 lists its own
 * reservation, that a start notice from MatchStartService opens the room, and that tapping the
 * reserved row cancels it. The second test follows anchor 2 through Api and checks the 我的关注 list.
 * Login state is reset before and after each test. The service controller is the only field, and
 * the first test alone sets it.
 */
package com.sysanix.live.mine;

import com.sysanix.live.shadows.ShadowPushAgent;
import static com.sysanix.live.mine.MineRun.loginByCode;
import static com.sysanix.live.mine.MineRun.newPhone;
import static com.sysanix.live.mine.MineRun.rows;
import static com.sysanix.live.mine.MineRun.showingDialog;
import static com.sysanix.live.mine.MineRun.standIn;
import static com.sysanix.live.mine.MineRun.started;
import static com.sysanix.live.mine.MineRun.waitFor;
import static com.sysanix.live.mine.MineRun.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sysanix.live.R;
import com.sysanix.live.activity.main.MainActivity;
import com.sysanix.live.http.Api;
import com.sysanix.live.live.liveroom.LiveRoomActivity;
import com.sysanix.live.mine.activity.MyAttentionActivity;
import com.sysanix.live.mine.activity.MySubscribeActivity;
import com.sysanix.live.mine.login.service.LoginService;
import com.sysanix.live.socket.MatchStartService;
import com.sysanix.live.widget.MatchStartLivingTipDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

/**
 * Job 21: matches reserved with the anchor page's buttons show under 我的预约, each on its sport's tab,
 * and the "match is live" notice opens the room.
 * 我的预约 is hidden on 我的 by MineFragment.initViews, so the screen is entered as its click does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPushAgent.class)
public class SubscribeTest {

    /**
     * Set only by the first test, after the login has started the service. It stays null in the
     * follow test, so teardown checks it before destroying.
     */
    private ServiceController<MatchStartService> service;

    @Before
    public void logOut() {
        MineRun.loggedOut();
    }

    @After
    public void stop() {
        // The follow test never builds the service, so destroy runs only when the first test left
        // one behind.
        if (service != null) {
            service.destroy();
        }
        MineRun.loggedOut();
    }

    @Test
    public void aReservedMatchShowsAndItsStartNoticeOpensTheRoom() {
        // setup() takes the activity through create, start and resume, so it can act as the
        // context for login and as the screen that starts the others.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        loginByCode(main, newPhone());
        // the login started the match-start service; it connects to the user's own channel
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // getNextStartedService hands back started-service intents one at a time. The loop skips
        // any other service the login started, and it ends on null if the queue runs dry, which
        // the assertion below reports.
        while (intent != null && !MatchStartService.class.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        assertNotNull("MatchStartService not started", intent);
        // Robolectric does not run a started service by itself. Building it from the captured
        // intent and calling create() runs its onCreate, so it can connect.
        service = Robolectric.buildService(MatchStartService.class, intent).create();
        // The channel is named from the logged-in user's id, so a user id of 42 gives
        // "match-start-u42".
        String channel = "match-start-u" + LoginService.getLogin().getUserId();
        // standIn returns an Object, so it is read through Number. The wait sends the frame again
        // each round until the count comes back above zero, which the test takes as the service's
        // socket being on that channel.
        waitFor("the match-start socket", () -> ((Number) standIn("send", "channel", channel, "frame", "1")).intValue() > 0);
        // Neither match has been reserved yet, so the matchStart call is expected to report 0.
        assertEquals("not reserved: no notice", 0, ((Number) standIn("matchStart", "matchId", "9101")).intValue());

        // reserve 9101 (football) and 7001 (basketball) with their buttons on 主播阿强's page in room 20
        LiveRoomActivity.startActivity(main, 20);
        // The controller is kept so the room can be paused, stopped and destroyed before 我的预约
        // opens.
        ActivityController<LiveRoomActivity> room = MineRun.openController(main, LiveRoomActivity.class);
        ViewPager pager = room.get().findViewById(R.id.viewPager);
        // The pager's adapter appears only after the room loads, so the wait needs it set and
        // holding five pages before the second page is selected.
        waitFor("the room's tabs", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 5);
        pager.setCurrentItem(1, false);
        RecyclerView matches = room.get().findViewById(R.id.recyclerView_match_of_anchor);
        // rows returns nothing while the list is not shown, so this wait also covers the list
        // coming on screen with the anchor's three matches.
        waitFor("the anchor's matches", () -> rows(matches).size() == 3);
        // Rows 0 and 2 are the football and basketball matches. The middle row stays unreserved.
        for (int row : new int[]{0, 2}) {
            ImageView button = matches.getChildAt(row).findViewById(R.id.iv_add_attention);
            // The current drawable is taken before the click. After the click, assertNotSame
            // checks that the button really changed its look, not just its selected flag.
            Drawable free = button.getDrawable().getCurrent();
            assertFalse(button.isSelected());
            button.performClick();
            // The row count is checked again so the wait does not end while the list is being
            // rebound.
            waitFor("reserved", () -> rows(matches).size() == 3 && button.isSelected());
            assertNotSame(free, button.getDrawable().getCurrent());
        }
        room.pause().stop().destroy();

        // 我的预约: each sport's tab lists its own
        MySubscribeActivity.enter(main);
        // The 我的预约 screen is built from the intent that enter started from main.
        MySubscribeActivity subscribe = MineRun.open(main, MySubscribeActivity.class);
        ViewPager tabs = subscribe.findViewById(R.id.viewPager);
        RecyclerView[] lists = new RecyclerView[2];
        // Each tab is selected before its page is read, so its fragment has a view holding the
        // list.
        for (int tab = 0; tab < 2; tab++) {
            tabs.setCurrentItem(tab, false);
            // The chained assignment keeps each list for the checks below. It also gives the
            // lambda a local that never changes, as Java requires.
            RecyclerView list = lists[tab] = ((FragmentPagerAdapter) tabs.getAdapter()).getItem(tab).getView().findViewById(R.id.recycler_view);
            waitFor("reserved match", () -> rows(list).size() == 1);
        }
        // Each row's texts double as the failure message. Tab 0 holds the football match and tab 1
        // the basketball one.
        assertTrue(rows(lists[0]).get(0), rows(lists[0]).get(0).contains("红队") && rows(lists[0]).get(0).contains("蓝队"));
        assertTrue(rows(lists[1]).get(0), rows(lists[1]).get(0).contains("湖人"));
        // The basketball list is kept for the cancellation at the end.
        RecyclerView list = lists[1];

        // the reserved match goes live
        waitFor("notice delivered", () -> ((Number) standIn("matchStart", "matchId", "9101")).intValue() > 0);
        waitFor("notice shown", () -> showingDialog() instanceof MatchStartLivingTipDialog);
        Dialog notice = showingDialog();
        String info = ((TextView) notice.findViewById(R.id.tv_match_info)).getText().toString();
        // The match info text starts with both team names.
        assertTrue(info, info.startsWith("红队 VS 蓝队"));
        MineRun.textView(notice.getWindow().getDecorView(), "去看看").performClick();
        // The room is started from subscribe, the screen under the dialog. Its room id must be 20,
        // the room where the reservations were made. The 0 default only applies when the extra is
        // missing, so a missing extra fails the check.
        Intent opened = started(subscribe, LiveRoomActivity.class);
        assertNotNull(opened);
        assertEquals(20L, opened.getLongExtra(LiveRoomActivity.EXTRA_ROOM_ID, 0));

        // tapping the reserved row cancels the reservation
        list.getChildAt(0).findViewById(R.id.iv_add_attention).performClick();
        waitForToast("已取消预约");
        waitFor("list empty", () -> rows(list).isEmpty());
    }
    /** 我的关注 (hidden on 我的, entered as its click does): followed anchors, each opening its room. */
    @Test
    public void followedAnchorsAreListedAndOpenTheirRoom() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        loginByCode(main, newPhone());
        // A one-slot array lets the callback store its result. null means no reply yet, which
        // keeps "not answered" apart from a refused follow.
        Boolean[] followed = new Boolean[1];
        // The follow is made straight through Api rather than through a screen.
        Api.anchorAttentionOpe(2, Api.ADDATTENTION, MineRun.reply(ok -> followed[0] = ok));
        waitFor("followed", () -> followed[0] != null);
        assertTrue(followed[0]);

        MyAttentionActivity.enter(main);
        MyAttentionActivity attention = MineRun.open(main, MyAttentionActivity.class);
        RecyclerView list = attention.findViewById(R.id.recyclerView_base);
        // One row is expected, the followed anchor's room, showing 德比直播.
        waitFor("followed anchor's room", () -> rows(list).size() == 1);
        assertTrue(rows(list).get(0), rows(list).get(0).contains("德比直播"));
        list.getChildAt(0).performClick();
        // The row click must start LiveRoomActivity from the attention screen.
        assertNotNull(started(attention, LiveRoomActivity.class));
    }
}

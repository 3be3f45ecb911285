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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.activity.main.MainActivity;
import com.sysanix.live.http.Api;
import com.sysanix.live.http.RequestCallback;
import com.sysanix.live.live.liveroom.LiveRoomActivity;
import com.sysanix.live.mine.activity.MyAttentionActivity;
import com.sysanix.live.mine.activity.MySubscribeActivity;
import com.sysanix.live.mine.fragment.MySubscribeFragment;
import com.sysanix.live.socket.MatchStartService;
import com.sysanix.live.widget.MatchStartLivingTipDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

/**
 * Job 21: a reserved match shows under 我的预约 and its "match is live" notice opens the room.
 * 我的预约 is hidden on 我的 by MineFragment.initViews, so the screen is entered as its click does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPushAgent.class)
public class SubscribeTest {

    private ServiceController<MatchStartService> service;

    @Before
    public void logOut() {
        MineRun.loggedOut();
    }

    @After
    public void stop() {
        if (service != null) {
            service.destroy();
        }
        MineRun.loggedOut();
    }

    @Test
    public void aReservedMatchShowsAndItsStartNoticeOpensTheRoom() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        loginByCode(main, newPhone());

        // reserve match 1001 (the call the anchor page's reserve button makes)
        Boolean[] reserved = new Boolean[1];
        Api.matchAttentionOpe(1001, 1, Api.ADDATTENTION, new RequestCallback<Boolean>() {
            @Override
            public void onSucceed(Boolean ok) {
                reserved[0] = ok;
            }

            @Override
            public void onFailed(int code, String message) {
                reserved[0] = false;
            }

            @Override
            public void onError() {
                reserved[0] = false;
            }
        });
        waitFor("reserved", () -> reserved[0] != null);
        assertTrue(reserved[0]);

        MySubscribeActivity.enter(main);
        MySubscribeActivity subscribe = MineRun.open(main, MySubscribeActivity.class);
        MySubscribeFragment football = MineRun.fragment(subscribe, MySubscribeFragment.class);
        RecyclerView list = football.getView().findViewById(R.id.recycler_view);
        waitFor("reserved match", () -> rows(list).size() == 1);
        assertTrue(rows(list).get(0), rows(list).get(0).contains("红队") && rows(list).get(0).contains("蓝队"));

        // the login started the match-start service; it connects, and the match goes live
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (intent != null && !MatchStartService.class.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        assertNotNull("MatchStartService not started", intent);
        service = Robolectric.buildService(MatchStartService.class, intent).create();
        waitFor("notice delivered", () -> ((Number) standIn("matchStart", "matchId", "1001")).intValue() > 0);
        waitFor("notice shown", () -> showingDialog() instanceof MatchStartLivingTipDialog);
        Dialog notice = showingDialog();
        String info = ((TextView) notice.findViewById(R.id.tv_match_info)).getText().toString();
        assertTrue(info, info.startsWith("红队 VS 蓝队"));
        notice.findViewById(R.id.tv_go_see).performClick();
        Intent room = started(subscribe, LiveRoomActivity.class);
        assertNotNull(room);
        assertEquals(1L, room.getLongExtra(LiveRoomActivity.EXTRA_ROOM_ID, 0));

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
        Boolean[] followed = new Boolean[1];
        Api.anchorAttentionOpe(2, Api.ADDATTENTION, new RequestCallback<Boolean>() {
            @Override
            public void onSucceed(Boolean ok) {
                followed[0] = ok;
            }

            @Override
            public void onFailed(int code, String message) {
                followed[0] = false;
            }

            @Override
            public void onError() {
                followed[0] = false;
            }
        });
        waitFor("followed", () -> followed[0] != null);
        assertTrue(followed[0]);

        MyAttentionActivity.enter(main);
        MyAttentionActivity attention = MineRun.open(main, MyAttentionActivity.class);
        RecyclerView list = attention.findViewById(R.id.recyclerView_base);
        waitFor("followed anchor's room", () -> rows(list).size() == 1);
        assertTrue(rows(list).get(0), rows(list).get(0).contains("德比直播"));
        list.getChildAt(0).performClick();
        assertNotNull(started(attention, LiveRoomActivity.class));
    }
}

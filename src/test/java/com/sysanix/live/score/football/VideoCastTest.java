/*
 * Checks the 视频 button of the football match detail for match 1002. As a guest the button gives a
 * toast and no source window. Once logged in it lists the sources, plays the one picked, and hands
 * that stream to LeLinkActivity for casting or opens ShareVideoActivity for sharing. openMatch is
 * the shared way in: enter from MainActivity, build the started activity and wait for the 2-1
 * score. Each source has its own stream URL, 1002-1 for 体育频道 and 1002-2 for 网络直播, and the tests
 * tell the sources apart by that URL.
 */
package com.sysanix.live.score.football;

import static com.sysanix.live.score.main.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dueeeke.videoplayer.player.VideoView;
import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.sysanix.live.LeLinkActivity;
import com.sysanix.live.R;
import com.sysanix.live.activity.main.MainActivity;
import com.sysanix.live.live.subactivity.ShareVideoActivity;
import com.sysanix.live.mine.login.activity.LoginPwdActivity;
import com.sysanix.live.score.MatchDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Job 14: the 视频 button of the match detail: login gate, TV sources, the player, sharing a source, casting. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class VideoCastTest {

    @Before
    public void setUp() throws Exception {
        freshStorage();
    }

    /**
     * Returns the controller rather than the activity, so a caller can take the screen through its
     * lifecycle. The wait on 2-1 makes sure the header is filled before any click.
     */
    private static ActivityController<FootballMatchDetailActivity> openMatch(MainActivity main) throws Exception {
        MatchDetailActivity.enterMatchDetailActivity(main, 1002, 1, null);
        Intent intent = started(main, FootballMatchDetailActivity.class);
        ActivityController<FootballMatchDetailActivity> detail = Robolectric.buildActivity(FootballMatchDetailActivity.class, intent).setup();
        waitFor("the header", () -> find(detail.get().getWindow().getDecorView(), "2-1") != null);
        return detail;
    }

    @Test
    public void videoAsksForLoginThenPlaysAndCasts() throws Exception {
        MainActivity main = startMain();

        // without login the stream is refused: the app asks to log in and has nothing to play
        ActivityController<FootballMatchDetailActivity> guest = openMatch(main);
        // Opening the match as a guest starts LoginPwdActivity from the detail screen, and the
        // test waits for that before trying the video button.
        waitFor("the login screen", () -> started(guest.get(), LoginPwdActivity.class) != null);
        guest.get().findViewById(R.id.tv_video).performClick();
        idle();
        assertNotNull(find(ShadowToast.getLatestToast().getView(), "这场比赛的视频飞走了"));
        assertNull(window(guest.get(), "体育频道"));
        // The guest screen is paused, stopped and destroyed before logIn, and a second detail is
        // opened, so the logged-in checks run on a new screen.
        guest.pause().stop().destroy();

        logIn();
        Activity detail = openMatch(main).get();
        // This stream is the one expected to reach the cast device at the end, since 体育频道 is the
        // source clicked below.
        String stream = "http://127.0.0.1:9/tv/1002-1.m3u8"; // the picked source's own stream
        detail.findViewById(R.id.tv_video).performClick();
        waitFor("the TV sources", () -> window(detail, "体育频道") != null);
        View sources = window(detail, "体育频道");
        assertNotNull(find(sources, "网络直播"));
        assertNotNull(find(sources, "我要分享直播视频源"));
        // Clicking 体育频道 inside the window picks that source and brings up video_view.
        click(sources, "体育频道");

        VideoView video = detail.findViewById(R.id.video_view);
        assertEquals(View.VISIBLE, video.getVisibility());
        // The test waits on isPlaying rather than checking it once.
        waitFor("the player", video::isPlaying);

        // cast: the stand-in TV gets the stream
        video.findViewById(R.id.iv_lelink).performClick();
        Intent cast = started(detail, LeLinkActivity.class);
        assertNotNull(cast);
        Activity lelink = Robolectric.buildActivity(LeLinkActivity.class, cast).setup().get();
        View devices = lelink.findViewById(R.id.rv_device);
        // The device list is filled after setup, so the test waits for the device's name before
        // clicking it.
        waitFor("the stand-in TV", () -> find(devices, LelinkSourceSDK.STAND_IN_DEVICE.getName()) != null);
        click(devices, LelinkSourceSDK.STAND_IN_DEVICE.getName());
        // Picking the device must send exactly the 体育频道 stream, and the cast screen then finishes
        // itself.
        assertEquals(stream, LelinkSourceSDK.getInstance().getLastUrl());
        assertTrue(lelink.isFinishing());

        // 分享直播源
        detail.findViewById(R.id.tv_video).performClick();
        waitFor("the TV sources", () -> window(detail, "我要分享直播视频源") != null);
        click(window(detail, "我要分享直播视频源"), "我要分享直播视频源");
        Intent share = started(detail, ShareVideoActivity.class);
        assertNotNull(share);
    }

    @Test
    public void eachTvSourcePlaysItsOwnStream() throws Exception {
        MainActivity main = startMain();
        logIn();
        Activity detail = openMatch(main).get();
        detail.findViewById(R.id.tv_video).performClick();
        waitFor("the TV sources", () -> window(detail, "网络直播") != null);
        click(window(detail, "网络直播"), "网络直播");
        detail.findViewById(R.id.video_view).findViewById(R.id.iv_lelink).performClick();
        // extra_url carries the stream to the cast screen. After picking 网络直播 it must end in
        // 1002-2, not in the 1002-1 of 体育频道.
        assertEquals("http://127.0.0.1:9/tv/1002-2.m3u8", started(detail, LeLinkActivity.class).getStringExtra("extra_url"));
    }
}

/*
 * Runs the app from MainActivity through the Screens helpers and checks two things. First, score
 * frames sent by the StandInServer over the football socket update a match's row in the live list
 * and open an alert window that plays a sound. Second, the score and push settings screens read,
 * change and keep their values. The first test also shows that the range chosen in
 * FbSysSettingsActivity decides which matches alert. The second test logs in first, because the
 * push settings are loaded from the server and saved back to it.
 */
package com.sysanix.live.score.settings;

import static com.sysanix.live.score.main.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.sysanix.live.R;
import com.sysanix.live.activity.main.MainActivity;
import com.sysanix.live.score.settings.activity.FbSysSettingsActivity;
import com.sysanix.live.score.settings.activity.SocketSettingsActivity;
import com.sysanix.live.score.settings.service.SocketSettingsService;
import com.sysanix.live.score.settings.service.SettingsService;
import com.sysanix.live.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;

/** Job 9: a goal frame of the football socket updates its row and shows the alert; the settings editor. */
@RunWith(RobolectricTestRunner.class)
public class GoalAlertTest {

    @Before
    public void setUp() throws Exception {
        // Each test starts from an empty database and cleared service state, so the range is back
        // to its default of followed matches only.
        freshStorage();
    }

    @Test
    public void goalFrameUpdatesTheRowAndAlerts() throws Exception {
        // Every MediaPlayer created adds one entry here, so the list size counts the alert sounds
        // played.
        List<ShadowMediaPlayer> sounds = new ArrayList<>();
        // Any data source is accepted as playable media, so creating a player for an asset does
        // not fail.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds.add(shadow));
        MainActivity main = startMain();
        View score = openScore(main, "足球");
        // Waits until the score requests have filled the football page's live list.
        RecyclerView live = listShowing(score, "白队");
        // alerts come for followed matches (the default range)
        row(live, "白队").findViewById(R.id.collect).performClick();

        StandInServer server = server();
        // The frame is sent only after the app's football socket has connected, so the app is
        // there to receive it.
        assertTrue(server.awaitSockets("football", 1, 5000));
        // Event type 1 is a goal for match 1002 at 67', with the score now 3-1.
        server.send("football", frame(1002, 1, 3, 1, "67", "白队", "黑队"));
        waitFor("the new score", () -> find(row(live, "白队"), "3-1") != null);
        // The alert text is built by alerts(): event label, team names, then the two scores.
        waitFor("the goal alert", () -> alerts(main).contains("67'进球 白队 黑队 3 1"));
        // goal.mp3 is found in the assets and played
        assertEquals(1, sounds.size());
        // The player was given a data source, so the goal sound asset was found.
        assertNotNull(sounds.get(0).getDataSource());

        // an unfollowed match alerts only once the settings say 全部赛事
        server.send("football", frame(1001, 4, 1, 0, "70", "红队", "蓝队"));
        // The row update shows the frame arrived; only then can the missing alert below prove that
        // the frame was filtered out.
        waitFor("the red card on its row", () -> {
            TextView red = row(live, "红队").findViewById(R.id.result_01);
            return red.getVisibility() == View.VISIBLE && "1".contentEquals(red.getText());
        });
        assertTrue(alerts(main).stream().noneMatch(a -> a.contains("红队")));

        main.findViewById(R.id.settings).performClick();
        // Robolectric does not start the next activity on its own, so the recorded Intent is used
        // to build the settings screen by hand.
        Intent intent = started(main, FbSysSettingsActivity.class);
        assertNotNull(intent);
        Activity settings = Robolectric.buildActivity(FbSysSettingsActivity.class, intent).setup().get();
        click(settings.getWindow().getDecorView(), "全部赛事");
        // Clicking the option writes the new range into the stored settings at once.
        assertEquals(FbSysSettingsActivity.RANGE_ALL, SettingsService.getSettings().getRange());
        settings.finish();

        server.send("football", frame(1001, 4, 1, 1, "75", "红队", "蓝队"));
        waitFor("the red card alert", () -> alerts(main).contains("75'红牌 红队 蓝队 1 1"));
        // A second MediaPlayer was created for the red card alert, so its sound is counted
        // separately from the goal's.
        assertEquals(2, sounds.size());
        assertNotNull(sounds.get(1).getDataSource());
    }

    @Test
    public void pushSettingsComeFromTheServerAndGoBack() throws Exception {
        // The user record and login token must exist before the push settings screen can fetch
        // settings from the server.
        logIn();
        MainActivity main = startMain();
        com.sysanix.live.fragmentation.view.BottomBar bar = main.findViewById(R.id.bottomBar);
        // Bottom bar item 4 is the tab that holds the push settings button.
        bar.getItem(4).performClick();
        settle();
        main.findViewById(R.id.socketSettingBtn).performClick();
        Intent intent = started(main, SocketSettingsActivity.class);
        assertNotNull(intent);
        org.robolectric.android.controller.ActivityController<SocketSettingsActivity> push =
                Robolectric.buildActivity(SocketSettingsActivity.class, intent).setup();
        android.widget.Switch goal = push.get().findViewById(R.id.btn_score);
        android.widget.Switch quiet = push.get().findViewById(R.id.btn_noTip);
        // The switches change only after the server's reply arrives, so the test waits instead of
        // reading them at once.
        waitFor("the server's settings", goal::isChecked);
        assertEquals(false, quiet.isChecked());

        goal.performClick();
        // Pausing the screen is what saves the change; only after that is goalBtn 0 in the stored
        // settings.
        push.pause();
        waitFor("the saved settings", () -> SocketSettingsService.getSettings().getGoalBtn() == 0);
        assertEquals(1, SocketSettingsService.getSettings().getSysBtn());

        // a second visit shows what was kept
        push.stop().destroy();
        // A new activity instance from the same Intent proves that the values come from storage,
        // not from the destroyed screen.
        android.widget.Switch again = Robolectric.buildActivity(SocketSettingsActivity.class, intent).setup().get().findViewById(R.id.btn_sys_broadcast);
        waitFor("the kept settings", again::isChecked);
        assertEquals(false, ((android.widget.Switch) again.getRootView().findViewById(R.id.btn_score)).isChecked());
    }

    private static String frame(int id, int type, int home, int away, String time, String homeName, String awayName) {
        // The ordered JSONObject keeps the fields in insertion order inside the frame.
        JSONObject event = new JSONObject(true);
        event.put("id", id);
        event.put("type", type);
        event.put("home", home);
        event.put("away", away);
        event.put("time", time);
        event.put("event", 0);
        event.put("homeName", homeName);
        event.put("awayName", awayName);
        return StandInServer.scoreFrame(event);
    }

    /** The event windows on screen, each as "event home away homeScore awayScore". */
    private static List<String> alerts(Activity activity) {
        List<String> out = new ArrayList<>();
        ShadowWindowManagerImpl wm = Shadow.extract(activity.getSystemService(Context.WINDOW_SERVICE));
        // The windows are returned in the window manager's order; the test looks for entries with
        // contains(), so the order does not matter.
        for (View v : wm.getViews()) {
            TextView winner = v.findViewById(R.id.winner);
            if (winner != null) {
                out.add(winner.getText() + " " + text(v, R.id.team_top) + " " + text(v, R.id.team_bottom)
                        + " " + text(v, R.id.score_team_top) + " " + text(v, R.id.score_team_bottom));
            }
        }
        return out;
    }

    private static String text(View v, int id) {
        // Throws if a window that has R.id.winner lacks one of the team or score views.
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}

/*
 * Checks which score events SocketUtil.toast turns into an alert window, and whether the device
 * vibrates, under different FbSysSettings values. Each test first changes the settings through
 * set(), then builds a MsgBean for one event and passes it to SocketUtil.toast on a plain
 * Activity. alert() then compares the window manager's views with the ones already seen, so each
 * call returns only the window that this event opened. Storage is emptied before each test, so the
 * default settings and the empty followed-match list hold at the start.
 */
package com.sysanix.live.score.settings;

import static com.sysanix.live.score.main.Screens.freshStorage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.sysanix.live.R;
import com.sysanix.live.activity.main.MyApp;
import com.sysanix.live.score.football.service.AttentionService;
import com.sysanix.live.score.settings.entity.FbSysSettings;
import com.sysanix.live.score.settings.service.SettingsService;
import com.sysanix.live.socket.entity.MsgBean;
import com.sysanix.live.socket.entity.SocketMsg;
import com.sysanix.live.socket.util.SocketUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;

/** Which score events alert, and how, as FbSysSettings says (SocketUtil.toast, VoiceUtils, ShakeUtil). */
@RunWith(RobolectricTestRunner.class)
public class AlertRulesTest {

    /**
     * A plain Activity with no app screens, so the only windows that appear later are the ones
     * SocketUtil.toast adds.
     */
    private Activity activity;
    /**
     * Alert windows already counted; it only grows, so a window from an earlier call is never
     * returned again.
     */
    private final List<View> seen = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        freshStorage();
        // the host's MediaPlayer plays no file: every sound asset is taken as playable
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Takes a baseline of the windows present at start, so the first alert() call does not
        // report them.
        seen.addAll(windows());
    }

    private List<View> windows() {
        ShadowWindowManagerImpl wm = Shadow.extract(activity.getSystemService(Context.WINDOW_SERVICE));
        List<View> out = new ArrayList<>();
        for (View v : wm.getViews()) {
            // The R.id.winner view marks an event alert, which keeps unrelated windows out of the
            // count.
            if (v.findViewById(R.id.winner) != null) {
                out.add(v);
            }
        }
        return out;
    }

    /** The alert window the event opened, or null when it opened none. */
    private View alert(int id, int type, String time) {
        // fastjson accepts the unquoted keys and single-quoted strings here; the score is always
        // 2-1 with home team 白队.
        MsgBean bean = JSON.parseObject("{id:" + id + ",type:" + type + ",home:2,away:1,event:0,time:'" + time
                + "',homeName:'白队',awayName:'黑队'}", MsgBean.class);
        SocketMsg msg = new SocketMsg();
        msg.setBeanData(bean);
        SocketUtil.toast(msg, activity);
        List<View> now = windows();
        // Only the windows added by this toast call are left, so a null result means the event was
        // not shown.
        now.removeAll(seen);
        seen.addAll(now);
        return now.isEmpty() ? null : now.get(0);
    }

    private static String winner(View alert) {
        return ((TextView) alert.findViewById(R.id.winner)).getText().toString();
    }

    private static ShadowVibrator vibrator() {
        return shadowOf((Vibrator) MyApp.getContext().getSystemService(Context.VIBRATOR_SERVICE));
    }

    private static void set(java.util.function.Consumer<FbSysSettings> change) {
        // Reads the stored settings, changes them and writes them back, so fields set in earlier
        // set() calls are kept.
        FbSysSettings s = SettingsService.getSettings();
        change.accept(s);
        SettingsService.update(s);
    }

    @Test
    public void rangeFollowedAlertsOnlyForFollowedMatches() {
        // Range 1 is the default, and it alerts only for followed matches.
        assertEquals(1, SettingsService.getSettings().getRange());
        // Match 1002 is not followed yet, so the same goal opens no window.
        assertEquals(null, alert(1002, 1, "67"));
        AttentionService.insert(1002);
        View goal = alert(1002, 1, "67");
        // The winner text is the event time followed by the event label, so "67" becomes "67'进球".
        assertEquals("67'进球", winner(goal));
        assertEquals("白队", ((TextView) goal.findViewById(R.id.team_top)).getText().toString());
        assertEquals("2", ((TextView) goal.findViewById(R.id.score_team_top)).getText().toString());
        assertEquals(View.VISIBLE, goal.findViewById(R.id.gif).getVisibility());

        set(s -> s.setRange(2));
        // With range 2, match 1003 alerts even though it was never followed.
        assertEquals("68'进球", winner(alert(1003, 1, "68")));
        // corners, yellow cards and the rest never alert
        assertEquals(null, alert(1003, 2, "69"));
        assertEquals(null, alert(1003, 3, "69"));
    }

    @Test
    public void redCardAlertsWithItsOwnSoundAndShake() {
        set(s -> s.setRange(2));
        View red = alert(1002, 4, "70");
        assertEquals("70'红牌", winner(red));
        assertEquals(View.GONE, red.findViewById(R.id.gif).getVisibility());
        // With the default settings a red card shows its window but does not vibrate.
        assertFalse(vibrator().isVibrating());

        set(s -> s.setRed_card_shake(1));
        alert(1002, 4, "71");
        assertTrue(vibrator().isVibrating());
        // The shake that red_card_shake = 1 turns on lasts 1000 ms.
        assertEquals(1000, vibrator().getMilliseconds());

        // the shake follows the sound: no red card sound, no shake
        ShadowVibrator.reset();
        set(s -> s.setRed_card_voice(2));
        // The window still appears after the red card sound setting changes; only the vibration
        // stops.
        assertEquals("72'红牌", winner(alert(1002, 4, "72")));
        assertFalse(vibrator().isVibrating());
    }

    @Test
    public void cancelledGoalAlertsWithoutAMinute() {
        set(s -> {
            s.setRange(2);
            s.setGoal_shake(1);
        });
        View cancelled = alert(1002, 50, "73");
        // Event type 50 shows only the label, with no minute in front of it.
        assertEquals("进球取消", winner(cancelled));
        ImageView img = cancelled.findViewById(R.id.img);
        assertEquals(View.VISIBLE, img.getVisibility());
        // Checks that the image comes from the goal_cancelball resource, not just that some
        // drawable is set.
        assertEquals(R.drawable.goal_cancelball, shadowOf(img.getDrawable()).getCreatedFromResId());
        // it rings and shakes as a goal does
        assertTrue(vibrator().isVibrating());
    }
}

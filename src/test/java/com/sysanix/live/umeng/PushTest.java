package com.sysanix.live.umeng;

import com.sysanix.live.shadows.ShadowUmengNotifyClickActivity;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.sysanix.live.StandIn;
import com.sysanix.live.activity.main.MainActivity;
import com.sysanix.live.imformation.activity.ImfoDetialActivity;
import com.sysanix.live.shadows.ShadowPushAgent;
import com.sysanix.live.score.basketball.BasketballMatchDetailActivity;
import com.sysanix.live.score.football.FootballMatchDetailActivity;
import com.sysanix.live.umeng.activity.PushActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/** Job 28: a tapped push opens MainActivity, then the news or the match it names. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowPushAgent.class, ShadowUmengNotifyClickActivity.class})
public class PushTest {

    private TimeZone zone;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        // localHour changes the JVM's default zone; it is put back after each test.
        zone = TimeZone.getDefault();
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    /** A time zone in which it is now the given hour, so the quiet-time rule gives a known answer. */
    private static void localHour(int hour) {
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // Java's % can be negative, hence the +24. For hour 7 at 23 UTC: (7 - 23) % 24 = -16, +24
        // = 8, so GMT+8.
        int offset = ((hour - utcHour) % 24 + 24) % 24;
        // Keeps the offset in -11..+12: hour 12 at 20 UTC gives 16, which becomes -8.
        if (offset > 12) offset -= 24;
        // %+d always prints a sign: GMT+8, GMT-8, GMT+0.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", offset)));
    }

    /**
     * The push body the Umeng SDK hands to PushActivity.onMessage, and the screens it starts. The
     * SDK's own onCreate (Taobao's click tracking, which has no service here) is not run: the test
     * calls onMessage on the attached activity as the SDK does.
     */
    private static List<Intent> tap(String extra) {
        Intent intent = new Intent().putExtra("body", "{\"display_type\":\"notification\",\"extra\":" + extra + "}");
        PushActivity push = Robolectric.buildActivity(PushActivity.class, intent).get();
        push.onMessage(intent);
        List<Intent> started = new ArrayList<>();
        Intent next;
        // Drains every intent the activity started; the tests read index 0 as MainActivity and 1
        // as the screen the push names.
        while ((next = shadowOf(push).getNextStartedActivity()) != null) {
            started.add(0, next);   // the latest comes first
        }
        return started;
    }

    private static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void newsAndMatchPushesOpenTheirScreens() {
        // Noon lies outside quiet time, so the push goes through.
        localHour(12);
        List<Intent> news = tap("{\"notification_type\":\"news\",\"news_id\":\"101\"}");
        assertEquals(MainActivity.class.getName(), screen(news.get(0)));
        assertEquals(ImfoDetialActivity.class.getName(), screen(news.get(1)));
        // news_id arrives as the string "101" but must reach the screen as the int 101.
        assertEquals(101, news.get(1).getIntExtra("itemId", 0));

        // the match's sport comes from match_type, whatever its id
        List<Intent> football = tap("{\"notification_type\":\"match_detail\",\"match_id\":\"1001\",\"match_type\":\"1\"}");
        assertEquals(FootballMatchDetailActivity.class.getName(), screen(football.get(1)));
        // Same for match_id: "1001" must become the long 1001.
        assertEquals(1001L, football.get(1).getLongExtra("id", 0));
        List<Intent> basketball = tap("{\"notification_type\":\"match_detail\",\"match_id\":\"1\",\"match_type\":\"2\"}");
        assertEquals(BasketballMatchDetailActivity.class.getName(), screen(basketball.get(1)));
    }

    @Test
    public void quietTimeHoldsBackAPushButStillOpensTheApp() {
        // 7 o'clock lies inside quiet time.
        localHour(7);
        List<Intent> started = tap("{\"notification_type\":\"news\",\"news_id\":\"101\"}");
        // Only MainActivity: the news screen is held back.
        assertEquals(1, started.size());
        assertEquals(MainActivity.class.getName(), screen(started.get(0)));
    }
}

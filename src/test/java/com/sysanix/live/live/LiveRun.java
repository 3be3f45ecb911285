package com.sysanix.live.live;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sysanix.live.ScreenRun;
import com.sysanix.live.R;
import com.sysanix.live.StandIn;
import com.sysanix.live.activity.main.MainActivity;
import com.sysanix.live.commom.dialog.CustomUserDialog;
import com.sysanix.live.commom.util.SharedPreferencesUtil;
import com.sysanix.live.mine.login.service.LoginService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Steps the live-room tests share: start the program, log in, wait, read views and the stand-in. */
final class LiveRun extends ScreenRun {

    private LiveRun() {
    }

    /**
     * MainActivity from the start of a first install with the privacy notice agreed (it keeps the
     * gift list). The app keeps its preferences and login in statics for the whole JVM: cleared here.
     */
    static ActivityController<MainActivity> main() {
        try {
            StandIn.start();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        // The instance is made for this run's application before clearAll works on the saved
        // preferences, so the order of these two calls is kept.
        SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication());
        SharedPreferencesUtil.clearAll();
        LoginService.deleteAutoLogin();
        // ButterKnife ignores clicks until a posted runnable runs; a test that failed mid-click leaves it off
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The privacy notice is a CustomUserDialog; only one still showing is confirmed, so a
        // first install goes on with the notice agreed.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof CustomUserDialog && d.isShowing()) {
                d.findViewById(R.id.confirm).performClick();
            }
        }
        return main;
    }

    /** Runs the main looper until the condition holds (replies and frames come on other threads). */
    static void waitFor(String what, BooleanSupplier condition) {
        // Sixty seconds of wall time. The condition is checked after each idle, so it is checked
        // once more after the deadline passes before the test fails.
        long end = System.currentTimeMillis() + 60_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what + "; toasts: " + toasts());
            }
            try {
                // The real sleep lets the reply and socket threads post work before the next idle.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets pending replies arrive for a while (for checks that nothing changes). */
    static void settle() {
        // Fifteen rounds give 1.5 s of looper time and about 0.3 s of real time for late replies.
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Logs in with the password 123456 the way LoginPwdActivity does, then waits for the user record. */
    static void login(Activity activity, String phone) {
        com.sysanix.live.mine.MineRun.login(activity, phone, "123456");
    }

    /** Logs in a new phone number with an SMS code (the stand-in makes the account): a user with no follows. */
    static String loginNewUser(Activity activity) {
        // Microseconds mod 10^8 make eight digits, e.g. nanoTime 123456789012345 gives 56789012
        // and the phone 13656789012. The same digits come back every 100 seconds.
        String phone = "136" + String.format("%08d", (System.nanoTime() / 1000) % 100000000L);
        com.sysanix.live.mine.MineRun.loginByCode(activity, phone);
        return phone;
    }

    static List<String> toasts() {
        List<String> out = new ArrayList<>();
        for (Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            // A toast with its own view is read through the texts of that view.
            out.add(t.getView() != null ? texts(t.getView()) : String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        }
        return out;
    }

    /** All texts under a view, joined by "|". */
    static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        // Hidden or gone subtrees add nothing, so only text on screen counts.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped, and "|" goes only between two entries.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(sb.length() > 0 ? "|" : "").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }

    /** The rows a list shows now, each as the texts of its views (after a layout pass). */
    static List<String> rows(RecyclerView list) {
        // The exact 1080 x 20000 size lets the list lay out every row that fits in 20000 px. Rows
        // beyond that are not children and are left out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(texts(list.getChildAt(i)));
        }
        return out;
    }

    static <T extends Activity> ActivityController<T> open(Activity from, Class<T> target) {
        Intent intent = started(from, target);
        // A null intent means `from` never asked for the target screen.
        assertNotNull(target.getSimpleName() + " was not started", intent);
        ActivityController<T> controller = Robolectric.buildActivity(target, intent).setup();
        // Kept so closeAll can shut it down after the test.
        OPENED.add(controller);
        return controller;
    }

    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    /**
     * Closes the screens a test opened (newest first), so their refresh timers and sockets stop
     * instead of running on while later tests use the stand-in.
     */
    static void closeAll() {
        for (int i = OPENED.size() - 1; i >= 0; i--) {
            // A screen that throws while closing is logged, and the older ones are still closed.
            try {
                OPENED.get(i).pause().stop().destroy();
            } catch (RuntimeException e) {
                System.err.println("closing " + OPENED.get(i).get() + ": " + e);
            }
        }
        // Cleared even after failures, so the next test starts with none.
        OPENED.clear();
    }

    /** Calls the stand-in's control path /_standin/PATH (tables it keeps, frames it sends). */
    static Object standIn(String path, String... kv) {
        try {
            // The host comes from the sysanix.api.host property. If it is unset, the StringBuilder
            // constructor throws a NullPointerException.
            StringBuilder q = new StringBuilder(System.getProperty("sysanix.api.host")).append("/_standin/").append(path);
            // Arguments are key/value pairs and an odd last key is ignored. Only the values are
            // URL-encoded.
            for (int i = 0; i + 1 < kv.length; i += 2) {
                q.append(i == 0 ? '?' : '&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(q.toString()).openConnection();
            // An HTTP error status makes getInputStream throw, and that ends up as an
            // AssertionError below.
            try (InputStream in = c.getInputStream()) {
                return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).get("data");
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Sends a live-room frame {roomId, sid, type, data: JSON string} to the room's sockets. */
    static void roomFrame(long roomId, String type, JSONObject data) {
        // The true argument keeps keys in insertion order, so the frame is sent as roomId, sid,
        // type, data.
        JSONObject frame = new JSONObject(true);
        frame.put("roomId", roomId);
        frame.put("sid", 0);
        frame.put("type", type);
        // The data travels as a JSON string inside the frame, not as a nested object.
        frame.put("data", data.toJSONString());
        standIn("send", "channel", "room-" + roomId, "frame", frame.toJSONString());
    }

    /** The first view under root of this type (depth first), or null. */
    static <T extends View> T find(View root, Class<T> type) {
        // The root itself is tested first, so a root of the given type is returned.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

package com.sysanix.live.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sysanix.live.ScreenRun;
import com.sysanix.live.R;
import com.sysanix.live.commom.constant.HttpConst;
import com.sysanix.live.mine.login.activity.LoginPwdActivity;
import com.sysanix.live.mine.login.service.LoginService;
import com.sysanix.live.socket.im.GroupChatOkSocketClientAsyncTask;
import com.sysanix.live.socket.util.GroupChatSocketUtil;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * What the group tests share: waiting for the stand-in's replies, reading what a screen shows,
 * following the intents a screen starts, logging in through the login screen, and a second
 * member who talks to the stand-in directly (seed data: stubs/server/data/_tables/groups.json,
 * groupMembers.json, groupMsg.json).
 */
final class GroupRun extends ScreenRun {

    /** Owner of 红魔球迷群 (group 11, member id 1). */
    static final String OWNER = "13900000000";
    /** Plain member of 红魔球迷群 (member id 4) and 紫金军团 (group 12). */
    static final String MEMBER = "13800000000";
    /**
     * One password for both phones, used by the login screen and by asUser.
     */
    static final String PASSWORD = "123456";

    /**
     * Shared by every asUser call; the app's own HTTP client is not involved.
     */
    private static final OkHttpClient HTTP = new OkHttpClient();

    private GroupRun() {
    }

    /** A clean login state and no group socket left from an earlier test in this JVM. */
    static void reset() {
        LoginService.deleteAutoLogin();
        // The socket is stopped only when it is running.
        if (GroupChatOkSocketClientAsyncTask.isStartIng()) {
            GroupChatSocketUtil.stopService();
        }
    }

    /** Runs the main thread until the condition holds (replies come on OkHttp threads). */
    static void waitUntil(String what, BooleanSupplier condition) {
        // A 60 s cap. The failure message adds the latest toast, where the app shows its errors.
        long end = System.currentTimeMillis() + 60_000;
        while (true) {
            // Replies land on OkHttp threads and post to the main looper; idling each round runs
            // those callbacks.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for: " + what + "; toast: " + toast());
            }
            sleep(20);
        }
    }

    /** Lets app time pass (posted delays) while replies keep coming in. */
    static void pass(long millis) {
        // Moves the looper clock in 100 ms steps, rounding up: pass(250) idles three times, 300 ms
        // of app time plus about 30 ms of real time.
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            sleep(10);
        }
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Keeps the interrupt flag set; the loop goes on.
            Thread.currentThread().interrupt();
        }
    }

    /** The texts of the shown TextViews under the view, in layout order. */
    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // Both INVISIBLE and GONE subtrees are skipped. EditText is excluded below, so typed input
        // never counts as shown text.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && !(v instanceof EditText)) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The rows a list shows: the texts of each laid-out child. */
    static List<List<String>> rows(RecyclerView list) {
        List<List<String>> out = new ArrayList<>();
        if (list.getVisibility() != View.VISIBLE) {
            return out;
        }
        // Only laid-out children count, not adapter items scrolled out of view.
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(texts(list.getChildAt(i)));
        }
        return out;
    }

    /** The shown row holding the text, or null. */
    static View row(RecyclerView list, String text) {
        for (int i = 0; list.getVisibility() == View.VISIBLE && i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The text of the latest toast (the app's toasts are a custom view), or null. */
    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        // A toast without a view or without R.id.tip gives null, not an exception.
        TextView tip = t == null || t.getView() == null ? null : t.getView().findViewById(R.id.tip);
        return tip == null ? null : tip.getText().toString();
    }

    /** Taps the shown text like a finger: the nearest clickable view, or the list item holding it. */
    static void tap(View root, String text) {
        View v = find(root, text);
        assertNotNull("no " + text, v);
        // Walks up from the matching text. A parent that is an AdapterView wins even over v's own
        // listener; otherwise the first view with a listener is clicked. Reaching the root without
        // either fails.
        while (v.getParent() instanceof View) {
            View parent = (View) v.getParent();
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
            if (v.hasOnClickListeners()) {
                v.performClick();
                return;
            }
            v = parent;
        }
        fail("nothing to tap at " + text);
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Exact text match, first in layout order. Unlike texts(), EditText content matches here.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Starts the activity the way the screen asked for it. */
    static <T extends Activity> T open(Activity from, Class<T> target) {
        Intent intent = started(from, target);
        assertNotNull(from.getClass().getSimpleName() + " did not open " + target.getSimpleName(), intent);
        // Robolectric only records started intents; the target is built from the recorded intent
        // so its extras arrive as the app set them.
        return Robolectric.buildActivity(target, intent).setup().get();
    }

    /** Logs in on the login screen the activity opened, as a user would. */
    static void logIn(Activity from, String phone) {
        logIn(open(from, LoginPwdActivity.class), phone);
    }

    /** Logs in on the login screen, started on its own. */
    static void logIn(String phone) {
        logIn(Robolectric.buildActivity(LoginPwdActivity.class).setup().get(), phone);
    }

    private static void logIn(LoginPwdActivity login, String phone) {
        ((EditText) login.findViewById(R.id.phone)).setText(phone);
        ((EditText) login.findViewById(R.id.pwd)).setText(PASSWORD);
        // The agreement box must be ticked or the login button does not go through.
        login.findViewById(R.id.agreement_select).performClick();
        login.findViewById(R.id.login).performClick();
        // Requires the stored user's phone to match, so a login left from another user cannot
        // satisfy the wait.
        waitUntil("login as " + phone, () -> login.isFinishing() && LoginService.getUser() != null
                && phone.equals(LoginService.getUser().getData().getMobile()));
    }

    /** Calls the stand-in as another user, outside the app (the group's other members). */
    static JSONObject asUser(String phone, String url, Object body) {
        // Logs in anew on every call, outside the app, so the app's LoginService state is
        // untouched.
        JSONObject login = call(null, HttpConst.ADDRESS_LOGIN, JSON.toJSONString(new JSONObject()
                .fluentPut("mobile", phone).fluentPut("password", PASSWORD)));
        assertEquals(login.toJSONString(), 200, login.getIntValue("code"));
        return call(login.getJSONObject("data").getString("token"), url, JSON.toJSONString(body));
    }

    private static JSONObject call(String token, String url, String json) {
        Request.Builder b = new Request.Builder().url(url)
                .post(RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json));
        if (token != null) {
            // The header is sent only with a token; the login call itself goes without.
            b.header("accessToken", token);
        }
        try (Response response = HTTP.newCall(b.build()).execute()) {
            // The body is parsed whatever the HTTP status. IO and parse errors become
            // AssertionError so the test fails at the call.
            return JSON.parseObject(response.body().string());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}

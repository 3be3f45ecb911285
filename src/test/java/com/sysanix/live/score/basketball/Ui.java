package com.sysanix.live.score.basketball;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.ScreenRun;
import com.sysanix.live.server.StandInServer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Helpers for the basketball, chat and league-data tests: the stand-in, waiting, finding views. */
public final class Ui extends ScreenRun {

    /**
     * Only static helpers; never instantiated.
     */
    private Ui() {
    }

    /** The shared stand-in (started before any app class reads the host). */
    public static StandInServer server() throws IOException {
        // The same server is used by every test in the run. The data directory is resolved against
        // the working directory.
        return StandInServer.shared(new File("stubs/server/data"));
    }

    /**
     * A first install for each test: the app keeps its preferences, database session and login in
     * statics that live on from one test to the next in the same sandbox.
     */
    public static void freshInstall() {
        // The preferences instance is created for this test's application before it is cleared.
        com.sysanix.live.commom.util.SharedPreferencesUtil.getInstance(org.robolectric.RuntimeEnvironment.getApplication());
        com.sysanix.live.commom.util.SharedPreferencesUtil.clearAll();
        // The database session has to be set up before its tables can be emptied.
        com.sysanix.live.dao.DaoUtil.init();
        com.sysanix.live.dao.DaoUtil.deleteAllTables();
        // Without this a login saved by an earlier test would log the next one in.
        com.sysanix.live.mine.login.service.LoginService.deleteAutoLogin();
    }

    /** Runs the main looper until the condition holds (network replies come on other threads). */
    public static void waitFor(String what, BooleanSupplier cond) throws InterruptedException {
        // A 60-second real-time ceiling before the final check fails the test.
        long end = System.currentTimeMillis() + 60_000;
        while (System.currentTimeMillis() < end) {
            // app time moves on a little each round, so posted frames and short delays run
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            try {
                if (cond.getAsBoolean()) {
                    return;
                }
            } catch (RuntimeException ignored) {
                // not there yet
            }
            // A short real sleep lets replies on network threads come in.
            Thread.sleep(20);
        }
        // One last idle and check, so a timeout fails with a message naming what was awaited.
        idle();
        assertTrue("timed out waiting for " + what, cond.getAsBoolean());
    }

    /** Every TextView text under the view, in drawing order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // Views that are not VISIBLE are skipped along with their whole subtree.
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return;
        }
        // EditText is left out so typed input is never read as shown text; empty texts are skipped
        // too.
        if (v instanceof TextView && !(v instanceof android.widget.EditText) && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The first shown view whose text equals the given one. */
    public static TextView withText(View root, String text) {
        // Depth first, so the first match in drawing order wins. Hidden subtrees are never
        // searched.
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = withText(((ViewGroup) root).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** Lets app time pass (posted delays) while replies keep coming in. */
    public static void pass(long millis) throws InterruptedException {
        // Time moves in 100 ms steps, rounded up: pass(250) runs 3 steps, 300 ms of app time. Each
        // step also sleeps 10 ms of real time.
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    /** The texts of each laid-out row of a list, none while the list is not on screen. */
    public static List<List<String>> rows(RecyclerView list) {
        List<List<String>> out = new ArrayList<>();
        // Only laid-out children count, so rows scrolled out of view are missing. A list not on
        // screen gives an empty result.
        for (int i = 0; list.isShown() && i < list.getChildCount(); i++) {
            out.add(texts(list.getChildAt(i)));
        }
        return out;
    }

    /** The shown row holding the text, or null. */
    public static View row(RecyclerView list, String text) {
        for (int i = 0; list.isShown() && i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Clicks the list row (the list's direct child) that shows the text. */
    public static void clickRow(View root, String text) {
        View v = withText(root, text);
        org.junit.Assert.assertNotNull("no row shows " + text, v);
        // The text must sit inside a RecyclerView; the click goes to the row, not to the text
        // view.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** Clicks the shown view with exactly that text (a tab title, a button). */
    public static void click(View root, String text) {
        View v = withText(root, text);
        org.junit.Assert.assertNotNull("nothing shows " + text, v);
        v.performClick();
        idle();
    }

    /** Clicks the shown text where a user would: on it or the nearest view around it that takes clicks. */
    public static void tap(View root, String title) {
        View v = withText(root, title);
        org.junit.Assert.assertNotNull("nothing shows " + title, v);
        // This climbs to the nearest view with a click listener. At the top of the tree it clicks
        // whatever it reached.
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        idle();
    }

    /** In the bottom picker now shown, turns the wheels to the given rows and confirms. */
    public static void pick(int... rows) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        org.junit.Assert.assertTrue("no picker shown", dialog != null && dialog.isShowing());
        List<android.widget.NumberPicker> wheels = new ArrayList<>();
        collectWheels(dialog.getWindow().getDecorView(), wheels);
        // rows[i] goes to the i-th wheel in depth-first order, so rows must not outnumber the
        // wheels.
        for (int i = 0; i < rows.length; i++) {
            wheels.get(i).setValue(rows[i]);
        }
        tap(dialog.getWindow().getDecorView(), "确定");
    }

    private static void collectWheels(View v, List<android.widget.NumberPicker> out) {
        if (v instanceof android.widget.NumberPicker) {
            out.add((android.widget.NumberPicker) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectWheels(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Clicks the bottom-bar tab with that title. */
    public static void tab(com.sysanix.live.fragmentation.view.BottomBar bar, String title) {
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (title.equals(String.valueOf(bar.getItem(i).getTitle()))) {
                bar.getItem(i).performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no tab " + title);
    }

    /** Starts the activity the way the screen asked for it. */
    public static <T extends Activity> org.robolectric.android.controller.ActivityController<T> open(Activity from, Class<T> target) {
        // started() gives null when from has not asked for target, and the assert then names both
        // screens.
        Intent intent = started(from, target);
        org.junit.Assert.assertNotNull(from.getClass().getSimpleName() + " did not open " + target.getSimpleName(), intent);
        // setup() takes the activity through create, start and resume with the recorded intent, so
        // its extras reach it.
        return org.robolectric.Robolectric.buildActivity(target, intent).setup();
    }

    /** The fragment of that class anywhere under the manager (depth first). */
    public static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        // A fragment is checked before its children. Child managers are read only for added
        // fragments, since one that is not attached has none.
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            if (f.isAdded()) {
                T t = find(f.getChildFragmentManager(), type);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** The sample user of the stand-in (stubs/server/data/_tables/users.json). */
    public static final String PHONE = "13800000000";
    public static final String PASSWORD = "123456";

    /** Logs in on the login screen (the one every login gate opens), as a user would. */
    public static void logIn(com.sysanix.live.mine.login.activity.LoginPwdActivity login) throws InterruptedException {
        ((android.widget.EditText) login.findViewById(com.sysanix.live.R.id.phone)).setText(PHONE);
        ((android.widget.EditText) login.findViewById(com.sysanix.live.R.id.pwd)).setText(PASSWORD);
        login.findViewById(com.sysanix.live.R.id.agreement_select).performClick();
        login.findViewById(com.sysanix.live.R.id.login).performClick();
        waitFor("login", () -> login.isFinishing() && com.sysanix.live.mine.login.service.LoginService.getUser() != null
                && com.sysanix.live.mine.login.service.LoginService.getLogin().getUserId() != null);
    }

    /** Logs in from a fresh login screen. */
    public static void logIn() throws InterruptedException {
        logIn(org.robolectric.Robolectric.buildActivity(com.sysanix.live.mine.login.activity.LoginPwdActivity.class).setup().get());
    }

    /**
     * A single client serves every call made as another user.
     */
    private static final okhttp3.OkHttpClient HTTP = new okhttp3.OkHttpClient();

    /** Calls the stand-in as another user, outside the app (someone else in the same room). */
    public static com.alibaba.fastjson.JSONObject asUser(String phone, String url, Object body) {
        // This logs in as that phone with the shared password. The returned token goes into the
        // accessToken header of the real call.
        com.alibaba.fastjson.JSONObject login = call(null, com.sysanix.live.commom.constant.HttpConst.ADDRESS_LOGIN,
                new com.alibaba.fastjson.JSONObject().fluentPut("mobile", phone).fluentPut("password", PASSWORD));
        org.junit.Assert.assertEquals(login.toJSONString(), 200, login.getIntValue("code"));
        return call(login.getJSONObject("data").getString("token"), url, body);
    }

    private static com.alibaba.fastjson.JSONObject call(String token, String url, Object body) {
        okhttp3.Request.Builder b = new okhttp3.Request.Builder().url(url).post(okhttp3.RequestBody.create(
                okhttp3.MediaType.parse("application/json;charset=utf-8"), com.alibaba.fastjson.JSON.toJSONString(body)));
        if (token != null) {
            b.header("accessToken", token);
        }
        try (okhttp3.Response response = HTTP.newCall(b.build()).execute()) {
            // A blocking call on the test thread; an I/O failure fails the test rather than
            // returning null.
            return com.alibaba.fastjson.JSON.parseObject(response.body().string());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The resumed fragment of that class under the manager (the page a pager shows), or null. */
    public static <T extends Fragment> T shown(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            // A pager keeps its neighbour pages added, but only the page on screen is resumed.
            // find() could return an off-screen page of the same class.
            if (type.isInstance(f) && f.isResumed()) {
                return type.cast(f);
            }
            if (f.isAdded()) {
                T t = shown(f.getChildFragmentManager(), type);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

}

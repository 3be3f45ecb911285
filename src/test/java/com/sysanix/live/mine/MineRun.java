package com.sysanix.live.mine;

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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sysanix.live.ScreenRun;
import com.sysanix.live.R;
import com.sysanix.live.StandIn;
import com.sysanix.live.activity.main.MainActivity;
import com.sysanix.live.commom.constant.HttpConst;
import com.sysanix.live.commom.dialog.CustomUserDialog;
import com.sysanix.live.fragmentation.view.BottomBar;
import com.sysanix.live.http.RequestCallback;
import com.sysanix.live.http.HttpUtils;
import com.sysanix.live.mine.login.entity.LoginRes;
import com.sysanix.live.mine.login.service.LoginService;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/**
 * Shared steps of the mine and expert-tips tests: start the program on a tab, wait for the
 * stand-in's replies, read toasts, dialogs and lists, and log in through the app's LoginService.
 */
public final class MineRun extends ScreenRun {

    /**
     * Holds only static steps and is never instantiated.
     */
    private MineRun() {
    }

    /** Runs the main looper until the condition holds (network replies come on OkHttp threads). */
    public static void waitFor(String what, BooleanSupplier condition) {
        // The wait is capped at 60 s of real time. The failure message lists the toasts, so a
        // server refusal shows up in it.
        long end = System.currentTimeMillis() + 60_000;
        while (true) {
            // Advancing the main looper runs callbacks that network threads posted back. The real
            // sleep below gives those threads time to finish their work.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what + "; toasts: " + toasts());
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets pending replies arrive for a short while (for checks that nothing changes). */
    public static void settle() {
        // Runs 15 rounds of 100 ms looper time plus 20 ms of real sleep, about 1.5 s simulated and
        // 0.3 s real, and never stops early.
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The texts of every toast shown so far (the app's toasts carry a custom view). */
    public static List<String> toasts() {
        List<String> out = new ArrayList<>();
        for (Toast t : shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getShownToasts()) {
            // The app's toasts carry their own view, so their text is gathered from the TextViews
            // inside it.
            if (t.getView() != null) {
                out.add(texts(t.getView()));
            } else {
                out.add(ShadowToast.getTextOfLatestToast());
            }
        }
        return out;
    }

    public static void waitForToast(String text) {
        // Matches any toast shown so far whose text contains this one, including an earlier toast
        // in the same test. Texts that must be told apart should therefore differ.
        waitFor("toast " + text, () -> toasts().stream().anyMatch(s -> s.contains(text)));
    }

    /** All texts under a view, joined by "|". */
    public static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        // Empty TextViews are skipped, so no "||" appears in the result.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            if (sb.length() > 0) {
                sb.append('|');
            }
            sb.append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), sb);
            }
        }
    }

    /** The first view under root showing exactly this text. */
    public static TextView textView(View root, String text) {
        // getText is a CharSequence and may be styled, so contentEquals compares the characters.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView found = textView(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The rows a list shows now, each as the texts of its views (after a layout pass). */
    public static List<String> rows(RecyclerView list) {
        // A RecyclerView has child views only after layout. A 1080 by 20000 pass lays out a long
        // list at once, and rows past 20000 px are not returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(texts(list.getChildAt(i)));
        }
        return out;
    }

    /** The latest dialog still showing, or null. */
    public static Dialog showingDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // A dialog that was shown and then dismissed counts as none.
        return d != null && d.isShowing() ? d : null;
    }

    /** Starts the activity an earlier screen asked for, from its intent. */
    public static <T extends Activity> T open(Activity from, Class<T> target) {
        // Robolectric only records started intents. The target is built here from that intent, so
        // its extras arrive as the app set them.
        Intent intent = started(from, target);
        assertNotNull(target.getSimpleName() + " was not started", intent);
        return Robolectric.buildActivity(target, intent).setup().get();
    }

    /**
     * Same as open, but returns the controller so the caller can drive pause, resume or destroy.
     */
    public static <T extends Activity> ActivityController<T> openController(Activity from, Class<T> target) {
        Intent intent = started(from, target);
        assertNotNull(target.getSimpleName() + " was not started", intent);
        return Robolectric.buildActivity(target, intent).setup();
    }

    /**
     * Starts from no login: the stand-in runs, and LoginService's static cache and the AUTO_LOGIN
     * table (both kept across tests of one sandbox) are cleared. Call before and after each test.
     */
    public static void loggedOut() {
        try {
            StandIn.start();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        LoginService.deleteAutoLogin();
        // ButterKnife's @OnClick listeners share one static "enabled" flag, set back by a task
        // posted to the main looper; a test that ends before that task runs leaves every later
        // @OnClick of the sandbox dead. Run what is pending, and set the flag back.
        shadowOf(Looper.getMainLooper()).idle();
        // The flag is a private static field, so it is set by reflection with a null target.
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** MainActivity from the start (privacy agreed), switched to the tab with this title. */
    public static ActivityController<MainActivity> mainOnTab(String title) {
        try {
            StandIn.start();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Confirms every CustomUserDialog still showing after setup; this is how privacy gets
        // agreed.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof CustomUserDialog && d.isShowing()) {
                d.findViewById(R.id.confirm).performClick();
            }
        }
        BottomBar bar = main.findViewById(R.id.bottomBar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            // Tab titles are CharSequences, so contentEquals is used. An unknown title falls
            // through to the AssertionError.
            if (title.contentEquals(bar.getItem(i).getTitle())) {
                bar.getItem(i).performClick();
                // Idling runs the tab switch, so the tab's fragment exists before the caller looks
                // for it.
                shadowOf(Looper.getMainLooper()).idle();
                return controller;
            }
        }
        throw new AssertionError("no tab " + title);
    }

    /** The resumed fragment of this type in the activity (searching child fragments too). */
    public static <T extends Fragment> T fragment(androidx.fragment.app.FragmentActivity activity, Class<T> type) {
        T found = find(activity.getSupportFragmentManager().getFragments(), type);
        assertNotNull("no " + type.getSimpleName(), found);
        return found;
    }

    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            // Searches depth first and returns the first match, and only added fragments are
            // matched or searched.
            if (type.isInstance(f) && f.isAdded()) {
                return type.cast(f);
            }
            if (f.isAdded()) {
                T inner = find(f.getChildFragmentManager().getFragments(), type);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }

    /**
     * Logs in the way LoginPwdActivity does on success: LoginService.login (key exchange), then
     * saveLoginStatus and initUserMsg; waits for the user record.
     */
    public static void login(Activity activity, String phone, String password) {
        login(activity, phone, password, null);
    }

    /** Logs in with the SMS code the stand-in sends (mode 1), which makes a new account for a new number. */
    public static void loginByCode(Activity activity, String phone) {
        String[] reply = new String[1];
        // sendCode needs the chet value from this reply, so it is fetched first.
        new HttpUtils().get(HttpConst.ADDRESS_USER_VERIFY_TOKEN, new java.util.HashMap<String, String>(), r -> reply[0] = r);
        waitFor("chet", () -> reply[0] != null);
        String chet = JSON.parseObject(reply[0]).getJSONObject("data").getString("chet");
        reply[0] = null;
        new LoginService().sendCode(chet, phone, 3, r -> reply[0] = r);
        waitFor("code sent", () -> reply[0] != null);
        // The password is null and the code comes from the smsCodes table, for the type 3 that was
        // sent.
        login(activity, phone, null, smsCode(phone, 3));
    }

    /** Taps 发送验证码, slides the check to its end and returns the code the stand-in sent. */
    public static String sendCode(Activity a, String phone, int type) {
        a.findViewById(R.id.sendCode).performClick();
        ((android.widget.SeekBar) showingDialog().findViewById(R.id.seekBar)).setProgress(100);
        waitForToast("验证码已发送");
        return smsCode(phone, type);
    }

    /** The stand-in's SMS code for the phone and type (1 register, 2 forgot, 3 login), table smsCodes. */
    public static String smsCode(String phone, int type) {
        // Returns the first row that matches both phone and type, or null if there is none.
        for (Object o : (com.alibaba.fastjson.JSONArray) standIn("table", "name", "smsCodes")) {
            JSONObject c = (JSONObject) o;
            if (phone.equals(c.getString("mobile")) && c.getIntValue("type") == type) {
                return c.getString("code");
            }
        }
        return null;
    }

    /** A six-digit code other than this one. */
    public static String wrong(String code) {
        // Example: "123450" becomes "123451", and "123456" becomes "123450". A code shorter than
        // six characters throws.
        return code.substring(0, 5) + (code.charAt(5) == '0' ? '1' : '0');
    }

    private static void login(Activity activity, String phone, String password, String code) {
        String[] reply = new String[1];
        new LoginService().login(activity, phone, password, code, r -> reply[0] = r);
        waitFor("login reply", () -> reply[0] != null);
        LoginRes res = JSON.parseObject(reply[0], LoginRes.class);
        // Any code other than 200 fails the test with the raw reply in the message.
        if (res.getCode() != 200) {
            fail("login refused: " + reply[0]);
        }
        // These steps follow what LoginPwdActivity does on success.
        LoginService.saveLoginStatus(phone, res.getData().getToken());
        LoginService.initUserMsg();
        // initUserMsg fills the user record and the login's userId after replies arrive. It waits
        // for both, and for the mobile to match this phone.
        waitFor("user info", () -> LoginService.getUser() != null && LoginService.getUser().getData() != null
                && phone.equals(LoginService.getUser().getData().getMobile())
                && LoginService.getLogin() != null && LoginService.getLogin().getUserId() != null);
    }

    /** A phone number no other test has used in this JVM. */
    public static String newPhone() {
        // Example: nanoTime 1,234,567,890,123 gives 1,234,567,890 µs, then 34,567,890 mod 10^8, so
        // the phone is "13734567890".
        return "137" + String.format("%08d", (System.nanoTime() / 1000) % 100000000L);
    }

    /** A small PNG file in the app's cache, standing in for a picked photo. */
    public static File photo(Activity activity) {
        File f = new File(activity.getCacheDir(), "pick-" + System.nanoTime() + ".png");
        // An 8×8 bitmap is enough for a picked photo. PNG is lossless, so the quality of 100 does
        // not matter.
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return f;
    }

    /**
     * Taps an entry of the pop-up menu showing (PopWindow), e.g. 从手机相册选择, and when that
     * opened the picture picker, picks the photo file there.
     */
    public static void popupThenPick(String entry, File photo) {
        Dialog menu = showingDialog();
        assertNotNull("no pop-up menu", menu);
        TextView item = textView(menu.getWindow().getDecorView(), entry);
        assertNotNull("no entry " + entry, item);
        item.performClick();
        // Idling lets the click's handler run and open the picker before its listener is read.
        shadowOf(Looper.getMainLooper()).idle();
        if (photo != null) {
            // The picker's result listener is read from its static config. Null there means the
            // entry did not open the picker.
            com.luck.picture.lib.listener.OnResultCallbackListener<com.luck.picture.lib.entity.LocalMedia> picker =
                    com.luck.picture.lib.config.PictureSelectionConfig.listener;
            assertNotNull("the picture picker was not opened", picker);
            com.luck.picture.lib.entity.LocalMedia media = new com.luck.picture.lib.entity.LocalMedia();
            media.setPath(photo.getPath());
            media.setRealPath(photo.getPath());
            media.setMimeType("image/png");
            List<com.luck.picture.lib.entity.LocalMedia> picked = new ArrayList<>();
            picked.add(media);
            // Handing this list to the listener acts as if the user had picked the file.
            picker.onResult(picked);
        }
    }

    /** A callback that hands the reply on; a refusal fails the test. */
    public static <T> RequestCallback<T> reply(Consumer<T> then) {
        return new RequestCallback<T>() {
            @Override
            public void onSucceed(T t) {
                then.accept(t);
            }

            @Override
            public void onFailed(int code, String message) {
                fail(code + " " + message);
            }

            @Override
            public void onError() {
                fail("no reply");
            }
        };
    }

    /** Reads the stand-in's control path /_standin/... (rows it keeps, frames it sends). */
    public static Object standIn(String path, String... kv) {
        try {
            // The control path sits on the same host as the API. A login address ending in
            // /user/login becomes <base>/_standin/table?name=loginRequests.
            StringBuilder q = new StringBuilder(HttpConst.ADDRESS_LOGIN.replace("/user/login", "")).append("/_standin/").append(path);
            // kv is read in key-value pairs, and a trailing key without a value is ignored. Values
            // are URL-encoded as UTF-8.
            for (int i = 0; i + 1 < kv.length; i += 2) {
                q.append(i == 0 ? '?' : '&').append(kv[i]).append('=')
                        .append(URLEncoder.encode(kv[i + 1], StandardCharsets.UTF_8.name()));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(q.toString()).openConnection();
            try (java.io.InputStream in = c.getInputStream()) {
                JSONObject env = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                // Only the reply's "data" is returned, so callers cast it to the type they expect,
                // such as JSONArray for tables.
                return env.get("data");
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}

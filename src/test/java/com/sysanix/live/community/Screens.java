package com.sysanix.live.community;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import android.app.Dialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.sysanix.live.mine.login.entity.LoginRes;
import com.sysanix.live.mine.login.service.LoginService;
import com.sysanix.live.server.StandInServer;

import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import java.util.function.BooleanSupplier;

/** Small steps the community tests share: let the app run, find fragments, rows and dialogs, log in, read the stand-in. */
final class Screens {

    private Screens() {
    }

    /** Runs the main thread (and app time) until the condition holds; network replies come on other threads. */
    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 8000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    /** Lets pending replies and frames run for a short while. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
    }

    /** The first fragment of the type anywhere under the activity (resumed ones first). */
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        T found = find(activity.getSupportFragmentManager(), type, true);
        return found != null ? found : find(activity.getSupportFragmentManager(), type, false);
    }

    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type, boolean resumedOnly) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && (!resumedOnly || f.isResumed())) {
                return type.cast(f);
            }
            T inner = find(f.getChildFragmentManager(), type, resumedOnly);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** The next screen the activity started, of the given class (others are skipped). */
    static Intent started(Activity from, Class<?> target) {
        Intent intent;
        while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && target.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    /** The next screen the activity started for a result, of the given class (others are skipped). */
    static Intent startedForResult(Activity from, Class<?> target) {
        org.robolectric.shadows.ShadowActivity.IntentForResult next;
        while ((next = shadowOf(from).getNextStartedActivityForResult()) != null) {
            if (next.intent.getComponent() != null && target.getName().equals(next.intent.getComponent().getClassName())
                    && next.intent.getAction() == null) {
                return next.intent;
            }
        }
        return null;
    }

    /** The row at the position, scrolled into view and laid out. */
    static RecyclerView.ViewHolder row(RecyclerView list, int position) throws InterruptedException {
        list.scrollToPosition(position);
        waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        return holder;
    }

    /** Text of a TextView inside the view. */
    static String text(View root, int id) {
        return String.valueOf(((android.widget.TextView) root.findViewById(id)).getText());
    }

    /** The TextView showing exactly the text under root, or null. */
    static android.widget.TextView withText(View root, String text) {
        if (root instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) root).getText())) {
            return (android.widget.TextView) root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.widget.TextView found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view showing the text: the click goes to it or to the first clickable view holding it. */
    static void click(View root, String text) {
        View view = withText(root, text);
        assertNotNull("no view shows " + text, view);
        while (!view.isClickable() && view != root && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** Logs a new user in as LoginPwdActivity does on success (SMS-code login makes the account). */
    static String logInNewUser(Activity activity) throws InterruptedException {
        String mobile = "139" + String.format("%08d", (int) (Math.random() * 1e8));
        String[] reply = new String[1];
        new LoginService().login(activity, mobile, null, "1234", r -> reply[0] = r);
        waitFor("login", () -> reply[0] != null);
        LoginRes res = JSON.parseObject(reply[0], LoginRes.class);
        LoginService.saveLoginStatus(mobile, res.getData().getToken());
        LoginService.initUserMsg();
        waitFor("user info", () -> LoginService.getUser() != null
                && LoginService.getUser().getData() != null && mobile.equals(LoginService.getUser().getData().getMobile()));
        return mobile;
    }

    /** The rows a stand-in table holds now. */
    static JSONArray table(String name) throws IOException {
        Request request = new Request.Builder()
                .url(System.getProperty(StandInServer.API_HOST_PROPERTY) + "/_standin/table?name=" + name).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JSON.parseObject(response.body().string()).getJSONArray("data");
        }
    }

    /** The dialog shown last, if it is still showing. */
    static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** The text of the latest toast, plain or with the app's own toast layout. */
    static String toast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() != null) {
            View text = toast.getView() instanceof android.widget.TextView ? toast.getView() : firstText(toast.getView());
            return text == null ? null : String.valueOf(((android.widget.TextView) text).getText());
        }
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    private static View firstText(View root) {
        if (root instanceof android.widget.TextView) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View found = firstText(((android.view.ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

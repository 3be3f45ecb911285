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
final class Screens extends com.sysanix.live.imformation.Screens {

    private Screens() {
    }

    /** The next screen the activity started for a result, of the given class (others are skipped). */
    static Intent startedForResult(Activity from, Class<?> target) {
        // Each call takes the next recorded start off the queue, so intents skipped here are used
        // up and later calls will not see them.
        org.robolectric.shadows.ShadowActivity.IntentForResult next;
        while ((next = shadowOf(from).getNextStartedActivityForResult()) != null) {
            // Only an explicit intent to the target class that carries no action matches; an
            // intent to the same class with an action set is skipped.
            if (next.intent.getComponent() != null && target.getName().equals(next.intent.getComponent().getClassName())
                    && next.intent.getAction() == null) {
                return next.intent;
            }
        }
        // Null once the queue is empty and nothing matched.
        return null;
    }

    /** Logs a new user in as LoginPwdActivity does on success (SMS-code login makes the account). */
    static String logInNewUser(Activity activity) throws InterruptedException {
        // "139" plus eight zero-padded digits, e.g. 4213 gives "13900004213"; the product stays
        // below 1e8, so it never needs more than eight digits.
        String mobile = "139" + String.format("%08d", (int) (Math.random() * 1e8));
        com.sysanix.live.mine.MineRun.loginByCode(activity, mobile);
        // Wait for this number in particular, so a user left over from an earlier login does not
        // pass the check.
        waitFor("user info", () -> LoginService.getUser().getData() != null
                && mobile.equals(LoginService.getUser().getData().getMobile()));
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
        // A dialog that was shown last but has since been dismissed gives null.
        return d != null && d.isShowing() ? d : null;
    }

}

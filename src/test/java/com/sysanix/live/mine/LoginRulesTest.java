package com.sysanix.live.mine;

import com.sysanix.live.shadows.ShadowPushAgent;
import static com.sysanix.live.mine.MineRun.fragment;
import static com.sysanix.live.mine.MineRun.login;
import static com.sysanix.live.mine.MineRun.mainOnTab;
import static com.sysanix.live.mine.MineRun.standIn;
import static com.sysanix.live.mine.MineRun.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sysanix.live.R;
import com.sysanix.live.activity.main.MainActivity;
import com.sysanix.live.imformation.channel.dao.LoginDao;
import com.sysanix.live.mine.login.activity.LoginPwdActivity;
import com.sysanix.live.mine.login.entity.AutoLogin;
import com.sysanix.live.mine.login.service.LoginService;
import com.sysanix.live.score.fragment.MineFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Base64;
import java.util.Date;

/** Job 22's rules: a login stays valid 7 days; the password goes out encrypted with a fresh key. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPushAgent.class)
public class LoginRulesTest {

    @Before
    @After
    public void logOut() {
        MineRun.loggedOut();
    }

    /** The kept login as if it had been made the given number of days ago. */
    private static void loginMadeDaysAgo(int days) {
        // Deleting first means an earlier row can't decide what isAutoLogin reports for this date.
        LoginService.deleteAutoLogin();
        AutoLogin row = new AutoLogin();
        row.setAuto(1);
        row.setPhone("13800000000");
        row.setToken("tk-old");
        // For days = 7 this subtracts 604,800,000 ms plus 60,000 ms, so the row is dated seven
        // days and one minute back. The 24L keeps the product in long; an int would wrap past
        // about 24 days.
        row.setDate(new Date(System.currentTimeMillis() - days * 24L * 3600 * 1000 - 60_000));
        LoginDao.insertOrReplace(row);
    }

    @Test
    public void aLoginIsKeptSevenDays() {
        // Seven days and a minute still passes and eight days and a minute fails, so the limit
        // lies between them.
        loginMadeDaysAgo(7);
        assertTrue(LoginService.isAutoLogin());
        loginMadeDaysAgo(8);
        assertFalse(LoginService.isAutoLogin());

        // an expired login counts as none: 我的 shows the login entry and its gates ask for login
        MainActivity main = mainOnTab("我的").get();
        MineFragment mine = fragment(main, MineFragment.class);
        assertEquals("登录/注册", ((TextView) mine.getView().findViewById(R.id.text_login)).getText().toString());
        // With the login expired, tapping the sign-in gate starts LoginPwdActivity instead of
        // signing in.
        mine.getView().findViewById(R.id.fl_sign_in).performClick();
        assertNotNull(started(main, LoginPwdActivity.class));
    }

    @Test
    public void thePasswordGoesOutEncryptedWithTheKeyOfItsLogin() {
        // A bare Activity is enough, since it is only handed on to LoginService.login.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Two logins with identical phone and password leave the key exchange as the only thing
        // that can make their forms differ.
        login(activity, "13800000000", "123456");
        login(activity, "13800000000", "123456");

        JSONArray sent = (JSONArray) standIn("table", "name", "loginRequests");
        JSONObject first = sent.getJSONObject(sent.size() - 2);
        JSONObject second = sent.getJSONObject(sent.size() - 1);
        for (JSONObject form : new JSONObject[]{first, second}) {
            assertEquals("13800000000", form.getString("mobile"));
            // Mode 0 is the password login; the SMS-code login in MineRun uses mode 1.
            assertEquals(0, form.getIntValue("mode"));
            assertEquals(1, form.getIntValue("auto"));
            assertEquals(3, form.getIntValue("platform"));
            assertNotEquals("123456", form.getString("password"));
            // AES/CBC: Base64 of whole 16-byte blocks, with the iv handed out by getDynamicKey
            assertEquals(0, Base64.getMimeDecoder().decode(form.getString("password")).length % 16);
            assertEquals(16, form.getString("iv").length());
        }
        // each login asks for its own key, so the two forms differ
        assertNotEquals(first.getString("iv"), second.getString("iv"));
        // The same plaintext password encrypts differently, which shows that the second login used
        // a new key or iv.
        assertNotEquals(first.getString("password"), second.getString("password"));
        // After the second login the kept row is valid again.
        assertTrue(LoginService.isAutoLogin());
    }
}

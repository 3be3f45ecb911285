/*
 * Drives the login screens end to end under Robolectric, with the push agent shadowed. It clicks
 * real views and checks toasts, finishing activities and LoginService state. The first test
 * registers a fresh phone number with an SMS code, logs in, logs out from settings, has a wrong
 * password refused and logs in again. The second test sets a password through the three
 * forgot-password screens and then logs in with it. Both use MineRun helpers to open activities,
 * read toasts and wait on conditions, and LoginService is the shared login state each step is
 * checked against.
 */
package com.sysanix.live.mine;

import com.sysanix.live.shadows.ShadowPushAgent;
import static com.sysanix.live.mine.MineRun.fragment;
import static com.sysanix.live.mine.MineRun.mainOnTab;
import static com.sysanix.live.mine.MineRun.newPhone;
import static com.sysanix.live.mine.MineRun.open;
import static com.sysanix.live.mine.MineRun.showingDialog;
import static com.sysanix.live.mine.MineRun.standIn;
import static com.sysanix.live.mine.MineRun.waitFor;
import static com.sysanix.live.mine.MineRun.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sysanix.live.R;
import com.sysanix.live.activity.main.MainActivity;
import com.sysanix.live.mine.activity.SettingMineActivity;
import com.sysanix.live.mine.login.activity.ForgetPwd01Activity;
import com.sysanix.live.mine.login.activity.ForgetPwd02Activity;
import com.sysanix.live.mine.login.activity.ForgetPwd03Activity;
import com.sysanix.live.mine.login.activity.LoginPwdActivity;
import com.sysanix.live.mine.login.activity.RegisterActivity;
import com.sysanix.live.mine.login.service.LoginService;
import com.sysanix.live.score.fragment.MineFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Job 22: register (SMS code), log in, log out, a wrong password refused, log in again. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPushAgent.class)
public class LoginTest {

    /**
     * Runs as both setup and teardown, so each test starts logged out and leaves no login behind
     * for the next.
     */
    @Before
    @After
    public void logOut() {
        MineRun.loggedOut();
    }

    /**
     * Sets the text directly rather than typing it key by key; the cast throws if the id names a
     * view that is not an EditText.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Does not touch the agreement box; callers click agreement_select on the screen before first
     * using it.
     */
    private static void logIn(LoginPwdActivity login, String phone, String password) {
        type(login, R.id.phone, phone);
        type(login, R.id.pwd, password);
        login.findViewById(R.id.login).performClick();
    }

    @Test
    public void registerLogOutWrongPasswordAndLogInAgain() {
        // While logged out the 我的 tab's name label reads 登录/注册, and clicking that label is the way
        // into login.
        ActivityController<MainActivity> main = mainOnTab("我的");
        MineFragment mine = fragment(main.get(), MineFragment.class);
        TextView name = mine.getView().findViewById(R.id.text_login);
        assertEquals("登录/注册", name.getText().toString());

        // 我的 when logged out → password login → register
        name.performClick();
        // open returns the activity started from the main screen, so the test can work with its
        // views.
        LoginPwdActivity login = open(main.get(), LoginPwdActivity.class);
        login.findViewById(R.id.register).performClick();
        RegisterActivity register = open(login, RegisterActivity.class);
        String phone = newPhone();
        type(register, R.id.phone, phone);
        // The wrong variant of the code is typed first, so the refusal path is checked before the
        // good code is used.
        String code = MineRun.sendCode(register, phone, 1);
        type(register, R.id.verifyCode, MineRun.wrong(code));
        type(register, R.id.pwd, "abc123");
        type(register, R.id.pwd_again, "abc123");
        // With the agreement ticked and both passwords equal, the code is the only thing left to
        // reject, which gives the 验证码错误 toast.
        register.findViewById(R.id.agreement_select).performClick();
        register.findViewById(R.id.login).performClick();
        waitForToast("验证码错误");
        type(register, R.id.verifyCode, code);
        register.findViewById(R.id.login).performClick();
        waitForToast("注册成功");
        // Registering only closes the register screen; auto-login stays off until the password
        // login below.
        assertTrue(register.isFinishing());
        assertFalse(LoginService.isAutoLogin());

        // log in with the new account: the token is kept, and 我的 shows the user
        login.findViewById(R.id.agreement_select).performClick();
        logIn(login, phone, "abc123");
        // The login screen finishing marks success; after that, isAutoLogin is true and the stored
        // login carries the same phone.
        waitFor("login", login::isFinishing);
        assertTrue(LoginService.isAutoLogin());
        assertEquals(phone, LoginService.getLogin().getPhone());
        waitFor("user saved", () -> LoginService.getUser() != null);
        // Pausing and resuming the main activity makes 我的 redraw from the saved user. The expected
        // nickname is 用户 followed by the phone from index 7 on, which is the last four digits of
        // an 11-digit number.
        main.pause().resume();
        String nick = "用户" + phone.substring(7);
        waitFor("nickname on 我的", () -> nick.contentEquals(name.getText()));

        // log out in settings
        mine.getView().findViewById(R.id.iv_settings).performClick();
        SettingMineActivity settings = open(main.get(), SettingMineActivity.class);
        settings.findViewById(R.id.btn).performClick();
        // The logout button only opens a confirm dialog; pressing its confirm button logs out and
        // closes settings.
        showingDialog().findViewById(R.id.confirm).performClick();
        waitFor("logout", settings::isFinishing);
        assertFalse(LoginService.isAutoLogin());
        main.pause().resume();
        assertEquals("登录/注册", name.getText().toString());

        // a wrong password is refused with the lock warning the code shows for code 10011
        name.performClick();
        // The earlier login screen has finished, so clicking the label again opens a new login
        // instance.
        login = open(main.get(), LoginPwdActivity.class);
        login.findViewById(R.id.agreement_select).performClick();
        logIn(login, phone, "abc999");
        waitForToast("用户名或密码输入错误，超过五次将被锁定！");
        // The refused screen stays open, so this same instance is reused for the retry below.
        assertFalse(login.isFinishing());
        assertFalse(LoginService.isAutoLogin());

        // and the right one logs in again
        logIn(login, phone, "abc123");
        waitFor("login again", login::isFinishing);
        assertTrue(LoginService.isAutoLogin());
        // getPhone gives the masked number: characters 0 to 2 are kept, 3 to 6 become ****, and
        // the rest from index 7 on is kept. For 11 digits that is three digits, four stars and
        // four digits.
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7), LoginService.getPhone());
    }
    @Test
    public void aForgottenPasswordIsSetAgain() {
        // an account made by SMS-code login has no password yet
        String phone = newPhone();
        // loginByCode creates the account through SMS-code login from a fresh main activity;
        // loggedOut then drops that login so the reset starts logged out.
        MineRun.loginByCode(org.robolectric.Robolectric.buildActivity(MainActivity.class).setup().get(), phone);
        MineRun.loggedOut();

        // This login screen is built directly and stays open through the whole reset, so it can
        // log in at the end.
        LoginPwdActivity login = org.robolectric.Robolectric.buildActivity(LoginPwdActivity.class).setup().get();
        login.findViewById(R.id.forgetPwd).performClick();
        ForgetPwd01Activity step1 = open(login, ForgetPwd01Activity.class);
        type(step1, R.id.phone, phone);
        String code = MineRun.sendCode(step1, phone, 2);
        type(step1, R.id.code, MineRun.wrong(code));
        step1.findViewById(R.id.submit).performClick();
        waitForToast("验证码错误");
        type(step1, R.id.code, code);
        step1.findViewById(R.id.submit).performClick();
        // The one-slot array lets the lambda keep the intent that started finds, because locals
        // captured by a lambda must be effectively final.
        android.content.Intent[] next = new android.content.Intent[1];
        waitFor("code checked", () -> (next[0] = MineRun.started(step1, ForgetPwd02Activity.class)) != null);
        // Step two is built from that intent, so the extras step one put on it reach
        // ForgetPwd02Activity.
        ForgetPwd02Activity step2 = org.robolectric.Robolectric.buildActivity(ForgetPwd02Activity.class, next[0]).setup().get();
        type(step2, R.id.pwd, "new123");
        // A mismatched second entry is refused with a toast; the matching retry below then moves
        // on to ForgetPwd03Activity.
        type(step2, R.id.pwd_again, "new124");
        step2.findViewById(R.id.submit).performClick();
        waitForToast("两次输入的密码不一致哦");
        type(step2, R.id.pwd_again, "new123");
        step2.findViewById(R.id.submit).performClick();
        waitFor("password set", () -> MineRun.started(step2, ForgetPwd03Activity.class) != null);
        // the key stays on the phone: only the iv goes with the encrypted passwords
        JSONArray sent = (JSONArray) standIn("table", "name", "retrieveRequests");
        // sent.size() - 1 picks the newest recorded request, which is the one from the submit just
        // above.
        JSONObject form = sent.getJSONObject(sent.size() - 1);
        assertEquals(16, form.getString("iv").length());
        assertFalse(form.containsKey("key"));

        // The first login screen is still open and is used for the final check; its agreement box
        // is ticked only now.
        login.findViewById(R.id.agreement_select).performClick();
        logIn(login, phone, "new123");
        waitFor("login with the new password", login::isFinishing);
        assertTrue(LoginService.isAutoLogin());
    }
}

/*
 * Robolectric tests that drive the password login, SMS-code login and registration screens by
 * typing into their fields, clicking buttons and reading the newest toast from MineRun. Each test
 * moves the input from invalid to valid one step at a time, so each assertion shows the order in
 * which the screen checks its fields. LoginService.isAutoLogin is the shared login state: it must
 * stay false while a check refuses the input, and it turns true only after a successful code
 * login. That is why every test starts and ends logged out.
 */
package com.sysanix.live.mine;

import com.sysanix.live.shadows.ShadowPushAgent;
import static com.sysanix.live.mine.MineRun.settle;
import static com.sysanix.live.mine.MineRun.showingDialog;
import static com.sysanix.live.mine.MineRun.toasts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import com.sysanix.live.R;
import com.sysanix.live.mine.login.activity.LoginPhoneActivity;
import com.sysanix.live.mine.login.activity.LoginPwdActivity;
import com.sysanix.live.mine.login.activity.RegisterActivity;
import com.sysanix.live.mine.login.service.LoginService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** Job 22's form checks: phone, SMS code and password are refused before anything is sent; SMS login. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPushAgent.class)
public class LoginFormTest {

    /**
     * Both annotations run logOut, so a successful code login in one test cannot leave isAutoLogin
     * true when the next test begins.
     */
    @Before
    @After
    public void logOut() {
        MineRun.loggedOut();
    }

    /**
     * Setting the text alone is enough to change the button's enabled state asserted in the
     * password test.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Clicks the submit button and returns the toast it gives (the last one shown). */
    private static String submit(Activity a) {
        // The count is taken before the click so that the check below demands exactly one new
        // toast, and a click that shows no toast fails instead of returning an older message.
        int before = toasts().size();
        a.findViewById(R.id.login).performClick();
        settle();
        List<String> shown = toasts();
        assertEquals("one toast", before + 1, shown.size());
        return shown.get(shown.size() - 1);
    }

    @Test
    public void passwordLoginChecksPhoneThenPasswordThenAgreement() {
        LoginPwdActivity a = Robolectric.buildActivity(LoginPwdActivity.class).setup().get();
        // an empty phone or password leaves the button disabled
        type(a, R.id.phone, "13800000000");
        // With only the phone filled, the button stays disabled; it enables once the password is
        // typed and disables again when the phone is cleared.
        assertFalse(a.findViewById(R.id.login).isEnabled());
        type(a, R.id.pwd, "123456");
        assertTrue(a.findViewById(R.id.login).isEnabled());
        type(a, R.id.phone, "");
        assertFalse(a.findViewById(R.id.login).isEnabled());

        type(a, R.id.phone, "1380000");
        assertEquals("请输入正确的手机号码", submit(a));
        // A 7-digit number and an 11-digit number starting with 12 get the same toast, so the
        // phone check is not based on length alone.
        type(a, R.id.phone, "12800000000");
        assertEquals("请输入正确的手机号码", submit(a));
        type(a, R.id.phone, "13800000000");
        type(a, R.id.pwd, "");
        assertEquals("请输入密码", submit(a));
        type(a, R.id.pwd, "123456");
        // The phone and password are now valid and the agreement box was never ticked, so this is
        // the last refusal, and nothing logs in or closes the screen.
        assertEquals("请先阅读并同意《看球通用户协议》和《隐私政策》", submit(a));
        assertFalse(LoginService.isAutoLogin());
        assertFalse(a.isFinishing());

        // the password starts masked; the eye shows it, a second tap masks it again
        EditText pwd = a.findViewById(R.id.pwd);
        // Each click on showPwd toggles the transformation method, so two clicks return the field
        // to masked.
        assertTrue(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
        a.findViewById(R.id.showPwd).performClick();
        assertFalse(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
        a.findViewById(R.id.showPwd).performClick();
        assertTrue(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Test
    public void codeLoginChecksPhoneAndCodeThenTakesOnlyTheSentCode() {
        LoginPhoneActivity a = Robolectric.buildActivity(LoginPhoneActivity.class).setup().get();
        type(a, R.id.phone, "13800000000");
        assertEquals("请输入验证码", submit(a));
        type(a, R.id.code, "12345");
        // Five digits get a different toast from an empty code, and six digits pass, so the code
        // length is checked before the agreement.
        assertEquals("验证码输入错误", submit(a));
        type(a, R.id.code, "123456");
        assertEquals("请先阅读并同意《看球通用户协议》和《隐私政策》", submit(a));
        assertFalse(LoginService.isAutoLogin());

        // the SMS code is only asked for a valid number, after the slider check
        type(a, R.id.phone, "138");
        // A 3-digit number is refused when the code is requested, and no dialog is opened.
        a.findViewById(R.id.sendCode).performClick();
        settle();
        assertEquals("请输入正确的手机号码", toasts().get(toasts().size() - 1));
        assertNull(showingDialog());
        type(a, R.id.phone, "13800000000");
        String code = MineRun.sendCode(a, "13800000000", 3);

        // only the code the stand-in sent logs in
        a.findViewById(R.id.agreement_select).performClick();
        type(a, R.id.code, MineRun.wrong(code));
        a.findViewById(R.id.login).performClick();
        // The wrong code is refused asynchronously, so the test waits for the toast instead of
        // calling submit.
        MineRun.waitForToast("验证码错误");
        assertFalse(LoginService.isAutoLogin());
        type(a, R.id.code, code);
        a.findViewById(R.id.login).performClick();
        // Login is complete once the activity finishes, and only then does auto-login turn on.
        MineRun.waitFor("code login", a::isFinishing);
        assertTrue(LoginService.isAutoLogin());
    }

    @Test
    public void registerChecksCodeAndBothPasswords() {
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(a, R.id.phone, "1380000000");
        assertEquals("请输入正确的手机号码", submit(a));
        type(a, R.id.phone, "13800000001");
        assertEquals("请输入验证码", submit(a));
        type(a, R.id.verifyCode, "12345");
        assertEquals("验证码输入错误", submit(a));
        type(a, R.id.verifyCode, "123456");
        assertEquals("请输入密码", submit(a));
        // Checks run in this order: password length, then format (the underscore in abc_123
        // fails), then presence of the confirmation, then a match, then the agreement.
        type(a, R.id.pwd, "abc12");
        assertEquals("密码不能少于6位哦", submit(a));
        type(a, R.id.pwd, "abc_123");
        assertEquals("密码格式不正确", submit(a));
        type(a, R.id.pwd, "abc123");
        assertEquals("请再次确认密码", submit(a));
        type(a, R.id.pwd_again, "abc124");
        assertEquals("两次输入的密码不一致哦", submit(a));
        type(a, R.id.pwd_again, "abc123");
        assertEquals("请先阅读并接受《看球通用户协议》和《隐私政策》", submit(a));
        assertFalse(a.isFinishing());
    }
}

package com.sysanix.live.mine;

import com.sysanix.live.shadows.ShadowPushAgent;
import static com.sysanix.live.mine.MineRun.fragment;
import static com.sysanix.live.mine.MineRun.loginByCode;
import static com.sysanix.live.mine.MineRun.mainOnTab;
import static com.sysanix.live.mine.MineRun.newPhone;
import static com.sysanix.live.mine.MineRun.open;
import static com.sysanix.live.mine.MineRun.photo;
import static com.sysanix.live.mine.MineRun.popupThenPick;
import static com.sysanix.live.mine.MineRun.waitFor;
import static com.sysanix.live.mine.MineRun.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sysanix.live.R;
import com.sysanix.live.activity.main.MainActivity;
import com.sysanix.live.mine.activity.AddPwdActivity;
import com.sysanix.live.mine.activity.AuthActivity;
import com.sysanix.live.mine.activity.AuthDetailActivity;
import com.sysanix.live.mine.activity.PersonInfoActivity;
import com.sysanix.live.mine.activity.UpdatePwdActivity;
import com.sysanix.live.mine.activity.UpdateNickNameActivity;
import com.sysanix.live.mine.login.service.LoginService;
import com.sysanix.live.score.fragment.MineFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Job 23: the profile, a new nickname and a new avatar, still there after a restart. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPushAgent.class)
public class ProfileTest {

    /**
     * The cleanup runs on both sides of each test so that the login and the ButterKnife click flag
     * left by one test can't affect the next.
     */
    @Before
    @After
    public void logOut() {
        MineRun.loggedOut();
    }

    @Test
    public void newNicknameAndAvatarShowAfterRestart() {
        // An unused number makes loginByCode create a new account, one with the default nickname
        // and no password.
        String phone = newPhone();
        // The activity is only created, not set up, because it merely carries context into
        // LoginService.login.
        loginByCode(Robolectric.buildActivity(MainActivity.class).get(), phone);

        ActivityController<MainActivity> main = mainOnTab("我的");
        MineFragment mine = fragment(main.get(), MineFragment.class);
        mine.getView().findViewById(R.id.personInfoBtn).performClick();
        // The controller is kept so the profile can be paused and resumed later, which makes it
        // show saved changes.
        ActivityController<PersonInfoActivity> infoController = MineRun.openController(main.get(), PersonInfoActivity.class);
        PersonInfoActivity info = infoController.get();
        TextView nickName = info.findViewById(R.id.nickName_et);
        // The profile arrives asynchronously. For 13712345678 the default name is 用户5678, the last
        // four digits.
        waitFor("profile", () -> ("用户" + phone.substring(7)).contentEquals(nickName.getText()));
        // The phone is masked to its first three and last four digits, for example 137****5678.
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7),
                ((TextView) info.findViewById(R.id.phone)).getText().toString());
        assertTrue(info.findViewById(R.id.layout_nickName).isEnabled());

        // a new nickname (it can be changed once)
        String newName = "球迷" + phone.substring(5);
        // For 13712345678 the new name is 球迷345678, built from the last six digits. The row is
        // still enabled because the name has not been changed yet.
        info.findViewById(R.id.layout_nickName).performClick();
        UpdateNickNameActivity edit = open(info, UpdateNickNameActivity.class);
        ((EditText) edit.findViewById(R.id.nickName_et)).setText(newName);
        edit.findViewById(R.id.saveBtn).performClick();
        waitForToast("保存成功");
        // The nickname screen closes only after the server reply, so the test waits for finishing
        // rather than asserting it.
        waitFor("nickname screen closes", edit::isFinishing);
        // The new name shows only after the profile resumes.
        infoController.pause().resume();
        waitFor("new nickname", () -> newName.contentEquals(nickName.getText()));
        // After one change the nickname row is disabled and its arrow hidden, so the name can't be
        // changed a second time.
        assertFalse(info.findViewById(R.id.layout_nickName).isEnabled());
        assertEquals(View.GONE, info.findViewById(R.id.arrow_nickName).getVisibility());

        // a new avatar from the album: uploaded, then set as the portrait
        info.findViewById(R.id.headPortrait).performClick();
        // The entry opens the picture picker, and popupThenPick hands the picker's listener an 8×8
        // PNG named pick-<nanos>.png instead of a real pick.
        popupThenPick("从手机相册选择", photo(info));
        waitForToast("上传成功");
        // Settling gives the follow-up request that sets the portrait time to finish before the
        // screens are torn down.
        MineRun.settle();
        // Destroying both activities means the next MainActivity starts with none of these
        // screens' views.
        infoController.pause().stop().destroy();
        main.pause().stop().destroy();

        // restart: 我的 and the profile show the new name and the uploaded portrait
        ActivityController<MainActivity> again = mainOnTab("我的");
        MineFragment mine2 = fragment(again.get(), MineFragment.class);
        TextView name2 = mine2.getView().findViewById(R.id.text_login);
        // The name on 我的 is waited for because the user record reloads asynchronously after the
        // restart.
        waitFor("name on 我的", () -> newName.contentEquals(name2.getText()));
        assertEquals(View.GONE, mine2.getView().findViewById(R.id.headPortrait_status).getVisibility());
        // the portrait 我的 loads is the uploaded photo, drawn in place of the default head
        waitFor("portrait kept", () -> LoginService.getUser().getData().getPortrait().contains("/files/")
                && LoginService.getUser().getData().getPortrait().contains("pick-"));
        android.widget.ImageView icon = mine2.getView().findViewById(R.id.icon_mine);
        // A portrait loaded from the uploaded file is not created from the default head resource,
        // so a different resource id shows the photo was drawn.
        waitFor("portrait drawn", () -> icon.getDrawable() != null
                && org.robolectric.Shadows.shadowOf(icon.getDrawable()).getCreatedFromResId() != R.drawable.ic_user_head_default);
        mine2.getView().findViewById(R.id.personInfoBtn).performClick();
        PersonInfoActivity info2 = open(again.get(), PersonInfoActivity.class);
        TextView nickName2 = info2.findViewById(R.id.nickName_et);
        waitFor("profile after restart", () -> newName.contentEquals(nickName2.getText()));
        assertEquals(View.GONE, info2.findViewById(R.id.headPortrait_status).getVisibility());
        // The hint text is checked so the restarted profile is known to be showing the portrait
        // area with a photo set.
        assertEquals("点击头像可更换照片", ((TextView) info2.findViewById(R.id.headPortrait_des)).getText().toString());
    }
    @Test
    public void passwordIsSetThenChangedAndRealNameShows() {
        String phone = newPhone();
        // A code login leaves the account without a password, so the password row leads to
        // AddPwdActivity.
        loginByCode(Robolectric.buildActivity(MainActivity.class).get(), phone); // no password yet
        ActivityController<MainActivity> main = mainOnTab("我的");
        fragment(main.get(), MineFragment.class).getView().findViewById(R.id.personInfoBtn).performClick();
        ActivityController<PersonInfoActivity> infoController = MineRun.openController(main.get(), PersonInfoActivity.class);
        PersonInfoActivity info = infoController.get();

        info.findViewById(R.id.layout_loginPwd).performClick();
        AddPwdActivity add = open(info, AddPwdActivity.class);
        ((EditText) add.findViewById(R.id.newPwd)).setText("abc123");
        ((EditText) add.findViewById(R.id.newPwdAgain)).setText("abc124");
        add.findViewById(R.id.saveBtn).performClick();
        // Mismatched entries give this toast and the screen stays open, so the same screen can be
        // fixed and saved again.
        waitForToast("两次输入的密码不一致哦");
        ((EditText) add.findViewById(R.id.newPwdAgain)).setText("abc123");
        add.findViewById(R.id.saveBtn).performClick();
        waitForToast("设置成功");
        waitFor("add password closes", add::isFinishing);
        // The cached user record now reports a password, and that flag switches the same row to
        // UpdatePwdActivity.
        assertEquals(1, LoginService.getUser().getData().getHasPassword());

        // with a password, the same row changes it
        info.findViewById(R.id.layout_loginPwd).performClick();
        UpdatePwdActivity change = open(info, UpdatePwdActivity.class);
        ((EditText) change.findViewById(R.id.pwd)).setText("abc124");
        ((EditText) change.findViewById(R.id.newPwd)).setText("xyz789");
        ((EditText) change.findViewById(R.id.newPwdAgain)).setText("xyz789");
        // The old password is given wrongly on purpose, as abc124 instead of abc123, to get the
        // refusal toast.
        change.findViewById(R.id.saveBtn).performClick();
        waitForToast("原密码错误");
        ((EditText) change.findViewById(R.id.pwd)).setText("abc123");
        change.findViewById(R.id.saveBtn).performClick();
        waitForToast("修改成功");
        MineRun.login(info, phone, "xyz789");

        // real name: refused when the ID number is not valid, then shown on the profile
        info.findViewById(R.id.layout_authentication).performClick();
        AuthActivity auth = open(info, AuthActivity.class);
        ((EditText) auth.findViewById(R.id.name)).setText("张三");
        ((EditText) auth.findViewById(R.id.idCard)).setText("11010119900307451");
        // A 17-character ID number is refused; the 18-character one below is accepted.
        auth.findViewById(R.id.saveBtn).performClick();
        waitForToast("请输入有效的姓名和身份证号码");
        ((EditText) auth.findViewById(R.id.idCard)).setText("110101199003074514");
        auth.findViewById(R.id.saveBtn).performClick();
        waitForToast("提交成功");
        // Pausing and resuming reloads the profile so that the submitted real name appears.
        infoController.pause().resume();
        waitFor("real name", () -> "张三".contentEquals(((TextView) info.findViewById(R.id.authentication)).getText()));
        assertEquals(View.VISIBLE, info.findViewById(R.id.authStatus).getVisibility());
        info.findViewById(R.id.layout_authentication).performClick();
        // Once verified, the row opens AuthDetailActivity, which shows the name and the full ID
        // number as submitted.
        AuthDetailActivity detail = open(info, AuthDetailActivity.class);
        assertEquals("张三", ((TextView) detail.findViewById(R.id.name)).getText().toString());
        assertEquals("110101199003074514", ((TextView) detail.findViewById(R.id.idCard)).getText().toString());
    }
}

package com.sysanix.live.mine;

import com.sysanix.live.shadows.ShadowPushAgent;
import static com.sysanix.live.mine.MineRun.fragment;
import static com.sysanix.live.mine.MineRun.loginByCode;
import static com.sysanix.live.mine.MineRun.mainOnTab;
import static com.sysanix.live.mine.MineRun.newPhone;
import static com.sysanix.live.mine.MineRun.waitFor;
import static com.sysanix.live.mine.MineRun.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.sysanix.live.R;
import com.sysanix.live.activity.main.MainActivity;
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

/**
 * Job 24: the daily sign-in on 我的 adds coins once a day. The sign-in button and the coin count
 * are hidden by MineFragment.initViews; their code path still runs and is driven here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPushAgent.class)
public class SignInTest {

    /**
     * Runs before and after each test, so every test starts logged out.
     */
    @Before
    @After
    public void logOut() {
        MineRun.loggedOut();
    }

    @Test
    public void signingInOnceADayAddsCoins() {
        loginByCode(Robolectric.buildActivity(MainActivity.class).get(), newPhone());
        ActivityController<MainActivity> main = mainOnTab("我的");
        View mine = fragment(main.get(), MineFragment.class).getView();
        TextView coins = mine.findViewById(R.id.tv_coin_count);
        TextView button = mine.findViewById(R.id.tv_btn_sign_in);
        // Waits for a loaded user id as well as the zero balance, so the sign-in click below acts
        // for a known user.
        waitFor("balance", () -> "0".contentEquals(coins.getText()) && LoginService.getUser().getData().getId() != 0);
        assertEquals("签到", button.getText().toString());

        mine.findViewById(R.id.fl_sign_in).performClick();
        // One sign-in takes the balance from 0 to 10 and marks the button 已签到.
        waitFor("signed in", () -> "已签到".contentEquals(button.getText()) && "10".contentEquals(coins.getText()));
        assertTrue(button.isSelected());
        assertTrue(mine.findViewById(R.id.fl_sign_in).isSelected());
        assertEquals(10, LoginService.getUser().getData().getGold());

        // a second sign-in the same day is refused with the server's message, coins unchanged
        mine.findViewById(R.id.fl_sign_in).performClick();
        // The refusal shows the server's message, and the balance stays 10.
        waitForToast("今天已经签到过了");
        assertEquals("10", coins.getText().toString());

        // after a restart the day's sign-in and the balance are read back
        main.pause().stop().destroy();
        View again = fragment(mainOnTab("我的").get(), MineFragment.class).getView();
        TextView button2 = again.findViewById(R.id.tv_btn_sign_in);
        TextView coins2 = again.findViewById(R.id.tv_coin_count);
        waitFor("state after restart", () -> "已签到".contentEquals(button2.getText()) && "10".contentEquals(coins2.getText()));
    }
}

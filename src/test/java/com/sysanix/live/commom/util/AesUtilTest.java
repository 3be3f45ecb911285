/*
 * Logs in through LoginService against the StandIn server, once with the right password and once
 * with a wrong one, and checks the reply codes. login() passes the callback an ArrayBlockingQueue
 * of capacity one and then blocks for up to 60 seconds, because the reply arrives on another
 * thread. A timeout leaves reply null and fails the assertion that follows.
 */
package com.sysanix.live.commom.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sysanix.live.StandIn;
import com.sysanix.live.mine.login.service.LoginService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The login sends the password AES-encrypted with the key the server just handed out; the server
 * stand-in decrypts it and compares it with the stored one (sample user 13800000000 / 123456).
 */
@RunWith(RobolectricTestRunner.class)
public class AesUtilTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
    }

    private JSONObject login(String password) throws InterruptedException {
        BlockingQueue<String> replies = new ArrayBlockingQueue<>(1);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // replies::add hands the raw reply string to the test thread waiting on poll.
        new LoginService().login(activity, "13800000000", password, null, replies::add);
        String reply = replies.poll(60, TimeUnit.SECONDS);
        assertNotNull("no login reply", reply);
        return JSON.parseObject(reply);
    }

    @Test
    public void serverDecryptsTheRightPassword() throws Exception {
        JSONObject reply = login("123456");
        // Code 200 with a token in data means the server accepted the decrypted password; the
        // whole reply is used as the failure message.
        assertEquals(reply.toJSONString(), 200, reply.getIntValue("code"));
        assertNotNull(reply.getJSONObject("data").getString("token"));
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        assertEquals(10011, login("654321").getIntValue("code"));
    }
}

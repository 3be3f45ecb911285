package com.sysanix.live.http;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.sysanix.live.StandIn;
import com.sysanix.live.mine.login.service.LoginService;
import com.sysanix.live.server.StandInServer;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Shared steps of the network tests: the stand-in, a login the app keeps, waiting for replies. */
public final class NetRun {

    private NetRun() {
    }

    /** The running stand-in (started before the app's HTTP classes read its address). */
    public static StandInServer server() {
        try {
            StandIn.start();
            return StandInServer.shared(new File("stubs/server/data"));
        } catch (IOException e) {
            // An IOException here fails the calling test, so callers need no throws clause.
            throw new AssertionError(e);
        }
    }

    /** A new user of the stand-in, logged in the way the app keeps a login (AUTO_LOGIN row). */
    public static JSONObject loggedInAsNewUser() {
        // Eleven digits from the microsecond clock, e.g. nanoTime 123456789012345 → 123456789012
        // µs → mod 10^8 = 56789012 → "13656789012".
        String phone = "136" + String.format("%08d", (System.nanoTime() / 1000) % 100000000L);
        JSONObject user = new JSONObject(true);
        user.put("mobile", phone);
        // Index 7 of the 11-digit phone leaves its last four digits, "9012" in the example above.
        user.put("nickName", "用户" + phone.substring(7));
        user.put("password", "123456");
        server().tables().insert("users", user);
        loggedInAs(user);
        return user;
    }

    /** Logs in as a user row of the stand-in: a token from the stand-in, kept by LoginService. */
    public static void loggedInAs(JSONObject user) {
        LoginService.saveLoginStatus(user.getString("mobile"), server().login(user));
    }

    /** Runs the main looper until the condition holds; replies come on OkHttp threads. */
    public static void waitFor(String what, BooleanSupplier condition) {
        // The wait is capped at 60 s of real time; fail() throws, which ends the loop.
        long end = System.currentTimeMillis() + 60_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            // idleFor runs posted main-thread work and moves app time; the real sleep lets OkHttp
            // threads deliver.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}

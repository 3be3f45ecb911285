/*
 * Runs under Robolectric with the StandInServer from NetRun.server(). The test registers a
 * SocketReceiver for SOCKET_MSG, starts the socket service and waits for the server to count a
 * football connection. It then sends a built score frame and waits until the receiver's callback
 * has collected that exact string.
 */
package com.sysanix.live.socket;

import static com.sysanix.live.http.NetRun.server;
import static com.sysanix.live.http.NetRun.waitFor;

import android.app.Activity;
import android.content.IntentFilter;

import com.alibaba.fastjson.JSONObject;
import com.sysanix.live.server.StandInServer;
import com.sysanix.live.socket.util.SocketReceiver;
import com.sysanix.live.socket.util.SocketUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Job 9: the football socket (token from /chat/getToken, then the socket it names) passes a score
 * frame the server sends to every SocketReceiver as the broadcast SOCKET_MSG.
 */
@RunWith(RobolectricTestRunner.class)
public class SocketReceiverTest {

    @Test
    public void scoreFrameFromTheServerReachesSocketReceiver() {
        StandInServer s = server();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A CopyOnWriteArrayList lets the receiver callback add and the waitFor condition read
        // without locking, even if they run on different threads.
        List<String> received = new CopyOnWriteArrayList<>();
        SocketReceiver receiver = new SocketReceiver();
        receiver.setMessage(received::add);
        activity.registerReceiver(receiver, new IntentFilter("android.receiver.action.SOCKET_MSG"));

        SocketUtil.startJWebSClientService(activity);
        // The frame goes out only after the server counts a football socket, so the client is
        // already connected when it is sent.
        waitFor("football socket", () -> s.socketCount("football") > 0);
        // With true, fastjson keeps insertion order, so the frame's fields follow the order of
        // these puts.
        JSONObject goal = new JSONObject(true);
        goal.put("id", 4711);
        goal.put("type", 1);
        goal.put("home", 2);
        goal.put("away", 1);
        goal.put("time", "63");
        goal.put("homeName", "红队");
        goal.put("awayName", "蓝队");
        String frame = StandInServer.scoreFrame(goal);
        s.send("football", frame);
        // contains compares whole strings, so the broadcast must carry exactly the frame the
        // server sent.
        waitFor("the broadcast", () -> received.contains(frame));
        activity.unregisterReceiver(receiver);
    }
}

/*
 * Tests WebSocketManager against the StandInServer and an okhttp MockWebServer. Heartbeat and
 * retry timers run on RxJava's computation scheduler. Each test replaces it with a TestScheduler
 * that it advances by hand, and restores the real one afterwards. Socket I/O still runs on real
 * threads, so results are polled with waitFor. pause gives real time for a connect that should not
 * happen to show up. Events records each listener callback as a string, in order, so whole
 * sequences can be compared.
 */
package com.sysanix.live.socket;

import static com.sysanix.live.http.NetRun.server;
import static com.sysanix.live.http.NetRun.waitFor;
import static org.junit.Assert.assertEquals;

import com.sysanix.live.http.Api;
import com.sysanix.live.http.RequestCallback;
import com.sysanix.live.live.entity.SocketEntity;
import com.sysanix.live.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.ByteString;

/**
 * Jobs 19 and 21: the live-room socket (address from /api/chat/info) beats "0" every 20 s and keeps
 * the server's "1" to itself; a lost connection is retried after 2^n s, the user's own disconnect
 * never. The heartbeat and retry timers run on RxJava's computation clock, driven here by hand.
 */
@RunWith(RobolectricTestRunner.class)
public class WebSocketManagerTest {

    private static final long ROOM = 9901;
    private static final String CHANNEL = "room-" + ROOM;

    private final TestScheduler clock = new TestScheduler();

    /** What the manager told its listener, in order. */
    private static final class Events implements ChatSocketListener {
        /**
         * Callbacks arrive on socket threads while the test thread reads the log, hence a
         * thread-safe list.
         */
        final List<String> log = new CopyOnWriteArrayList<>();

        @Override
        public void onMessage(ByteString bytes) {
            log.add("bytes");
        }

        @Override
        public void onMessage(String text) {
            log.add("message " + text);
        }

        @Override
        public void onRetry() {
            log.add("retry");
        }

        @Override
        public void onConnected() {
            log.add("connected");
        }

        @Override
        public void onClosing(int code, String reason) {
            log.add("closing");
        }

        @Override
        public void onClosed(int code, String reason) {
            log.add("closed");
        }

        @Override
        public void onFailure(Throwable t, Response response) {
            log.add("failure");
        }
    }

    @Before
    public void handDrivenClock() {
        // Installed before any manager is built, so every computation timer it schedules runs only
        // when clock is advanced.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
    }

    @After
    public void realClock() {
        // reset returns the real schedulers to later tests.
        RxJavaPlugins.reset();
    }

    /**
     * Sleeps 300 ms of real time, which lets a wrongly triggered connect reach the server before
     * its absence is asserted.
     */
    private static void pause() {
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            // An interruption becomes a test failure.
            throw new AssertionError(e);
        }
    }

    @Test
    public void heartbeatEvery20sRetryAfterALostConnectionNoneAfterDisconnect() {
        StandInServer s = server();
        // A one-element array lets the anonymous callback hand the result back to the test.
        SocketEntity[] entity = new SocketEntity[1];
        Api.requestChatInfo(ROOM, new RequestCallback<SocketEntity>() {
            @Override
            public void onSucceed(SocketEntity data) {
                entity[0] = data;
            }

            @Override
            public void onFailed(int code, String message) {
                // Any failure of the chat-info request fails the test at once.
                throw new AssertionError(code + " " + message);
            }

            @Override
            public void onError() {
                throw new AssertionError("error");
            }
        });
        waitFor("chat info", () -> entity[0] != null);
        WebSocketManager manager = new WebSocketManager(entity[0]);
        Events events = new Events();
        manager.setChatSocketListener(events);
        // Waits on both sides: the listener saw the open and the server counts one socket on the
        // channel.
        waitFor("room socket", () -> events.log.contains("connected") && s.socketCount(CHANNEL) == 1);

        // the heartbeat at 20 s is answered with "1", which the listener never sees; a chat frame it does
        clock.advanceTimeBy(20, TimeUnit.SECONDS);
        waitFor("heartbeat", () -> s.heartbeats(CHANNEL) == 1);
        String frame = "{\"roomId\":" + ROOM + ",\"type\":\"M01\",\"data\":\"{}\"}";
        s.send(CHANNEL, frame);
        waitFor("chat frame", () -> events.log.contains("message " + frame));
        // The exact log proves the server's answer to the heartbeat never reached the listener;
        // only the open and the chat frame did.
        assertEquals("[connected, message " + frame + "]", events.log.toString());

        // a lost connection: retried after 2 s, not sooner
        s.cut(CHANNEL);
        waitFor("retry", () -> events.log.contains("retry"));
        // At 1 s of the 2 s delay no socket has been opened yet.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        pause();
        assertEquals(0, s.socketCount(CHANNEL));
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        // A connected entry after the first retry proves the reconnect really happened.
        waitFor("reconnected", () -> events.log.lastIndexOf("connected") > events.log.indexOf("retry")
                && s.socketCount(CHANNEL) == 1);

        // the user leaves the room: closed, and no retry however long the room stays open
        manager.disconnect(true);
        waitFor("closed", () -> s.socketCount(CHANNEL) == 0);
        pause();
        // Even 60 s, far past the 2 s delay seen above, brings no reconnect after the user's own
        // disconnect.
        clock.advanceTimeBy(60, TimeUnit.SECONDS);
        pause();
        assertEquals(0, s.socketCount(CHANNEL));
    }

    @Test
    public void aRefusedReconnectAfterSilentHeartbeatsIsRetriedButNotAfterLeaving() throws IOException {
        // a server that never answers heartbeats and refuses the second connect
        List<WebSocket> open = new CopyOnWriteArrayList<>();
        // This listener never replies to heartbeats. Its onClosing answers the close, so the
        // socket finishes closing.
        WebSocketListener quiet = new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                open.add(webSocket);
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                open.remove(webSocket);
                webSocket.close(1000, null);
            }
        };
        MockWebServer mock = new MockWebServer();
        // Responses are served in order: the first connect is upgraded, the second gets 503, and
        // the third is used only if a reconnect follows the leave.
        mock.enqueue(new MockResponse().withWebSocketUpgrade(quiet));
        mock.enqueue(new MockResponse().setResponseCode(503));
        mock.enqueue(new MockResponse().withWebSocketUpgrade(quiet));
        mock.start();
        try {
            SocketEntity entity = new SocketEntity();
            entity.setUrl("ws://" + mock.getHostName() + ":" + mock.getPort() + "/ws");
            WebSocketManager manager = new WebSocketManager(entity);
            Events events = new Events();
            manager.setChatSocketListener(events);
            waitFor("socket", () -> events.log.contains("connected") && open.size() == 1);

            // the seventh unanswered heartbeat drops the socket; the refused connect is retried
            for (int beat = 0; beat < 7; beat++) {
                // Seven beats of 20 s move the clock 140 s.
                clock.advanceTimeBy(20, TimeUnit.SECONDS);
            }
            waitFor("retry after the refused connect", () -> events.log.contains("retry"));

            // the user leaves before the retry is due: no connect follows
            manager.disconnect(true);
            clock.advanceTimeBy(60, TimeUnit.SECONDS);
            pause();
            // Two requests mean the first connect and the refused one; the upgrade queued third
            // was never asked for.
            assertEquals(2, mock.getRequestCount());
        } finally {
            // The mock server is shut down even when an assertion fails.
            mock.shutdown();
        }
    }
}

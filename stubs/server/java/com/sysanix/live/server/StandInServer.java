package com.sysanix.live.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * In-process stand-in for the app's two API hosts and its WebSockets, on 127.0.0.1 at a free port
 * (okhttp3 mockwebserver).
 *
 * <p>Reads: a request for /a/b/c answers from the data folder: a/b/c@KEY=VALUE.json (for a query or
 * body parameter KEY=VALUE) or a/b/c.json, else the same one folder up (so /x/detail/5 can use
 * x/detail.json). A file holds the "data" of the reply, or a whole envelope when it is an object
 * with "code" and "message". No file: {"code":404,...}.
 *
 * <p>Writes: the handlers in {@link Routes} keep what the app writes in {@link Tables} (seeded
 * from data/_tables/NAME.json) and show it in later reads.
 *
 * <p>Sockets: the token endpoints hand out ws://127.0.0.1:PORT; a socket is joined to a channel
 * ("football", "basketball", "match-ID", "group", "room-ID", "match-start-uID"), answers "0" with "1",
 * gets the frames of data/_frames/CHANNEL.json when it opens, those given to {@link #send}, and the
 * chat messages posted over HTTP.
 *
 * <p>{@link #start(File)} sets the system properties sysanix.api.host and sysanix.live.host to
 * this server; HttpConst reads its host once, so start the stand-in before the app's classes load
 * (tests: {@link #shared(File)}).
 */
public final class StandInServer implements Closeable {

    public static final String API_HOST_PROPERTY = "sysanix.api.host";
    public static final String LIVE_HOST_PROPERTY = "sysanix.live.host";

    /** Answers a handler gives by throwing (e.g. "please log in"). */
    public static final class Answer extends RuntimeException {
        final JSONObject envelope;

        public Answer(JSONObject envelope) {
            super(envelope.getString("message"), null, false, false);
            this.envelope = envelope;
        }
    }

    /** A handler returns the reply's data, a whole envelope (ok/fail), or null for the data file. */
    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** Changes the data of every reply under a path prefix (e.g. to show follow marks). */
    public interface Filter {
        void apply(Req r, Object data);
    }

    private static StandInServer shared;
    /** Held so the level set on it stays (mockwebserver logs every request at INFO). */
    private static final java.util.logging.Logger MOCK_LOG = java.util.logging.Logger.getLogger(MockWebServer.class.getName());

    private final MockWebServer mock = new MockWebServer();
    private final File dataDir;
    private final Tables tables;
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final Map<String, Filter> filters = new ConcurrentHashMap<>();
    private final Map<String, Integer> userTokens = new ConcurrentHashMap<>();
    private final Map<String, String> socketTokens = new ConcurrentHashMap<>();
    private final Map<String, List<WebSocket>> sockets = new ConcurrentHashMap<>();
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private final List<String> received = new CopyOnWriteArrayList<>();
    private final Map<String, Integer> heartbeats = new ConcurrentHashMap<>();
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "stand-in-frames");
        t.setDaemon(true);
        return t;
    });

    private StandInServer(File dataDir) {
        this.dataDir = dataDir;
        this.tables = new Tables(dataDir);
        Routes.install(this);
    }

    /** Starts a stand-in on a free port of 127.0.0.1 and points both API hosts at it. */
    public static StandInServer start(File dataDir) throws IOException {
        if (!Boolean.getBoolean("sysanix.standin.verbose")) {
            MOCK_LOG.setLevel(java.util.logging.Level.WARNING);
        }
        StandInServer s = new StandInServer(dataDir);
        s.mock.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return s.dispatch(request);
            }
        });
        s.mock.start(InetAddress.getByName("127.0.0.1"), 0);
        System.setProperty(API_HOST_PROPERTY, s.url());
        System.setProperty(LIVE_HOST_PROPERTY, s.url());
        return s;
    }

    /** One stand-in per JVM (HttpConst keeps the host of the first one it sees). */
    public static synchronized StandInServer shared(File dataDir) throws IOException {
        if (shared == null) {
            shared = start(dataDir);
        }
        return shared;
    }

    /** The folder kept in the repository: stubs/server/data (run from the project root). */
    public static File sampleData() {
        return new File(System.getProperty("sysanix.standin.data", "stubs/server/data"));
    }

    /** Starts the stand-in on the data folder given (default stubs/server/data) and keeps running. */
    public static void main(String[] args) throws Exception {
        StandInServer s = start(args.length > 0 ? new File(args[0]) : sampleData());
        System.out.println("stand-in server: " + s.url() + "  (-D" + API_HOST_PROPERTY + "=" + s.url()
                + " -D" + LIVE_HOST_PROPERTY + "=" + s.url() + ")");
        Thread.currentThread().join();
    }

    public String url() {
        return "http://127.0.0.1:" + mock.getPort();
    }

    public int port() {
        return mock.getPort();
    }

    public File dataDir() {
        return dataDir;
    }

    public Tables tables() {
        return tables;
    }

    public MockWebServer mock() {
        return mock;
    }

    /** Text frames the sockets sent, heartbeats left out. */
    public List<String> received() {
        return new ArrayList<>(received);
    }

    @Override
    public void close() throws IOException {
        for (List<WebSocket> list : sockets.values()) {
            for (WebSocket ws : list) {
                ws.close(1001, "stand-in closing");
            }
        }
        timer.shutdownNow();
        mock.shutdown();
        if (shared == this) {
            shared = null;
        }
    }

    // ---------------------------------------------------------------- routes and envelope

    /** Registers a handler for a path, or for every path under it with "/path/*". */
    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** Registers a filter for every reply whose path starts with the prefix. */
    public void filter(String prefix, Filter filter) {
        filters.put(prefix, filter);
    }

    public static JSONObject ok(Object data) {
        JSONObject o = new JSONObject(true);
        o.put("code", 200);
        o.put("message", "success");
        o.put("data", data);
        return o;
    }

    public static JSONObject fail(int code, String message) {
        JSONObject o = new JSONObject(true);
        o.put("code", code);
        o.put("message", message);
        o.put("data", null);
        return o;
    }

    static boolean isEnvelope(Object o) {
        return o instanceof JSONObject && ((JSONObject) o).containsKey("code")
                && ((JSONObject) o).containsKey("message");
    }

    private MockResponse dispatch(RecordedRequest rr) {
        if ("websocket".equalsIgnoreCase(rr.getHeader("Upgrade"))) {
            return socket(rr);
        }
        Req r = new Req(this, rr);
        if (r.path.startsWith("/files/") && uploads.containsKey(r.path.substring(7))) {
            return new MockResponse().setHeader("Content-Type", "application/octet-stream")
                    .setBody(new Buffer().write(uploads.get(r.path.substring(7))));
        }
        JSONObject envelope;
        try {
            synchronized (this) {
                envelope = answer(r);
            }
        } catch (Answer a) {
            envelope = a.envelope;
        } catch (Exception e) {
            e.printStackTrace();
            envelope = fail(500, "stand-in error: " + e);
        }
        return new MockResponse().setHeader("Content-Type", "application/json;charset=utf-8")
                .setBody(JSON.toJSONString(envelope));
    }

    private JSONObject answer(Req r) throws Exception {
        Handler h = routes.get(r.path);
        if (h == null) {
            String best = null;
            for (String key : routes.keySet()) {
                if (key.endsWith("/*")) {
                    String prefix = key.substring(0, key.length() - 2);
                    if (r.path.startsWith(prefix + "/") && (best == null || prefix.length() > best.length())) {
                        best = prefix;
                    }
                }
            }
            if (best != null) {
                h = routes.get(best + "/*");
                r.tail = r.path.substring(best.length() + 1);
            }
        }
        Object out = h == null ? null : h.handle(r);
        if (out == null) {
            out = file(r.path, r.params());
        }
        if (out == null) {
            return fail(404, "stand-in has no data for " + r.path);
        }
        JSONObject envelope = isEnvelope(out) ? (JSONObject) out : ok(out);
        for (Map.Entry<String, Filter> f : filters.entrySet()) {
            if (r.path.startsWith(f.getKey())) {
                f.getValue().apply(r, envelope.get("data"));
            }
        }
        return envelope;
    }

    // ---------------------------------------------------------------- data folder

    /** The parsed data file for the path (envelope or data), or null. */
    public Object file(String path, Map<String, Object> params) {
        String p = path.startsWith("/") ? path.substring(1) : path;
        for (int up = 0; up < 2 && !p.isEmpty(); up++) {
            for (Map.Entry<String, Object> e : params.entrySet()) {
                if (!(e.getValue() instanceof String || e.getValue() instanceof Number || e.getValue() instanceof Boolean)) {
                    continue;
                }
                Object v = read(p + "@" + e.getKey() + "=" + e.getValue() + ".json");
                if (v != null) {
                    return v;
                }
            }
            Object v = read(p + ".json");
            if (v != null) {
                return v;
            }
            p = p.contains("/") ? p.substring(0, p.lastIndexOf('/')) : "";
        }
        return null;
    }

    /** The "data" part of the path's data file, or null. */
    public Object fileData(Req r) {
        Object v = file(r.path, r.params());
        return isEnvelope(v) ? ((JSONObject) v).get("data") : v;
    }

    /** Parsed JSON of a file under the data folder, or null when it does not exist. */
    public Object read(String relative) {
        File f = new File(dataDir, relative);
        if (!f.isFile()) {
            return null;
        }
        try {
            return JSON.parse(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8), com.alibaba.fastjson.parser.Feature.OrderedField);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- users and uploads

    public JSONObject userByToken(String token) {
        Integer id = token == null ? null : userTokens.get(token);
        return id == null ? null : tables.byId("users", id);
    }

    /** A new access token for the user. */
    public String login(JSONObject user) {
        String token = "tk-" + UUID.randomUUID();
        userTokens.put(token, user.getIntValue("id"));
        return token;
    }

    public void logout(String token) {
        if (token != null) {
            userTokens.remove(token);
        }
    }

    /** Keeps an uploaded file and returns the URL it is served at. */
    public String saveUpload(Req.Part part) {
        String name = UUID.randomUUID().toString().substring(0, 8) + "-"
                + (part.filename == null || part.filename.isEmpty() ? "file" : new File(part.filename).getName());
        uploads.put(name, part.bytes);
        return url() + "/files/" + name;
    }

    // ---------------------------------------------------------------- sockets

    /** ws://127.0.0.1:PORT (the token clients append "?token=..."). */
    public String wsBase() {
        return "ws://127.0.0.1:" + mock.getPort();
    }

    /** A socket token that joins the channel. */
    public String socketToken(String channel) {
        String token = "ws-" + UUID.randomUUID();
        socketTokens.put(token, channel);
        return token;
    }

    /** The token reply of /chat/getToken and /chat/getGroupToken. */
    public JSONObject tokenReply(String channel) {
        JSONObject address = new JSONObject(true);
        address.put("protocol", "ws");
        address.put("host", "127.0.0.1");
        address.put("port", mock.getPort());
        JSONObject data = new JSONObject(true);
        data.put("token", socketToken(channel));
        data.put("lotteryAddress", new JSONArray(List.of(address)));
        return data;
    }

    /** The channel a token was given for, or null. */
    public String channelOfToken(String token) {
        return token == null ? null : socketTokens.get(token);
    }

    /** Sends a text frame to every socket of the channel; returns how many got it. */
    public int send(String channel, String frame) {
        List<WebSocket> list = sockets.getOrDefault(channel, List.of());
        int n = 0;
        for (WebSocket ws : list) {
            if (ws.send(frame)) {
                n++;
            }
        }
        return n;
    }

    /** Heartbeats ("0") the channel's sockets sent, each counted once it was answered with "1". */
    public int heartbeats(String channel) {
        return heartbeats.getOrDefault(channel, 0);
    }

    /**
     * Drops the channel's sockets as a lost connection does (no close handshake): closes each one's
     * TCP stream (mockwebserver's sockets have no call to cancel); returns how many.
     */
    public int cut(String channel) {
        List<WebSocket> list = sockets.getOrDefault(channel, List.of());
        int n = list.size();
        for (WebSocket ws : list) {
            drop(channel, ws);
            try {
                java.lang.reflect.Field f = ws.getClass().getDeclaredField("streams");
                f.setAccessible(true);
                Object streams = f.get(ws);
                if (streams != null) {
                    ((Closeable) streams.getClass().getField("sink").get(streams)).close();
                }
            } catch (ReflectiveOperationException | IOException e) {
                throw new IllegalStateException("cannot cut the socket", e);
            }
        }
        return n;
    }

    public int socketCount(String channel) {
        return sockets.getOrDefault(channel, List.of()).size();
    }

    /** Waits until the channel has at least n open sockets. */
    public boolean awaitSockets(String channel, int n, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (socketCount(channel) < n) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Thread.sleep(20);
        }
        return true;
    }

    /** A football score frame: {"data":"<event as a JSON string>"}. */
    public static String scoreFrame(JSONObject event) {
        JSONObject frame = new JSONObject(true);
        frame.put("data", event.toJSONString());
        return frame.toJSONString();
    }

    private MockResponse socket(RecordedRequest rr) {
        okhttp3.HttpUrl u = rr.getRequestUrl();
        String channel;
        if (u.encodedPath().startsWith("/ws/")) {
            channel = u.encodedPath().substring(4);
        } else {
            String token = u.queryParameter("token") != null ? u.queryParameter("token") : u.queryParameter("groupToken");
            channel = channelOfToken(token);
        }
        if (channel == null || channel.isEmpty()) {
            return new MockResponse().setResponseCode(403);
        }
        final String ch = channel;
        return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                sockets.computeIfAbsent(ch, k -> new CopyOnWriteArrayList<>()).add(webSocket);
                scheduleFrames(ch, webSocket);
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                if ("0".equals(text)) {
                    webSocket.send("1");
                    heartbeats.merge(ch, 1, Integer::sum);
                } else {
                    received.add(text);
                }
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                drop(ch, webSocket);
                webSocket.close(1000, null);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                drop(ch, webSocket);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                drop(ch, webSocket);
            }
        });
    }

    private void drop(String channel, WebSocket ws) {
        List<WebSocket> list = sockets.get(channel);
        if (list != null) {
            list.remove(ws);
        }
    }

    /**
     * data/_frames/CHANNEL.json: a JSON array of frames sent to each new socket of the channel, one
     * per second after it opens. An item is the frame (string, or object sent as its JSON), or
     * {"delayMs": n, "frame": ...} to wait n ms before it instead.
     */
    private void scheduleFrames(String channel, WebSocket ws) {
        Object frames = read("_frames/" + channel + ".json");
        if (!(frames instanceof JSONArray)) {
            return;
        }
        long at = 0;
        for (Object item : (JSONArray) frames) {
            Object frame = item;
            long delay = 1000;
            if (item instanceof JSONObject && ((JSONObject) item).containsKey("frame")) {
                frame = ((JSONObject) item).get("frame");
                delay = ((JSONObject) item).getLongValue("delayMs");
            }
            at += delay;
            String text = frame instanceof String ? (String) frame : JSON.toJSONString(frame);
            timer.schedule(() -> ws.send(text), at, TimeUnit.MILLISECONDS);
        }
    }
}

package com.sysanix.live.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * Plain JUnit check of the stand-in server over real HTTP and WebSocket (no app classes).
 */
public class StandInServerTest {

    private static StandInServer server;
    private static final OkHttpClient client = new OkHttpClient();

    @BeforeClass
    public static void start() throws Exception {
        server = StandInServer.start(StandInServer.sampleData());
    }

    @AfterClass
    public static void stop() throws Exception {
        server.close();
    }

    private static JSONObject call(String method, String path, String json, String token) throws Exception {
        Request.Builder b = new Request.Builder().url(server.url() + path);
        if (token != null) {
            b.header("accessToken", token);
        }
        if ("POST".equals(method)) {
            b.post(RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json == null ? "" : json));
        }
        try (Response response = client.newCall(b.build()).execute()) {
            return JSON.parseObject(response.body().string());
        }
    }

    private static String encrypt(String text, String key, String iv) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    private static String login(String mobile, String password, int expectCode) throws Exception {
        JSONObject key = call("GET", "/user/key/getDynamicKey", null, null).getJSONObject("data");
        JSONObject req = Routes.obj("mobile", mobile, "password", encrypt(password, key.getString("key"), key.getString("iv")),
                "iv", key.getString("iv"), "mode", 0, "auto", 1, "platform", 3);
        JSONObject res = call("POST", "/user/login", req.toJSONString(), null);
        assertEquals(res.toJSONString(), expectCode, res.getIntValue("code"));
        return expectCode == 200 ? res.getJSONObject("data").getString("token") : null;
    }

    @Test
    public void readsComeFromTheDataFolder() throws Exception {
        JSONObject res = call("GET", "/inform/column/getSubscribed?deviceId=x", null, null);
        assertEquals(200, res.getIntValue("code"));
        assertEquals(3, res.getJSONArray("data").size());
        assertEquals(404, call("GET", "/no/such/path", null, null).getIntValue("code"));
    }

    @Test
    public void registerLoginAndUser() throws Exception {
        JSONObject key = call("GET", "/user/key/getDynamicKey", null, null).getJSONObject("data");
        JSONObject reg = Routes.obj("mobile", "13712345678", "nickName", "新用户", "verifyCode", "1234",
                "password", encrypt("secret1", key.getString("key"), key.getString("iv")), "iv", key.getString("iv"));
        assertEquals(200, call("POST", "/user/register", reg.toJSONString(), null).getIntValue("code"));
        login("13712345678", "wrong", 10011);
        String token = login("13712345678", "secret1", 200);
        JSONObject user = call("GET", "/user/center/info", null, token).getJSONObject("data");
        assertEquals("新用户", user.getString("nickName"));
        assertTrue(!user.containsKey("password"));
        assertEquals(401, call("GET", "/user/center/info", null, null).getIntValue("code"));
        // sign-in adds coins once a day
        assertEquals(0, call("GET", "/api/task/isSign", null, token).getIntValue("data"));
        assertEquals(10, call("POST", "/api/task/sign", "", token).getJSONObject("data").getIntValue("gold"));
        assertEquals(500, call("POST", "/api/task/sign", "", token).getIntValue("code"));
        assertEquals(1, call("GET", "/api/task/isSign", null, token).getIntValue("data"));
    }

    @Test
    public void postsCommentsLikesAndFollows() throws Exception {
        String token = login("13800000000", "123456", 200);
        JSONObject post = Routes.obj("channelId", 1, "circleId", 2, "title", "测试帖", "content", "<img src=\"http://x/1.png\"/>正文");
        assertEquals(200, call("POST", "/inform/post/addSave", post.toJSONString(), token).getIntValue("code"));
        JSONObject list = call("POST", "/inform/post/list/general",
                Routes.obj("circleId", 2, "page", 1, "pageSize", 10, "isChosen", 0, "isFollow", 0).toJSONString(), token);
        JSONObject mine = list.getJSONObject("data").getJSONArray("postList").getJSONObject(0);
        assertEquals("测试帖", mine.getString("title"));
        assertEquals("http://x/1.png", mine.getJSONArray("imageList").getString(0));
        int id = mine.getIntValue("id");
        call("GET", "/inform/post/like/" + id, null, token);
        assertEquals(1, call("GET", "/inform/post/detail/" + id, null, token).getJSONObject("data").getIntValue("hasLike"));
        call("POST", "/inform/comment/reply", Routes.obj("postId", id, "content", "沙发").toJSONString(), token);
        JSONObject comments = call("GET", "/inform/comment/list/byPost?postId=" + id + "&page=1&pageSize=10", null, token);
        assertEquals("沙发", comments.getJSONObject("data").getJSONArray("comments").getJSONObject(0).getString("content"));
        call("POST", "/inform/circle/follow", Routes.obj("circleId", 2, "follow", 1).toJSONString(), token);
        assertEquals(2, call("GET", "/inform/circle/list/my", null, token).getJSONArray("data").getJSONObject(0).getIntValue("id"));
        // a followed match shows as collected in the score lists
        assertEquals(200, call("GET", "/live/football/collect?matchId=1001", null, token).getIntValue("code"));
        assertEquals(1, call("GET", "/live/football/live", null, token).getJSONObject("data")
                .getJSONArray("matchs").getJSONObject(0).getIntValue("co"));
    }

    @Test
    public void videoNeedsAToken() throws Exception {
        assertEquals(20001, call("GET", "/live/tv?matchId=1001&type=1", null, null).getIntValue("code"));
        String token = login("13800000000", "123456", 200);
        assertNotNull(call("GET", "/live/tv?matchId=1001&type=1", null, token).getJSONObject("data").getString("sd"));
    }

    @Test
    public void socketsHeartbeatFramesAndChatRelay() throws Exception {
        BlockingQueue<String> got = new LinkedBlockingQueue<>();
        WebSocketListener listener = new WebSocketListener() {
            @Override
            public void onMessage(WebSocket webSocket, String text) {
                got.add(text);
            }
        };
        // score socket through the token reply, as OkSocketClientAsyncTask builds it
        JSONObject data = call("POST", "/chat/getToken", "group=football", null).getJSONObject("data");
        JSONObject address = data.getJSONArray("lotteryAddress").getJSONObject(0);
        WebSocket ws = client.newWebSocket(new Request.Builder().url(address.getString("protocol") + "://"
                + address.getString("host") + ":" + address.getIntValue("port") + "?token=" + data.getString("token")).build(), listener);
        assertTrue(server.awaitSockets("football", 1, 5000));
        ws.send("0");
        assertEquals("1", got.poll(5, TimeUnit.SECONDS));
        String frame = StandInServer.scoreFrame(Routes.obj("id", 1001, "type", 1, "home", 1, "away", 0));
        assertEquals(1, server.send("football", frame));
        assertEquals(frame, got.poll(5, TimeUnit.SECONDS));
        ws.close(1000, null);

        // live room: a message posted over HTTP reaches the room's socket
        String token = login("13800000000", "123456", 200);
        JSONObject info = call("GET", "/api/chat/info?roomId=1", null, token).getJSONObject("data");
        WebSocket room = client.newWebSocket(new Request.Builder().url(info.getString("url")).build(), listener);
        assertTrue(server.awaitSockets("room-1", 1, 5000));
        call("POST", "/api/chat/msg", Routes.obj("roomId", 1, "content", "你好", "msgType", "M01").toJSONString(), token);
        JSONObject msg = JSON.parseObject(got.poll(5, TimeUnit.SECONDS));
        assertEquals("M01", msg.getString("type"));
        assertEquals("你好", JSON.parseObject(msg.getString("data")).getString("content"));
        room.close(1000, null);
    }

    @Test
    public void sampleDataFolderExists() {
        assertTrue(new File(server.dataDir(), "_tables/users.json").isFile());
    }
}

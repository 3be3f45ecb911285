/*
 * Drives HttpUtils' get, post and uploadFile against the running test server and reads each reply
 * body as JSON. The call helper turns the callback API into a blocking call: it stores the body in
 * an AtomicReference and waits until one arrives. The first test shows that a request made before
 * login is refused, that requests after login carry the new user's token, that an uploaded file's
 * URL serves back the same bytes, and that the posted form lands in the server's feedback table.
 * The second test shows that a connection dropped partway through the body still reaches the
 * callback.
 */
package com.sysanix.live.http;

import static com.sysanix.live.http.NetRun.loggedInAsNewUser;
import static com.sysanix.live.http.NetRun.server;
import static com.sysanix.live.http.NetRun.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sysanix.live.commom.constant.HttpConst;
import com.sysanix.live.mine.login.service.LoginService;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * HttpUtils' three forms against the stand-in: a GET with query parameters, a POST of JSON and a
 * multipart upload each hand back the raw body, and each carries the login's accessToken header.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpUtilsTest {

    /**
     * TemporaryFolder gives each test a fresh directory and deletes it afterwards, so the uploaded
     * file never carries over between runs.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * This runs both before and after each test, so every test starts without a saved auto-login
     * and leaves none behind.
     */
    @Before
    @After
    public void loggedOut() {
        server();
        LoginService.deleteAutoLogin();
    }

    /** Runs one call and waits for the body its CallBack gets. */
    private static JSONObject call(java.util.function.Consumer<HttpUtils.CallBack> request) {
        // The callback may run on another thread, and AtomicReference makes the stored body
        // visible to the waiting thread. A null here means no reply has come yet, so a callback
        // that delivered null would only end in a timeout.
        AtomicReference<String> body = new AtomicReference<>();
        request.accept(body::set);
        // This blocks the test thread until the callback has set a body. That is what allows each
        // test to read its replies in order.
        waitFor("reply", () -> body.get() != null);
        return JSON.parseObject(body.get());
    }

    @Test
    public void getPostAndUploadReturnTheBodyAndCarryTheLogin() throws Exception {
        HttpUtils http = new HttpUtils();
        // The query is empty and no one is logged in. The server still answers, with code 401
        // inside the body, and HttpUtils passes that body to the callback like any other reply.
        JSONObject anonymous = call(cb -> http.get(HttpConst.ADDRESS_USER, new HashMap<String, Object>(), cb));
        assertEquals(401, anonymous.getIntValue("code"));

        JSONObject user = loggedInAsNewUser();
        HashMap<String, Object> query = new HashMap<>();
        query.put("platform", 3);
        JSONObject info = call(cb -> http.get(HttpConst.ADDRESS_USER, query, cb));
        // The whole reply is used as the assertion message, so a failure shows the server's own
        // error text.
        assertEquals(info.toJSONString(), 200, info.getIntValue("code"));
        // The returned mobile matches the user who just logged in, which proves the GET carried
        // that user's token and not some other login.
        assertEquals(user.getString("mobile"), info.getJSONObject("data").getString("mobile"));

        // the feedback screen's order: upload the picture (type 16), then post the form with its URL
        File photo = tmp.newFile("photo.png");
        byte[] bytes = "not really a png".getBytes(StandardCharsets.UTF_8);
        Files.write(photo.toPath(), bytes);
        // The returned data.url is fetched again over plain HTTP and compared byte for byte, so
        // the upload must store the file's content unchanged.
        JSONObject upload = call(cb -> http.uploadFile("16", HttpConst.ADDRESS_USER_IMAGE, photo.getPath(), cb));
        assertEquals(upload.toJSONString(), 200, upload.getIntValue("code"));
        String url = upload.getJSONObject("data").getString("url");
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }

        // JSONObject(true) keeps insertion order, so the serialized body lists content, img and
        // type in that order.
        JSONObject form = new JSONObject(true);
        // Appending the user's mobile makes the content unique, so the where() lookup below
        // matches only this test's row even if the table already holds others.
        form.put("content", "比分刷新太慢 " + user.getString("mobile"));
        form.put("img", url);
        form.put("type", 1);
        // The form is serialized before the call, so post sends this exact string as the JSON
        // body.
        JSONObject posted = call(cb -> http.post(HttpConst.ADDRESS_SUGGEST, form.toJSONString(), cb));
        assertEquals(posted.toJSONString(), 200, posted.getIntValue("code"));
        // The server's feedback table is filtered on the exact content string. Exactly one
        // matching row means the post was stored once.
        List<JSONObject> rows = server().tables().where("feedback", r -> form.getString("content").equals(r.getString("content")));
        assertEquals(1, rows.size());
        // The stored userId must be the logged-in user's id, which shows that post also sends the
        // token.
        assertEquals(user.getIntValue("id"), rows.get(0).getIntValue("userId"));
        assertEquals(url, rows.get(0).getString("img"));
    }

    @Test
    public void aBodyCutOffMidwayReachesTheCallerAsTheNetworkError() throws Exception {
        // A separate MockWebServer is used because this case needs a socket that is cut while the
        // body is being sent.
        okhttp3.mockwebserver.MockWebServer cut = new okhttp3.mockwebserver.MockWebServer();
        // The body claims code 200. Reading REQUEST_ERROR therefore proves that HttpUtils failed
        // on the cut stream and did not parse a partial success.
        cut.enqueue(new okhttp3.mockwebserver.MockResponse()
                .setBody("{\"code\":200,\"message\":\"ok\",\"data\":{\"list\":[1,2,3,4,5,6,7,8,9,10]}}")
                .setSocketPolicy(okhttp3.mockwebserver.SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY));
        cut.start();
        try {
            // Even on a network failure the callback still receives a parseable JSON body.
            // HttpUtils reports the error as code ErrorCode.REQUEST_ERROR inside that body.
            JSONObject reply = call(cb -> new HttpUtils().get(cut.url("/inform/info/list").toString(), new HashMap<String, Object>(), cb));
            assertEquals(com.sysanix.live.commom.constant.ErrorCode.REQUEST_ERROR, reply.getIntValue("code"));
        } finally {
            // Shutting down in finally frees the server's port even when the assertion fails.
            cut.shutdown();
        }
    }
}

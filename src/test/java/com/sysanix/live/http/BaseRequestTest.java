package com.sysanix.live.http;

import static com.sysanix.live.http.NetRun.loggedInAs;
import static com.sysanix.live.http.NetRun.server;
import static com.sysanix.live.http.NetRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sysanix.live.community.entity.PostListRes;
import com.sysanix.live.mine.login.service.LoginService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * An Api call through BaseRequest to the stand-in: the envelope's data comes back as the entity on
 * onSucceed, any other code as onFailed with the server's code and message; the accessToken header
 * of the login decides which.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseRequestTest {

    /** What a RequestCallback was told: the entity, or "code message". */
    private static final class Reply implements RequestCallback<PostListRes.DataBean> {
        /**
         * Set by whichever callback fires; done() reports once either holds a value.
         */
        PostListRes.DataBean data;
        String failed;

        @Override
        public void onSucceed(PostListRes.DataBean result) {
            data = result;
        }

        @Override
        public void onFailed(int code, String message) {
            // Recorded as "code message", the form the assertions compare against.
            failed = code + " " + message;
        }

        @Override
        public void onError() {
            failed = "error";
        }

        boolean done() {
            return data != null || failed != null;
        }
    }

    @Before
    @After
    public void loggedOut() {
        server();
        LoginService.deleteAutoLogin();
    }

    @Test
    public void myPostsNeedTheLoginTokenAndArriveAsTheEntity() {
        Reply anonymous = new Reply();
        Api.requestMyPostList(1, 10, anonymous);
        waitFor("reply without login", anonymous::done);
        assertEquals("401 请先登录", anonymous.failed);

        // The seeded user with this phone, whose posts include the title checked below.
        loggedInAs(server().tables().find("users", "mobile", "13800000000"));
        Reply mine = new Reply();
        Api.requestMyPostList(1, 10, mine);
        waitFor("reply with login", mine::done);
        assertEquals(null, mine.failed);
        List<String> titles = new ArrayList<>();
        for (PostListRes.DataBean.PostListBean post : mine.data.getPostList()) {
            titles.add(post.getTitle());
        }
        // The titles are the failure message, so a miss shows what came back.
        assertTrue(titles.toString(), titles.contains("新赛季阵容分析"));
    }
}

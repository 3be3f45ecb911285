/*
 * Robolectric tests that drive MainActivity's 社区 tab and the screens it opens. Clicking, waiting
 * and reading toasts go through helpers from Screens, and the server-side rows and recorded
 * requests are read back through table(). setUp calls StandIn.start() and clears the saved login,
 * so every test begins logged out, and tests that need a user call logInNewUser. The cases cover
 * featured posts and pictures, following a circle and liking once, shielding and reporting, paging
 * timestamps, the report dialog reopening, and reaching the same screen from the news column.
 */
package com.sysanix.live.community;

import static com.sysanix.live.community.Screens.click;
import static com.sysanix.live.community.Screens.dialog;
import static com.sysanix.live.community.Screens.fragment;
import static com.sysanix.live.community.Screens.logInNewUser;
import static com.sysanix.live.community.Screens.row;
import static com.sysanix.live.community.Screens.settle;
import static com.sysanix.live.community.Screens.started;
import static com.sysanix.live.community.Screens.table;
import static com.sysanix.live.community.Screens.text;
import static com.sysanix.live.community.Screens.toast;
import static com.sysanix.live.community.Screens.waitFor;
import static com.sysanix.live.community.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.sysanix.live.R;
import com.sysanix.live.StandIn;
import com.sysanix.live.activity.main.MainActivity;
import com.sysanix.live.commom.ImageViewerActivity;
import com.sysanix.live.community.entity.MyAttentionCircleRes;
import com.sysanix.live.community.entity.PostListRes;
import com.sysanix.live.community.subActivity.CircleMainActivity;
import com.sysanix.live.community.subActivity.InfoDetailActivity;
import com.sysanix.live.community.subFragment.CirclePostFragment;
import com.sysanix.live.community.subFragment.CommunityAttentionFragment;
import com.sysanix.live.community.subFragment.CommunityCircleFragment;
import com.sysanix.live.community.subFragment.CommunityInformationFragment;
import com.sysanix.live.imformation.fragment.InformationChildFragment;
import com.sysanix.live.fragmentation.view.BottomBar;
import com.sysanix.live.shadows.ShadowPushAgent;
import com.sysanix.live.mine.login.activity.LoginPwdActivity;
import com.sysanix.live.mine.login.service.LoginService;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCanvas;

import java.util.ArrayList;
import java.util.List;

/** Job 15: the 社区 tab's lists, pictures, circles, follow, like, shield and report. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPushAgent.class)
public class CommunityBrowseTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        // With no saved login, actions such as liking must lead to LoginPwdActivity.
        LoginService.deleteAutoLogin();
    }

    /** MainActivity on its 社区 tab. */
    private static MainActivity communityTab() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomBar) main.findViewById(R.id.bottomBar)).getItem(2).performClick();
        // Lets queued main-thread work and pending requests finish before the tab is used.
        settle();
        return main;
    }

    /** Shows one of the 社区 tabs (关注, 所有, 精选, 圈子) and waits for it to load. */
    private static void tab(MainActivity main, String title) throws InterruptedException {
        View strip = fragment(main, CommunityFragment.class).getView().findViewById(R.id.indicators);
        click(strip, title);
        settle();
        // the underline is drawn under the tapped tab
        View tab = withText(strip, title);
        Canvas canvas = new Canvas();
        ((ViewGroup) ((ViewGroup) tab.getParent().getParent()).getChildAt(0)).getChildAt(0).draw(canvas);
        ShadowCanvas.RoundRectPaintHistoryEvent line = shadowOf(canvas).getLastDrawnRoundRect();
        // Compares centres within one pixel. For example, a tab at left 200 and width 100 has
        // centre 250, and a line from 230 to 270 also has centre 250.
        assertEquals(tab.getLeft() + tab.getWidth() / 2f, (line.left + line.right) / 2, 1);
    }

    private static List<String> titles(List<Object> items) {
        List<String> out = new ArrayList<>();
        for (Object o : items) {
            // Items that are not posts, such as the followed-circle header, are skipped, so
            // indices into this list can differ from indices into mItems.
            if (o instanceof PostListRes.DataBean.PostListBean) out.add(((PostListRes.DataBean.PostListBean) o).getTitle());
        }
        return out;
    }

    private static RecyclerView list(androidx.fragment.app.Fragment f) {
        return f.getView().findViewById(R.id.recycler_view);
    }

    @Test
    public void featuredPostsShowTheirPicturesAndOpen() throws Exception {
        MainActivity main = communityTab();
        CommunityInformationFragment featured = fragment(main, CommunityInformationFragment.class);
        waitFor("featured posts", () -> !featured.mItems.isEmpty());
        // The featured list is the CommunityInformationFragment whose BUNDLE_CHOSEN argument is
        // true.
        assertTrue(featured.getArguments().getBoolean("BUNDLE_CHOSEN"));
        // The order is asserted exactly, not just the contents.
        assertEquals(List.of("现场观战：主场气氛拉满", "周末的德比谁能赢？"), titles(featured.mItems));

        // the post with two pictures shows them in a grid; a picture opens the viewer on it
        View post = row(list(featured), 0).itemView;
        assertNotNull(withText(post, "#中超#现场观战：主场气氛拉满"));
        // The picture grid is the first child of pic_layout.
        RecyclerView grid = (RecyclerView) ((FrameLayout) post.findViewById(R.id.pic_layout)).getChildAt(0);
        assertEquals(2, grid.getAdapter().getItemCount());
        row(grid, 1).itemView.performClick();
        Intent viewer = started(main, ImageViewerActivity.class);
        assertNotNull(viewer);
        assertEquals(2, viewer.getStringArrayListExtra("extra_pic_list").size());
        // Tapping the second picture opens the viewer at position 1 with both pictures in its
        // list.
        assertEquals(1, viewer.getIntExtra("extra_current_position", -1));

        // liking needs a login
        post.findViewById(R.id.tv_like).performClick();
        // The setUp logout is what sends the like tap to the login screen.
        assertNotNull(started(main, LoginPwdActivity.class));

        // the row opens the post
        post.performClick();
        Intent detail = started(main, InfoDetailActivity.class);
        assertNotNull(detail);
        InfoDetailActivity screen = Robolectric.buildActivity(InfoDetailActivity.class, detail).setup().get();
        RecyclerView rows = screen.findViewById(R.id.recyclerView_base);
        // Waits until the detail adapter holds more than three rows before reading the header.
        waitFor("post detail", () -> rows.getAdapter().getItemCount() > 3);
        assertEquals("中超", text(screen.getWindow().getDecorView(), R.id.tv_title));
    }

    @Test
    public void followedCircleShowsUnderAttentionAndALikeCountsOnce() throws Exception {
        MainActivity main = communityTab();
        logInNewUser(main);
        tab(main, "圈子");
        CommunityCircleFragment circles = fragment(main, CommunityCircleFragment.class);
        waitFor("circles", () -> !circles.mItems.isEmpty());
        // The expected fan count is read from the stored circle 2, so the label is checked against
        // the data rather than against a fixed number.
        assertNotNull(withText(list(circles), "关注 " + stored("circles", 2).getIntValue("fans")));
        click(list(circles), "中超");
        Intent open = started(main, CircleMainActivity.class);
        assertNotNull(open);

        CircleMainActivity circle = Robolectric.buildActivity(CircleMainActivity.class, open).setup().get();
        waitFor("circle header", () -> "中超".equals(text(circle.getWindow().getDecorView(), R.id.tv_circle_name)));
        CirclePostFragment newest = fragment(circle, CirclePostFragment.class);
        waitFor("circle posts", () -> !newest.mItems.isEmpty());
        assertTrue(titles(newest.mItems).contains("现场观战：主场气氛拉满"));
        // A circle's list holds only that circle's posts, so the derby post must be missing here.
        assertFalse(titles(newest.mItems).contains("周末的德比谁能赢？"));
        // The count is taken before following so the test can check the stored value rose by
        // exactly one.
        int fans = Integer.parseInt(text(circle.getWindow().getDecorView(), R.id.tv_attention_count));
        circle.findViewById(R.id.tv_btn_add_attention).performClick();
        waitFor("followed", () -> "已关注".equals(text(circle.getWindow().getDecorView(), R.id.tv_btn_add_attention)));
        // Closes the circle screen so the rest of the test works on MainActivity again.
        circle.finish();

        // 关注: the followed circle on top, then its posts
        tab(main, "关注");
        CommunityAttentionFragment followed = fragment(main, CommunityAttentionFragment.class);
        waitFor("followed posts", () -> followed.mItems.size() > 1);
        MyAttentionCircleRes header = (MyAttentionCircleRes) followed.mItems.get(0);
        assertEquals(1, header.getData().size());
        assertEquals("中超", header.getData().get(0).getTitle());
        assertEquals(fans + 1, stored("circles", 2).getIntValue("fans"));
        for (Object o : followed.mItems.subList(1, followed.mItems.size())) {
            assertEquals("中超", ((PostListRes.DataBean.PostListBean) o).getCircleName());
        }
        assertTrue(titles(followed.mItems).contains("现场观战：主场气氛拉满"));

        // a like counts once: the second tap is refused here and never reaches the server
        int at = 1 + titles(followed.mItems).indexOf("现场观战：主场气氛拉满");
        int before = ((PostListRes.DataBean.PostListBean) followed.mItems.get(at)).getLikeNum();
        View post = row(list(followed), at).itemView;
        post.findViewById(R.id.tv_like).performClick();
        waitFor("liked", () -> post.findViewById(R.id.tv_like).isSelected());
        assertEquals(String.valueOf(before + 1), text(post, R.id.tv_like));
        post.findViewById(R.id.tv_like).performClick();
        settle();
        // The second tap is refused on the client with this toast, and the label keeps the same
        // count.
        assertEquals("您已点赞!", toast());
        assertEquals(String.valueOf(before + 1), text(post, R.id.tv_like));
        // The stored like count rose by exactly one, so the refused tap never reached the server.
        assertEquals(before + 1, stored("posts", 3).getIntValue("likeNum"));
    }

    @Test
    public void reportDialogOpensAgainAfterClosing() throws Exception {
        MainActivity main = communityTab();
        com.sysanix.live.commom.dialog.ReportCommunityInfoDialog report =
                new com.sysanix.live.commom.dialog.ReportCommunityInfoDialog(main);
        report.show();
        settle();
        report.dismiss();
        report.show();
        settle();
        report.findViewById(R.id.tv_cancel).performClick();
        settle();
        assertFalse(report.isShowing());
    }

    /** A row of a stand-in table, as the server keeps it now. */
    private static JSONObject stored(String table, int id) throws Exception {
        for (Object o : table(table)) {
            // Returns null when no row has the id, and callers then fail on getIntValue.
            if (((JSONObject) o).getIntValue("id") == id) return (JSONObject) o;
        }
        return null;
    }

    @Test
    public void shieldedAndReportedPostsLeaveTheList() throws Exception {
        MainActivity main = communityTab();
        logInNewUser(main);
        tab(main, "所有");
        CommunityInformationFragment posts = allTab(main);
        // Ten is the page size, as the paging test asserts from the request.
        waitFor("all posts", () -> posts.mItems.size() == 10);
        String shielded = titles(posts.mItems).get(1);
        String reported = titles(posts.mItems).get(2);

        // 屏蔽: confirmed, the list reloads without the post
        row(list(posts), 1).itemView.findViewById(R.id.iv_more).performClick();
        // The row's more button opens a PopupWindow, found here as the latest one Robolectric
        // recorded for the application.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tv_shield).performClick();
        dialog().findViewById(R.id.confirm).performClick();
        waitFor("shielded", () -> !titles(posts.mItems).contains(shielded));
        assertEquals("屏蔽成功", toast());

        // 举报 with a reason: sent, and the server leaves the post out from then on
        int reportsBefore = table("reports").size();
        int at = titles(posts.mItems).indexOf(reported);
        row(list(posts), at).itemView.findViewById(R.id.iv_more).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_report).performClick();
        dialog().findViewById(R.id.rb_ad).performClick();
        dialog().findViewById(R.id.tv_confirm).performClick();
        waitFor("report sent", () -> "已举报成功，我们会尽快处理".equals(toast()));
        JSONObject report = (JSONObject) table("reports").get(reportsBefore);
        // These check the exact values stored for the new report row.
        assertEquals(2, report.getIntValue("actionType"));
        assertEquals(4, report.getIntValue("reason"));
        ((SmartRefreshLayout) posts.getView().findViewById(R.id.refresh_layout_recyclerview)).autoRefresh();
        // Requiring ten items again checks that the page was refilled rather than just shortened.
        waitFor("reloaded", () -> !titles(posts.mItems).contains(reported) && posts.mItems.size() == 10);
    }

    /** The 所有 list's requests (neither featured, followed nor one circle's) since the given count. */
    private static List<JSONObject> allListRequests(int since) throws Exception {
        List<JSONObject> out = new ArrayList<>();
        com.alibaba.fastjson.JSONArray rows = table("postListRequests");
        for (int i = since; i < rows.size(); i++) {
            JSONObject r = rows.getJSONObject(i);
            // getIntValue yields 0 for a missing field, so a request lacking these fields still
            // counts as a 所有 request.
            if (r.getIntValue("isChosen") == 0 && r.getIntValue("isFollow") == 0 && r.getIntValue("circleId") == 0) out.add(r);
        }
        return out;
    }

    private static CommunityInformationFragment allTab(MainActivity main) {
        for (androidx.fragment.app.Fragment f : fragment(main, CommunityFragment.class).getChildFragmentManager().getFragments()) {
            // The 所有 list is the CommunityInformationFragment without BUNDLE_CHOSEN. Null is
            // returned if it has not been created yet.
            if (f instanceof CommunityInformationFragment && !f.getArguments().getBoolean("BUNDLE_CHOSEN")) {
                return (CommunityInformationFragment) f;
            }
        }
        return null;
    }

    @Test
    public void pagingSendsTheServersLastTimestamp() throws Exception {
        MainActivity main = communityTab();
        // Only requests recorded after this count are examined, so requests made while
        // MainActivity started are ignored.
        int since = table("postListRequests").size();
        tab(main, "所有");
        CommunityInformationFragment posts = allTab(main);
        waitFor("page 1", () -> posts.mItems.size() == 10);
        List<JSONObject> sent = allListRequests(since);
        assertEquals(1, sent.size());
        // the first visit: page 1 with no timestamps
        assertEquals(1, sent.get(0).getIntValue("page"));
        assertEquals(10, sent.get(0).getIntValue("pageSize"));
        assertEquals(0L, sent.get(0).getLongValue("lastVisitTime"));
        assertEquals(0L, sent.get(0).getLongValue("maxTs"));

        // the next page carries the reply's maxTs, but no last visit
        list(posts).scrollBy(0, 20000);
        waitFor("page 2", () -> posts.mItems.size() > 10);
        // A set of the titles being as large as the list proves no post repeats across the two
        // pages.
        assertEquals(titles(posts.mItems).size(), new java.util.HashSet<>(titles(posts.mItems)).size());
        sent = allListRequests(since);
        assertEquals(2, sent.get(1).getIntValue("page"));
        assertTrue(sent.get(1).getLongValue("maxTs") > 0);
        assertEquals(0L, sent.get(1).getLongValue("lastVisitTime"));

        // a refresh goes back to page 1 with the latest reply's maxTs as the last visit too
        SmartRefreshLayout pull = posts.getView().findViewById(R.id.refresh_layout_recyclerview);
        // autoRefresh only starts from the idle state, which the assertTrue below checks, so the
        // load-more footer must finish closing first.
        waitFor("footer closed", () -> pull.getState() == RefreshState.None);
        assertTrue(pull.autoRefresh());
        waitFor("refreshed", () -> {
            try {
                return allListRequests(since).size() == 3 && posts.mItems.size() == 10;
            } catch (Exception e) {
                // The lambda cannot throw a checked exception, so one from table() is rethrown as
                // an AssertionError.
                throw new AssertionError(e);
            }
        });
        JSONObject refresh = allListRequests(since).get(2);
        assertEquals(1, refresh.getIntValue("page"));
        assertTrue(refresh.getLongValue("maxTs") > sent.get(1).getLongValue("maxTs"));
        // On refresh, lastVisitTime and maxTs carry the same value in the request.
        assertEquals(refresh.getLongValue("maxTs"), refresh.getLongValue("lastVisitTime"));
    }

    @Test
    public void newsMenuOpensTheSameCommunityScreen() throws Exception {
        // This starts on MainActivity's default tab, where the news column is shown without
        // clicking.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        InformationChildFragment news = fragment(main, InformationChildFragment.class);
        waitFor("news column", () -> news.mItems.size() > 1);
        // Row 1 of the news column is the menu row holding btn_find.
        View menu = row(list(news), 1).itemView;
        assertEquals(View.VISIBLE, menu.findViewById(R.id.btn_find).getVisibility());
        menu.findViewById(R.id.btn_find).performClick();
        Intent open = started(main, CommunityActivity.class);
        assertNotNull(open);

        CommunityActivity community = Robolectric.buildActivity(CommunityActivity.class, open).setup().get();
        CommunityInformationFragment featured = fragment(community, CommunityInformationFragment.class);
        waitFor("featured posts", () -> !featured.mItems.isEmpty());
        assertTrue(featured.getArguments().getBoolean("BUNDLE_CHOSEN"));
        // The list is the same as in featuredPostsShowTheirPicturesAndOpen, so both entry points
        // load the same featured posts.
        assertEquals(List.of("现场观战：主场气氛拉满", "周末的德比谁能赢？"), titles(featured.mItems));
    }
}

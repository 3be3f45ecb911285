/*
 * Runs one long scenario through the community screens as a freshly logged-in user. It opens the
 * first featured post, comments on it and replies to a comment, likes a comment, opens the full
 * reply sheet and replies there, then deletes the new comment from the my-community list. Each
 * step clicks real views, then waits with settle() or waitFor() for the StandIn server's reply
 * before asserting on adapter items. indexOf, comment and replies read the post's MultiTypeAdapter
 * items as CommentsBean objects, and send() fills and submits whichever comment dialog is showing.
 * setUp drops any saved auto-login before each run.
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

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.StandIn;
import com.sysanix.live.activity.main.MainActivity;
import com.sysanix.live.community.entity.CommunityReplyRes.DataBean.CommentsBean;
import com.sysanix.live.community.subActivity.InfoDetailActivity;
import com.sysanix.live.community.subFragment.CommunityInformationFragment;
import com.sysanix.live.community.subFragment.ReplyFragment;
import com.sysanix.live.fragmentation.view.BottomBar;
import com.sysanix.live.shadows.ShadowPushAgent;
import com.sysanix.live.mine.activity.MyCommunityActivity;
import com.sysanix.live.mine.fragment.MyCommentFragment;
import com.sysanix.live.mine.login.service.LoginService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/** Job 16: a post's comments, a comment and a reply, liking a comment, all replies, and 我的评论. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPushAgent.class)
public class CommunityCommentTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        LoginService.deleteAutoLogin();
    }

    /**
     * Searches the adapter items for a CommentsBean whose content equals the text, skipping rows
     * of other types. It returns -1 when the text is absent, so a check for > 0 means the comment
     * was found after the first row.
     */
    private static int indexOf(RecyclerView rows, String content) {
        List<?> items = ((MultiTypeAdapter) rows.getAdapter()).getItems();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof CommentsBean && content.equals(((CommentsBean) items.get(i)).getContent())) return i;
        }
        return -1;
    }

    /**
     * Returns null when the text is absent. The waitFor lambdas call it on every poll, so they
     * always see the adapter's current item.
     */
    private static CommentsBean comment(RecyclerView rows, String content) {
        int at = indexOf(rows, content);
        return at < 0 ? null : (CommentsBean) ((MultiTypeAdapter) rows.getAdapter()).getItems().get(at);
    }

    /**
     * Returns the contents of the comment's children in order, or an empty list when children is
     * null.
     */
    private static List<String> replies(CommentsBean comment) {
        List<String> out = new ArrayList<>();
        if (comment.getChildren() != null) {
            for (CommentsBean.ChildrenBean child : comment.getChildren()) out.add(child.getContent());
        }
        return out;
    }

    /** Types into the comment dialog that is showing and sends it. */
    private static void send(String text) throws InterruptedException {
        // Fails the test if no dialog is showing. The settle after the send click lets the request
        // finish.
        Dialog input = dialog();
        assertNotNull("no input dialog", input);
        ((EditText) input.findViewById(R.id.edit_input_comment_dialog)).setText(text);
        input.findViewById(R.id.tv_send).performClick();
        settle();
    }

    @Test
    public void commentReplyLikeAndDeleteOwnComment() throws Exception {
        // Index 2 is CommunityFragment's tab in MainActivity's bar order.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomBar) main.findViewById(R.id.bottomBar)).getItem(2).performClick();
        settle();
        logInNewUser(main);
        CommunityInformationFragment featured = fragment(main, CommunityInformationFragment.class);
        // Reads the fragment's mItems directly; waitFor polls until the first featured posts have
        // arrived.
        waitFor("featured posts", () -> !featured.mItems.isEmpty());
        row(featured.getView().findViewById(R.id.recycler_view), 0).itemView.performClick();
        // Robolectric records started activities without launching them, so the intent is taken
        // and InfoDetailActivity is built from it here.
        Intent open = started(main, InfoDetailActivity.class);
        InfoDetailActivity detail = Robolectric.buildActivity(InfoDetailActivity.class, open).setup().get();
        RecyclerView rows = detail.findViewById(R.id.recyclerView_base);
        waitFor("comments", () -> indexOf(rows, "照片拍得真好") > 0);
        assertNotNull(withText(row(rows, 2).itemView, "最新评论"));
        // In the server data, this sample comment starts with one reply.
        assertEquals(List.of("谢谢！"), replies(comment(rows, "照片拍得真好")));

        // a comment on the post, from the input bar; an empty one is refused
        detail.findViewById(R.id.edit_chat_community_info).performClick();
        settle();
        // Sending with the input empty must show the toast and leave the dialog open for send() to
        // use.
        dialog().findViewById(R.id.tv_send).performClick();
        settle();
        assertEquals("请输入内容", toast());
        assertTrue(dialog() != null);
        send("我也在现场");
        waitFor("my comment", () -> indexOf(rows, "我也在现场") > 0);

        // a reply to a comment shows under it
        row(rows, indexOf(rows, "照片拍得真好")).itemView.findViewById(R.id.tv_comment).performClick();
        settle();
        send("同感");
        waitFor("my reply", () -> replies(comment(rows, "照片拍得真好")).contains("同感"));
        View withReplies = row(rows, indexOf(rows, "照片拍得真好")).itemView;
        // After the new reply, the comment reports two replies: the one it started with and this
        // one.
        assertNotNull(withText(withReplies, "共 2 条回复"));

        // liking a comment counts it
        int likes = comment(rows, "下次一起去").getLikeNum();
        View liked = row(rows, indexOf(rows, "下次一起去")).itemView;
        liked.findViewById(R.id.tv_like).performClick();
        waitFor("comment liked", () -> comment(rows, "下次一起去").getHasLike() == 1);
        assertEquals(likes + 1, comment(rows, "下次一起去").getLikeNum());

        // all replies open below the comment
        click(withReplies, "共 2 条回复");
        settle();
        // The reply sheet is added under the tag "reply". Its list shows the parent comment first
        // and then its replies, so 2 replies make 3 rows.
        ReplyFragment all = (ReplyFragment) detail.getSupportFragmentManager().findFragmentByTag("reply");
        assertNotNull(all);
        RecyclerView replyRows = all.getView().findViewById(R.id.recycler_view);
        waitFor("replies", () -> replyRows.getAdapter().getItemCount() == 3);
        assertEquals("共 2 条回复", text(all.getView(), R.id.tv_title));
        List<?> shown = ((MultiTypeAdapter) replyRows.getAdapter()).getItems();
        assertEquals("照片拍得真好", ((CommentsBean) shown.get(0)).getContent());
        assertEquals(List.of("谢谢！", "同感"), List.of(((CommentsBean) shown.get(1)).getContent(), ((CommentsBean) shown.get(2)).getContent()));
        // and take a reply there too
        all.getView().findViewById(R.id.tv_reply_input).performClick();
        settle();
        send("再顶");
        // A reply sent from the sheet adds a fourth row and raises the count in the title from 2
        // to 3.
        waitFor("reply in the sheet", () -> replyRows.getAdapter().getItemCount() == 4);
        assertEquals("共 3 条回复", text(all.getView(), R.id.tv_title));
        all.dismiss();
        settle();

        // 我的社区 → 我评论的: my comment and two replies; deleting one removes it from the list and the server
        MyCommunityActivity.enter(detail);
        MyCommunityActivity mine = Robolectric.buildActivity(MyCommunityActivity.class, started(detail, MyCommunityActivity.class)).setup().get();
        click(mine.getWindow().getDecorView(), "我评论的");
        settle();
        MyCommentFragment myComments = fragment(mine, MyCommentFragment.class);
        // Three entries are expected: the comment and the two replies made earlier in this test.
        waitFor("my comments", () -> myComments.mItems.size() == 3);
        // Finds the position of the top-level comment by its content, because the order of the
        // three entries is not assumed.
        int at = -1;
        for (int i = 0; i < myComments.mItems.size(); i++) {
            if ("我也在现场".equals(((CommentsBean) myComments.mItems.get(i)).getContent())) at = i;
        }
        int id = ((CommentsBean) myComments.mItems.get(at)).getId();
        View mineRow = row(myComments.getView().findViewById(R.id.recycler_view), at).itemView;
        mineRow.findViewById(R.id.iv_delete).performClick();
        dialog().findViewById(R.id.confirm).performClick();
        waitFor("deleted", () -> myComments.mItems.size() == 2);
        // table("comments") reads the server's stored rows; none of them may still carry the
        // deleted comment's id.
        for (Object o : table("comments")) {
            assertFalse(((com.alibaba.fastjson.JSONObject) o).getIntValue("id") == id);
        }
    }
}

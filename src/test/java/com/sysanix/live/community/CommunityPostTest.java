package com.sysanix.live.community;

import static com.sysanix.live.community.Screens.click;
import static com.sysanix.live.community.Screens.dialog;
import static com.sysanix.live.community.Screens.fragment;
import static com.sysanix.live.community.Screens.logInNewUser;
import static com.sysanix.live.community.Screens.settle;
import static com.sysanix.live.community.Screens.started;
import static com.sysanix.live.community.Screens.startedForResult;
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

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.sysanix.live.R;
import com.sysanix.live.StandIn;
import com.sysanix.live.activity.main.MainActivity;
import com.sysanix.live.community.entity.PostListRes;
import com.sysanix.live.community.subActivity.CircleMainActivity;
import com.sysanix.live.community.subActivity.PostingActivity;
import com.sysanix.live.community.subActivity.SelectCircleActivity;
import com.sysanix.live.community.subFragment.CirclePostFragment;
import com.sysanix.live.community.subFragment.CommunityCircleFragment;
import com.sysanix.live.community.subFragment.CommunityInformationFragment;
import com.sysanix.live.commom.util.SharedPreferencesUtil;
import com.sysanix.live.fragmentation.view.BottomBar;
import com.sysanix.live.shadows.ShadowPushAgent;
import com.sysanix.live.mine.activity.MyCommunityActivity;
import com.sysanix.live.mine.fragment.MyPostFragment;
import com.sysanix.live.mine.login.service.LoginService;
import com.sysanix.live.widget.PostingAgreementDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** Job 16: writing a post with pictures, and the rules of the posting screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPushAgent.class)
public class CommunityPostTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        LoginService.deleteAutoLogin();
        // a fresh install: the posting rules not agreed yet, no draft
        SharedPreferencesUtil prefs = SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication());
        // Both the rules dialog and the empty title the tests expect depend on these keys being
        // reset.
        prefs.putBoolean("key_agree_posting", false);
        SharedPreferencesUtil.putSP("KEY_SAVE_POSTING_TITLE", "");
        SharedPreferencesUtil.putSP("key_save_posting", "");
    }

    private static MainActivity communityTab() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomBar) main.findViewById(R.id.bottomBar)).getItem(2).performClick();
        settle();
        return main;
    }

    private static EditText body(PostingActivity posting) {
        // The body EditText is the first child of et_new_content's first child. A layout change
        // breaks these casts.
        ViewGroup editor = (ViewGroup) ((ViewGroup) posting.findViewById(R.id.et_new_content)).getChildAt(0);
        return (EditText) editor.getChildAt(0);
    }

    /** Picks the circle through SelectCircleActivity, as the 选择圈子 button does. */
    private static void chooseCircle(PostingActivity posting, String name) throws InterruptedException {
        posting.findViewById(R.id.tv_add_circle).performClick();
        Intent pick = startedForResult(posting, SelectCircleActivity.class);
        SelectCircleActivity select = Robolectric.buildActivity(SelectCircleActivity.class, pick).setup().get();
        CommunityCircleFragment circles = fragment(select, CommunityCircleFragment.class);
        waitFor("circles", () -> !circles.mItems.isEmpty());
        click(circles.getView().findViewById(R.id.recycler_view), name);
        // Picking a circle finishes SelectCircleActivity by itself.
        assertTrue(select.isFinishing());
        // The result is handed back to the posting screen by hand with receiveResult.
        shadowOf(posting).receiveResult(pick, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals(name, text(posting.getWindow().getDecorView(), R.id.tv_add_circle));
    }

    /** A small picture file in the app's storage, as the gallery would hand it over. */
    private static LocalMedia picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // An 8×8 PNG is enough for a picture file. PNG is lossless, so the quality of 100 has no
        // effect.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(file.getAbsolutePath());
        media.setCompressPath(file.getAbsolutePath());
        media.setCompressed(true);
        media.setMimeType("image/png");
        return media;
    }

    /** Taps 同意 as a user would: the word shows on the dialog's panel and takes room on the screen. */
    private static void agree() throws InterruptedException {
        View agree = withText(dialog().getWindow().getDecorView(), "同意");
        // The button must be laid out and visible, not just present; a width above 0 needs a
        // layout pass.
        assertTrue(agree != null && agree.isShown() && agree.getWidth() > 0);
        // The button's parent must have a background, which is the dialog's panel.
        assertNotNull(((View) agree.getParent()).getBackground());
        agree.performClick();
        settle();
    }

    private static JSONObject lastPost() throws Exception {
        // The newest post is the last row. This throws if the table is empty.
        return table("posts").getJSONObject(table("posts").size() - 1);
    }

    @Test
    public void postWithTwoPicturesShowsInItsCircleAndInMyCommunity() throws Exception {
        MainActivity main = communityTab();
        logInNewUser(main);
        CommunityInformationFragment featured = fragment(main, CommunityInformationFragment.class);
        featured.getView().findViewById(R.id.floating_button_posting).performClick();
        Intent open = startedForResult(main, PostingActivity.class);
        assertNotNull(open);

        PostingActivity posting = Robolectric.buildActivity(PostingActivity.class, open).setup().get();
        agree();
        assertFalse(posting.isFinishing());

        ((EditText) posting.findViewById(R.id.edit_title)).setText("我的观赛照片");
        chooseCircle(posting, "英超");
        // Focus and the cursor at the end come before adding pictures; the content is later
        // expected to start with this text.
        body(posting).requestFocus();
        body(posting).setText("现场两张照片");
        body(posting).setSelection(body(posting).length());
        posting.findViewById(R.id.btn_add_image).performClick();
        Intent gallery = shadowOf(posting).getNextStartedActivityForResult().intent;
        List<LocalMedia> chosen = new ArrayList<>(List.of(picture("a.png"), picture("b.png")));
        // The gallery's answer is built the way PictureSelector returns it.
        shadowOf(posting).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(chosen));
        // Inserting pictures finishes asynchronously, so this waits for the toast.
        waitFor("pictures in the editor", () -> "图片插入成功".equals(toast()));

        int before = table("posts").size();
        posting.findViewById(R.id.tv_post).performClick();
        waitFor("posted", posting::isFinishing);
        assertEquals("发帖成功", toast());
        assertEquals(Activity.RESULT_OK, shadowOf(posting).getResultCode());
        assertEquals(before + 1, table("posts").size());
        JSONObject post = lastPost();
        assertEquals("我的观赛照片", post.getString("title"));
        // 英超, picked above, is stored as circle 1.
        assertEquals(1, post.getIntValue("circleId"));
        assertEquals(2, post.getJSONArray("imageList").size());
        assertTrue(post.getString("content").startsWith("现场两张照片"));

        // in its circle, first under 最新发布, with both pictures
        CircleMainActivity.startActivity(main, 1);
        CircleMainActivity circle = Robolectric.buildActivity(CircleMainActivity.class, started(main, CircleMainActivity.class)).setup().get();
        CirclePostFragment newest = fragment(circle, CirclePostFragment.class);
        waitFor("circle posts", () -> !newest.mItems.isEmpty());
        PostListRes.DataBean.PostListBean first = (PostListRes.DataBean.PostListBean) newest.mItems.get(0);
        assertEquals("我的观赛照片", first.getTitle());
        assertEquals(2, first.getImageList().size());

        // 我的 → 我的社区 lists it
        ((BottomBar) main.findViewById(R.id.bottomBar)).getItem(4).performClick();
        settle();
        main.findViewById(R.id.my_community).performClick();
        Intent mine = started(main, MyCommunityActivity.class);
        assertNotNull(mine);
        MyCommunityActivity myCommunity = Robolectric.buildActivity(MyCommunityActivity.class, mine).setup().get();
        MyPostFragment myPosts = fragment(myCommunity, MyPostFragment.class);
        waitFor("my posts", () -> !myPosts.mItems.isEmpty());
        // The user logged in at the start has only this post.
        assertEquals(1, myPosts.mItems.size());
        assertEquals("我的观赛照片", ((PostListRes.DataBean.PostListBean) myPosts.mItems.get(0)).getTitle());
    }

    private static PostingActivity openPosting() {
        return Robolectric.buildActivity(PostingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PostingActivity.class)).setup().get();
    }

    @Test
    public void postingRulesMustBeAgreedAndTheDraftTitleIsKept() throws Exception {
        // closing the rules closes the screen, and they come back next time
        PostingActivity first = openPosting();
        // The agreement was reset in setUp, so the rules dialog opens first.
        assertTrue(dialog() instanceof PostingAgreementDialog);
        assertNotNull(((ImageView) dialog().findViewById(R.id.iv_close)).getDrawable());
        dialog().findViewById(R.id.iv_close).performClick();
        settle();
        assertTrue(first.isFinishing());

        PostingActivity second = openPosting();
        assertTrue(dialog() instanceof PostingAgreementDialog);
        agree();
        assertFalse(second.isFinishing());

        // leaving with a title asks whether to keep it; kept, it is there next time, without the rules
        ((EditText) second.findViewById(R.id.edit_title)).setText("草稿标题");
        second.findViewById(R.id.iv_back).performClick();
        settle();
        // Leaving with a title asks first instead of closing at once.
        assertFalse(second.isFinishing());
        assertEquals("是否保留此次编辑", text(dialog().getWindow().getDecorView(), R.id.content_dl));
        dialog().findViewById(R.id.confirm).performClick();
        settle();
        assertTrue(second.isFinishing());

        PostingActivity third = openPosting();
        // The rules agreed on the second screen are not shown again.
        assertFalse(dialog() instanceof PostingAgreementDialog);
        assertEquals("草稿标题", text(third.getWindow().getDecorView(), R.id.edit_title));
        // not kept: the next screen starts empty
        third.findViewById(R.id.iv_back).performClick();
        settle();
        dialog().findViewById(R.id.cancel).performClick();
        settle();
        assertTrue(third.isFinishing());
        // After 取消 the draft title is gone on the next screen.
        assertEquals("", text(openPosting().getWindow().getDecorView(), R.id.edit_title));
    }

    @Test
    public void postWithoutBodyIsNotSent() throws Exception {
        // Agreeing in advance keeps the rules dialog out of this test.
        SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication()).putBoolean("key_agree_posting", true);
        PostingActivity posting = openPosting();
        logInNewUser(posting);
        ((EditText) posting.findViewById(R.id.edit_title)).setText("只有标题");
        chooseCircle(posting, "英超");
        int before = table("posts").size();
        posting.findViewById(R.id.tv_post).performClick();
        settle();
        assertFalse(posting.isFinishing());
        assertEquals(before, table("posts").size());
        // Without a body the post button stays grey and the tap sends nothing.
        assertEquals(posting.getResources().getColor(R.color.text_gray),
                ((TextView) posting.findViewById(R.id.tv_post)).getCurrentTextColor());

        // with a body the same post goes out
        body(posting).setText("正文");
        // Text in the body turns the button to colorPrimary.
        assertEquals(posting.getResources().getColor(R.color.colorPrimary),
                ((TextView) posting.findViewById(R.id.tv_post)).getCurrentTextColor());
        posting.findViewById(R.id.tv_post).performClick();
        waitFor("posted", posting::isFinishing);
        assertEquals(before + 1, table("posts").size());
    }
}

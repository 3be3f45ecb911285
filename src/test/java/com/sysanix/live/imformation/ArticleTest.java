/*
 * Launches MainActivity, waits for the first information list to hold an article at index 3, and
 * taps that row. The intent it starts is used to build ImfoDetialActivity. The test checks that
 * the article's title, author and body arrive, then presses the title bar's third child to share
 * and reads the toast that comes back.
 */
package com.sysanix.live.imformation;

import static com.sysanix.live.imformation.Screens.fragment;
import static com.sysanix.live.imformation.Screens.row;
import static com.sysanix.live.imformation.Screens.started;
import static com.sysanix.live.imformation.Screens.text;
import static com.sysanix.live.imformation.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.StandIn;
import com.sysanix.live.activity.main.MainActivity;
import com.sysanix.live.imformation.activity.ImfoDetialActivity;
import com.sysanix.live.imformation.entity.ImfoRes;
import com.sysanix.live.imformation.fragment.InformationChildFragment;
import com.sysanix.live.shadows.ShadowPushAgent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Job 4: an article row opens ImfoDetialActivity with the article's text; share goes to the Umeng stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPushAgent.class)
public class ArticleTest {

    @Before
    public void setUp() throws Exception {
        // The server is started before any activity is built, so the app's first requests have
        // somewhere to go.
        StandIn.start();
    }

    @Test
    public void articleRowOpensTheArticleAndShares() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        InformationChildFragment first = fragment(main, InformationChildFragment.class);
        // The tap waits until index 3 exists and is an article entry; otherwise the click would
        // land on another kind of row or on none.
        waitFor("articles", () -> first.mItems.size() > 3 && first.mItems.get(3) instanceof ImfoRes.DataBean.ListBean);
        RecyclerView list = first.getView().findViewById(R.id.recycler_view);
        row(list, 3).itemView.performClick();

        // Robolectric only records the started intent and does not open the screen.
        Intent intent = started(main, ImfoDetialActivity.class);
        assertNotNull("the article screen was not opened", intent);
        assertEquals(101, intent.getIntExtra("itemId", 0));
        // The article screen is therefore built by hand from that recorded intent.
        ImfoDetialActivity article = Robolectric.buildActivity(ImfoDetialActivity.class, intent).setup().get();
        // The article loads asynchronously, so the checks wait until the title is no longer empty.
        waitFor("the article", () -> !text(article.getWindow().getDecorView(), R.id.title).isEmpty());
        assertEquals("周末联赛焦点战前瞻", text(article.getWindow().getDecorView(), R.id.title));
        assertEquals("体育频道", text(article.getWindow().getDecorView(), R.id.author));
        String body = text(article.getWindow().getDecorView(), R.id.content1);
        assertTrue(body, body.contains("本周末的焦点战将在主场进行") && body.contains("两队近五次交锋各有胜负"));

        // share: the stand-in has no WeChat to share to, and the screen says so
        ((ViewGroup) article.findViewById(R.id.titleBar)).getChildAt(2).performClick();
        // The share reply is asynchronous too, so this waits for a toast to exist.
        waitFor("share reply", () -> ShadowToast.getLatestToast() != null);
        // The toast uses the app's own layout, so its text is read from the tip view rather than
        // as plain toast text.
        assertEquals("没有安装微信客户端", text(ShadowToast.getLatestToast().getView(), R.id.tip));
    }
}

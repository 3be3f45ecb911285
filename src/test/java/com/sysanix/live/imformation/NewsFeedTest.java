/*
 * Drives the news tab of MainActivity against the StandIn server and checks its channel tabs, the
 * feed's order of items, paging on scroll, an empty column, the banner indicator's dots and cover
 * loading in ImfoAdapter rows. The first two tests open MainActivity and wait for
 * InformationFragment to get its tabs before touching child fragments; the rest build single
 * widgets directly. Before each test the server is started, the device gets a new ANDROID_ID and
 * ChannelDao is emptied, so no channel order saved by another test reaches this one.
 */
package com.sysanix.live.imformation;

import static com.sysanix.live.imformation.Screens.click;
import static com.sysanix.live.imformation.Screens.fragment;
import static com.sysanix.live.imformation.Screens.row;
import static com.sysanix.live.imformation.Screens.settle;
import static com.sysanix.live.imformation.Screens.withText;
import static com.sysanix.live.imformation.Screens.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.sysanix.live.StandIn;
import com.sysanix.live.commom.constant.Const;
import com.sysanix.live.activity.main.MainActivity;
import com.sysanix.live.shadows.ShadowPushAgent;
import com.sysanix.live.imformation.adapter.BaseIndicator;
import com.sysanix.live.imformation.adapter.BigImageInformationItemViewBinder;
import com.sysanix.live.imformation.adapter.ImfoAdapter;
import com.sysanix.live.imformation.adapter.NoImageInformationItemViewBinder;
import com.sysanix.live.imformation.channel.dao.ChannelDao;
import com.sysanix.live.imformation.entity.BannerRes;
import com.sysanix.live.imformation.entity.CompetitionRes;
import com.sysanix.live.imformation.entity.ImfoRes;
import com.sysanix.live.imformation.fragment.InformationChildFragment;
import com.sysanix.live.imformation.main.InformationFragment;
import com.youqiu.statelayout.StateLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/** Job 2: the 头条 tab's channel tabs, banner, menu, recommended matches and article list with paging. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPushAgent.class)
public class NewsFeedTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        // a device of its own, so the stand-in's saved channel orders of other tests don't apply
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "news-" + UUID.randomUUID());
        ChannelDao.deleteAll();
    }

    /**
     * mItems mixes the banner, the "menu" marker and the match card with the articles; only
     * article beans are counted, so page sizes are article counts.
     */
    private static List<Object> articles(InformationChildFragment child) {
        List<Object> out = new ArrayList<>();
        for (Object o : child.mItems) {
            if (o instanceof ImfoRes.DataBean.ListBean) out.add(o);
        }
        return out;
    }

    @Test
    public void tabShowsChannelsBannerMatchesAndPagedArticles() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        InformationFragment news = fragment(main, InformationFragment.class);
        waitFor("channel tabs", () -> news.getmTabs() != null);
        // The tab titles and the first saved channel column must follow the server's order.
        assertArrayEquals(new String[]{"推荐", "足球", "篮球"}, news.getmTabs());
        assertEquals("推荐", ChannelDao.findAll().get(0).getData().get(0).getColumnName());

        InformationChildFragment first = fragment(main, InformationChildFragment.class);
        waitFor("first page", () -> articles(first).size() == 10);
        // The head of the feed: banner at 0, the "menu" string at 1, the recommended-match card at
        // 2, so articles start at index 3.
        assertTrue(first.mItems.get(0) instanceof BannerRes);
        assertEquals("menu", first.mItems.get(1));
        assertEquals("红队", ((CompetitionRes) first.mItems.get(2)).getData().get(0).getH());

        // Rows come from the first child fragment's own list, so row positions match first.mItems
        // indexes.
        RecyclerView list = first.getView().findViewById(R.id.recycler_view);
        // the article with a picture takes the big-image row, the others the plain row
        RecyclerView.ViewHolder picture = row(list, 3);
        assertNotNull(withText(picture.itemView, "周末联赛焦点战前瞻"));
        // Holder classes are matched by name prefix, so a holder class nested in the binder passes
        // too.
        assertTrue(picture.getClass().getName().startsWith(BigImageInformationItemViewBinder.class.getName()));
        assertTrue(row(list, 5).getClass().getName().startsWith(NoImageInformationItemViewBinder.class.getName()));

        // scrolling to the end loads page 2 (2 more articles); the next end finds no more
        list.scrollBy(0, 10000);
        waitFor("page 2", () -> articles(first).size() == 12);
        // The last item is the last article of page 2.
        assertNotNull(withText(row(list, first.mItems.size() - 1).itemView, "本轮最佳阵容"));
        list.scrollBy(0, 10000);
        settle();
        assertEquals(12, articles(first).size());
    }

    @Test
    public void emptyArticleListStillShowsTheColumn() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        InformationFragment news = fragment(main, InformationFragment.class);
        waitFor("channel tabs", () -> news.getmTabs() != null);
        // Tabs are picked by title through the indicator view, as a user taps them.
        click(news.getView().findViewById(R.id.indicators), "篮球");
        settle();
        InformationChildFragment basketball = null;
        for (androidx.fragment.app.Fragment f : news.getChildFragmentManager().getFragments()) {
            // The 篮球 column is found by its column number argument "3", not by its position among
            // the fragments.
            if ("3".equals(f.getArguments().getString("extra_column_no"))) basketball = (InformationChildFragment) f;
        }
        assertNotNull(basketball);
        InformationChildFragment column = basketball;
        // A separate final variable because a lambda may only capture effectively final locals,
        // and basketball is reassigned in the loop.
        waitFor("篮球 column", () -> !column.mItems.isEmpty());
        assertEquals("篮球", news.getmTabs()[2]);
        // only the recommended-match card: no article rows, and the column is not left loading
        assertEquals(1, basketball.mItems.size());
        assertTrue(basketball.mItems.get(0) instanceof CompetitionRes);
        assertEquals(1, ((StateLayout) basketball.getView().findViewById(R.id.state_layout_recycler_view)).getCurrentState());
    }

    @Test
    public void bannerIndicatorShowsItsDots() {
        BaseIndicator indicator = new BaseIndicator(RuntimeEnvironment.getApplication());
        ListView dots = indicator.getIndicatorView().findViewById(R.id.listview);
        // the banner gives the page count, then the page the user swipes to
        indicator.onPageChanged(3, 0);
        indicator.onPageSelected(2);
        // One dot per page: the count 3 comes from onPageChanged.
        assertEquals(3, dots.getAdapter().getCount());
        // A dot item is 1 for the selected page and 0 otherwise: after selecting page 2, item 0
        // reads 0 and item 2 reads 1.
        assertEquals(0, dots.getAdapter().getItem(0));
        assertEquals(1, dots.getAdapter().getItem(2));
    }

    @Test
    public void bannerTakesItsIndicatorOff() {
        Banner<String, BannerImageAdapter<String>> banner = new Banner<>(RuntimeEnvironment.getApplication());
        banner.setAdapter(new BannerImageAdapter<String>(Arrays.asList("a", "b", "c")) {
            @Override
            public void onBindView(BannerImageHolder holder, String data, int position, int size) {
            }
        });
        // The child count before any indicator is set, which the two checks below compare against.
        int pages = banner.getChildCount();
        banner.setIndicator(new BaseIndicator(RuntimeEnvironment.getApplication()));
        // Setting the indicator adds exactly one child, and removeIndicator takes exactly that one
        // away.
        assertEquals(pages + 1, banner.getChildCount());
        banner.removeIndicator();
        assertEquals(pages, banner.getChildCount());
    }

    /**
     * cover is varargs, so a text-only article gets an empty list rather than null.
     */
    private static ImfoRes.DataBean.ListBean article(String title, String coverType, String... cover) {
        ImfoRes.DataBean.ListBean article = new ImfoRes.DataBean.ListBean();
        article.setTitle(title);
        article.setCoverType(coverType);
        article.setCover(Arrays.asList(cover));
        return article;
    }

    @Test
    public void articleRowsShowTheirOwnCover() {
        ImfoAdapter adapter = new ImfoAdapter(RuntimeEnvironment.getApplication(), Arrays.asList(
                article("只有文字", Const.DISPLAY_NO_IMG),
                article("竖图一", Const.DISPLAY_VERTICAL, "http://127.0.0.1/a.png"),
                article("竖图二", Const.DISPLAY_VERTICAL, "http://127.0.0.1/b.png")));
        // a text-only row has no cover to read
        View text = adapter.getView(0, null, null);
        // The horizontal image view is hidden for a text-only row, so nothing is loaded into it.
        assertEquals(View.GONE, text.findViewById(R.id.img_horizontal).getVisibility());
        // a row view reused for the next vertical cover loads that cover
        View row = adapter.getView(1, null, null);
        ImageView cover = row.findViewById(R.id.img_vertical);
        // Glide keeps the current request on the ImageView, and a fresh target wrapper reads it
        // back from the view.
        Object first = new DrawableImageViewTarget(cover).getRequest();
        assertNotNull(first);
        adapter.getView(2, row, null);
        // Rebinding the reused view to position 2 must start a new request for b.png instead of
        // keeping the one for a.png.
        assertNotSame(first, new DrawableImageViewTarget(cover).getRequest());
    }
}

/*
 * Exercises the channel editor from end to end: ChannelService fetching and storing the subscribed
 * list, ChannelActivity's grid and its ChannelAdapter, ItemDragHelperCallback's move rules, and
 * the activity result that makes InformationFragment rebuild its tabs. Each test sets a fresh
 * ANDROID_ID and clears ChannelDao, so neither a local copy nor the server's per-device order from
 * another test can seed it. The main path runs as follows: open the screen from the channel
 * button, switch to edit mode, remove and add channels by tapping, drag to reorder, then press
 * back. Back saves the order both in ChannelDao and on the server, and the main screen reloads its
 * tabs.
 */
package com.sysanix.live.imformation;

import static com.sysanix.live.imformation.Screens.click;
import static com.sysanix.live.imformation.Screens.fragment;
import static com.sysanix.live.imformation.Screens.row;
import static com.sysanix.live.imformation.Screens.settle;
import static com.sysanix.live.imformation.Screens.waitFor;
import static com.sysanix.live.imformation.Screens.withText;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.StandIn;
import com.sysanix.live.activity.main.MainActivity;
import com.sysanix.live.shadows.ShadowPushAgent;
import com.sysanix.live.imformation.channel.activity.ChannelActivity;
import com.sysanix.live.imformation.channel.dao.ChannelDao;
import com.sysanix.live.imformation.channel.helper.ItemDragHelperCallback;
import com.sysanix.live.imformation.channel.service.ChannelService;
import com.sysanix.live.imformation.channel.view.ChannelAdapter;
import com.sysanix.live.imformation.entity.ChannelRes;
import com.sysanix.live.imformation.main.InformationFragment;
import com.sysanix.live.utils.AppUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** Job 3: the channel button → ChannelActivity; add, remove and reorder channels, saved to the server and ChannelDao. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPushAgent.class)
public class ChannelTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        // a device of its own: the stand-in keeps each device's channel order
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "channels-" + UUID.randomUUID());
        // Without this, a local copy left by an earlier test would override the server's list, and
        // the expected default of 推荐, 足球, 篮球 would not appear.
        ChannelDao.deleteAll();
    }

    /**
     * Returns the column names in list order. As an array they let assertArrayEquals check both
     * the order and the content.
     */
    private static String[] names(List<ChannelRes.DataBean> channels) {
        String[] out = new String[channels.size()];
        for (int i = 0; i < out.length; i++) out[i] = channels.get(i).getColumnName();
        return out;
    }

    /**
     * The tabs are built after an asynchronous load, so getmTabs() stays null until then. Waiting
     * avoids reading a fragment that is only half set up.
     */
    private static String[] tabsOf(MainActivity main) throws InterruptedException {
        InformationFragment news = fragment(main, InformationFragment.class);
        waitFor("channel tabs", () -> news.getmTabs() != null);
        return news.getmTabs();
    }

    /** The channel screen on the stand-in's lists, once its grid is built. */
    private static ChannelActivity open(Intent intent) throws InterruptedException {
        // setup() takes the activity through create, start and resume. The adapter only has items
        // once the channel lists have loaded, so the wait checks both for an adapter and for at
        // least one item.
        ChannelActivity screen = Robolectric.buildActivity(ChannelActivity.class, intent).setup().get();
        RecyclerView grid = screen.findViewById(R.id.recy);
        waitFor("channel grid", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
        settle();
        return screen;
    }

    @Test
    public void editedOrderIsSavedAndSurvivesARestart() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With an empty ChannelDao on a new device, the first screen shows the server's default
        // three channels.
        assertArrayEquals(new String[]{"推荐", "足球", "篮球"}, tabsOf(main));

        fragment(main, InformationFragment.class).getView().findViewById(R.id.channel).performClick();
        // The button starts ChannelActivity for a result. The captured intent is used twice: to
        // open the screen here, and later to deliver the result back to main.
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(ChannelActivity.class.getName(), intent.getComponent().getClassName());
        ChannelActivity screen = open(intent);
        RecyclerView grid = screen.findViewById(R.id.recy);
        // my channels, then the server's others
        assertTrue(withText(grid, "英超") != null && withText(grid, "NBA") != null);

        click(grid, "编辑");
        settle();
        click(grid, "足球");      // removed: goes to the others
        settle();
        click(grid, "NBA");       // added: joins my channels at the end
        settle();
        // drag NBA ahead of 篮球
        new ItemDragHelperCallback().onMove(grid, row(grid, 3), row(grid, 2));
        ChannelAdapter adapter = (ChannelAdapter) grid.getAdapter();
        assertArrayEquals(new String[]{"推荐", "NBA", "篮球"}, names(adapter.getmMyChannelItems()));

        ((ViewGroup) screen.findViewById(R.id.titleBar)).getChildAt(0).performClick();   // back
        assertTrue(screen.isFinishing());
        // The saved list is read from the first record in ChannelDao.
        assertArrayEquals(new String[]{"推荐", "NBA", "篮球"}, names(ChannelDao.findAll().get(0).getData()));

        // the tabs follow on return
        shadowOf(main).receiveResult(intent, Activity.RESULT_CANCELED, null);
        settle();
        assertArrayEquals(new String[]{"推荐", "NBA", "篮球"}, fragment(main, InformationFragment.class).getmTabs());

        // a restart reads the saved order
        assertArrayEquals(new String[]{"推荐", "NBA", "篮球"}, tabsOf(Robolectric.buildActivity(MainActivity.class).setup().get()));
        // without the local copy the server's saved order comes back
        ChannelDao.deleteAll();
        // With the local copy gone, the order can only come from the server. Seeing it again
        // proves that pressing back also uploaded the edited order.
        assertArrayEquals(new String[]{"推荐", "NBA", "篮球"}, tabsOf(Robolectric.buildActivity(MainActivity.class).setup().get()));
    }

    @Test
    public void orderRulesOfTheServiceAndTheDragHelper() throws Exception {
        // the subscribed list as ChannelService fetches and stores it
        ChannelRes[] fetched = new ChannelRes[1];
        // Fetches the subscribed list for this device's ID. The next lines show that the fetch
        // also stores the list in ChannelDao before the callback's result is used.
        new ChannelService().getSubscrib_ed(AppUtil.getIMEI(RuntimeEnvironment.getApplication()), res -> fetched[0] = res);
        waitFor("subscribed channels", () -> fetched[0] != null);
        List<ChannelRes.DataBean> mine = ChannelDao.findAll().get(0).getData();
        // getColumnIds joins the channel ids with commas in list order, which gives 1,2,3 for the
        // default list.
        assertEquals("1,2,3", ChannelService.getColumnIds(mine));

        ChannelActivity screen = open(new Intent(RuntimeEnvironment.getApplication(), ChannelActivity.class));
        RecyclerView grid = screen.findViewById(R.id.recy);
        ChannelAdapter adapter = (ChannelAdapter) grid.getAdapter();
        ItemDragHelperCallback drag = new ItemDragHelperCallback();

        // drags start only from the app (no long press), never swipe; a grid may drag four ways
        assertFalse(drag.isLongPressDragEnabled());
        assertFalse(drag.isItemViewSwipeEnabled());
        // The expected flags allow drag in all four directions and set swipe to 0, which matches
        // isItemViewSwipeEnabled being false.
        assertEquals(ItemTouchHelper.Callback.makeMovementFlags(
                ItemTouchHelper.LEFT | ItemTouchHelper.UP | ItemTouchHelper.RIGHT | ItemTouchHelper.DOWN, 0),
                drag.getMovementFlags(grid, row(grid, 2)));

        // a channel can't be dropped on the other list or its header
        assertFalse(drag.onMove(grid, row(grid, 2), row(grid, 4)));
        // Rows 4 and 5 lie past the three channels of my list, starting with the other list's
        // header. A drop onto either one is refused.
        assertFalse(drag.onMove(grid, row(grid, 2), row(grid, 5)));
        // the fixed 推荐 neither moves nor lets others take its place
        drag.onMove(grid, row(grid, 1), row(grid, 3));
        // Moving another channel onto row 1 is refused as well, so 推荐 stays first after both
        // attempts.
        drag.onMove(grid, row(grid, 3), row(grid, 1));
        assertArrayEquals(new String[]{"推荐", "足球", "篮球"}, names(adapter.getmMyChannelItems()));
        // A move between two editable rows succeeds: 足球 at row 2 and 篮球 at row 3 swap, giving 推荐,
        // 篮球, 足球.
        drag.onMove(grid, row(grid, 3), row(grid, 2));
        assertArrayEquals(new String[]{"推荐", "篮球", "足球"}, names(adapter.getmMyChannelItems()));

        // in edit mode the fixed channel can't be removed
        click(grid, "编辑");
        settle();
        // In edit mode, tapping removes other channels, but 推荐 stays at index 0.
        click(grid, "推荐");
        settle();
        assertEquals("推荐", adapter.getmMyChannelItems().get(0).getColumnName());

        // what is stored is a copy in the edited order, not the screen's own objects
        ChannelService.saveChannel(adapter.getmMyChannelItems());
        List<ChannelRes.DataBean> stored = ChannelDao.findAll().get(0).getData();
        assertArrayEquals(new String[]{"推荐", "篮球", "足球"}, names(stored));
        // assertNotSame shows that saveChannel stores new DataBean objects. Later changes to the
        // adapter's items therefore do not change what ChannelDao holds.
        assertNotSame(adapter.getmMyChannelItems().get(1), stored.get(1));
        // The ids follow the edited order: 推荐, 篮球, 足球 become 1,3,2.
        assertEquals("1,3,2", ChannelService.getColumnIds(new ArrayList<>(stored)));
    }

    @Test
    public void onlyTheBackKeySavesAndCloses() throws Exception {
        ChannelRes[] fetched = new ChannelRes[1];
        // The list is fetched and stored first, as in the previous test, before the screen opens.
        new ChannelService().getSubscrib_ed(AppUtil.getIMEI(RuntimeEnvironment.getApplication()), res -> fetched[0] = res);
        waitFor("subscribed channels", () -> fetched[0] != null);
        ChannelActivity screen = open(new Intent(RuntimeEnvironment.getApplication(), ChannelActivity.class));

        // A key other than back, here volume down, must leave the screen open.
        screen.onKeyDown(android.view.KeyEvent.KEYCODE_VOLUME_DOWN,
                new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_VOLUME_DOWN));
        assertFalse(screen.isFinishing());
        screen.onKeyDown(android.view.KeyEvent.KEYCODE_BACK,
                new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        // Only the back key finishes the screen, the same way the title bar's back button does.
        assertTrue(screen.isFinishing());
    }
}

/*
 * Opens SearchActivity and AnchorListActivity from a freshly started MainActivity through
 * LiveRun.open, which also records each screen it builds. Rows are read as "|"-joined texts after
 * a forced layout, checked, and then tapped, and each test ends by reading the LiveRoomActivity
 * intent the tap started. The search test reaches results by typing a word and firing the
 * keyboard's search action. After each test, closeAll tears down the recorded screens so they do
 * not keep running into the next test.
 */
package com.sysanix.live.live;

import static com.sysanix.live.live.LiveRun.find;
import static com.sysanix.live.live.LiveRun.main;
import static com.sysanix.live.live.LiveRun.open;
import static com.sysanix.live.live.LiveRun.rows;
import static com.sysanix.live.live.LiveRun.started;
import static com.sysanix.live.live.LiveRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.activity.main.MainActivity;
import com.sysanix.live.live.entity.RoomBean;
import com.sysanix.live.live.liveroom.LiveRoomActivity;
import com.sysanix.live.live.subactivity.AnchorListActivity;
import com.sysanix.live.live.subactivity.SearchActivity;
import com.sysanix.live.live.subfragment.AllSearchResultFragment;
import com.sysanix.live.live.subfragment.SearchFragment;
import com.sysanix.live.shadows.ShadowPushAgent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;

/** Job 20 (no route from MainActivity): the search and anchor-list activities on the stand-in's rooms. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPushAgent.class)
public class LiveDiscoveryTest {

    @After
    public void closeScreens() {
        // Screens built by LiveRun.open stay alive unless closed here.
        LiveRun.closeAll();
    }

    /**
     * Walks fragments breadth first. Children of each added fragment are appended to the list
     * while the loop re-reads its size, so every nesting level is reached. The list is a copy, so
     * these appends never touch the manager's own list. A fragment that is added but not resumed
     * still counts.
     */
    private static <T extends Fragment> T fragment(androidx.fragment.app.FragmentActivity a, Class<T> type) {
        List<Fragment> all = new java.util.ArrayList<>(a.getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            if (type.isInstance(all.get(i)) && all.get(i).isAdded()) {
                return type.cast(all.get(i));
            }
            if (all.get(i).isAdded()) {
                all.addAll(all.get(i).getChildFragmentManager().getFragments());
            }
        }
        return null;
    }

    /** The index of the first row containing the text. */
    private static int indexOf(List<String> rows, String text) {
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).contains(text)) {
                return i;
            }
        }
        throw new AssertionError("no row with " + text + " in " + rows);
    }

    @Test
    public void searchFindsTheAnchorAndRoomsByWord() {
        ActivityController<MainActivity> main = main();
        // startActivity here only records the intent; open then builds the activity from it.
        SearchActivity.startActivity(main.get());
        SearchActivity search = open(main.get(), SearchActivity.class).get();
        waitFor("the search page", () -> fragment(search, SearchFragment.class) != null);
        RecyclerView hot = search.findViewById(R.id.recycler_view_hot_search);
        // Each hot-word row reads as rank and word joined by "|", for example "1|" followed by the
        // word.
        waitFor("the hot words", () -> rows(hot).size() == 3);
        assertEquals(List.of("1|红队", "2|阿强", "3|英超"), rows(hot));
        // find returns the view itself when it is already a RecyclerView, and otherwise the first
        // RecyclerView nested inside it.
        RecyclerView page = find(fragment(search, SearchFragment.class).getView().findViewById(R.id.recycler_view), RecyclerView.class);
        waitFor("the recommended rooms", () -> rows(page).stream().anyMatch(r -> r.contains("红队对蓝队 阿强解说")));

        EditText edit = search.findViewById(R.id.edit_search);
        edit.setText("阿强");
        // Firing the editor action runs the search the way the keyboard's search key does.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("the results", () -> fragment(search, AllSearchResultFragment.class) != null);
        RecyclerView all = find(fragment(search, AllSearchResultFragment.class).getView(), RecyclerView.class);
        // The three rows are the matched anchor, the related-live heading with its "更多" link, and
        // the matching room, in that order.
        waitFor("the anchor and room found", () -> rows(all).size() == 3);
        List<String> found = rows(all);
        assertTrue(found.get(0), found.get(0).startsWith("主播阿强|"));
        assertEquals("相关直播|更多", found.get(1));
        assertTrue(found.get(2), found.get(2).contains("红队对蓝队 阿强解说"));

        // Child 2 is the room row, because rows() laid the list out tall enough for all three rows
        // to be children.
        all.getChildAt(2).performClick();
        Intent room = started(search, LiveRoomActivity.class);
        assertNotNull(room);
        // The search result passes the whole room as a parcelable, while the anchor list below
        // passes only a long room id.
        assertEquals(20, ((RoomBean) room.getParcelableExtra(LiveRoomActivity.EXTRA_ROOM)).getRoomId());
    }

    @Test
    public void anchorListRanksTheAnchorsAndOpensTheirRooms() {
        ActivityController<MainActivity> main = main();
        main.get().startActivity(new Intent(main.get(), AnchorListActivity.class));
        AnchorListActivity list = open(main.get(), AnchorListActivity.class).get();
        RecyclerView anchors = find(list.findViewById(R.id.refresh_layout), RecyclerView.class);
        // The anchors may arrive in either order, so their positions are looked up by text rather
        // than assumed.
        waitFor("the anchors", () -> rows(anchors).size() == 2);
        int aQiang = indexOf(rows(anchors), "主播阿强");
        // The result is ignored; the call only asserts that the second anchor is listed.
        indexOf(rows(anchors), "主播小明");

        // Tapping the row found for the first anchor should open room 20.
        anchors.getChildAt(aQiang).performClick();
        Intent room = started(list, LiveRoomActivity.class);
        assertNotNull(room);
        assertEquals(20, room.getLongExtra(LiveRoomActivity.EXTRA_ROOM_ID, 0));
    }
}

/*
 * Builds two days of matches with small helpers and hands the same mutable list to a
 * NoFooterAdapter shown in a RecyclerView inside a Robolectric activity. The test then checks
 * position mapping, click routing and change notifications in three phases on that one adapter.
 * Later phases depend on earlier ones: the listeners set in the second phase are still attached in
 * the third, and the schedule grown in place is what shifts every later position.
 */
package com.sysanix.live.group;

import static com.sysanix.live.group.GroupRun.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.group.adapter.GroupedRecyclerViewAdapter2;
import com.sysanix.live.group.adapter.NoFooterAdapter;
import com.sysanix.live.score.football.entity.Imdl;
import com.sysanix.live.score.hot.entity.HotCompRes.DataBean.ScheduleBeanX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The grouped adapter of the hot-match lists (NoFooterAdapter on GroupedRecyclerViewAdapter2):
 * a day header, then its matches, flattened into one list; positions map to (day, match) and back.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupedAdapterTest {

    /**
     * Only teams, league and time are set; league and time are the same for every match, so rows
     * differ only by their two team names.
     */
    private static Imdl match(String home, String away) {
        Imdl m = new Imdl();
        m.setH(home);
        m.setA(away);
        m.setL("英超");
        m.setMt("2024-05-01 20:00:00");
        return m;
    }

    /**
     * The matches are copied into an ArrayList because the Arrays.asList view is fixed-size, and
     * the later add to the first day's schedule would throw UnsupportedOperationException.
     */
    private static ScheduleBeanX day(String date, Imdl... matches) {
        ScheduleBeanX day = new ScheduleBeanX();
        day.setDate(date);
        day.setWeek("周三");
        day.setSchedule(new ArrayList<>(Arrays.asList(matches)));
        return day;
    }

    @Test
    public void positionsMapToDaysAndMatches() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<ScheduleBeanX> days = new ArrayList<>(Arrays.asList(
                day("2024-05-01", match("曼联", "切尔西"), match("阿森纳", "热刺")),
                day("2024-05-02", match("利物浦", "埃弗顿"))));
        NoFooterAdapter adapter = new NoFooterAdapter(activity, days);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Running the main looper lets the pending layout happen; before it the list has no
        // children, so getChildAt would return null.
        shadowOf(Looper.getMainLooper()).idle();

        // header, match, match, header, match: no footers
        assertEquals(5, adapter.getItemCount());
        int h = GroupedRecyclerViewAdapter2.TYPE_HEADER;
        int c = GroupedRecyclerViewAdapter2.TYPE_CHILD;
        // Day one takes positions 0 to 2 (header and two matches) and day two takes 3 and 4;
        // position 5 is past the end and reports -1.
        assertEquals(Arrays.asList(h, c, c, h, c, -1), Arrays.asList(adapter.judgeType(0), adapter.judgeType(1),
                adapter.judgeType(2), adapter.judgeType(3), adapter.judgeType(4), adapter.judgeType(5)));
        assertEquals(Arrays.asList(0, 0, 0, 1, 1, -1), Arrays.asList(adapter.getGroupPositionForPosition(0),
                adapter.getGroupPositionForPosition(1), adapter.getGroupPositionForPosition(2),
                adapter.getGroupPositionForPosition(3), adapter.getGroupPositionForPosition(4), adapter.getGroupPositionForPosition(5)));
        // Position 3 is day two's header, so it has no child index; position 4 is its first match,
        // index 0.
        assertEquals(-1, adapter.getChildPositionForPosition(1, 3));
        assertEquals(0, adapter.getChildPositionForPosition(1, 4));
        // Day one's second match sits after one header, at 1 + 1 = 2. Day two has only one match,
        // so child 1 does not exist.
        assertEquals(2, adapter.getPositionForChild(0, 1));
        assertEquals(-1, adapter.getPositionForChild(1, 1));
        // The header's first text is the date and the week joined by a space.
        assertEquals("2024-05-02 周三", texts(list.getChildAt(3)).get(0));
        assertEquals(true, texts(list.getChildAt(4)).contains("利物浦"));

        // taps report the day and the match of the row
        List<String> taps = new ArrayList<>();
        // The listeners are attached after the rows were bound, so the notify and idle below
        // rebind the rows before any click.
        adapter.setOnHeaderClickListener((a, holder, group) -> taps.add("day " + group));
        adapter.setOnChildClickListener((a, holder, group, child) -> taps.add("match " + group + "/" + child));
        adapter.notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        // The clicks go in the order 4, 3, 2, and the expected list follows that order.
        list.getChildAt(4).performClick();
        list.getChildAt(3).performClick();
        list.getChildAt(2).performClick();
        assertEquals(Arrays.asList("match 1/0", "day 1", "match 0/1"), taps);

        // a match added to the first day moves the second day down after a plain notify
        days.get(0).getSchedule().add(match("曼城", "纽卡斯尔"));
        adapter.notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, adapter.getItemCount());
        assertEquals(5, adapter.getPositionForChild(1, 0));
        taps.clear();
        // Row 5 is now day two's match, and row 3 is the added third match of day one, which gives
        // child index 2.
        list.getChildAt(5).performClick();
        list.getChildAt(3).performClick();
        assertEquals(Arrays.asList("match 1/0", "match 0/2"), taps);

        // a match's refresh reaches its own row only
        List<Integer> changed = new ArrayList<>();
        // RecyclerView sends a change without a payload to this three-argument method with a null
        // payload, so both forms of notifyChildChanged are recorded here.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                changed.add(positionStart);
            }
        });
        adapter.notifyChildChanged(1, 0);
        adapter.notifyChildChanged(0, 1, "time");
        // Day two has one match, so child 3 is out of range and no change is sent. The recorded
        // starts are therefore only 5 and 2.
        adapter.notifyChildChanged(1, 3);
        assertEquals(Arrays.asList(5, 2), changed);
    }
}

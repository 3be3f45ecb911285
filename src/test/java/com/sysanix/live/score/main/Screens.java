package com.sysanix.live.score.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sysanix.live.ScreenRun;
import com.sysanix.live.R;
import com.sysanix.live.StandIn;
import com.alibaba.fastjson.JSONObject;
import com.sysanix.live.activity.main.MainActivity;
import com.sysanix.live.commom.dialog.CustomUserDialog;
import com.sysanix.live.commom.util.SharedPreferencesUtil;
import com.sysanix.live.dao.DaoUtil;
import com.sysanix.live.fragmentation.view.BottomBar;
import com.sysanix.live.mine.login.service.LoginService;
import com.sysanix.live.score.select.service.SelectService;
import com.sysanix.live.score.select.utils.SelectConst;
import com.sysanix.live.score.settings.service.SettingsService;
import com.sysanix.live.server.StandInServer;

import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What the score tests do as a user: start the program, open tabs, read lists, wait for replies. */
public final class Screens extends ScreenRun {

    private Screens() {
    }

    /**
     * Every helper that touches the server goes through here, so the server is running before a
     * screen or request needs it.
     */
    public static StandInServer server() throws Exception {
        StandIn.start();
        return StandInServer.shared(new File("stubs/server/data"));
    }

    /**
     * Only the last startMain's activity. leaveMain and backToMain act on it alone.
     */
    private static ActivityController<MainActivity> mainController;

    /** The last started MainActivity goes behind another screen (it opened one). */
    public static void leaveMain() {
        // Pause then stop, the order Android uses when another activity covers this one.
        mainController.pause().stop();
        idle();
    }

    /** The last started MainActivity comes back to the front (the other screen closed). */
    public static void backToMain() {
        // Restart, start, resume, the order Android uses when this activity returns to the front.
        mainController.restart().start().resume();
        idle();
    }

    /**
     * Empties what the app keeps between starts (the database, and the copies of it some services
     * hold in static fields), so each test starts from a first install.
     */
    public static void freshStorage() throws Exception {
        // init comes first so the database is open before its tables are emptied.
        DaoUtil.init();
        DaoUtil.deleteAllTables();
        LoginService.deleteAutoLogin();
        // the preferences helper keeps the preferences of the first app it was given
        Field prefs = SharedPreferencesUtil.class.getDeclaredField("mSharedPreferencesUtil");
        prefs.setAccessible(true);
        // Cleared so the next use builds the helper anew for this test's application.
        prefs.set(null, null);
        Field settings = SettingsService.class.getDeclaredField("mSettings");
        settings.setAccessible(true);
        settings.set(null, null);
        // The filter's static state is cleared too, else a league hidden in one test stays hidden
        // in the next.
        SelectService.selectList = null;
        SelectConst.REQ_DATE = null;
        SelectConst.TO_SELECT = false;
    }

    /** Logs the sample user in as the login screen leaves it: token kept, user record fetched. */
    public static void logIn() throws Exception {
        JSONObject user = server().tables().find("users", "mobile", "13800000000");
        // The login reply is saved under the user's mobile, as the login screen saves it.
        LoginService.saveLoginStatus(user.getString("mobile"), server().login(user));
        LoginService.initUserMsg();
        // The user record comes back on a network thread, so it is polled.
        waitFor("the user record", () -> LoginService.getLogin() != null && LoginService.getLogin().getUserId() != null);
    }

    /** MainActivity as the launcher's guide starts it, with the privacy note agreed. */
    public static MainActivity startMain() throws Exception {
        server();
        // setup runs create, start and resume.
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainController.get();
        // Only a showing CustomUserDialog is confirmed. A start without the note clicks nothing.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof CustomUserDialog && d.isShowing()) {
                d.findViewById(R.id.confirm).performClick();
            }
        }
        idle();
        return main;
    }

    /** The 比分 tab, then the score page's own tab with this title (热门, 足球, 篮球). */
    public static View openScore(MainActivity main, String subTab) throws Exception {
        BottomBar bar = main.findViewById(R.id.bottomBar);
        // Item 1 of the bottom bar is the 比分 tab.
        bar.getItem(1).performClick();
        // Lets the score fragment attach before fragmentView looks for it.
        settle();
        View score = fragmentView(main, com.sysanix.live.data.main.ScoreMainFragment.class);
        click(score.findViewById(R.id.indicators), subTab);
        settle();
        return score;
    }

    /** Clicks the visible view showing exactly this text under root (or the row holding it). */
    public static void click(View root, String text) {
        View v = find(root, text);
        if (v == null) {
            throw new AssertionError("no '" + text + "' in " + texts(root));
        }
        // Climbs to the nearest clickable ancestor, never past root, so tapping a label taps its
        // row.
        while (!v.hasOnClickListeners() && !v.isClickable() && v.getParent() instanceof View && v != root) {
            v = (View) v.getParent();
        }
        v.performClick();
        // Runs the click's posted work before the caller reads the screen.
        idle();
    }

    public static View find(View root, String text) {
        // A view that is not VISIBLE hides its whole subtree, so null also means "not on screen".
        // This checks only visibility flags, not a pager's position.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Exact match: "2-1" does not match a view reading "2-1 (1-1)".
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = find(g.getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** The texts of the visible text views under root, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out, so the lists hold only words actually shown.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /** The rows a list shows: for each row on screen, its visible texts. */
    public static List<List<String>> rows(RecyclerView list) {
        List<List<String>> rows = new ArrayList<>();
        // getChildCount counts only the rows laid out now, so rows scrolled off are not counted.
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(texts(list.getChildAt(i)));
        }
        return rows;
    }

    /** The row (view) of the list that shows this text, or null. */
    public static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The visible, attached list under root whose rows show this text (waits for it). */
    public static RecyclerView listShowing(View root, String text) throws Exception {
        RecyclerView[] found = new RecyclerView[1];
        try {
            waitFor("a list showing " + text, () -> {
                // Pagers are scrolled on every try, since a tab switch starts a page scroll that
                // nothing else advances.
                scrollPagers(root.getRootView());
                found[0] = listShowingNow(root, text);
                return found[0] != null;
            });
        } catch (AssertionError e) {
            // On time-out, prints the tree of lists and pagers to stdout before failing.
            debugLists(root, "");
            throw e;
        }
        return found[0];
    }

    public static void debugLists(View v, String indent) {
        android.graphics.Rect r = new android.graphics.Rect();
        boolean vis = v.getGlobalVisibleRect(r);
        if (v instanceof RecyclerView || v instanceof androidx.viewpager.widget.ViewPager) {
            System.out.println(indent + v.getClass().getSimpleName() + " left=" + v.getLeft() + " w=" + v.getWidth()
                    + (v instanceof ViewPager ? " cur=" + ((ViewPager) v).getCurrentItem() : "") + " vis=" + vis + " " + r + " shown=" + v.isShown()
                    + " rows=" + (v instanceof RecyclerView ? rows((RecyclerView) v) : ""));
        }
        if (v.getParent() instanceof ViewPager) System.out.println(indent + "page left=" + v.getLeft());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) debugLists(((ViewGroup) v).getChildAt(i), indent + " ");
        }
    }

    private static RecyclerView listShowingNow(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v.getParent() instanceof ViewPager) {
            // a pager's page is on screen when the pager has scrolled to it
            ViewPager pager = (ViewPager) v.getParent();
            // A page counts as shown when its left edge lies within half a pager width of the
            // scroll. With a 360 px pager, the page at 720 is shown while scrollX is in (540,
            // 900). max(1, …) keeps a zero-width pager's page at the exact scroll position
            // counting as shown.
            if (Math.abs(v.getLeft() - pager.getScrollX()) >= Math.max(1, pager.getWidth() / 2)) {
                return null;
            }
        }
        if (v instanceof RecyclerView && row((RecyclerView) v, text) != null) {
            return (RecyclerView) v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                RecyclerView r = listShowingNow(g.getChildAt(i), text);
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    /**
     * Runs the pagers' page scrolls to their end: they advance while a view is drawn, and nothing
     * draws here.
     */
    public static void scrollPagers(View v) {
        if (v instanceof ViewPager) {
            // Runs 100 scroll steps; a scroll still unfinished after them stays part-way.
            for (int i = 0; i < 100; i++) {
                v.computeScroll();
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                scrollPagers(((ViewGroup) v).getChildAt(i));
            }
        }
    }

    /** Forgets the requests the stand-in has seen so far. */
    public static void forgetRequests() throws Exception {
        // The 1 ms poll empties only requests already queued, and returns at once when there are
        // none.
        while (server().mock().takeRequest(1, java.util.concurrent.TimeUnit.MILLISECONDS) != null) {
            // drained
        }
    }

    /** Waits for the app to ask the stand-in for this path (query left out) since the last forget. */
    public static void waitForRequest(String path) throws Exception {
        long end = System.currentTimeMillis() + 60_000;
        while (System.currentTimeMillis() < end) {
            idle();
            okhttp3.mockwebserver.RecordedRequest r = server().mock().takeRequest(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            // encodedPath leaves out the query, so the path must match exactly without it.
            if (r != null && r.getRequestUrl() != null && path.equals(r.getRequestUrl().encodedPath())) {
                return;
            }
        }
        throw new AssertionError("the app did not ask for " + path);
    }

    /** The window (dialog, pop-up, alert) of the activity that shows this text, or null. */
    public static View window(Activity activity, String text) {
        ShadowWindowManagerImpl wm = Shadow.extract(activity.getSystemService(android.content.Context.WINDOW_SERVICE));
        for (View v : wm.getViews()) {
            // The activity's own decor view is skipped, so only dialogs and pop-ups can match.
            if (v != activity.getWindow().getDecorView() && find(v, text) != null) {
                return v;
            }
        }
        return null;
    }

    /** The view of the first added fragment of this class, searched through child fragments. */
    public static View fragmentView(FragmentActivity activity, Class<? extends Fragment> type) {
        Fragment f = fragment(activity.getSupportFragmentManager().getFragments(), type);
        if (f == null) {
            throw new AssertionError("no " + type.getSimpleName());
        }
        return f.getView();
    }

    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        return (T) fragment(activity.getSupportFragmentManager().getFragments(), type);
    }

    private static Fragment fragment(List<Fragment> list, Class<? extends Fragment> type) {
        for (Fragment f : list) {
            if (type.isInstance(f)) {
                return f;
            }
            // Only added fragments' child managers are searched, since a detached fragment has
            // none to read.
            if (f.isAdded()) {
                Fragment c = fragment(f.getChildFragmentManager().getFragments(), type);
                if (c != null) {
                    return c;
                }
            }
        }
        return null;
    }

    /** Lets the main thread and the stand-in's replies run for about a second of app time. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            // Each pass moves the looper's clock by 100 ms and sleeps 20 ms of real time for
            // OkHttp threads to post replies: 10 passes give 1 s of app time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** Idles the main looper until the condition holds (replies come on OkHttp threads). */
    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 60_000;
        while (true) {
            // The condition is checked after each idle, and the test fails after 60 s of real
            // time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            Thread.sleep(20);
        }
    }
}

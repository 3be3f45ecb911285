package com.sysanix.live.imformation;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.ScreenRun;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Small steps the news tests share: let the app run, find its fragments and rows, catch started screens. */
public class Screens extends ScreenRun {

    protected Screens() {
    }

    /** Runs the main thread (and app time) until the condition holds; network replies come on other threads. */
    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        // The condition is checked only after each idle, so work already posted runs before the
        // first check.
        long end = System.currentTimeMillis() + 60_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        // The condition is checked once more after the deadline, so it passes if it was met during
        // the last idle.
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    /** Lets pending replies and frames run for a short while. */
    public static void settle() throws InterruptedException {
        // Twenty rounds: 400 ms of app time and at least 200 ms of real time for replies from
        // other threads.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
    }

    /** The first fragment of the type anywhere under the activity (resumed ones first). */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Resumed fragments are preferred, so a paused page of the same type is chosen only when
        // no resumed one exists.
        T found = find(activity.getSupportFragmentManager(), type, true);
        return found != null ? found : find(activity.getSupportFragmentManager(), type, false);
    }

    protected static <T extends Fragment> T find(FragmentManager fm, Class<T> type, boolean resumedOnly) {
        // Depth first: each fragment is checked before its own children, in the manager's order.
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && (!resumedOnly || f.isResumed())) {
                return type.cast(f);
            }
            T inner = find(f.getChildFragmentManager(), type, resumedOnly);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** The row at the position, scrolled into view and laid out. */
    public static RecyclerView.ViewHolder row(RecyclerView list, int position) throws InterruptedException {
        // The holder exists only after layout, so the loop idles until the scrolled position is
        // laid out.
        list.scrollToPosition(position);
        waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        return holder;
    }

    /** Text of a TextView inside the view. */
    public static String text(View root, int id) {
        return String.valueOf(((android.widget.TextView) root.findViewById(id)).getText());
    }

    /** The TextView showing exactly the text under root, or null. */
    public static android.widget.TextView withText(View root, String text) {
        // The text must match exactly, not as a substring; the first match in depth-first order
        // wins.
        if (root instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) root).getText())) {
            return (android.widget.TextView) root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.widget.TextView found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view showing the text: the click goes to it or to the first clickable view holding it. */
    public static void click(View root, String text) {
        View view = withText(root, text);
        assertNotNull("no view shows " + text, view);
        // Walks up to the nearest clickable view; if none is found before root, the click goes to
        // root.
        while (!view.isClickable() && view != root && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The text of the latest toast, plain or with the app's own toast layout. */
    public static String toast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        // A custom toast view is read from itself when it is a TextView, otherwise from its first
        // TextView.
        if (toast.getView() != null) {
            View text = toast.getView() instanceof android.widget.TextView ? toast.getView() : firstText(toast.getView());
            return text == null ? null : String.valueOf(((android.widget.TextView) text).getText());
        }
        // Without a view, the toast's plain text is returned.
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    protected static View firstText(View root) {
        if (root instanceof android.widget.TextView) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View found = firstText(((android.view.ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

package com.sysanix.live.fragmentation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of equally wide tabs. Tapping a tab reports it to the listener: onTabSelected for a new
 * tab (then onTabUnselected for the old one), onTabReselected for the tab already selected. The
 * first tab added starts selected.
 */
public class BottomBar extends LinearLayout {
    /**
     * A tab's index in this list equals its tab position, because addItem sets the position to the
     * list size just before adding it.
     */
    private final List<BottomBarTab> mTabs = new ArrayList<>();
    private OnTabSelectedListener mListener;
    /**
     * Starts at 0, so the size check in addItem draws the first added tab as selected.
     */
    private int mCurrentPosition = 0;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    public BottomBar addItem(final BottomBarTab tab) {
        tab.setOnClickListener(v -> {
            // Read from the tab at click time, so it is the position the tab got when it was
            // added.
            int position = tab.getTabPosition();
            if (mCurrentPosition == position) {
                if (mListener != null) mListener.onTabReselected(position);
                return;
            }
            int prePosition = mCurrentPosition;
            mCurrentPosition = position;
            tab.setSelected(true);
            // The old tab is unselected before any listener runs, so listeners see only the new
            // tab selected.
            if (prePosition >= 0 && prePosition < mTabs.size()) {
                mTabs.get(prePosition).setSelected(false);
            }
            if (mListener != null) {
                // onTabSelected comes before onTabUnselected. At that point prePosition is no
                // longer the current tab.
                mListener.onTabSelected(position, prePosition);
                mListener.onTabUnselected(prePosition);
            }
        });
        // This must come before the add below, because the position is the index the tab is about
        // to take.
        tab.setTabPosition(mTabs.size());
        tab.setSelected(mTabs.size() == mCurrentPosition);
        // Width 0 with weight 1 gives every tab an equal share of the row.
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        mTabs.add(tab);
        return this;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        mListener = listener;
    }

    /**
     * Selects the tab as a tap would, on the next pass of the UI thread, so that it may be called
     * while the screen is still being built.
     */
    public void setCurrentItem(final int position) {
        post(() -> {
            if (position >= 0 && position < mTabs.size()) {
                // performClick takes the same path as a tap. Asking for the current tab therefore
                // fires onTabReselected, not onTabSelected, and positions out of range are
                // ignored.
                mTabs.get(position).performClick();
            }
        });
    }

    public BottomBarTab getItem(int index) {
        return index >= 0 && index < mTabs.size() ? mTabs.get(index) : null;
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int position, int prePosition);

        void onTabUnselected(int position);

        void onTabReselected(int position);
    }
}

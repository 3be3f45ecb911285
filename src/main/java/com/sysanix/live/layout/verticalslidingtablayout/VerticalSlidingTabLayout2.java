/*
 * Builds a vertical column of tabs inside a ScrollView and keeps it in step with an optional
 * ViewPager. Both setupWithViewPager and setTabAdapter rebuild the whole column through populate,
 * which takes the tab count and titles from the TabAdapter when one is set, and otherwise from the
 * pager's adapter. setTabSelected checks exactly one tab and scrolls to centre it. It is reached
 * from a tab tap, from the pager's page listener and at the end of each rebuild. If the pager's
 * adapter is set after setupWithViewPager, no tabs appear until one of the two setters runs again.
 */
package com.sysanix.live.layout.verticalslidingtablayout;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * A scrolling column of tabs beside a ViewPager: the tabs come from a TabAdapter, a tap selects
 * the page and a page change selects the tab. Without a TabAdapter the pager's page titles are
 * used.
 */
public class VerticalSlidingTabLayout2 extends ScrollView {
    /**
     * The ScrollView's single child; every tab view is added here, in position order.
     */
    private final LinearLayout mTabStrip;
    /**
     * Parallel to the strip's children: index i is tab i. populate clears and refills both
     * together.
     */
    private final List<SimpleTabView> mTabs = new ArrayList<>();
    private TabAdapter mTabAdapter;
    private ViewPager mViewPager;
    /**
     * Stays -1 until the first in-range selection.
     */
    private int mSelectedPosition = -1;

    /**
     * Kept in a field so the same instance can be removed when the pager is replaced.
     */
    private final ViewPager.OnPageChangeListener mPageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            setTabSelected(position);
        }
    };

    public VerticalSlidingTabLayout2(Context context) {
        this(context, null);
    }

    public VerticalSlidingTabLayout2(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalSlidingTabLayout2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Stretches the strip to at least the view's height when the tabs are too few to fill it.
        setFillViewport(true);
        setVerticalScrollBarEnabled(false);
        mTabStrip = new LinearLayout(context);
        mTabStrip.setOrientation(LinearLayout.VERTICAL);
        addView(mTabStrip, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setupWithViewPager(@Nullable ViewPager viewPager) {
        // Detaches from the previous pager first, so its page changes no longer move these tabs.
        // Passing null leaves the layout with no pager.
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageListener);
        }
        mViewPager = viewPager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(mPageListener);
        }
        populate();
    }

    public void setTabAdapter(TabAdapter adapter) {
        mTabAdapter = adapter;
        populate();
    }

    public void setTabSelected(int position) {
        // Out-of-range positions are ignored. This covers an empty column, where a rebuild asks
        // for position 0 with no tabs.
        if (position < 0 || position >= mTabs.size()) return;
        mSelectedPosition = position;
        for (int i = 0; i < mTabs.size(); i++) {
            mTabs.get(i).setChecked(i == position);
        }
        SimpleTabView tab = mTabs.get(position);
        // Posted so that the tab's top and height are read later, not straight after populate
        // added views that have no layout yet. With a view height of 400 px and a 46 px tab at top
        // 500, the scroll goes to 500 − 177 = 323. Tabs near the top clamp to 0.
        post(() -> smoothScrollTo(0, Math.max(0, tab.getTop() - (getHeight() - tab.getHeight()) / 2)));
    }

    private void populate() {
        // Clears the old tabs first, so repeated calls never leave duplicates.
        mTabStrip.removeAllViews();
        mTabs.clear();
        int count;
        // A TabAdapter wins over the pager's adapter. With neither, the method returns with the
        // column left empty.
        if (mTabAdapter != null) {
            count = mTabAdapter.getCount();
        } else if (mViewPager != null && mViewPager.getAdapter() != null) {
            count = mViewPager.getAdapter().getCount();
        } else {
            return;
        }
        for (int i = 0; i < count; i++) {
            SimpleTabView tab = new SimpleTabView(getContext());
            if (mTabAdapter != null) {
                ITabView.TabTitle title = mTabAdapter.getTitle(i);
                // A null title leaves the tab's text empty and uncoloured. A background of 0 keeps
                // the default background.
                if (title != null) tab.setTitle(title);
                int background = mTabAdapter.getBackground(i);
                if (background != 0) tab.setBackgroundResource(background);
            } else {
                // The pager is non-null here, because count could only have come from its adapter.
                PagerAdapter pagerAdapter = mViewPager.getAdapter();
                CharSequence pageTitle = pagerAdapter.getPageTitle(i);
                tab.setTitle(new ITabView.TabTitle.Builder()
                        .setContent(pageTitle == null ? "" : pageTitle.toString()).build());
            }
            final int position = i;
            tab.setOnClickListener(v -> {
                // Selects the tab directly, because tapping the page that is already current does
                // not make the pager report a page change.
                setTabSelected(position);
                if (mViewPager != null) {
                    mViewPager.setCurrentItem(position);
                }
            });
            // Each tab is 46 dp high and as wide as the column.
            mTabStrip.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(46)));
            mTabs.add(tab);
        }
        // Restores the pager's current page, or the first tab when there is no pager.
        setTabSelected(mViewPager != null ? mViewPager.getCurrentItem() : 0);
    }

    /**
     * Converts dp to pixels for the current density and truncates. 46 dp at density 2.0 gives 92
     * px.
     */
    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * A tab: its title, coloured by the checked state.
     */
    private static class SimpleTabView extends TabView {
        private final TextView mTitleView;
        private ITabView.TabTitle mTitle;
        private boolean mChecked;

        SimpleTabView(Context context) {
            super(context);
            mTitleView = new TextView(context);
            mTitleView.setGravity(Gravity.CENTER);
            // Long titles wrap to two lines and end with an ellipsis.
            mTitleView.setMaxLines(2);
            mTitleView.setEllipsize(TextUtils.TruncateAt.END);
            addView(mTitleView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        /**
         * Applies text and size in sp at once. Colour then follows the current checked state
         * through refresh.
         */
        void setTitle(ITabView.TabTitle title) {
            mTitle = title;
            mTitleView.setText(title.getContent());
            mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, title.getTitleTextSize());
            refresh();
        }

        private void refresh() {
            // Before setTitle there is no colour pair, so the text colour is left unchanged.
            if (mTitle != null) {
                mTitleView.setTextColor(mChecked ? mTitle.getColorSelected() : mTitle.getColorNormal());
            }
        }

        @Override
        public TextView getTitleView() {
            return mTitleView;
        }

        @Override
        public ImageView getIconView() {
            return null;
        }

        @Override
        public Badge getBadgeView() {
            return null;
        }

        @Override
        public void setChecked(boolean checked) {
            mChecked = checked;
            // Marks the view as selected as well. refreshDrawableState then rebuilds the state
            // set, so a background that reacts to state_checked also updates.
            setSelected(checked);
            refreshDrawableState();
            refresh();
        }

        @Override
        public boolean isChecked() {
            return mChecked;
        }

        @Override
        public void toggle() {
            setChecked(!mChecked);
        }

        @Override
        protected int[] onCreateDrawableState(int extraSpace) {
            // Asks the parent for one extra slot, because mergeDrawableStates needs room to append
            // state_checked.
            int[] state = super.onCreateDrawableState(extraSpace + 1);
            if (mChecked) {
                mergeDrawableStates(state, new int[]{android.R.attr.state_checked});
            }
            return state;
        }
    }
}

/*
 * Hosts the search-result screen as three tabs, each a SearchResultChildFragment created for types
 * 0, 1 and 2 with the same word. The word comes from the arguments in onCreate and is read by
 * setFragments when the tab fragments are built. search updates the word and pushes it to every
 * child fragment that the child fragment manager currently holds. The remaining overrides style
 * the tab strip with a short fixed-width line indicator and titles that turn bold when selected.
 */
package com.sysanix.live.live.subfragment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.Fragment;

import com.sysanix.live.R;
import com.sysanix.live.base.BaseTabsFragment;
import com.sysanix.live.utils.ResourceUtils;
import com.sysanix.live.widget.DiffSizeTextPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class SearchResultFragment extends BaseTabsFragment {
    public static final String EXTRA_WORD = "extra_word";

    private String word;

    /**
     * Packs the query into the arguments, so the framework restores it if the fragment is
     * recreated.
     */
    public static SearchResultFragment newInstance(String word) {
        SearchResultFragment fragment = new SearchResultFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_WORD, word);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            word = getArguments().getString(EXTRA_WORD);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_result;
    }

    @Override
    protected String[] setTabs() {
        // Three titles, in the same order as the types 0, 1 and 2 passed to newInstance in
        // setFragments.
        return new String[]{"全部", "主播", "直播"};
    }

    @Override
    protected void onTabSelect(int index) {

    }

    @Override
    protected List<Fragment> setFragments() {
        mFragments = new ArrayList<>();
        mFragments.add(SearchResultChildFragment.newInstance(0, word));
        mFragments.add(SearchResultChildFragment.newInstance(1, word));
        mFragments.add(SearchResultChildFragment.newInstance(2, word));
        return mFragments;
    }

    @Override
    protected boolean setAdjustMode() {
        return true;
    }

    @Override
    protected void initViews() {
        // A right padding of 30% of the screen width keeps the evenly spread tabs in the left part
        // of the strip. For example, a 1080 px wide screen gets 324 px of padding.
        mIndicator.setPadding(0, 0, (int) (ResourceUtils.getScreenWidth() * 0.3f), 0);
        super.initViews();
    }

    @Override
    protected IPagerIndicator createIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY draws a line of the fixed 13dp width under the selected title instead of
        // matching the title's width.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineHeight(UIUtil.dip2px(context, 3));
        indicator.setLineWidth(UIUtil.dip2px(context, 13));
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2f));
        indicator.setColors(ResourceUtils.getColorById(R.color.colorPrimary));
        indicator.setRoundRadius(UIUtil.dip2px(context, 1.5));
        indicator.setYOffset(UIUtil.dip2px(context, 3));
        return indicator;
    }

    @Override
    protected IPagerTitleView createTitleView(Context context, final int index) {
        DiffSizeTextPagerTitleView titleView = new DiffSizeTextPagerTitleView(context);
        titleView.setText(mTabs[index]);
        titleView.setNormalColor(ResourceUtils.getColorById(R.color.colorPrimaryTextDark));
        titleView.setSelectedColor(ResourceUtils.getColorById(R.color.colorPrimary));
        titleView.setNormalFace(Typeface.DEFAULT);
        titleView.setSelectedFace(Typeface.DEFAULT_BOLD);
        // The normal and selected sizes are equal, so selection changes only the colour and the
        // weight.
        titleView.setNormalSize(15);
        titleView.setSelectedSize(15);
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicking a title pages the ViewPager to that tab. onTabSelect does nothing in
                // this class.
                mViewPager.setCurrentItem(index);
                onTabSelect(index);
            }
        });
        return titleView;
    }

    public void search(String word){
        this.word = word;
        // Only fragments currently held by the child fragment manager receive the new word.
        List<Fragment> list = getChildFragmentManager().getFragments();
        for (Fragment fragment : list) {
            if (fragment instanceof SearchResultChildFragment) {
                ((SearchResultChildFragment) fragment).search(word);
            }
        }
    }

    @Override
    protected void onSecondResume() {

    }

    @Override
    protected boolean needStatusBar() {
        return false;
    }

    @Override
    protected void onLazyLoad() {

    }
}

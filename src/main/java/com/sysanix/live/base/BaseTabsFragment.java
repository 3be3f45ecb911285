/*
 * Base fragment that shows tab titles over a ViewPager of child fragments, following the same
 * pattern as BaseTabActivity. It differs in using the child fragment manager and a layout chosen
 * by needStatusBar. initViews gets the fragments and titles from the subclass, picks a pager
 * adapter by page count, and builds a CommonNavigator whose title and indicator views come from
 * the overridable createTitleView and createIndicator. ViewPagerHelper ties the indicator to pager
 * scrolling, and tapping a title moves the pager and calls onTabSelect. Setup stops unless both
 * lists are non-empty and the same length.
 */
package com.sysanix.live.base;

import android.content.Context;
import android.graphics.Typeface;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.sysanix.live.R;
import com.sysanix.live.utils.Utils;
import com.sysanix.live.widget.DiffSizeTextPagerTitleView;
import com.youqiu.statelayout.StateLayout;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public abstract class BaseTabsFragment extends BaseFragment {
    protected CommonNavigator commonNavigator;
    @BindView(R.id.indicators)
    protected MagicIndicator mIndicator;
    @BindView(R.id.viewPager)
    protected ViewPager mViewPager;
    @BindView(R.id.state_layout_tabs_fragment)
    protected StateLayout mStateLayout;
    protected List<Fragment> mFragments;
    protected String[] mTabs;

    abstract protected List<Fragment> setFragments();

    abstract protected String[] setTabs();

    abstract protected void onTabSelect(int position);

    protected abstract boolean setAdjustMode();

    public String[] getmTabs() {
        return mTabs;
    }

    @Override
    protected int getLayoutId() {
        // A subclass returning false from needStatusBar gets fragment_base_tabs_no_status_bar
        // instead of fragment_base_tabs.
        return needStatusBar() ? R.layout.fragment_base_tabs : R.layout.fragment_base_tabs_no_status_bar;
    }

    @Override
    protected void initViews() {
        // Requested only while null. The fields outlive the view, so when the view is rebuilt the
        // same fragments and titles are reused.
        if (mFragments == null) {
            mFragments = setFragments();
        }
        if (mTabs == null) {
            mTabs = setTabs();
        }
        if (Utils.isEmpty(mFragments) || Utils.isEmpty(mTabs)) {
            return;
        }

        // Titles are indexed by page position, so a count mismatch returns early and the pager
        // gets no adapter.
        if (mFragments.size() != mTabs.length) {
            return;
        }
        // The pages are managed by the child fragment manager, so they belong to this fragment.
        // With 5 or more pages AmountsPagerAdapter is used, otherwise FewPagerAdapter; 3 tabs, for
        // example, get FewPagerAdapter.
        PagerAdapter pagerAdapter = mFragments.size()>=5 ? new AmountsPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter
                .BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, mFragments)
                : new FewPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, mFragments);
        mViewPager.setAdapter(pagerAdapter);

        // The navigator needs an attached context. The subclass decides whether the titles share
        // the width equally (adjust mode) or scroll at their own widths.
        commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdjustMode(setAdjustMode());
        CommonNavigatorAdapter commonNavigatorAdapter = new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                return createTitleView(context, index);
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return createIndicator(context);
            }
        };
        commonNavigator.setAdapter(commonNavigatorAdapter);

        mIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mIndicator, mViewPager);
    }

    protected IPagerIndicator createIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineHeight(UIUtil.dip2px(context, 3));
        indicator.setLineWidth(UIUtil.dip2px(context, 13));
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        indicator.setColors(getResources().getColor(R.color.white));
        indicator.setRoundRadius(UIUtil.dip2px(context, 1.5));
        indicator.setYOffset(UIUtil.dip2px(context, 3));
        return indicator;
    }

    protected IPagerTitleView createTitleView(Context context, int index) {
        DiffSizeTextPagerTitleView colorTransitionPagerTitleView = new DiffSizeTextPagerTitleView(context);
        colorTransitionPagerTitleView.setText(mTabs[index]);
        // Both colours are white, so only the bold face and the size change from 16 to 20 mark the
        // selected tab.
        colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.white));
        colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.white));
        colorTransitionPagerTitleView.setNormalFace(Typeface.DEFAULT);
        colorTransitionPagerTitleView.setSelectedFace(Typeface.DEFAULT_BOLD);
        colorTransitionPagerTitleView.setNormalSize(16);
        colorTransitionPagerTitleView.setSelectedSize(20);
        // Within this class, onTabSelect is called only from this tap, not on a swipe.
        colorTransitionPagerTitleView.setOnClickListener(v -> {
            mViewPager.setCurrentItem(index);
            onTabSelect(index);
        });
        return colorTransitionPagerTitleView;
    }

    public void setCurrentItem(int index) {
        mViewPager.setCurrentItem(index);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    protected boolean needStatusBar() {
        return true;
    }
}

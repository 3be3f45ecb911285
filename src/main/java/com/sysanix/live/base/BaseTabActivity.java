/*
 * Base activity that shows a row of tab titles over a ViewPager of fragments. initView takes the
 * fragments and titles from the subclass and picks a pager adapter by page count. It then builds a
 * CommonNavigator whose title and indicator views come from createTitleView and createIndicator,
 * which subclasses may override. ViewPagerHelper ties the indicator to the pager's scrolling, and
 * tapping a title moves the pager and calls onTabSelect. Nothing is set up unless both lists are
 * non-empty and of equal length.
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

public abstract class BaseTabActivity extends BaseActivity {
    private CommonNavigator commonNavigator;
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

    @Override
    protected void initView() {
        // Each list is requested only while it is null, so a subclass may assign mFragments or
        // mTabs before this runs, and a second call reuses them.
        if (mFragments == null) {
            mFragments = setFragments();
        }
        if (mTabs == null) {
            mTabs = setTabs();
        }
        if (Utils.isEmpty(mFragments) || Utils.isEmpty(mTabs)) {
            return;
        }

        // Titles are looked up by page index, so a count mismatch stops setup silently and leaves
        // the pager without an adapter.
        if (mFragments.size() != mTabs.length) {
            return;
        }
        // Five or more pages get AmountsPagerAdapter and fewer get FewPagerAdapter; for example, 4
        // fragments use FewPagerAdapter. Both receive the flag under which only the current page's
        // fragment is resumed.
        PagerAdapter pagerAdapter = mFragments.size()>=5 ? new AmountsPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter
                .BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, mFragments)
                : new FewPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter
                .BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, mFragments);
        mViewPager.setAdapter(pagerAdapter);

        commonNavigator = new CommonNavigator(this);
        // The subclass decides whether the titles share the full width equally (adjust mode) or
        // lay out at their own widths and scroll.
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
        // In MODE_EXACTLY the line is a fixed 13dp wide and 3dp tall, with 1.5dp rounded ends,
        // raised 3dp from the bottom. Its start edge accelerates and its end edge decelerates, so
        // the line stretches and then catches up while sliding between tabs.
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
        // The normal and selected colours are both white, so the selected tab stands out only by
        // its bold face and its size change from 16 to 20.
        colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.white));
        colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.white));
        colorTransitionPagerTitleView.setNormalFace(Typeface.DEFAULT);
        colorTransitionPagerTitleView.setSelectedFace(Typeface.DEFAULT_BOLD);
        colorTransitionPagerTitleView.setNormalSize(16);
        colorTransitionPagerTitleView.setSelectedSize(20);
        // Within this class, onTabSelect runs only on a title tap, not when the user swipes the
        // pager.
        colorTransitionPagerTitleView.setOnClickListener(v -> {
            mViewPager.setCurrentItem(index);
            onTabSelect(index);
        });
        return colorTransitionPagerTitleView;
    }

    protected void setCurrentItem(int index) {
        mViewPager.setCurrentItem(index);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_tabs;
    }
}

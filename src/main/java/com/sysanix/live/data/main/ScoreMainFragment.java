/*
 * Hosts three pages (hot, football, basketball) under a scrollable title bar with a short white
 * underline. The tab names and child fragments are built in initViews before the base class sets
 * up the pager. The status-bar spacer is resized to the real status-bar height. setCurrentItem may
 * be called before the pager exists or after the view is destroyed. In that case the index is kept
 * in pendingItem and applied at the end of the next initViews. Tapping a title moves the pager
 * through onTabSelect.
 */
package com.sysanix.live.data.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;
import com.sysanix.live.R;
import com.sysanix.live.base.BaseTabsFragment;
import com.sysanix.live.score.main.BasketballMainFragment;
import com.sysanix.live.score.main.FootballMainFragment;
import com.sysanix.live.score.main.HotMainFragment;
import com.sysanix.live.score.settings.activity.FbSysSettingsActivity;
import com.sysanix.live.utils.ResourceUtils;
import com.sysanix.live.widget.DiffSizeTextPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * 描述	比分主界面：热门 | 足球 | 篮球
 * 标题栏上的筛选按钮（R.id.selectBtn）和设置按钮（R.id.settings）由当前子页面设置显隐和点击事件
 */
public class ScoreMainFragment extends BaseTabsFragment {

    /**
     * 页面还没建好时要切换到的子页面，建好后再切
     */
    private int pendingItem = -1;

    /**
     * Returns a new instance on every call; nothing is cached.
     */
    public static ScoreMainFragment getInstance() {
        return new ScoreMainFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fr_score_main;
    }

    @Override
    protected void initViews() {
        // Set before super.initViews() so that setTabs() and setFragments(), which only return
        // these fields, give non-null values. The order of mTabs must match the order of
        // mFragments, because index i names page i.
        mTabs = new String[]{"热门", "足球", "篮球"};
        mFragments = new ArrayList<>();
        mFragments.add(HotMainFragment.getInstance());
        mFragments.add(FootballMainFragment.getInstance());
        mFragments.add(BasketballMainFragment.getInstance());
        super.initViews();
        mStateLayout.showContent();

        // getView() can be null here, and then the spacer and the settings click are both skipped.
        View root = getView();
        if (root != null) {
            View statusBar = root.findViewById(R.id.status_bar_view);
            if (statusBar != null && getActivity() != null) {
                ViewGroup.LayoutParams params = statusBar.getLayoutParams();
                // Sets the spacer to exactly the status-bar height, so the header content starts
                // just below the bar.
                params.height = ImmersionBar.getStatusBarHeight(getActivity());
                statusBar.setLayoutParams(params);
            }
            // 设置：足球比分的提醒设置
            root.findViewById(R.id.settings).setOnClickListener(view ->
                    startActivity(new Intent(getActivity(), FbSysSettingsActivity.class)));
        }
        // Example: setCurrentItem(2) arrives before the pager exists, so pendingItem becomes 2.
        // Here the pager jumps to the basketball page without animation, and pendingItem goes back
        // to -1 so it is not applied again.
        if (pendingItem >= 0) {
            mViewPager.setCurrentItem(pendingItem, false);
            pendingItem = -1;
        }
    }

    /**
     * 0 热门，1 足球，2 篮球
     */
    @Override
    public void setCurrentItem(int index) {
        // Also stores the index once isViewDestroyed is set, so the next initViews shows that
        // page.
        if (mViewPager == null || isViewDestroyed) {
            pendingItem = index;
            return;
        }
        mViewPager.setCurrentItem(index);
    }

    @Override
    protected String[] setTabs() {
        return mTabs;
    }

    @Override
    protected List<Fragment> setFragments() {
        return mFragments;
    }

    /**
     * false keeps the navigator out of adjust mode: each title keeps its padded width and the bar
     * can scroll, rather than splitting the width into three equal parts.
     */
    @Override
    protected boolean setAdjustMode() {
        return false;
    }

    @Override
    protected IPagerIndicator createIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY draws a fixed 13dp line under a title whatever the title's text width.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineHeight(UIUtil.dip2px(context, 3));
        indicator.setLineWidth(UIUtil.dip2px(context, 13));
        // The start edge accelerates and the end edge decelerates as the page scrolls, so the line
        // stretches and then shrinks between tabs.
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        indicator.setColors(getResources().getColor(R.color.white));
        // 1.5dp is half of the 3dp line height, which makes the ends fully round.
        indicator.setRoundRadius(UIUtil.dip2px(context, 1.5));
        indicator.setYOffset(UIUtil.dip2px(context, 3));
        return indicator;
    }

    @Override
    protected IPagerTitleView createTitleView(Context context, int index) {
        DiffSizeTextPagerTitleView titleView = new DiffSizeTextPagerTitleView(context);
        titleView.setText(mTabs[index]);
        // Both colours are white, so the selected tab stands out only by going from 16 to 18 in
        // size and from normal to bold.
        titleView.setNormalColor(getResources().getColor(R.color.white));
        titleView.setSelectedColor(getResources().getColor(R.color.white));
        titleView.setNormalFace(Typeface.DEFAULT);
        titleView.setSelectedFace(Typeface.DEFAULT_BOLD);
        titleView.setNormalSize(16);
        titleView.setSelectedSize(18);
        titleView.setPadding(ResourceUtils.dp2px(15), 0, ResourceUtils.dp2px(15), 0);
        // Moves the pager, then calls onTabSelect, which sets the same index again; the second
        // call changes nothing.
        titleView.setOnClickListener(view -> {
            mViewPager.setCurrentItem(index);
            onTabSelect(index);
        });
        return titleView;
    }

    @Override
    protected void onTabSelect(int position) {
        mViewPager.setCurrentItem(position);
    }

    /**
     * Loads nothing itself: each child fragment gets its own data.
     */
    @Override
    protected void onLazyLoad() {
    }

    @Override
    protected void onSecondResume() {
    }
}

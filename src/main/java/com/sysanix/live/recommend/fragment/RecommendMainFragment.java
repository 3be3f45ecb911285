/*
 * Builds the same four-tab recommendation pager as RecommendMainActivity, but as a fragment inside
 * BaseTabsFragment. initViews fills mTabs and mFragments before calling super.initViews, and
 * setTabs and setFragments simply return those fields. It then shows the content state and selects
 * index 3. onLazyLoad and onSecondResume are empty, so this container loads nothing itself, and
 * each child fragment handles its own data.
 */
package com.sysanix.live.recommend.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.Fragment;

import com.sysanix.live.R;
import com.sysanix.live.base.BaseTabsFragment;
import com.sysanix.live.recommend.constant.RecommendConst;
import com.sysanix.live.widget.DiffSizeTextPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class RecommendMainFragment extends BaseTabsFragment{

    public static RecommendMainFragment getInstance(){
        return new RecommendMainFragment();
    }

    @Override
    protected void onLazyLoad() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tabs_recommend_main;
    }

    @Override
    protected void onSecondResume() {

    }

    @Override
    protected boolean setAdjustMode(){
        return true;
    }

    @Override
    protected void initViews() {
        // These fields must be filled before super.initViews, because setTabs and setFragments
        // only return them.
        mFragments = new ArrayList<>();
        mTabs = new String[]{"关注", "推荐", "盈利率", "命中率"};
        mFragments.add(RecommendChildFragment.getInstance(RecommendConst.TAB_NUM_ATTENTION));
        mFragments.add(RecommendChildFragment.getInstance(RecommendConst.TAB_NUM_RECOMMEND));
        mFragments.add(RecommendChildFragment.getInstance(RecommendConst.TAB_NUM_HUIBAOLU));
        mFragments.add(RecommendChildFragment.getInstance(RecommendConst.TAB_NUM_MINGZHONGLU));
        super.initViews();

        // Nothing is loaded at this level, so the state layout goes straight to content.
        mStateLayout.showContent();
        // Index 3 is the TAB_NUM_MINGZHONGLU page, the last of the four tabs.
        setCurrentItem(3);
    }

    @Override
    protected String[] setTabs() {
        return mTabs;
    }

    @Override
    protected List<Fragment> setFragments() {
        return mFragments;
    }

    @Override
    protected IPagerIndicator createIndicator(Context context) {
        // This matches the activity's indicator: a 20dp by 3dp rounded line with an accelerating
        // start and a decelerating end.
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineHeight(UIUtil.dip2px(context, 3));
        indicator.setLineWidth(UIUtil.dip2px(context, 20));
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        indicator.setColors(getResources().getColor(R.color.colorPrimary));
        indicator.setBackgroundColor(getResources().getColor(R.color.white));
        indicator.setRoundRadius(UIUtil.dip2px(context, 1.5f));
        indicator.setYOffset(UIUtil.dip2px(context, 3));
        return indicator;
    }

    @Override
    protected IPagerTitleView createTitleView(Context context, int index) {
        // Title size and typeface stay the same whether selected or not, so only the color marks
        // the current tab.
        DiffSizeTextPagerTitleView title = new DiffSizeTextPagerTitleView(context);
        title.setText(mTabs[index]);
        title.setNormalColor(getResources().getColor(R.color.colorPrimaryTextDark));
        title.setSelectedColor(getResources().getColor(R.color.colorPrimary));
        title.setNormalFace(Typeface.DEFAULT);
        title.setSelectedFace(Typeface.DEFAULT);
        title.setNormalSize(15);
        title.setSelectedSize(15);
        // A tap sets the pager's page, and onTabSelect then sets the same index again.
        title.setOnClickListener(view -> {
            mViewPager.setCurrentItem(index);
            onTabSelect(index);
        });
        return title;
    }

    @Override
    protected void onTabSelect(int index) {
        mViewPager.setCurrentItem(index);
    }
}

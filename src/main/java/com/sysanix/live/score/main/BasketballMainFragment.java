/*
 * Hosts the basketball score screen as four tabbed pages on top of BaseTabsFragment: live,
 * results, schedule and followed. initViews fills mTabs and mFragments in matching order and then
 * calls the base initViews, and the setTabs and setFragments overrides hand those same fields
 * back. createIndicator and createTitleView style the tab strip. Each onResume reaches into the
 * host activity to hide its settings button and point its select button at BBSelectMainActivity.
 * refreshAttentionCount asks BBAttentionService for a count and routes the reply into
 * setAttentionCount.
 */
package com.sysanix.live.score.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.Fragment;

import com.sysanix.live.R;
import com.sysanix.live.base.BaseTabsFragment;
import com.sysanix.live.score.basketball.main.BBAttentionFragment;
import com.sysanix.live.score.basketball.main.BBImdlFragment;
import com.sysanix.live.score.basketball.main.BBProcessMainFragment;
import com.sysanix.live.score.basketball.main.BBResultMainFragment;
import com.sysanix.live.score.basketball.select.main.BBSelectMainActivity;
import com.sysanix.live.score.basketball.service.BBAttentionService;
import com.sysanix.live.utils.ResourceUtils;
import com.sysanix.live.widget.DiffSizeTextPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * 描述	篮球主界面
 */

public class BasketballMainFragment extends BaseTabsFragment {

    public static BasketballMainFragment getInstance() {
        return new BasketballMainFragment();
    }

    @Override
    protected void initViews() {
        // Both arrays are filled before super.initViews() runs last. Position i of mTabs titles
        // position i of mFragments, so keep the two in the same order when a tab is added or
        // moved.
        mFragments = new ArrayList<>();
        mTabs = new String[]{"即时", "赛果", "赛程","关注"};
        mFragments.add(BBImdlFragment.getInstance());//篮球即时界面
        mFragments.add(BBResultMainFragment.getInstance());//篮球赛果主界面
        mFragments.add(BBProcessMainFragment.getInstance());//篮球赛程主界面
        mFragments.add(BBAttentionFragment.getInstance());//篮球关注主界面
        super.initViews();
        // The content view is shown at once because nothing here waits on a data request.
        mStateLayout.showContent();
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
        // MODE_EXACTLY draws a line of the fixed 20dp width under the selected title instead of
        // following the title's width. The 1.5dp corner radius is half of the 3dp line height, so
        // both ends come out fully rounded.
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineHeight(UIUtil.dip2px(context, 3));
        indicator.setLineWidth(UIUtil.dip2px(context, 20));
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        indicator.setColors(getResources().getColor(R.color.colorPrimary));
        indicator.setBackgroundColor(getResources().getColor(R.color.white));
        indicator.setRoundRadius(UIUtil.dip2px(context, 1.5));
        indicator.setYOffset(UIUtil.dip2px(context, 3));
        return indicator;
    }

    /**
     * index is the tab position. It picks the title from mTabs and is captured by the click
     * listener, so tapping a title moves the pager to that same page. Normal and selected size and
     * typeface are equal, so only the colour marks the selected tab.
     */
    @Override
    protected IPagerTitleView createTitleView(Context context, final int index) {
        DiffSizeTextPagerTitleView diffSizeScaleTitleView = new DiffSizeTextPagerTitleView(context);
        diffSizeScaleTitleView.setText(mTabs[index]);
        diffSizeScaleTitleView.setNormalColor(getResources().getColor(R.color.colorPrimaryTextDark));
        diffSizeScaleTitleView.setSelectedColor(getResources().getColor(R.color.colorPrimary));
        diffSizeScaleTitleView.setNormalFace(Typeface.DEFAULT);
        diffSizeScaleTitleView.setSelectedFace(Typeface.DEFAULT);
        diffSizeScaleTitleView.setNormalSize(15);
        diffSizeScaleTitleView.setSelectedSize(15);
        diffSizeScaleTitleView.setPadding(ResourceUtils.dp2px(23),0,ResourceUtils.dp2px(23),0);
        diffSizeScaleTitleView.setOnClickListener(view -> {
            mViewPager.setCurrentItem(index);
            onTabSelect(index);
        });
        return diffSizeScaleTitleView;
    }

    @Override
    protected boolean needStatusBar() {
        return false;
    }

    @Override
    protected boolean setAdjustMode() {
        return true;
    }

    @Override
    protected void onTabSelect(int position) {
        mViewPager.setCurrentItem(position);
    }

    @Override
    protected void onLazyLoad() {

    }

    @Override
    protected void onSecondResume() {

    }

    /**
     * The settings and select buttons belong to the host activity and are shared with the other
     * main screens, so they are set again on every resume rather than once.
     */
    @Override
    public void onResume() {
        super.onResume();
        setSettingsBtnVisibility();
        setSelectBtnOnClickListener();
    }

    /**
     * Public so callers can show or hide the host's select button. The null check skips the call
     * when the fragment has no activity.
     */
    public void setSelectBtnVisibility(int visibility) {
        if (getActivity() != null) {
            getActivity().findViewById(R.id.selectBtn).setVisibility(visibility);
        }
    }

    private void setSettingsBtnVisibility() {
        if (getActivity() != null) {
            getActivity().findViewById(R.id.settings).setVisibility(View.GONE);
        }
    }

    private void setSelectBtnOnClickListener(){
        if(getActivity()!=null){
            getActivity().findViewById(R.id.selectBtn).setOnClickListener(view -> {
                startActivity(new Intent(getActivity(), BBSelectMainActivity.class));
            });
        }
    }

    /**
     * A new service is built per call, and setAttentionCount is passed as the callback that
     * receives the count.
     */
    public void refreshAttentionCount(){
        BBAttentionService service = new BBAttentionService();
        service.getAttemtionCount(this::setAttentionCount);
    }

    public void setAttentionCount(int count){
        if(getActivity() == null){
            return;
        }
    }
}

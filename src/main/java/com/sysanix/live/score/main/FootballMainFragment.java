/*
 * Hosts the football score screen as tabbed pages on top of BaseTabsFragment. The live and results
 * tabs appear only when MenuUtil enables them, while the schedule and followed tabs are always
 * present. initViews builds the title list and the fragment list in step, turns the titles into
 * mTabs and then calls the base initViews; setTabs and setFragments return those same fields. Each
 * onResume shows the host activity's settings button and sends its select button to
 * SelectMainActivity. refreshAttentionCount forwards a count from AttentionService to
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
import com.sysanix.live.score.football.fragment.FBAttentionFragment;
import com.sysanix.live.score.football.fragment.FBImdlFragment;
import com.sysanix.live.score.football.fragment.FBProcessMainFragment;
import com.sysanix.live.score.football.fragment.FBResultMainFragment;
import com.sysanix.live.score.football.service.AttentionService;
import com.sysanix.live.score.select.main.SelectMainActivity;
import com.sysanix.live.utils.MenuUtil;
import com.sysanix.live.utils.ResourceUtils;
import com.sysanix.live.widget.DiffSizeTextPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * 描述	足球主界面
 */

public class FootballMainFragment extends BaseTabsFragment {

    public static FootballMainFragment getInstance() {
        return new FootballMainFragment();
    }

    @Override
    protected void initViews() {
        // Titles go into a growable list first because the tab count depends on the two switches.
        // With both switches off there are two tabs and index 0 is the schedule page; with both on
        // there are four.
        List<String> stringList = new ArrayList<>();

        mFragments = new ArrayList<>();
        //根据是否开启开关展示tab标题
        if (MenuUtil.displayLiveMatch()) {
            stringList.add("即时");
            mFragments.add(FBImdlFragment.getInstance());//足球即时界面
        }
        if (MenuUtil.displayEndMatch()) {
            stringList.add("赛果");
            mFragments.add(FBResultMainFragment.getInstance());//足球赛果主界面
        }

        // The two fixed titles are added here and their fragments a few lines later. Both lists
        // still end in schedule then followed, so their positions keep matching.
        stringList.add("赛程");
        stringList.add("关注");
        // toArray with an empty array returns a String[] sized to the list.
        mTabs = stringList.toArray(new String[0]);

        mFragments.add(FBProcessMainFragment.getInstance());//足球赛程主界面
        mFragments.add(FBAttentionFragment.getInstance());//足球关注主界面
        super.initViews();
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
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // This indicator matches the other main screens: a fixed 20dp by 3dp line, with a 1.5dp
        // radius that rounds both ends fully.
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
     * mTabs[index] relies on initViews having built mTabs with one entry per page. The captured
     * index sends a tap to the page at the same position, and the page at each position shifts
     * when a switched-off tab is left out.
     */
    @Override
    protected IPagerTitleView createTitleView(Context context, int index) {
        DiffSizeTextPagerTitleView diffSizeScaleTitleView = new DiffSizeTextPagerTitleView(context);
        diffSizeScaleTitleView.setText(mTabs[index]);
        diffSizeScaleTitleView.setNormalColor(getResources().getColor(R.color.colorPrimaryTextDark));
        diffSizeScaleTitleView.setSelectedColor(getResources().getColor(R.color.colorPrimary));
        diffSizeScaleTitleView.setNormalFace(Typeface.DEFAULT);
        diffSizeScaleTitleView.setSelectedFace(Typeface.DEFAULT);
        diffSizeScaleTitleView.setNormalSize(15);
        diffSizeScaleTitleView.setSelectedSize(15);

        diffSizeScaleTitleView.setPadding(ResourceUtils.dp2px(23), 0, ResourceUtils.dp2px(23), 0);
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
     * The basketball screen hides the shared settings button, but this screen makes it visible
     * again on each resume. The button therefore follows whichever of the two screens was resumed
     * last.
     */
    @Override
    public void onResume() {
        super.onResume();
        setSettingsBtnVisibility();
        setSelectBtnOnClickListener();
    }

    private void setSettingsBtnVisibility() {
        if (getActivity() != null) {
            getActivity().findViewById(R.id.settings).setVisibility(View.VISIBLE);
        }
    }

    private void setSelectBtnOnClickListener() {
        if (getActivity() != null) {
            getActivity().findViewById(R.id.selectBtn).setOnClickListener(view -> {
                startActivity(new Intent(getActivity(), SelectMainActivity.class));
            });
        }
    }

    /**
     * The lambda passes the service's count straight through to setAttentionCount.
     */
    public void refreshAttentionCount() {
        AttentionService service = new AttentionService();
        service.getAttemtionCount(attemtionCount -> setAttentionCount(attemtionCount));
    }

    public void setAttentionCount(int count) {
        if (getActivity() == null) {
            return;
        }
    }
}

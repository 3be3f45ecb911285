/*
 * Shows a row of hot-competition tabs whose titles come from a server list rather than being
 * fixed. onLazyLoad sets up the host activity's buttons, shows the loading view and calls
 * Api.requestHotList. A non-empty reply goes to showTabs, which builds mTabs and mFragments and
 * then runs initViews. A null, empty or failed reply shows the error view instead. Every callback
 * first checks isViewDestroyed, so the layout is not touched after the view is gone. initSetting
 * hides the shared select button while this page is active, and onPause makes it visible again.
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
import com.sysanix.live.http.Api;
import com.sysanix.live.http.RequestCallback;
import com.sysanix.live.score.hot.entity.HotTitleRes;
import com.sysanix.live.score.hot.fragment.HotChildBasketBallFragment;
import com.sysanix.live.score.hot.fragment.HotChildFootballFragment;
import com.sysanix.live.score.select.main.SelectMainActivity;
import com.sysanix.live.utils.ResourceUtils;
import com.sysanix.live.utils.Utils;
import com.sysanix.live.widget.DiffSizeTextPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * 描述	热门主界面
 */

public class HotMainFragment extends BaseTabsFragment {


    /**
     * Holds the competition list from the last successful reply, stored by showTabs.
     */
    private List<HotTitleRes.DataBean> hotList;

    public static HotMainFragment getInstance() {
        return new HotMainFragment();
    }

    @Override
    protected boolean needStatusBar() {
        return false;
    }

    /**
     * Expects a non-empty list, since onLazyLoad calls it only after the Utils.isEmpty check.
     */
    private void showTabs(List<HotTitleRes.DataBean> dataBeans) {
        hotList = dataBeans;
        mFragments = new ArrayList<>();
        // One extra slot holds the fixed first tab. For a reply with two entries, mTabs has length
        // 3: slot 0 is the all tab, and entries 0 and 1 land at slots 1 and 2.
        mTabs = new String[dataBeans.size() + 1];
        mTabs[0] = "全部";
        mFragments.add(HotChildBasketBallFragment.getInstance(true, null));
        for (int i = 0; i < dataBeans.size(); i++) {
            mTabs[i + 1] = dataBeans.get(i).getName();
            // A sportId of 1 gets the football child page. Every other value falls to the
            // basketball child page with a first argument of false, while the all page passes true
            // and no entry.
            if (dataBeans.get(i).getSportId() == 1) {
                mFragments.add(HotChildFootballFragment.getInstance(dataBeans.get(i)));
            } else {
                mFragments.add(HotChildBasketBallFragment.getInstance(false, dataBeans.get(i)));
            }
        }
        // initViews runs only after both lists are complete, because setTabs and setFragments hand
        // these fields back. The content view is shown after that.
        initViews();
        mStateLayout.showContent();
    }

    @Override
    protected boolean setAdjustMode() {
        return false;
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
     * Unlike the score screens, unselected titles use text_gray and the selected title switches to
     * a bold face. The size stays 15 in both states.
     */
    @Override
    protected IPagerTitleView createTitleView(Context context, final int index) {
        DiffSizeTextPagerTitleView diffSizeScaleTitleView = new DiffSizeTextPagerTitleView(context);
        diffSizeScaleTitleView.setText(mTabs[index]);
        diffSizeScaleTitleView.setNormalColor(getResources().getColor(R.color.text_gray));
        diffSizeScaleTitleView.setSelectedColor(getResources().getColor(R.color.colorPrimary));
        diffSizeScaleTitleView.setNormalFace(Typeface.DEFAULT);
        diffSizeScaleTitleView.setSelectedFace(Typeface.DEFAULT_BOLD);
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
    protected void onTabSelect(int index) {
        mViewPager.setCurrentItem(index);
    }

    @Override
    protected void onLazyLoad() {
        initSetting();
        mStateLayout.showLoading();
        Api.requestHotList(new RequestCallback<HotTitleRes>() {
            @Override
            public void onSucceed(HotTitleRes hotTitleRes) {
                // A reply that arrives after the view was torn down returns here, so it never
                // touches a layout that is gone.
                if (isViewDestroyed) {
                    return;
                }
                // When the reply or its data is null, the error view is shown and the method
                // returns.
                if (hotTitleRes == null || hotTitleRes.getData() == null) {
                    mStateLayout.showError();
                    return;
                }
                // A list that is present but empty also ends in the error view, because there
                // would be no competition tabs to add beyond the all page.
                if (!Utils.isEmpty(hotTitleRes.getData())) {
                    showTabs(hotTitleRes.getData());
                } else {
                    mStateLayout.showError();
                }
            }

            @Override
            public void onFailed(int code, String message) {
                if (isViewDestroyed) {
                    return;
                }
                mStateLayout.showError();
            }

            @Override
            public void onError() {
                if (isViewDestroyed) {
                    return;
                }
                mStateLayout.showError();
            }
        });
    }

    /**
     * Re-applies the button setup that onPause undoes, without repeating the list request made in
     * onLazyLoad.
     */
    @Override
    protected void onSecondResume() {
        initSetting();
    }

    @Override
    public void onPause() {
        super.onPause();
        // initSetting hides the host's select button, so leaving this page shows it again for the
        // screens that use it.
        setSelectBtnVisibility(View.VISIBLE);
    }

    private void initSetting() {
        setSettingsBtnVisibility(View.VISIBLE);
        // The select button stays hidden while this page is active, but it still gets a click
        // listener that opens SelectMainActivity.
        setSelectBtnVisibility(View.GONE);
        setSelectBtnOnClickListener();
    }

    private void setSelectBtnVisibility(int visibility) {
        if (getActivity() != null) {
            getActivity().findViewById(R.id.selectBtn).setVisibility(visibility);
        }
    }

    private void setSelectBtnOnClickListener() {
        if (getActivity() != null) {
            getActivity().findViewById(R.id.selectBtn).setOnClickListener(view -> {
                startActivity(new Intent(getActivity(), SelectMainActivity.class));
            });
        }
    }

    private void setSettingsBtnVisibility(int visibility) {
        if (getActivity() != null) {
            getActivity().findViewById(R.id.settings).setVisibility(visibility);
        }
    }

}

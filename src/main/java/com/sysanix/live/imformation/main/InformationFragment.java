/*
 * Builds a tabbed news screen whose tab titles and child pages come from the stored channel list.
 * It fetches that list from the server only when storage has no usable first record. The tabs and
 * fragments live in mTabs and mFragments, which setTabs and setFragments hand to the base class.
 * Tapping the channel button opens ChannelActivity with request code 1. On return, refresh
 * rebuilds both from storage and pushes them into the existing adapter or a new one.
 */
package com.sysanix.live.imformation.main;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.sysanix.live.R;
import com.sysanix.live.activity.main.MyApp;
import com.sysanix.live.base.AmountsPagerAdapter;
import com.sysanix.live.base.BaseTabsFragment;
import com.sysanix.live.base.FewPagerAdapter;
import com.sysanix.live.http.Api;
import com.sysanix.live.http.RequestCallback;
import com.sysanix.live.imformation.channel.activity.ChannelActivity;
import com.sysanix.live.imformation.channel.dao.ChannelDao;
import com.sysanix.live.imformation.entity.ChannelRes;
import com.sysanix.live.imformation.fragment.InformationChildFragment;
import com.sysanix.live.utils.ResourceUtils;
import com.sysanix.live.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class InformationFragment extends BaseTabsFragment {

    /**
     * Null before binding and after unbind, which is why setTitleBarBackgroundColor checks it.
     */
    @BindView(R.id.ll)
    RelativeLayout IndicatorLayout;

    /**
     * Returns a fresh instance on each call, with no arguments bundle.
     */
    public static InformationFragment getInstance() {
        return new InformationFragment();
    }

    @Override
    protected boolean setAdjustMode() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_information;
    }

    @Override
    protected boolean needStatusBar() {
        return true;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only the first stored record is used; any others are ignored.
        List<ChannelRes> channelList = ChannelDao.findAll();
        // The server is asked only when the list is empty, its first element is null or that
        // element has no data. Otherwise the stored tabs are shown at once and are not updated
        // from the server here.
        if (Utils.isEmpty(channelList) || channelList.get(0) == null || Utils.isEmpty(channelList.get(0).getData())) {
            mStateLayout.showLoading();
            Api.requestSubscribeInfo(new RequestCallback<ChannelRes>() {
                @Override
                public void onSucceed(ChannelRes data) {
                    // The callback can arrive after the view is destroyed, when mStateLayout must
                    // not be touched; the same guard is in each callback.
                    if (isViewDestroyed) return;
                    // A null body or null list shows the error view, like an empty list.
                    if (data == null || data.getData() == null) {
                        mStateLayout.showError();
                        return;
                    } else if (!Utils.isEmpty(data.getData())) {
                        // The tabs are shown before saving, and only a non-empty list is stored.
                        // An empty or null response is never saved, so the next view creation
                        // fetches again.
                        showTabs(data.getData());
                        ChannelDao.insertOrReplace(data);
                    } else {
                        mStateLayout.showError();
                    }
                }

                @Override
                public void onFailed(int code, String message) {
                    if (isViewDestroyed) return;
                    mStateLayout.showError();

                }

                @Override
                public void onError() {
                    if (isViewDestroyed) return;
                    mStateLayout.showError();

                }
            });
        } else {
            showTabs(channelList.get(0).getData());
        }
    }

    /**
     * Fills mTabs and mFragments in the same order, so tab i maps to page i. For example, three
     * channels give a three-element array and child fragments with indexes 0, 1 and 2. Both are
     * filled before initViews because setTabs and setFragments return these fields.
     */
    private void showTabs(List<ChannelRes.DataBean> data) {
        mTabs = new String[data.size()];
        mFragments = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            mTabs[i] = data.get(i).getColumnName();
            mFragments.add(InformationChildFragment.getInstance(data.get(i).getColumnNo(), data.get(i).getSportType(), i));
        }
        initViews();
        mStateLayout.showContent();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1 is the request code used when ChannelActivity is opened. resultCode is not checked, so
        // the tabs refresh even if the user leaves without changes.
        if (1 == requestCode) {
            refresh();
        }
    }

    /**
     * 频道数据发送变化，更新用户界面
     */
    private void refresh() {
        // Channel edits are read back from storage; the returned intent is not used.
        List<ChannelRes> channelList = ChannelDao.findAll();
        if (Utils.isEmpty(channelList)) {
            return;
        }
        ChannelRes channelRes = channelList.get(0);
        // A missing or empty stored list leaves the current tabs as they are.
        if (channelRes == null || Utils.isEmpty(channelRes.getData())) {
            return;
        }
        List<ChannelRes.DataBean> data = channelRes.getData();
        String[] newTabs = new String[data.size()];
        List<Fragment> newFragments = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            newTabs[i] = data.get(i).getColumnName();
            newFragments.add(InformationChildFragment.getInstance(data.get(i).getColumnNo(), data.get(i).getSportType(), i));
        }

        // mTabs gets a fresh array, but mFragments is cleared and refilled in place. Any holder of
        // that list reference therefore sees the new pages.
        mTabs = newTabs;
        mFragments.clear();
        mFragments.addAll(newFragments);

        // With an adapter present, both the indicator's navigator and the pager adapter are
        // notified. Otherwise an adapter is built by page count (4 pages give FewPagerAdapter, 5
        // give AmountsPagerAdapter) and the indicator is bound to the pager.
        if (mViewPager.getAdapter() != null) {
            mIndicator.getNavigator().notifyDataSetChanged();
            mViewPager.getAdapter().notifyDataSetChanged();
        } else {
            PagerAdapter adapter = mFragments.size() >= 5 ?
                    new AmountsPagerAdapter(getChildFragmentManager(), mFragments) :
                    new FewPagerAdapter(getChildFragmentManager(), mFragments);
            mViewPager.setAdapter(adapter);
            ViewPagerHelper.bind(mIndicator, mViewPager);
        }
        // Returns to the first tab, because after edits the old position may be gone or may show a
        // different channel.
        if (mViewPager.getCurrentItem() != 0) {
            mViewPager.setCurrentItem(0);
        }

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
    protected void onLazyLoad() {
    }

    @Override
    protected void onSecondResume() {
    }


    @Override
    protected void onTabSelect(int position) {
        // Tab 0 leaves the bars alone. Any other tab gets a transparent status bar with light
        // icons, a white navigation bar and the primary color behind the indicator.
        if (position != 0) {
            ImmersionBar.with(MyApp.getContext().getCurrentActivity())
                    .keyboardEnable(false).statusBarColorInt(Color.TRANSPARENT).statusBarDarkFont(false)
                    .navigationBarColorInt(Color.WHITE)
                    .init();
            setTitleBarBackgroundColor(ResourceUtils.getColorById(R.color.colorPrimary));
        }
    }


    /**
     * Uses request code 1, the code onActivityResult checks for.
     */
    @OnClick(R.id.channel)
    void onViewClicked() {
        startActivityForResult(new Intent(getActivity(), ChannelActivity.class), 1);
    }

    /**
     * Does nothing when the view is not bound.
     */
    public void setTitleBarBackgroundColor(@ColorInt int color) {
        if (IndicatorLayout != null) {
            IndicatorLayout.setBackgroundColor(color);
        }
    }


}

/*
 * Shows the same four community tabs as CommunityActivity, but inside a fragment built on
 * BaseTabsFragment. Titles and pages are paired by index, just as in the activity. The lazy-load,
 * tab-select and second-resume hooks do nothing. Once the base views are set up, the pager opens
 * on the third tab.
 */
package com.sysanix.live.community;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.sysanix.live.R;
import com.sysanix.live.base.BaseTabsFragment;
import com.sysanix.live.community.subFragment.CommunityAttentionFragment;
import com.sysanix.live.community.subFragment.CommunityCircleFragment;
import com.sysanix.live.community.subFragment.CommunityInformationFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class CommunityFragment extends BaseTabsFragment{

    @Override
    protected String[] setTabs() {
        // Must keep the same order and length as setFragments below, since each title is paired
        // with the fragment at its index.
        return new String[]{"关注","所有", "精选", "圈子"};
    }

    @Override
    protected List<Fragment> setFragments() {
        List<Fragment> fragments=new ArrayList<>();
        fragments.add(new CommunityAttentionFragment());
        fragments.add(CommunityInformationFragment.getInstance(false));
        fragments.add(CommunityInformationFragment.getInstance(true));
        fragments.add(CommunityCircleFragment.getInstance(0));
        return fragments;
    }

    @Override
    protected void onTabSelect(int position) {

    }

    @Override
    protected void onLazyLoad() {

    }

    @Override
    protected boolean setAdjustMode() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_community;
    }


    @Override
    protected boolean needStatusBar() {
        return true;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Comes after super.initViews() so that the base setup runs first; the fragment then opens
        // on index 2, "精选".
        mViewPager.setCurrentItem(2);
    }

    @Override
    protected void onSecondResume() {

    }

    @Override
    protected IPagerTitleView createTitleView(Context mContext, int index) {
        return super.createTitleView(mContext, index);
    }

    @Override
    protected IPagerIndicator createIndicator(Context context) {
        return super.createIndicator(context);
    }

    public void toPosition(int position) {
        // Accepts a tab index from 0 to 3, following setTabs, and switches the pager directly.
        mViewPager.setCurrentItem(position);
    }
}

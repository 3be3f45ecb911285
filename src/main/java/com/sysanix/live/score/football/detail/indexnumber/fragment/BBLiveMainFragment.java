/*
 * Hosts two child pages, a live statistics page and a text live page, behind a two-segment tab
 * bar. Both pages are built from the same match object and competition id. Nothing is built in
 * onCreate. The first onSupportVisible call builds the page list, attaches a pager adapter and
 * then wires the tab bar, so the views are inflated before they are used. The tab bar and the
 * pager keep each other in step through two listeners, and mTitles must stay in the same order and
 * length as mFragments.
 */
package com.sysanix.live.score.football.detail.indexnumber.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.sysanix.live.R;
import com.sysanix.live.fragmentation.base.BaseMainFragment;
import com.sysanix.live.layout.NoAnimationViewPager;
import com.sysanix.live.score.basketball.detail.entity.BBDTMain;
import com.sysanix.live.score.basketball.detail.fragment.BBRadioFragment;
import com.sysanix.live.score.basketball.detail.fragment.BBTextLiveFragment;
import com.sysanix.live.utils.ViewFindUtils;

import java.util.ArrayList;

/**
 * 即时统计 / 文字直播
 */

public class BBLiveMainFragment extends BaseMainFragment {

    private String[] mTitles = {"即时统计", "文字直播"};
    private SegmentTabLayout mTabLayout_2;
    private NoAnimationViewPager mViewPager;
    private View v;
    private String compId;
    private BBDTMain dtMain;
    private boolean hasLoaded;

    /**
     * Sets the match and competition id straight on the new instance's fields rather than in
     * arguments. Both values are later handed unchanged to each child page.
     */
    public static BBLiveMainFragment getInstance(BBDTMain dtMain, String compId) {
        BBLiveMainFragment questionBankFragment = new BBLiveMainFragment();
        questionBankFragment.compId = compId;
        questionBankFragment.dtMain = dtMain;
        return questionBankFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.activity_imdl_index_number_main, null);
        return v;
    }

    /**
     * Builds the pages lazily the first time the fragment becomes visible. hasLoaded is set before
     * init, so later visibility changes never rebuild them, even when init returned early.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (hasLoaded) return;
        hasLoaded = true;
        init();
    }

    private void init() {
        // With no match or no match data, the pager gets no adapter and the tab bar gets no
        // titles. Because hasLoaded is already set, this instance does not try again.
        if (dtMain == null || dtMain.getData() == null) return;
        mFragments = new ArrayList<>();
        mFragments.add(BBRadioFragment.getInstance(dtMain, compId));
        mFragments.add(BBTextLiveFragment.getInstance(dtMain, compId));
        mViewPager = ViewFindUtils.find(v, R.id.vp_ball_type);
        // The child fragment manager is used so the pages belong to this fragment rather than to
        // the host activity.
        mViewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
        mTabLayout_2 = ViewFindUtils.find(v, R.id.tl_ball_type);
        setupTabLayout();
    }

    private void setupTabLayout() {
        mTabLayout_2.setTabData(mTitles);
        mTabLayout_2.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        // Swiping the pager moves the highlighted tab. This mirrors the tab listener above, which
        // moves the pager when a tab is tapped.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mTabLayout_2.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mViewPager.setCurrentItem(0);
    }

    private ArrayList<Fragment> mFragments;

    /**
     * Serves pages from the prebuilt mFragments list; getItem hands back an existing instance
     * instead of creating one.
     */
    private class MyPagerAdapter extends FragmentStatePagerAdapter {
        MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        /**
         * POSITION_NONE tells the ViewPager that every page may have changed, so a
         * notifyDataSetChanged call removes and re-adds all pages.
         */
        @Override
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_NONE;
        }

        /**
         * The count follows mFragments while getPageTitle indexes mTitles by the same position. A
         * third page without a third title would throw ArrayIndexOutOfBoundsException.
         */
        @Override
        public int getCount() {
            return mFragments.size();
        }
    }

}

/*
 * Holds three tabbed fragments for one match id, built once, on the first time the fragment
 * becomes visible. The fragments are served by a FragmentStatePagerAdapter inside a
 * NoAnimationViewPager. A SegmentTabLayout shows the titles and is kept in step with the pager in
 * both directions: a tab tap moves the pager, and a page change highlights the tab.
 */
package com.sysanix.live.score.basketball.detail.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.sysanix.live.R;
import com.sysanix.live.fragmentation.base.BaseMainFragment;
import com.sysanix.live.layout.NoAnimationViewPager;
import com.sysanix.live.score.basketball.detail.indexnumber.fragment.BBIndexNumberTab01Fragment;
import com.sysanix.live.score.basketball.detail.indexnumber.fragment.BBIndexNumberTab02Fragment;
import com.sysanix.live.score.basketball.detail.indexnumber.fragment.BBIndexNumberTab03Fragment;
import com.sysanix.live.utils.ViewFindUtils;

import java.util.ArrayList;

public class BBIndexNumberMainFragment extends BaseMainFragment {

    View rootView;
    private SegmentTabLayout mTabLayout_2;

    private NoAnimationViewPager mViewPager;

    private String compId;
    /**
     * Set before init runs, so later visibility changes do not rebuild the pages or attach another
     * adapter.
     */
    private boolean hasLoaded;

    /**
     * The order of the titles must match the order of the fragments in mFragments, since the tab
     * index, the page title and the page fragment all share the same position.
     */
    private String[] mTitles = {"让分","欧赔","总分"};
    private ArrayList<Fragment> mFragments;

    public static BBIndexNumberMainFragment getInstance(String compId) {
        BBIndexNumberMainFragment fragment = new BBIndexNumberMainFragment();
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_ID", compId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            compId = getArguments().getString("EXTRA_ID");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_index_number_main, null);
        return rootView;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (hasLoaded)
            return;
        hasLoaded = true;
        init();
    }

    private void init() {
        // Each tab fragment is created with the same compId read from the arguments.
        mFragments = new ArrayList<>();
        mFragments.add(BBIndexNumberTab01Fragment.getInstance(compId));
        mFragments.add(BBIndexNumberTab02Fragment.getInstance(compId));
        mFragments.add(BBIndexNumberTab03Fragment.getInstance(compId));



        mViewPager = ViewFindUtils.find(rootView, R.id.vp_ball_type);
        // Child fragment manager, because the pages are nested inside this fragment.
        mViewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));


        mTabLayout_2 = ViewFindUtils.find(rootView, R.id.tl_ball_type);
        tl_2();
    }


    private class MyPagerAdapter extends FragmentStatePagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The count comes from mFragments while the titles come from the three-entry mTitles
            // array, so a fourth fragment without a fourth title would make getPageTitle throw.
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE tells the pager to treat every page as changed whenever
            // notifyDataSetChanged is called.
            return POSITION_NONE;
        }
    }



    private void tl_2() {
        // The tab labels come from mTitles, so the tab index lines up with the pager position.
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

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                // Keeps the highlighted tab in step when the user swipes the pager instead of
                // tapping a tab.
                mTabLayout_2.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });

        // Opens on the first page and its matching tab.
        mViewPager.setCurrentItem(0);
    }

}

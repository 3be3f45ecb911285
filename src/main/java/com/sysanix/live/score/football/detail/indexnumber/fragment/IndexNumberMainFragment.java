/*
 * Shows three pages for one competition behind a three-segment tab bar. Two pages come from
 * IndexNumberTab01Fragment with different type constants, and one comes from
 * IndexNumberTab02Fragment, all placed in the order of mTitles. The factory stores only the
 * competition id in the arguments, and onCreate reads it back. The first onSupportVisible builds
 * the pages and the pager, then wires the tab bar.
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
import com.sysanix.live.score.football.detail.constant.IndexNumConst;
import com.sysanix.live.utils.ViewFindUtils;

import java.util.ArrayList;

/**
 * 指数
 */

public class IndexNumberMainFragment extends BaseMainFragment {
    /**
     * The same key writes the id in getInstance and reads it in onCreate.
     */
    private static String EXTRA_ID = "EXTRA_ID";
    private String[] mTitles = {"让球", "欧赔", "总进球"};
    private SegmentTabLayout mTabLayout_2;
    private NoAnimationViewPager mViewPager;
    private View v;
    private String compId;

    /**
     * The id is kept in arguments so onCreate can read it again; it is later passed unchanged to
     * each of the three pages.
     */
    public static IndexNumberMainFragment getInstance(String compId) {
        IndexNumberMainFragment questionBankFragment = new IndexNumberMainFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_ID, compId);
        questionBankFragment.setArguments(bundle);
        return questionBankFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            compId = getArguments().getString(EXTRA_ID);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.activity_index_number_main, null);
        return v;
    }

    /**
     * Builds the pages lazily on first visibility. hasLoaded is set before init, so they are built
     * once per instance.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (hasLoaded) return;
        hasLoaded = true;
        init();
    }

    private boolean hasLoaded;

    private void init() {
        mFragments = new ArrayList<>();
        // Page order must match mTitles: TYPE_2 first, the Tab02 page second, TYPE_3 third. A page
        // added here needs a title there, because getPageTitle indexes mTitles by position.
        mFragments.add(IndexNumberTab01Fragment.getInstance(IndexNumConst.TYPE_2, compId));
        mFragments.add(IndexNumberTab02Fragment.getInstance(compId));
        mFragments.add(IndexNumberTab01Fragment.getInstance(IndexNumConst.TYPE_3, compId));
        mViewPager = ViewFindUtils.find(v, R.id.vp_ball_type);
        // The child fragment manager makes the three pages children of this fragment.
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
        // Swiping the pager highlights the matching tab, mirroring the tab listener above.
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
        // Opens on the first page, the TYPE_2 page.
        mViewPager.setCurrentItem(0);
    }

    private ArrayList<Fragment> mFragments;

    /**
     * Serves the three prebuilt fragments; getItem never creates a new one.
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
         * POSITION_NONE makes any notifyDataSetChanged call remove and re-add every page.
         */
        @Override
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_NONE;
        }

        /**
         * The count follows mFragments while titles come from mTitles, so both must keep three
         * entries in the same order.
         */
        @Override
        public int getCount() {
            return mFragments.size();
        }
    }

}

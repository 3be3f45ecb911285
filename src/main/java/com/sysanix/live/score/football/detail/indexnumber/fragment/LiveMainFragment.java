/*
 * Shows two tabbed pages for a football match, an event feed and live odds, in a segment tab bar
 * over a view pager. getInstance packs the competition id and the match data as JSON into the
 * arguments, onCreate unpacks them, and the pages are built the first time the fragment becomes
 * visible. The tab bar and pager each forward selection to the other, so tapping and swiping stay
 * in step.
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
import com.alibaba.fastjson.JSON;
import com.sysanix.live.score.football.detail.data.fragment.ImdlIndexNumberFragment;
import com.sysanix.live.score.football.detail.imdl.entity.DTMain;
import com.sysanix.live.score.football.detail.imdl.radio.fragment.EventLiveFragment;
import com.sysanix.live.utils.ViewFindUtils;

import java.util.ArrayList;

/**
 * 足球战况：事件直播 / 即时指数
 */

public class LiveMainFragment extends BaseMainFragment {

    /**
     * Order must match mFragments in init: index 0 is the event feed, 1 the odds page.
     */
    private String[] mTitles = {"事件直播", "即时指数"};
    private SegmentTabLayout mTabLayout_2;
    private NoAnimationViewPager mViewPager;
    private View v;
    private String compId;
    private DTMain dtMain;
    /**
     * Makes init run once; later visibility changes keep the pages already built.
     */
    private boolean hasLoaded;

    public static LiveMainFragment getInstance(DTMain dtMain, String compId) {
        LiveMainFragment fragment = new LiveMainFragment();
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_ID", compId);
        // The match object is stored as JSON text under EXTRA_DTMain and parsed back in onCreate,
        // so the keys in both places must match.
        bundle.putString("EXTRA_DTMain", JSON.toJSONString(dtMain));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            compId = getArguments().getString("EXTRA_ID");
            // Yields a new object parsed from the JSON, not the instance passed to getInstance.
            dtMain = JSON.parseObject(getArguments().getString("EXTRA_DTMain"), DTMain.class);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing no parent means the root element's layout attributes are not applied from a
        // container.
        v = inflater.inflate(R.layout.activity_imdl_index_number_main, null);
        return v;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // onSupportVisible can fire each time the fragment is shown, so the flag prevents a second
        // pager setup.
        if (hasLoaded) return;
        hasLoaded = true;
        init();
    }

    private void init() {
        // Without match data no pages are built and the view stays empty; hasLoaded is already
        // true, so no later retry happens.
        if (dtMain == null || dtMain.getData() == null) return;
        mFragments = new ArrayList<>();
        mFragments.add(EventLiveFragment.getInstance(dtMain, compId));
        mFragments.add(ImdlIndexNumberFragment.getInstance(dtMain, compId));
        mViewPager = ViewFindUtils.find(v, R.id.vp_ball_type);
        // The child fragment manager keeps the page fragments nested under this fragment.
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

    /**
     * Filled in init before the adapter is created; the adapter reads it for its count and items.
     */
    private ArrayList<Fragment> mFragments;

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

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager recreate every page when the adapter is notified of a
            // change instead of keeping existing ones.
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }

}

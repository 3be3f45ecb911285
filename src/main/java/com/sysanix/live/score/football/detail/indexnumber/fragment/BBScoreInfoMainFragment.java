/*
 * Shows intelligence for one match, split into an away page and a home page. Each page is a detail
 * fragment built from the same match object and competition id. The factory stores the id and the
 * match, serialised to JSON, in the arguments, and onCreate parses them back. The first
 * onSupportVisible builds the tab titles from the teams' short names, then the page list and the
 * pager. The tab bar and pager then keep each other in step through two listeners.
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

import com.alibaba.fastjson.JSON;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.sysanix.live.R;
import com.sysanix.live.fragmentation.base.BaseMainFragment;
import com.sysanix.live.layout.NoAnimationViewPager;
import com.sysanix.live.score.basketball.detail.entity.BBDTMain;
import com.sysanix.live.score.football.detail.constant.ScoreInfoConst;
import com.sysanix.live.score.football.detail.data.fragment.BBScoreInfoDetailFragment;
import com.sysanix.live.utils.ViewFindUtils;

import java.util.ArrayList;

/**
 * 情报分析
 */

public class BBScoreInfoMainFragment extends BaseMainFragment {

    private String[] mTitles;
    private SegmentTabLayout mTabLayout_2;
    private NoAnimationViewPager mViewPager;
    private View v;
    private String compId;
    private BBDTMain dtMain;
    private boolean hasLoaded;

    /**
     * The match travels as a fastjson string under EXTRA_DTMain. It must therefore be serialisable
     * by fastjson, and the fragment works on the object parsed back in onCreate.
     */
    public static BBScoreInfoMainFragment getInstance(BBDTMain dtMain, String compId) {
        BBScoreInfoMainFragment questionBankFragment = new BBScoreInfoMainFragment();
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_ID", compId);
        bundle.putString("EXTRA_DTMain", JSON.toJSONString(dtMain));
        questionBankFragment.setArguments(bundle);
        return questionBankFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent only when the fragment was made without the factory; compId and
        // dtMain then stay null.
        if (getArguments() != null) {
            compId = getArguments().getString("EXTRA_ID");
            dtMain = JSON.parseObject(getArguments().getString("EXTRA_DTMain"), BBDTMain.class);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.activity_imdl_index_number_main, null);
        return v;
    }

    /**
     * Runs init once per instance, on first visibility. hasLoaded is set before init, so a failed
     * init is not retried.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (hasLoaded) return;
        hasLoaded = true;
        init();
    }

    private void init() {
        // Any exception here, such as a missing match, data, team or name, is printed and
        // swallowed. The page is then left without tabs or, if the failure came before setAdapter,
        // without an adapter.
        try {
            // Away comes first, then home. The pages added below follow the same order, so tab 0
            // shows PAGE_AWAY and tab 1 shows PAGE_HOME.
            mTitles = new String[]{dtMain.getData().getAway().getShortNameZh(),
                    dtMain.getData().getHome().getShortNameZh()};
            mFragments = new ArrayList<>();
            mFragments.add(BBScoreInfoDetailFragment.getInstance(dtMain, compId, ScoreInfoConst.PAGE_AWAY));
            mFragments.add(BBScoreInfoDetailFragment.getInstance(dtMain, compId, ScoreInfoConst.PAGE_HOME));
            mViewPager = ViewFindUtils.find(v, R.id.vp_ball_type);
            // The child fragment manager is used so the two detail pages are owned by this
            // fragment.
            mViewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
            mTabLayout_2 = ViewFindUtils.find(v, R.id.tl_ball_type);
            setupTabLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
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
        // Swiping the pager highlights the matching tab, just as tapping a tab moves the pager in
        // the listener above.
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
        // Selects the first page, the away page, once both listeners are attached.
        mViewPager.setCurrentItem(0);
    }

    private ArrayList<Fragment> mFragments;

    /**
     * Serves the two prebuilt detail fragments; getItem never creates a new one.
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
         * The count follows mFragments while titles come from mTitles, so both arrays must keep
         * two entries in the same order.
         */
        @Override
        public int getCount() {
            return mFragments.size();
        }
    }

}

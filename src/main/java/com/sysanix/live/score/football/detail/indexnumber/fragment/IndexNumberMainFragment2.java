/*
 * Shows three child pages in a ViewPager that stays in step with a segment tab bar, and passes the
 * compId received in its arguments on to every page. The pages, adapter and listeners are built
 * only once, the first time the fragment becomes visible, guarded by hasLoaded. Picking a tab
 * moves the pager, and swiping the pager moves the tab highlight. Two pages come from
 * IndexNumberTab01Fragment2 with types 1 and 3, and the middle page comes from
 * IndexNumberTab02Fragment2.
 */
package com.sysanix.live.score.football.detail.indexnumber.fragment;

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
import com.sysanix.live.utils.ViewFindUtils;

import java.util.ArrayList;

public class IndexNumberMainFragment2 extends BaseMainFragment {
    /**
     * Bundle key that getInstance writes and onCreate reads back.
     */
    private static String EXTRA_ID = "EXTRA_ID";
    // data
    private String[] mTitles = {"让球" , "欧赔" , "总分"};
    // view
    private SegmentTabLayout mTabLayout_2;
    private NoAnimationViewPager mViewPager;
    private ArrayList<Fragment> mFragments;

    /**
     * Stays null when the fragment was created without arguments, and is then passed to the pages
     * unchanged.
     */
    private String compId ;

    /**
     * Puts compId in the fragment arguments instead of a field, so Android restores it when it
     * recreates the fragment.
     */
    public static IndexNumberMainFragment2 getInstance(String compId) {
        IndexNumberMainFragment2 fragment = new IndexNumberMainFragment2();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_ID, compId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            compId = getArguments().getString(EXTRA_ID);
        }
    }

    private View rootView ;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in a field because init() looks up the pager and tab views later, in
        // onSupportVisible, not here.
        rootView = inflater.inflate(R.layout.activity_index_number_main, null);
        return rootView;
    }
    /**
     * Without this flag, every return to visibility would rebuild the pages and add another
     * page-change listener.
     */
    private boolean hasLoaded;

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if(hasLoaded)return;
        hasLoaded = true ;
        init();

    }

    /**
     * mFragments must be filled before the adapter is set, because getCount reads its size; tl_2
     * also needs both view fields assigned first.
     */
    private void init() {
        mFragments = new ArrayList<>();

        mFragments.add(IndexNumberTab01Fragment2.getInstance(1 , compId));
        mFragments.add(IndexNumberTab02Fragment2.getInstance(compId));
        // List order must match mTitles, since the tab index and the page index are the same
        // number.
        mFragments.add(IndexNumberTab01Fragment2.getInstance(3 , compId)); //大小球

        mViewPager = ViewFindUtils.find(rootView, R.id.vp_ball_type);
        // The child fragment manager makes the pages belong to this fragment rather than to the
        // activity.
        mViewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
        mTabLayout_2 = ViewFindUtils.find(rootView, R.id.tl_ball_type);
        tl_2();
    }
    /**
     * Connects the tab bar and the pager in both directions, then starts on page 0.
     */
    private void tl_2() {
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
                // Updates the tab highlight when the user swipes, which does not go through
                // onTabSelect.
                mTabLayout_2.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mViewPager.setCurrentItem(0);
    }

    private class MyPagerAdapter extends FragmentStatePagerAdapter {

        MyPagerAdapter(FragmentManager fm) {
            super(fm);

        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Indexes mTitles by page position, so mTitles needs at least as many entries as
            // mFragments; both hold three here.
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the ViewPager treat every page as changed on
            // notifyDataSetChanged and build it again.
            return POSITION_NONE;
        }
    }
}

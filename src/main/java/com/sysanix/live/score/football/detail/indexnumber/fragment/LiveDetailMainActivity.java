/*
 * Hosts three pages for one match in a segment tab strip linked to a ViewPager. onCreate reads the
 * ball type, match id, team names, start page and company id from the launching Intent. The ball
 * type picks the tab labels and the company id picks the screen title. The first two pages are
 * LiveDetailFragment in two modes and the third is LiveDetailOuPFragment, all given the match and
 * company ids.
 */
package com.sysanix.live.score.football.detail.indexnumber.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.sysanix.live.R;
import com.sysanix.live.base.BaseSupportActivity;
import com.sysanix.live.commom.util.MyStatusBarUtils;
import com.sysanix.live.layout.NoAnimationViewPager;
import com.sysanix.live.score.football.detail.data.fragment.LiveDetailFragment;
import com.sysanix.live.score.football.detail.data.fragment.LiveDetailOuPFragment;

import java.util.ArrayList;

public class LiveDetailMainActivity extends BaseSupportActivity {
    private SegmentTabLayout mTabLayout_2;
    private NoAnimationViewPager mViewPager;
    private String[] mTitles;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_detail_main;
    }

    /**
     * Defaults to 1 when the extra is absent; 1 selects the first label set and any other value
     * the second. It is also passed to the first two pages.
     */
    private int ballType;
    private String compId;
    private String[] titleArray = new String[]{"Bet365滚球数据","Crown滚球数据"};
    /**
     * Page to open first, default 0; it is applied in tl_2 after both listeners are attached.
     */
    int cur_position;
    /**
     * Defaults to 0 when the extra is missing, which selects the second title, since only 2
     * selects the first.
     */
    private int companyId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyStatusBarUtils.setMainColor(this);
        ballType = getIntent().getIntExtra("ballType",1);
        compId = getIntent().getStringExtra("compId");
        String homeName = getIntent().getStringExtra("homeName");
        String awayName = getIntent().getStringExtra("awayName");
        cur_position = getIntent().getIntExtra("position",0);
        companyId = getIntent().getIntExtra("companyId",0);
        // initTitle reads companyId, so this call must stay after the Intent extras are read.
        initTitle();
        // mTitles must be set before init, because tl_2 gives it to the tab strip and the adapter
        // reads page titles from it.
        if(ballType==1) {
            mTitles = new String[]{"让球", "总进球", "欧赔"};
        }else{
            mTitles = new String[]{"让分", "总分", "胜负"};
        }
        TextView homeName_text = findViewById(R.id.title_left);
        homeName_text.setText(homeName);
        TextView awayName_text = findViewById(R.id.title_right);
        awayName_text.setText(awayName);
        init();
    }

    private void initTitle() {
        TextView title = findViewById(R.id.title);
        findViewById(R.id.btn_back).setOnClickListener(v -> {
            finish();
        });
        if(companyId==2) {
            title.setText(titleArray[0]);
        }else{
            title.setText(titleArray[1]);
        }
    }

    /**
     * Built once in init; the adapter serves pages from it by index, so its order must match
     * mTitles.
     */
    private ArrayList<Fragment> mFragments;

    private void init() {
        mFragments = new ArrayList<>();
        mFragments.add(LiveDetailFragment.getInstance(compId,companyId,LiveDetailFragment.YAPAN,ballType));
        mFragments.add(LiveDetailFragment.getInstance(compId,companyId,LiveDetailFragment.TOTAL,ballType));
        mFragments.add(LiveDetailOuPFragment.getInstance(compId,companyId,LiveDetailOuPFragment.OUPEI));
        mViewPager = findViewById(R.id.vp_ball_type);
        mViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        mTabLayout_2 = findViewById(R.id.tl_ball_type);
        tl_2();
    }

    private void tl_2() {
        mTabLayout_2.setTabData(mTitles);
        // A tab click moves the pager, and the page listener below moves the tab back, so swipes
        // and taps keep both on the same index.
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
        // For a nonzero start page this fires onPageSelected, which moves the tab strip to the
        // same index; for 0 both already agree.
        mViewPager.setCurrentItem(cur_position);
    }

    /**
     * Serves pages from mFragments and titles from mTitles by position, so both arrays must have
     * the same length; here each has three.
     */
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
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        /**
         * POSITION_NONE makes the pager treat every page as changed whenever notifyDataSetChanged
         * is called, so it re-creates them.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}

/*
 * Shows one match's detail data as three pages under a segmented tab bar. initViews reads the
 * match id, team names, start page and company id from the launching intent. It then sets the
 * header title and team labels, builds the three fragments and connects the pager to the tabs. The
 * tab bar and the pager each pass a selection on to the other so they stay in step, and
 * cur_position picks the page shown first.
 */
package com.sysanix.live.score.basketball.detail.fragment;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.sysanix.live.R;
import com.sysanix.live.base.BaseSupportActivity;
import com.sysanix.live.commom.util.MyStatusBarUtils;
import com.sysanix.live.layout.NoAnimationViewPager;
import com.sysanix.live.score.football.detail.data.fragment.BBLiveDetailFragment;
import com.sysanix.live.score.football.detail.data.fragment.BBLiveDetailOuPFragment;

import java.util.ArrayList;

public class BBLiveDetailMainActivity extends BaseSupportActivity {

    private String compId;
    /**
     * Tab labels matched by index to the three fragments built in init. getPageTitle also reads
     * this array, so its length must stay equal to mFragments.size().
     */
    private String[] mTitles = {"让分","总分","胜负"};
    /**
     * Header titles: index 0 is used when companyId is 2, and index 1 for any other value,
     * including the default 0.
     */
    private String[] titleArray = {"Bet365滚球数据","Crown滚球数据"};
    private SegmentTabLayout mTabLayout_2;
    private NoAnimationViewPager mViewPager;
    private ArrayList<Fragment> mFragments;
    private int companyId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_detail_main;
    }

    @Override
    protected void initViews() {
        super.initViews();
        MyStatusBarUtils.setMainColor(this);

        compId = getIntent().getStringExtra("compId");
        String homeName = getIntent().getStringExtra("homeName");
        String awayName = getIntent().getStringExtra("awayName");
        // Start page index, 0 when the extra is absent. It is stored before init so that tl_2 can
        // select it once both listeners are registered.
        cur_position = getIntent().getIntExtra("position",0);
        companyId = getIntent().getIntExtra("companyId",0);
        // initTitle branches on companyId, so it must run after the extras above are read.
        initTitle();
        ((TextView) findViewById(R.id.title_left)).setText(awayName);
        ((TextView) findViewById(R.id.title_right)).setText(homeName);
        init();
    }

    private void initTitle(){
        TextView title = findViewById(R.id.title);
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        if (companyId == 2){
           title.setText(titleArray[0]);
        }else {
            title.setText(titleArray[1]);
        }
    }

    private void init(){
        mFragments = new ArrayList<>();
        // Page order fixes the type each fragment gets: page 0 gets 1, page 1 gets 3, and page 2,
        // which is a different fragment class, gets 2.
        mFragments.add(BBLiveDetailFragment.getInstance(compId,companyId,1));
        mFragments.add(BBLiveDetailFragment.getInstance(compId,companyId,3));
        mFragments.add(BBLiveDetailOuPFragment.getInstance(compId,companyId,2));
        mViewPager=(NoAnimationViewPager)findViewById(R.id.vp_ball_type);
        mViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        mTabLayout_2 =findViewById(R.id.tl_ball_type);
        tl_2();
    }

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
        // Swipes push the page index back into the tab bar, the reverse of the tab listener above,
        // so each control keeps the other in sync.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }
            @Override
            public void onPageSelected(int i) {
                mTabLayout_2.setCurrentTab(i);
            }
            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // Applied last, after both listeners exist, so the tab bar can follow the pager to the
        // start page.
        mViewPager.setCurrentItem(cur_position);
    }

    int cur_position;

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

        @Override
        public int getItemPosition(Object object) {
            //让FragmentPagerAdapter每次都刷新
            return PagerAdapter.POSITION_NONE;
        }
    }

}

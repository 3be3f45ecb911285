/*
 * Shows an expert's plans in two pager pages, plans in progress and past plans. Above them sit a
 * summary row and a horizontal strip of recent records. The summary row gives the plan count, hit
 * rate and return rate for the last 7 or 15 days. The factory puts the competition id, the expert
 * bean as JSON and the day flag into arguments, and onCreate reads them back. The first
 * onSupportVisible runs initFragment, init7day and initRecent in turn. Each reads views from the
 * inflated layout, and the last two also read the parsed bean. The tab bar and pager are kept in
 * step by listeners added in setTabListener.
 */
package com.sysanix.live.score.football.detail.indexnumber.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.sysanix.live.R;
import com.sysanix.live.fragmentation.base.BaseMainFragment;
import com.sysanix.live.imformation.adapter.ExpertRecentAdapter;
import com.sysanix.live.layout.NoAnimationViewPager;
import com.sysanix.live.mine.expert.entity.ExpDetailRes;
import com.sysanix.live.mine.expert.main.fragment.ExpertHistoryProjectFragment;
import com.sysanix.live.mine.expert.main.fragment.ExpertProjectIngFragment;
import com.sysanix.live.mine.util.StringUtils;
import com.sysanix.live.score.select.utils.LayoutUtil;
import com.sysanix.live.utils.ViewFindUtils;

import java.util.ArrayList;

/**
 * 专家详情 -- 方案
 */

public class ExpertDetailProjectMainFragment extends BaseMainFragment {

    private String[] mTitles = {"进行中方案", "历史方案"};
    private SegmentTabLayout mTabLayout_2;
    private NoAnimationViewPager mViewPager;
    private View v;
    private String compId;
    private ExpDetailRes.DataBean mBean;// 专家数据
    private boolean hasLoaded;
    private int days;// 1 is 7day, otherwise 15day

    /**
     * mBean must not be null; init7day and initRecent read it without a check. The values are kept
     * in arguments, with the bean as JSON, so they survive when the system recreates the fragment.
     */
    public static ExpertDetailProjectMainFragment getInstance(String compId, ExpDetailRes.DataBean bean, int days) {
        Bundle args = new Bundle();
        ExpertDetailProjectMainFragment questionBankFragment = new ExpertDetailProjectMainFragment();
        args.putString("compId", compId);
        args.putString("bean", JSON.toJSONString(bean));
        args.putInt("days", days);
        questionBankFragment.setArguments(args);
        return questionBankFragment;
    }

    /**
     * fastjson builds a fresh bean from the stored string, so later changes to it, such as the
     * records added in initRecent, stay within this instance. A missing days argument reads as 0,
     * which selects the 15-day branch.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            compId = getArguments().getString("compId");
            mBean = JSON.parseObject(getArguments().getString("bean"), ExpDetailRes.DataBean.class);
            days = getArguments().getInt("days");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fr_expert_detail_project_main, null);
        return v;
    }

    /**
     * Loads lazily on first visibility. hasLoaded is set before init, so the three init steps run
     * once per instance.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (hasLoaded) return;
        hasLoaded = true;
        init();
    }

    private void init() {
        initFragment();
        init7day();
        initRecent();
    }

    private void initFragment() {
        mFragments = new ArrayList<>();
        // Page order matches mTitles: in-progress plans first, history second.
        mFragments.add(ExpertProjectIngFragment.getInstance(null, compId, 1));
        mFragments.add(ExpertHistoryProjectFragment.getInstance(null, compId, 2));
        // The pager and tab bar must be found before setTabListener, which uses both.
        mViewPager = ViewFindUtils.find(v, R.id.vp_ball_type);
        mViewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
        mTabLayout_2 = ViewFindUtils.find(v, R.id.tl_ball_type);
        setTabListener();
    }

    /**
     * 7天 or 15天数据
     */
    private void init7day() {
        faDan = (TextView) v.findViewById(R.id.faDan);
        faDan_des = (TextView) v.findViewById(R.id.faDan_des);
        mingZhongLu_des = (TextView) v.findViewById(R.id.mingZhongLu_des);
        mingZhongLu = (TextView) v.findViewById(R.id.mingZhongLu);
        huiBaoLu_des = (TextView) v.findViewById(R.id.huiBaoLu_des);
        huiBaoLu = (TextView) v.findViewById(R.id.huiBaoLu);
        // Both branches fill the same six views by the same rules. They differ only in the labels
        // and in which bean getters they read.
        if (days == 1) {
            faDan_des.setText("近7天发单");
            mingZhongLu_des.setText("近7天命中率");
            huiBaoLu_des.setText("近7天盈利率");
            String sevenDayHitRate = mBean.getSevenDayHitRate();// 近7天命中率
            String sevenDayRepayRate = mBean.getSevenDayRepayRate();// 近7天回报率
            // A rate that fails StringUtils.isNotNull, or equals exactly "0.0", shows "-". Any
            // other value gets a percent sign, so "62.5" becomes "62.5%". Only the literal "0.0"
            // counts as zero; "0" or "0.00" would show as "0%" or "0.00%".
            sevenDayHitRate = StringUtils.isNotNull(sevenDayHitRate) && !sevenDayHitRate.
                    equals("0.0") ? sevenDayHitRate + "%" : "-";
            sevenDayRepayRate = StringUtils.isNotNull(sevenDayRepayRate) && !sevenDayRepayRate.
                    equals("0.0") ? sevenDayRepayRate + "%" : "-";
            int totalCount = mBean.getSevenDayTotal();
            int hitCount = mBean.getSevenDayHit();
            // Shows the total, then 中, then the hits, so 10 plans with 6 hits reads "10中6". If
            // either count is 0 the cell shows "-", so 5 plans with no hits also reads "-".
            String faDanStr = totalCount == 0 || hitCount == 0 ? "-" : totalCount + "中" + hitCount;
            faDan.setText(faDanStr);
            mingZhongLu.setText(sevenDayHitRate);
            huiBaoLu.setText(sevenDayRepayRate);
        } else {
            faDan_des.setText("近15天发单");
            mingZhongLu_des.setText("近15天命中率");
            huiBaoLu_des.setText("近15天盈利率");
            String fifteenDayHitRate = mBean.getFifteenDayHitRate();// 近15天命中率
            String fifteenDayRepayRate = mBean.getFifteenDayRepayRate();// 近15天回报率
            // Same rule as the 7-day branch: a failed null check or the exact string "0.0" gives
            // "-", otherwise a percent sign is appended.
            fifteenDayHitRate = StringUtils.isNotNull(fifteenDayHitRate) && !fifteenDayHitRate.
                    equals("0.0") ? fifteenDayHitRate + "%" : "-";
            fifteenDayRepayRate = StringUtils.isNotNull(fifteenDayRepayRate) && !fifteenDayRepayRate.
                    equals("0.0") ? fifteenDayRepayRate + "%" : "-";
            int totalCount = mBean.getFifteenDayTotal();
            int hitCount = mBean.getFifteenDayHit();
            // Same format as the 7-day branch; for example, 15 total with 9 hits reads "15中9", and
            // a zero in either count gives "-".
            String faDanStr = totalCount == 0 || hitCount == 0 ? "-" : totalCount + "中" + hitCount;
            faDan.setText(faDanStr);
            mingZhongLu.setText(fifteenDayHitRate);
            huiBaoLu.setText(fifteenDayRepayRate);
        }
    }

    /**
     * Fills the horizontal record strip, or shows the noData_recent view instead when the bean has
     * no 15-day records, whether the list is null or empty.
     */
    private void initRecent() {
        RecyclerView ryc_data = v.findViewById(R.id.horizontal_lv);
        LayoutUtil.setLinearLayoutHorizontal(ryc_data);
        if (mBean.getFifteenRecords() == null || mBean.getFifteenRecords().size() == 0) {
            ryc_data.setVisibility(View.GONE);
            v.findViewById(R.id.noData_recent).setVisibility(View.VISIBLE);
        } else {
            v.findViewById(R.id.noData_recent).setVisibility(View.GONE);
            // Inserts 4 at the front and appends 5 at the end of the bean's own record list before
            // the adapter gets it, so the adapter sees two more items than the bean arrived with.
            // The hasLoaded guard keeps this from running twice on the same list.
            mBean.getFifteenRecords().add(0, 4);
            mBean.getFifteenRecords().add(5);
            // getActivity supplies the context; it is only read after the view exists, because
            // this runs from onSupportVisible.
            ExpertRecentAdapter ryc_VirtuAdapter = new ExpertRecentAdapter(getActivity(), mBean.getFifteenRecords());
            ryc_data.setAdapter(ryc_VirtuAdapter);
        }
    }

    /**
     * Tapping a tab moves the pager, and swiping the pager moves the tab highlight.
     */
    private void setTabListener() {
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
        // Starts on the in-progress page.
        mViewPager.setCurrentItem(0);
    }

    private ArrayList<Fragment> mFragments;

    /**
     * The six summary views are looked up and filled only in init7day.
     */
    private TextView faDan;
    private TextView faDan_des;
    private TextView mingZhongLu;
    private TextView mingZhongLu_des;
    private TextView huiBaoLu;
    private TextView huiBaoLu_des;

    /**
     * Serves the two prebuilt plan fragments; getItem returns existing instances rather than
     * creating new ones.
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
         * The count follows mFragments while getPageTitle indexes mTitles, so both must hold two
         * entries in the same order.
         */
        @Override
        public int getCount() {
            return mFragments.size();
        }
    }

}

/*
 * Shows one tab for each company in an IndexNumRes's companyList. A vertical tab strip switches a
 * ViewPager of TotalScoreDetailFragment pages, each created from the company's companyId and the
 * shared compId. getInstance stores the inputs as arguments, and onCreate reads them back into
 * fields. The first onSupportVisible then runs init, which shows either the noData view or the
 * tabs. Tabs and pages are built from the parallel mTitles and mFragments arrays, which both
 * adapters share.
 */
package com.sysanix.live.score.football.detail.indexnumber.totalscore;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.sysanix.live.R;
import com.sysanix.live.fragmentation.base.BaseMainFragment;
import com.sysanix.live.layout.verticalslidingtablayout.ITabView;
import com.sysanix.live.layout.verticalslidingtablayout.TabAdapter;
import com.sysanix.live.layout.verticalslidingtablayout.VerticalSlidingTabLayout2;
import com.sysanix.live.mine.util.StringUtils;
import com.sysanix.live.score.football.detail.indexnumber.concedepoints.fragment.TotalScoreDetailFragment;
import com.sysanix.live.score.football.detail.indexnumber.entity.IndexNumRes;
import com.sysanix.live.utils.ViewFindUtils;
import com.vise.log.ViseLog;

import java.util.ArrayList;

public class TotalScoreMainFragment extends BaseMainFragment implements OnTabSelectListener {
    /**
     * Tab labels from each company's nameZh; index i lines up with the page at index i in
     * mFragments.
     */
    String[] mTitles;
    private ArrayList<Fragment> mFragments;
    private MyPagerAdapter mAdapter;
    private View decorView;
    private IndexNumRes indexNumRes;
    private String compId;
    private int position;
    private String type;

    /**
     * The values are kept in arguments, with the data as JSON, so they survive when the system
     * recreates the fragment.
     */
    public static TotalScoreMainFragment getInstance(int position, IndexNumRes indexNumRes, String compId, String type) {
        Bundle args = new Bundle();
        TotalScoreMainFragment fragment = new TotalScoreMainFragment();
        args.putString("indexNumRes", JSON.toJSONString(indexNumRes));
        args.putString("compId", compId);
        args.putInt("position", position);
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are read back here; indexNumRes is parsed again from its JSON, so this
        // fragment holds a new object rather than the one passed to getInstance.
        if (getArguments() != null) {
            indexNumRes = JSON.parseObject(getArguments().getString("indexNumRes"), IndexNumRes.class);
            compId = getArguments().getString("compId");
            // getInt returns 0 when the key is absent, so the first tab would be selected.
            position = getArguments().getInt("position");
            type = getArguments().getString("type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        decorView = inflater.inflate(R.layout.fr_total_score_main, null);
        initTitle();
        return decorView;
    }

    private void initTitle() {
        TitleBar titleBar = (TitleBar) decorView.findViewById(R.id.titleBar);
        // type only picks the title: a value that StringUtils.isNotNull accepts gives the first
        // string, otherwise the second is used.
        if (StringUtils.isNotNull(type)) {
            titleBar.setTitle("总分指数变化");
        } else {
            titleBar.setTitle("总进球指数变化");
        }
        titleBar.setLeftIcon(R.drawable.login_back);
        titleBar.setTitleSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleBar.setTitleColor(R.color.colorPrimaryTextDark);
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                // The back icon finishes the host activity instead of popping this fragment off
                // the stack.
                getActivity().finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {

            }
        });
    }

    /**
     * Follows the most recent onSupportVisible or onSupportInvisible call.
     */
    private boolean isSupportVisible = false;
    /**
     * Ensures init runs once per instance, on the first time the fragment becomes visible.
     */
    private boolean hasLoaded;

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        ViseLog.e("Tab02FootballResultsFragment onSupportVisible");
        isSupportVisible = true;
        // Becoming visible again returns early, so the pages are not recreated.
        if (hasLoaded) return;
        hasLoaded = true;
        getData();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        isSupportVisible = false;
    }

    private void getData() {
        init();
    }

    /**
     * 设计一个算法，把传过来的数据放到下面的集合里面
     */
    private void init() {
        // If there is no host activity the build is skipped, and since hasLoaded is already true
        // it is not retried.
        if (getActivity() == null) {
            return;
        }
        // When called from the UI thread, runOnUiThread runs the block immediately.
        getActivity().runOnUiThread(() -> {
            mFragments = new ArrayList<>();
            // Null data or an empty companyList shows noData in place of the content layout, and
            // no adapter is set on the pager.
            if (indexNumRes == null || indexNumRes.getData().getCompanyList().size() == 0) {
                decorView.findViewById(R.id.layout).setVisibility(View.GONE);
                decorView.findViewById(R.id.noData).setVisibility(View.VISIBLE);
                return;
            }
            decorView.findViewById(R.id.layout).setVisibility(View.VISIBLE);
            decorView.findViewById(R.id.noData).setVisibility(View.GONE);
            // The array and the list are filled in the same loop. For four companies, mTitles
            // holds four names and mFragments holds four detail pages, in the same order.
            mTitles = new String[indexNumRes.getData().getCompanyList().size()];
            for (int i = 0; i < indexNumRes.getData().getCompanyList().size(); i++) {
                mTitles[i] = indexNumRes.getData().getCompanyList().get(i).getNameZh();
                mFragments.add(TotalScoreDetailFragment.getInstance(indexNumRes.getData().getCompanyList().get(i).getCompanyId(), compId));
            }

            //适配器初始化
            ViewPager mViewPager = ViewFindUtils.find(decorView, R.id.vp);
            // The pages belong to this fragment's child fragment manager rather than the
            // activity's.
            mViewPager.setAdapter(mAdapter = new MyPagerAdapter(getChildFragmentManager()));
            VerticalSlidingTabLayout2 verticalSlidingTabLayout2 = ViewFindUtils.find(decorView, R.id.tl_2);
            verticalSlidingTabLayout2.setupWithViewPager(mViewPager);
            // The tab adapter takes its count and labels from mTitles, so it always has as many
            // tabs as the pager has pages.
            verticalSlidingTabLayout2.setTabAdapter(new TabAdapter() {
                @Override
                public int getCount() {
                    return mTitles.length;
                }

                @Override
                public ITabView.TabTitle getTitle(int position) {
                    return new ITabView.TabTitle.Builder()
                            .setContent(mTitles[position])
                            .setTextColor(getResources().getColor(R.color.colorPrimary), getResources().getColor(R.color.colorPrimary))
                            .setTextSize(12)
                            .build();
                }

                @Override
                public int getBackground(int position) {
                    return R.drawable.tab_selector;
                }

                @Override
                public ITabView.TabIcon getIcon(int position) {
                    return null;
                }

                @Override
                public ITabView.TabBadge getBadge(int position) {
                    return null;
                }
            });

            // ViewPager clamps the requested index, so a position past the last company opens the
            // last page.
            mViewPager.setCurrentItem(position);
        });
    }

    @Override
    public void onTabSelect(int position) {
    }

    @Override
    public void onTabReselect(int position) {
    }

    /**
     * Supplies the pages from mFragments and the titles from mTitles; init installs it only after
     * both have been filled.
     */
    private class MyPagerAdapter extends FragmentStatePagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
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
            // Returning POSITION_NONE makes the pager discard and recreate all pages on every
            // data-change notification.
            return POSITION_NONE;
        }
    }

}

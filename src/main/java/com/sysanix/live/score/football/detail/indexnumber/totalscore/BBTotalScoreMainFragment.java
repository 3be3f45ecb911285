/*
 * Shows one tab for each entry in a BBIndexNum's bs list. A vertical tab strip drives a ViewPager
 * of BBTotalScoreDetailFragment pages, each built from the entry's cid and the shared compId.
 * getInstance puts the inputs into fields. The first onSupportVisible then runs init, which either
 * shows the noData view or fills the parallel mTitles and mFragments arrays. Both the pager
 * adapter and the tab adapter read from those arrays. The title text depends on type, and the back
 * icon closes the host activity.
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

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.sysanix.live.R;
import com.sysanix.live.fragmentation.base.BaseMainFragment;
import com.sysanix.live.layout.verticalslidingtablayout.ITabView;
import com.sysanix.live.layout.verticalslidingtablayout.TabAdapter;
import com.sysanix.live.layout.verticalslidingtablayout.VerticalSlidingTabLayout2;
import com.sysanix.live.mine.util.StringUtils;
import com.sysanix.live.score.basketball.detail.entity.BBIndexNum;
import com.sysanix.live.score.football.detail.indexnumber.concedepoints.fragment.BBTotalScoreDetailFragment;
import com.sysanix.live.utils.ViewFindUtils;
import com.vise.log.ViseLog;

import java.util.ArrayList;

public class BBTotalScoreMainFragment extends BaseMainFragment implements OnTabSelectListener {
    /**
     * Tab labels taken from each bs entry's cname; index i here matches index i in mFragments.
     */
    String[] mTitles;
    private ArrayList<Fragment> mFragments;
    private MyPagerAdapter mAdapter;
    private View decorView;
    private BBIndexNum indexNumRes;
    private String compId;
    private int position;
    private String type;

    /**
     * The inputs are set straight into this instance's fields; no arguments Bundle is written, so
     * onCreate has nothing to read back.
     */
    public static BBTotalScoreMainFragment getInstance(int position, BBIndexNum indexNumRes, String compId, String type) {
        BBTotalScoreMainFragment fragment = new BBTotalScoreMainFragment();
        fragment.indexNumRes = indexNumRes;
        fragment.compId = compId;
        fragment.position = position;
        fragment.type = type;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        decorView = inflater.inflate(R.layout.fr_total_score_main_bb, null);
        initTitle();
        return decorView;
    }

    private void initTitle() {
        TitleBar titleBar = (TitleBar) decorView.findViewById(R.id.titleBar);
        // type only chooses the title: any value that StringUtils.isNotNull accepts gives the
        // first string, anything else the second.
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
                // The back icon finishes the whole host activity rather than popping this
                // fragment.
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
     * Mirrors the latest onSupportVisible or onSupportInvisible call.
     */
    private boolean isSupportVisible = false;
    /**
     * Set on first visibility, so init builds the tabs once per fragment instance.
     */
    private boolean hasLoaded;

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        ViseLog.e("Tab02FootballResultsFragment onSupportVisible");
        isSupportVisible = true;
        // Later returns to visibility stop here, so the pager and its pages are not rebuilt.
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
     * 把传过来的数据放到下面的集合里面，并初始化页面和标签
     */
    private void init() {
        // Without a host activity the build is skipped, and because hasLoaded is already true it
        // is not attempted again on this instance.
        if (getActivity() == null) {
            return;
        }
        // runOnUiThread runs the block at once when the caller is already on the UI thread.
        getActivity().runOnUiThread(() -> {
            mFragments = new ArrayList<>();
            // Null data or an empty bs list hides the content layout and shows noData, leaving the
            // ViewPager without an adapter.
            if (indexNumRes == null || indexNumRes.getData().getBs().size() == 0) {
                decorView.findViewById(R.id.layout).setVisibility(View.GONE);
                decorView.findViewById(R.id.noData).setVisibility(View.VISIBLE);
                return;
            }
            decorView.findViewById(R.id.layout).setVisibility(View.VISIBLE);
            decorView.findViewById(R.id.noData).setVisibility(View.GONE);
            // For three bs entries, mTitles gets three cnames and mFragments three detail pages,
            // in the same order, so tab i and page i describe the same entry.
            mTitles = new String[indexNumRes.getData().getBs().size()];
            for (int i = 0; i < indexNumRes.getData().getBs().size(); i++) {
                mTitles[i] = indexNumRes.getData().getBs().get(i).getCname();
                mFragments.add(BBTotalScoreDetailFragment.getInstance(indexNumRes.getData().getBs().get(i).getCid(), compId));
            }

            //适配器初始化
            ViewPager mViewPager = ViewFindUtils.find(decorView, R.id.vp);
            // The pages are attached to this fragment's child fragment manager, so they live under
            // this fragment and not the activity.
            mViewPager.setAdapter(mAdapter = new MyPagerAdapter(getChildFragmentManager()));
            VerticalSlidingTabLayout2 verticalSlidingTabLayout2 = ViewFindUtils.find(decorView, R.id.tl_2);
            verticalSlidingTabLayout2.setupWithViewPager(mViewPager);
            // The tab count comes from mTitles.length, which equals the pager's page count built
            // in the loop above.
            verticalSlidingTabLayout2.setTabAdapter(new TabAdapter() {
                @Override
                public int getCount() {
                    return mTitles.length;
                }

                @Override
                public ITabView.TabTitle getTitle(int position) {
                    return new ITabView.TabTitle.Builder()
                            .setContent(mTitles[position])
                            .setTextColor(getResources().getColor(R.color.cyan_ml), getResources().getColor(R.color.cyan_ml))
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

            // ViewPager clamps the index into range: with three pages, a position of 5 opens the
            // third page.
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
     * Serves the detail pages from mFragments and their titles from mTitles; it is only created
     * after init has filled both arrays.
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
            // POSITION_NONE makes the pager drop and rebuild every page whenever the adapter
            // reports a data change.
            return POSITION_NONE;
        }
    }

}

/*
 * Shows European odds changes for one match, with a vertical tab per company beside a ViewPager of
 * BBOuPDetailFragment pages. getInstance sets the fields and also stores them as arguments, with
 * the match data as JSON, and onCreate restores them from the arguments. onCreateView inflates the
 * layout and builds the title bar. The first onSupportVisible calls init, which builds the titles
 * and pages from the euro list, connects the pager and tab layout, and opens the page at position.
 */
package com.sysanix.live.score.basketball.detail.indexnumber.oup;

import android.content.Intent;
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
import com.sysanix.live.mine.activity.SettingMineActivity;
import com.sysanix.live.mine.util.LoginConst;
import com.sysanix.live.score.basketball.detail.entity.BBIndexNum;
import com.sysanix.live.utils.ViewFindUtils;
import com.vise.log.ViseLog;

import java.util.ArrayList;

/**
 * 欧指-详情含头部标题
 */

public class BBOuPDetailMainFragment extends BaseMainFragment implements OnTabSelectListener {
    /**
     * Index of the company page shown first.
     */
    private int position;
    private String compId;
    /**
     * Makes sure the tabs and pages are built only on the first visibility.
     */
    private boolean hasLoaded;
    private boolean isSupportVisible = false;
    private MyPagerAdapter mAdapter;
    /**
     * mTitles and mFragments run in parallel: index i holds the name and page for euro entry i.
     */
    String[] mTitles;
    private ArrayList<Fragment> mFragments;
    private View decorView;
    private BBIndexNum indexNumRes;

    /**
     * The fields set here are overwritten in onCreate from the bundle, so after recreation the
     * bundle, with indexNumRes as JSON, is what remains.
     */
    public static BBOuPDetailMainFragment getInstance(int position, BBIndexNum indexNumRes, String compId) {
        BBOuPDetailMainFragment fr = new BBOuPDetailMainFragment();
        fr.indexNumRes = indexNumRes;
        fr.compId = compId;
        fr.position = position;
        Bundle bundle = new Bundle();
        bundle.putInt("EXTRA_POSITION", position);
        bundle.putString("EXTRA_ID", compId);
        String json = JSON.toJSONString(indexNumRes);
        bundle.putString("EXTRA_DTMain", json);
        fr.setArguments(bundle);
        return fr;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            position = getArguments().getInt("EXTRA_POSITION");
            compId = getArguments().getString("EXTRA_ID");
            String json = getArguments().getString("EXTRA_DTMain");
            indexNumRes = JSON.parseObject(json, BBIndexNum.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        decorView = inflater.inflate(R.layout.fr_oup_main_bb, null);
        initTitle();
        return decorView;
    }

    /**
     * The left button finishes the host activity; the right one opens SettingMineActivity for a
     * result with REQUEST_CODE_LOGOUT.
     */
    private void initTitle() {

        TitleBar titleBar = decorView.findViewById(R.id.titleBar);
        titleBar.setLineVisible(false);
        titleBar.setTitle("欧指变化");
        titleBar.setTitleSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleBar.setTitleColor(getResources().getColor(R.color.colorPrimaryTextDark));
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                getActivity().finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {
                startActivityForResult(new Intent(getActivity(), SettingMineActivity.class), LoginConst.REQUEST_CODE_LOGOUT);
            }
        });
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        ViseLog.e("Tab02FootballResultsFragment onSupportVisible");
        // True while visible; it is set but never read here.
        isSupportVisible = true;
        // Later visibilities return here, so the pages keep the data from the first build.
        if (hasLoaded) {
            return;
        }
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
     * Runs the build on the UI thread. With no data or an empty euro list it shows the noData view
     * instead of the content layout and stops.
     */
    private void init() {
        if (getActivity() == null) return;
        getActivity().runOnUiThread(() -> {
            mFragments = new ArrayList<>();
            if (indexNumRes == null || indexNumRes.getData().getEuro().size() == 0) {
                decorView.findViewById(R.id.layout).setVisibility(View.GONE);
                decorView.findViewById(R.id.noData).setVisibility(View.VISIBLE);
                return;
            }
            decorView.findViewById(R.id.layout).setVisibility(View.VISIBLE);
            decorView.findViewById(R.id.noData).setVisibility(View.GONE);
            // For example, three euro entries give mTitles of length 3 and three pages, each built
            // from that entry's cid and this match id.
            mTitles = new String[indexNumRes.getData().getEuro().size()];
            for (int i = 0; i < indexNumRes.getData().getEuro().size(); i++) {
                mTitles[i] = indexNumRes.getData().getEuro().get(i).getCname();
                mFragments.add(BBOuPDetailFragment.getInstance(indexNumRes.getData().getEuro().get(i).getCid(), compId));
            }
            final ViewPager vp = ViewFindUtils.find(decorView, R.id.vp);
            // The child fragment manager is used because the pages live inside this fragment.
            vp.setAdapter(mAdapter = new MyPagerAdapter(getChildFragmentManager()));

            final VerticalSlidingTabLayout2 tl_2 = ViewFindUtils.find(decorView, R.id.tl_2);
            tl_2.setupWithViewPager(vp);
            // Tabs take their count and text from mTitles, with the same color for both states,
            // text size 12, a selector background, and no icon or badge.
            tl_2.setTabAdapter(new TabAdapter() {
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
            // Opens the page for the entry chosen on the previous screen; ViewPager clamps an
            // index outside the page range.
            vp.setCurrentItem(position);

        });
    }

    /**
     * Both tab callbacks do nothing.
     */
    @Override
    public void onTabSelect(int position) {
    }

    @Override
    public void onTabReselect(int position) {
    }

    /**
     * Serves the prebuilt pages and titles from mFragments and mTitles. POSITION_NONE makes the
     * pager treat every page as changed when the adapter is notified.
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
            return POSITION_NONE;
        }
    }
}

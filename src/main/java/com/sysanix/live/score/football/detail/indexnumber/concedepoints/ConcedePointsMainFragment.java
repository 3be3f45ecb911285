/*
 * Shows a football index data set as a vertical tab strip tied to a ViewPager, with one page per
 * company in the data's company list. onCreate restores the values that getInstance put into
 * arguments, and onCreateView inflates the layout and sets up the title bar. On the first
 * onSupportVisible, init builds titles and IndexNumDetailFragment pages and attaches the pager and
 * tab adapters. ConcedePointsTabAdapter reads mTitles from here, so it must be filled first.
 */
package com.sysanix.live.score.football.detail.indexnumber.concedepoints;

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
import com.sysanix.live.layout.verticalslidingtablayout.VerticalSlidingTabLayout2;
import com.sysanix.live.mine.util.StringUtils;
import com.sysanix.live.score.football.detail.indexnumber.concedepoints.fragment.IndexNumDetailFragment;
import com.sysanix.live.score.football.detail.indexnumber.entity.IndexNumRes;
import com.sysanix.live.utils.ViewFindUtils;

import java.util.ArrayList;

public class ConcedePointsMainFragment extends BaseMainFragment implements OnTabSelectListener {

    private MyPagerAdapter mAdapter;

    private ArrayList<Fragment> mFragments;

    /**
     * Package-private for ConcedePointsTabAdapter; entry i names page i of mFragments.
     */
    String[] mTitles;

    /**
     * Page index to open first.
     */
    private int position;

    /**
     * Set on the first onSupportVisible so the pages are built only once.
     */
    private boolean hasLoaded;
    private View decorView;
    private IndexNumRes indexNumRes;
    private String compId;
    private String type;

    /**
     * The values are kept in arguments, with the data as JSON, so they survive when the system
     * recreates the fragment.
     */
    public static ConcedePointsMainFragment getInstance(int position,IndexNumRes indexNumRes,String compId,String type) {
        Bundle args = new Bundle();
        ConcedePointsMainFragment fragment = new ConcedePointsMainFragment();
        // The data is parsed back from this JSON in onCreate under the same key.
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
        // With no arguments, indexNumRes stays null and init shows the empty view.
        if (getArguments() != null) {
            indexNumRes = JSON.parseObject(getArguments().getString("indexNumRes"), IndexNumRes.class);
            compId = getArguments().getString("compId");
            position = getArguments().getInt("position");
            type = getArguments().getString("type");
        }
    }

    /**
     * 初始化View控件
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        decorView = inflater.inflate(R.layout.fr_concede_points_main, null);
        initTitle();
        return decorView;
    }

    private void initTitle() {
        TitleBar titleBar = decorView.findViewById(R.id.titleBar);
        // The first title is chosen when StringUtils.isNotNull accepts type, otherwise the second.
        if (StringUtils.isNotNull(type)) {
            titleBar.setTitle("让分指数变化");
        } else {
            titleBar.setTitle("让球指数变化");
        }
        titleBar.setLineVisible(false);
        titleBar.setLeftIcon(R.drawable.login_back);
        titleBar.setTitleSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleBar.setTitleColor(getActivity().getResources().getColor(R.color.colorPrimaryTextDark));
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View view) {
                // The back icon closes the host activity instead of popping this fragment.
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

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Returning to the fragment later does not rebuild its pages.
        if (hasLoaded) {
            return;
        }
        hasLoaded = true;
        getData();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    private void getData() {
        init();
    }

    private void init() {
        // Without an activity there is no thread to post to, so nothing is built.
        if (getActivity() == null) {
            return;
        }
        // Runs at once if already on the main thread, where these view changes must be made.
        getActivity().runOnUiThread(() -> {
            mFragments = new ArrayList<>();
            // No data or an empty company list hides the pager area and shows noData; getData()
            // must be non-null.
            if (indexNumRes == null || indexNumRes.getData().getCompanyList().size() == 0) {
                decorView.findViewById(R.id.layout).setVisibility(View.GONE);
                decorView.findViewById(R.id.noData).setVisibility(View.VISIBLE);
                return;
            }
            decorView.findViewById(R.id.layout).setVisibility(View.VISIBLE);
            decorView.findViewById(R.id.noData).setVisibility(View.GONE);
            // Titles and pages share index i. For example, two companies give two tabs, named by
            // getNameZh, each page built from that company's getCompanyId and the shared compId.
            mTitles = new String[indexNumRes.getData().getCompanyList().size()];
            for (int i = 0; i < indexNumRes.getData().getCompanyList().size(); i++) {
                mTitles[i] = indexNumRes.getData().getCompanyList().get(i).getNameZh();
                mFragments.add(IndexNumDetailFragment.getInstance(indexNumRes.getData().getCompanyList().get(i).getCompanyId(), compId));
            }
            ViewPager vp = ViewFindUtils.find(decorView, R.id.vp);
            vp.setAdapter(mAdapter = new MyPagerAdapter(getChildFragmentManager()));
            //设置竖直的TabLayout
            VerticalSlidingTabLayout2 stl_2 = ViewFindUtils.find(decorView, R.id.tl_2);
            stl_2.setupWithViewPager(vp);
            // Set after the loop because the tab adapter reads mTitles.
            stl_2.setTabAdapter(new ConcedePointsTabAdapter(this));
            // Selects the launcher's page; for example, position 0 shows the first company.
            vp.setCurrentItem(position);
        });

    }

    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void onTabReselect(int position) {
    }


    /**
     * Hands out the prebuilt pages and titles; as a state adapter it can remove unneeded pages
     * while keeping their saved state.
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
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes notifyDataSetChanged rebuild every page.
            return POSITION_NONE;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}

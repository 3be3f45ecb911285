/*
 * Shows one basketball index data set as a vertical tab strip bound to a ViewPager, with one page
 * per entry in the data's asia list. getInstance packs position, compId, type and the BBIndexNum
 * as JSON into arguments, and onCreate unpacks them. onCreateView inflates the layout and sets the
 * title. The first onSupportVisible builds the titles, pages, pager adapter and tab adapter once,
 * guarded by hasLoaded. BBConcedePointsTabAdapter reads mTitles from this fragment, so that array
 * must be filled before the tab adapter is attached.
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
import com.sysanix.live.score.basketball.detail.entity.BBIndexNum;
import com.sysanix.live.score.football.detail.indexnumber.concedepoints.fragment.BBIndexNumDetailFragment;
import com.sysanix.live.utils.ViewFindUtils;
import com.vise.log.ViseLog;

import java.util.ArrayList;

public class BBConcedePointsMainFragment extends BaseMainFragment implements OnTabSelectListener {
    /**
     * Set true in onSupportVisible and false in onSupportInvisible.
     */
    private boolean isSupportVisible = false;

    private MyPagerAdapter mAdapter;

    private ArrayList<Fragment> mFragments;
    /**
     * Package-private so BBConcedePointsTabAdapter can read it; entry i is the tab title for page
     * i of mFragments.
     */
    String[] mTitles;


    /**
     * Index of the page to show first, taken from the arguments.
     */
    private int position;

    /**
     * Keeps init to the first onSupportVisible only.
     */
    private boolean hasLoaded;
    private View decorView;
    private BBIndexNum indexNumRes;
    private String compId;
    private String type;

    /**
     * BBIndexNum travels through the arguments as a JSON string and is parsed back in onCreate, so
     * the keys here must match the ones read there.
     */
    public static BBConcedePointsMainFragment getInstance(int position,BBIndexNum indexNum, String compId, String type) {
        BBConcedePointsMainFragment fragment = new BBConcedePointsMainFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("EXTRA_POSITION", position);
        bundle.putString("EXTRA_ID", compId);
        bundle.putString("EXTRA_DTMain", JSON.toJSONString(indexNum));
        bundle.putString("EXTRA_TYPE", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every field keeps its default; indexNumRes then stays null, which
        // leads init to show the empty view.
        if (getArguments() != null) {
            position = getArguments().getInt("EXTRA_POSITION");
            type = getArguments().getString("EXTRA_TYPE");
            compId = getArguments().getString("EXTRA_ID");
            indexNumRes = JSON.parseObject(getArguments().getString("EXTRA_DTMain"), BBIndexNum.class);
        }
    }

    /**
     * 初始化View控件
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        decorView = inflater.inflate(R.layout.fr_concede_points_main_bb, null);
        initTitle();
        return decorView;
    }

    private void initTitle() {
        TitleBar titleBar = decorView.findViewById(R.id.titleBar);
        // The first title is used when StringUtils.isNotNull accepts type, otherwise the second.
        if (StringUtils.isNotNull(type)) {
            titleBar.setTitle("让分指数变化");
        } else {
            titleBar.setTitle("让球指数变化");
        }
        titleBar.setLeftIcon(R.drawable.login_back);
        titleBar.setTitleSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleBar.setTitleColor(getActivity().getResources().getColor(R.color.colorPrimaryTextDark));
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View view) {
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

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        ViseLog.e("Tab02FootballResultsFragment onSupportVisible");
        isSupportVisible = true;
        // Later visibility changes return here, so the pages are not rebuilt each time the
        // fragment is shown again.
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

    private void init() {
        // A fragment without an activity has nowhere to post the work, so nothing is built.
        if (getActivity() == null) {
            return;
        }
        // runOnUiThread runs the block at once when already on the main thread, where view changes
        // must happen.
        getActivity().runOnUiThread(() -> {
            mFragments = new ArrayList<>();
            // With no data or an empty asia list, the pager area is hidden and the noData view is
            // shown instead; getData() must not return null here.
            if (indexNumRes == null || indexNumRes.getData().getAsia().size() == 0) {
                decorView.findViewById(R.id.layout).setVisibility(View.GONE);
                decorView.findViewById(R.id.noData).setVisibility(View.VISIBLE);
                return;
            }
            decorView.findViewById(R.id.layout).setVisibility(View.VISIBLE);
            decorView.findViewById(R.id.noData).setVisibility(View.GONE);
            // Titles and pages are filled in the same loop, so index i matches in both. For
            // example, three asia entries give three tabs, each page built from that entry's cid
            // and the shared compId.
            mTitles = new String[indexNumRes.getData().getAsia().size()];
            for (int i = 0; i < indexNumRes.getData().getAsia().size(); i++) {
                mTitles[i] = indexNumRes.getData().getAsia().get(i).getCname();
                mFragments.add(BBIndexNumDetailFragment.getInstance(indexNumRes.getData().getAsia().get(i).getCid(), compId));
            }
            ViewPager vp = ViewFindUtils.find(decorView, R.id.vp);
            vp.setAdapter(mAdapter = new MyPagerAdapter(getChildFragmentManager()));
            //设置竖直的TabLayout
            VerticalSlidingTabLayout2 stl_2 = ViewFindUtils.find(decorView, R.id.tl_2);
            stl_2.setupWithViewPager(vp);
            // The tab adapter reads mTitles, so it is attached only after the loop above.
            stl_2.setTabAdapter(new BBConcedePointsTabAdapter(this));
            // Opens the page chosen by the launcher; for example, position 1 selects the second
            // entry.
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
     * Serves the prebuilt pages and titles; as a state adapter it may remove pages that are not
     * needed while keeping their saved state.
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
            // POSITION_NONE makes the ViewPager treat every page as changed, so
            // notifyDataSetChanged recreates them all.
            return POSITION_NONE;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}

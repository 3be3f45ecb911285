/*
 * Builds a vertically tabbed pager with one OuPDetailFragment for each entry in the company list
 * of the IndexNumRes passed to getInstance. Each tab is titled with that entry's NameZh, and the
 * pager opens at the given position. Setup runs once, on the first onSupportVisible, guarded by
 * hasLoaded. init switches between the content layout and the noData view and fills mTitles and
 * mFragments in the same order, and both MyPagerAdapter and the tab adapter index into them by
 * position. On the title bar, the left button finishes the activity and the right button opens the
 * settings screen for a result.
 */
package com.sysanix.live.score.football.detail.indexnumber.oucompensation.fragment;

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
import com.sysanix.live.score.football.detail.indexnumber.entity.IndexNumRes;
import com.sysanix.live.utils.ViewFindUtils;
import com.vise.log.ViseLog;

import java.util.ArrayList;

/**
 * 欧指变化
 */
public class OuPDetailMainFragment extends BaseMainFragment implements OnTabSelectListener {
    private boolean isSupportVisible = false;

    /**
     * indexNumRes may be null, which init treats as the no-data case, and position picks the page
     * shown first.
     */
    public static OuPDetailMainFragment getInstance(int position, IndexNumRes indexNumRes, String compId) {
        OuPDetailMainFragment mMineFragment = new OuPDetailMainFragment();
        mMineFragment.indexNumRes = indexNumRes;
        mMineFragment.compId = compId;
        mMineFragment.position = position;
        return mMineFragment;
    }

    private int position;
    private String compId;
    private ArrayList<Fragment> mFragments;
    private IndexNumRes indexNumRes;

    //标题等设置
    String[] mTitles;
    private MyPagerAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private View decorView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Kept in decorView because init looks up its views later, inside a posted runnable.
        decorView = inflater.inflate(R.layout.fr_oup_main, null);
        initTitle();
        return decorView;
    }


    private void initTitle() {
        TitleBar titleBar = decorView.findViewById(R.id.titleBar);
        titleBar.setLineVisible(false);
        titleBar.setTitle("欧指变化");
        titleBar.setTitleSize(TypedValue.COMPLEX_UNIT_SP,18.0f);
        titleBar.setTitleColor(getResources().getColor(R.color.colorPrimaryTextDark));
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                // Back on the title bar finishes the whole host activity rather than popping this
                // fragment.
                getActivity().finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {
                startActivityForResult(new Intent(getActivity(),
                        SettingMineActivity.class), LoginConst.REQUEST_CODE_LOGOUT);
            }
        });
    }


    private boolean hasLoaded;

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        ViseLog.e("Tab02FootballResultsFragment onSupportVisible");
        // This flag is true while the page is visible. It is not read in this class.
        isSupportVisible = true;
        // hasLoaded limits tab setup to the first visible event, so returning from another screen
        // does not rebuild the pager.
        if (!hasLoaded) {
            hasLoaded = true;
            getData();
        }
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
        // With no activity, setup is skipped, and because hasLoaded is already true it is not
        // retried on later visible events.
        if(getActivity() == null){
            return;
        }
        getActivity().runOnUiThread(() -> {
            // mFragments is reset on every init, but mTitles is only filled once data is present.
            mFragments = new ArrayList<>();
            // A null response or an empty company list shows noData and stops, so zero entries
            // gives no tabs at all.
            if (indexNumRes == null || indexNumRes.getData().getCompanyList().size() == 0) {
                decorView.findViewById(R.id.layout).setVisibility(View.GONE);
                decorView.findViewById(R.id.noData).setVisibility(View.VISIBLE);
                return;
            }
            decorView.findViewById(R.id.layout).setVisibility(View.VISIBLE);
            decorView.findViewById(R.id.noData).setVisibility(View.GONE);
            // One title and one page per entry. For example, three entries give an mTitles of
            // length 3 and three pages, each built from that entry's company id and the shared
            // compId.
            mTitles = new String[indexNumRes.getData().getCompanyList().size()];
            for (int i = 0; i < indexNumRes.getData().getCompanyList().size(); i++) {
                mTitles[i] = indexNumRes.getData().getCompanyList().get(i).getNameZh();
                mFragments.add(OuPDetailFragment.getInstance(indexNumRes.getData().getCompanyList().get(i).getCompanyId(), compId));
            }
            ViewPager vp = ViewFindUtils.find(decorView, R.id.vp);
            // The child fragment manager ties the pages' lifecycle to this fragment.
            mAdapter = new MyPagerAdapter(getChildFragmentManager());
            vp.setAdapter(mAdapter);
            VerticalSlidingTabLayout2 slidingTabLayout = ViewFindUtils.find(decorView, R.id.tl_2);
            slidingTabLayout.setupWithViewPager(vp);
            // The tab adapter reads mTitles, which the loop above has already filled. All tabs use
            // tab_selector, and none show a badge or an icon.
            slidingTabLayout.setTabAdapter(new TabAdapter() {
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
                public ITabView.TabBadge getBadge(int position) {
                    return null;
                }

                @Override
                public ITabView.TabIcon getIcon(int position) {
                    return null;
                }
            });
            // ViewPager clamps an out-of-range index, e.g. position 5 with three pages shows the
            // last page.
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
     * getItem returns the instances already held in mFragments instead of creating new ones, and
     * FragmentStatePagerAdapter may still destroy their state when they are off screen.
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
            // POSITION_NONE marks every page as changed, so notifyDataSetChanged rebuilds all of
            // them from mFragments.
            return POSITION_NONE;
        }
    }
}

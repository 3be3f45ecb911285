/*
 * Loads the user's subscribed channels and shows one swipeable tab page per channel, with an empty
 * view and retry button when loading fails. getData sends the request; its callback either shows
 * the empty view through noNetwork or stores the response and calls initView, which builds the
 * titles, the page fragments and a new pager adapter on the UI thread. The channel button opens
 * ChannelActivity with request code 1. When it returns, onActivityResult calls refresh, which
 * rebuilds the tabs from the first locally stored ChannelRes. MyPagerAdapter reads the fragment's
 * mTitles and mFragments directly, so both must always be rebuilt together.
 */
package com.sysanix.live.imformation.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.sysanix.live.R;
import com.sysanix.live.commom.util.MyStatusBarUtils;
import com.sysanix.live.fragmentation.base.BaseMainFragment;
import com.sysanix.live.imformation.channel.activity.ChannelActivity;
import com.sysanix.live.imformation.channel.dao.ChannelDao;
import com.sysanix.live.imformation.channel.service.ChannelService;
import com.sysanix.live.imformation.entity.ChannelRes;
import com.sysanix.live.imformation.fragment.ImformationTab01Fragment2;
import com.sysanix.live.imformation.view.MySlidingTabLayout;
import com.sysanix.live.utils.AppUtil;
import com.sysanix.live.utils.ViewFindUtils;

import java.util.ArrayList;
import java.util.List;

public class ImformationMainFragment extends BaseMainFragment implements OnTabSelectListener {

    private String[] mTitles;//频道栏标题
    /**
     * Pages kept parallel to mTitles: index i holds the page for the channel whose title is
     * mTitles[i].
     */
    private ArrayList<Fragment> mFragments;
    private MyPagerAdapter mAdapter;
    private Context mContext;
    View decorView;
    /**
     * The channel set the tabs were last built from: either the network response or the first
     * stored row picked by refresh.
     */
    ChannelRes channelEntityList;

    public static ImformationMainFragment getInstance(String title) {
        return new ImformationMainFragment();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        decorView = inflater.inflate(R.layout.fr_imformation_main, null);
        MyStatusBarUtils.setMainColor(getActivity());
        // Runs before getData because it needs decorView to be inflated, and it fixes the bar
        // height before any tabs exist.
        setStatusBarHeight();
        mContext = getActivity();
        getData();
        return decorView;
    }

    private void setStatusBarHeight() {
        // The bar is 40dp tall and is pushed down by the status-bar height; for example, a 24px
        // status bar gives the bar a 24px top margin.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtil.dp2px(getActivity(), 40));
        lp.setMargins(0, AppUtil.getStatusBarHeight(getActivity()), 0, 0);
        decorView.findViewById(R.id.ll).setLayoutParams(lp);
    }

    private void noNetwork(boolean isNoNet) {
        if (this.getActivity() == null) {
            return;
        }
        // Views are touched only inside runOnUiThread, because this method is also reached from
        // the channel request's callback.
        this.getActivity().runOnUiThread(() -> {
            if (isNoNet) {
                decorView.findViewById(R.id.noData).setVisibility(View.VISIBLE);
            } else {
                decorView.findViewById(R.id.vp).setVisibility(View.VISIBLE);
                decorView.findViewById(R.id.noData).setVisibility(View.GONE);
            }
            Button btnRetry = decorView.findViewById(R.id.btn_retry);
            // The retry listener is set again on every call; tapping it reruns getData, which
            // first shows the pager and hides the empty view.
            btnRetry.setOnClickListener(view -> {
                if (getActivity() == null) {
                    return;
                }
                ImformationMainFragment.this.getActivity().runOnUiThread(() -> {
                    ImformationMainFragment.this.getData();
                });
            });
        });
    }

    private void getData() {
        // Resets the view to the pager state before each request, so a retry clears the earlier
        // empty view.
        noNetwork(false);
        new ChannelService().getSubscrib_ed(AppUtil.getIMEI(getActivity()), new ChannelService.ChannelCallback() {
            @Override
            public void result(ChannelRes channelRes) {
                // A null response and a response with null data are both treated as a failure and
                // show the empty view.
                if (channelRes == null || channelRes.getData() == null) {
                    noNetwork(true);
                } else {
                    noNetwork(false);
                    channelEntityList = channelRes;
                    //初始化标题栏
                    initView();
                }
            }
        });
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }

    private void initView() {
        if (this.getActivity() == null) {
            return;
        }
        this.getActivity().runOnUiThread(() -> {
            try {
                // Returns without changes when no channel set has arrived yet, for example when
                // this runs before the callback has stored one.
                if (channelEntityList == null) {
                    return;
                }
                mTitles = new String[channelEntityList.getData().size()];
                mFragments = new ArrayList<Fragment>();
                // Builds titles and pages in one loop so their indexes stay aligned; each page
                // gets the channel's columnNo, its sportType and its tab index i.
                for (int i = 0; i < channelEntityList.getData().size(); i++) {
                    mTitles[i] = channelEntityList.getData().get(i).getColumnName();
                    mFragments.add(ImformationTab01Fragment2.getInstance(channelEntityList.getData().get(i).getColumnNo(), channelEntityList.getData().get(i).getSportType(), i));
                }
                decorView.findViewById(R.id.channel).setOnClickListener(view -> {
                    // Request code 1 is the value onActivityResult matches to trigger refresh.
                    startActivityForResult(new Intent(getActivity(), ChannelActivity.class), 1);
                });
                ViewPager vpMain = (ViewPager) ViewFindUtils.find(decorView, R.id.vp);
                // Each rebuild installs a new adapter over the new lists, which replaces every
                // page of the previous channel set.
                vpMain.setAdapter(mAdapter = new MyPagerAdapter(getChildFragmentManager()));
                MySlidingTabLayout tab = (MySlidingTabLayout) ViewFindUtils.find(decorView, R.id.tl_2);

                // With fewer than 5 channels the tabs share the width equally (4 channels give 4
                // equal slots); with 5 or more each tab takes its natural width, so the strip can
                // scroll.
                if (mTitles.length < 5) {
                    tab.setTabSpaceEqual(true);
                } else {
                    tab.setTabSpaceEqual(false);
                }
                tab.setViewPager(vpMain);
                tab.setOnTabSelectListener(this);

            } catch (Exception e) {
                // Any failure while building the tabs is only printed, so the screen keeps
                // whatever it showed before.
                e.printStackTrace();
            }
        });
    }

    /**
     * Reloads channels from the local table after the channel editor closes, using only the first
     * stored row; an empty table leaves the shown tabs as they are.
     */
    private void refresh() {
        List<ChannelRes> channelList = ChannelDao.findAll();
        if (channelList.isEmpty()) {
            return;
        }
        // Empties the list the current adapter still reads, before initView replaces both the list
        // and the adapter.
        mFragments.clear();
        channelEntityList = channelList.get(0);
        initView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes whenever the channel editor returns, whatever its resultCode is.
        switch (requestCode) {
            case 1:
                refresh();
                break;
        }
    }

    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void onTabReselect(int position) {

    }

    /**
     * Page count, titles and fragments are read from the enclosing fragment's fields on each call,
     * not copied when the adapter is built.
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
            // Returning POSITION_NONE for every page makes the pager destroy and re-create all
            // pages whenever a data change is signalled, instead of keeping stale ones.
            return POSITION_NONE;
        }

        /**
         * 指定显示的fragment
         */
        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}

/*
 * Shows basketball results as a ViewPager of date tabs. The first time it becomes visible it
 * fetches results for the current date through BasketballService, then builds one BBResultFragment
 * per key of the returned date map and selects the last tab. While visible it registers a
 * SocketReceiver for socket push broadcasts, and it unregisters the receiver when hidden. Pushed
 * match events are parsed, and a toast is shown for them only while visible. The hasLoaded and
 * resultsRes fields, together with the shared BBSelectConst.TO_SELECT flag, decide whether a later
 * visibility triggers a new request.
 */
package com.sysanix.live.score.basketball.main;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.sysanix.live.R;
import com.sysanix.live.commom.constant.FbStatsTypeEnum;
import com.sysanix.live.commom.constant.ScoreConst;
import com.sysanix.live.fragmentation.base.BaseMainFragment;
import com.sysanix.live.layout.SlidingTabLayout2;
import com.sysanix.live.score.basketball.result.entity.BBResultRes;
import com.sysanix.live.score.basketball.result.fragment.BBResultFragment;
import com.sysanix.live.score.basketball.service.BasketballService;
import com.sysanix.live.score.select.utils.BBSelectConst;
import com.sysanix.live.socket.entity.MsgBean;
import com.sysanix.live.socket.entity.SocketMsg;
import com.sysanix.live.socket.util.SocketReceiver;
import com.sysanix.live.socket.util.SocketUtil;
import com.sysanix.live.utils.DateUtils;
import com.sysanix.live.utils.ViewFindUtils;
import com.vise.log.ViseLog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Objects;

public class BBResultsMainFragment extends BaseMainFragment implements OnTabSelectListener, SocketReceiver.Message {

    public static BBResultsMainFragment getInstance(String param1) {
        return new BBResultsMainFragment();
    }

    private ArrayList<Fragment> mFragments;
    private String[] mTitles;

    private MyPagerAdapter mAdapter;

    /**
     * Result of the last request. When it is null, init shows the no-data view instead of the
     * tabs.
     */
    private BBResultRes resultsRes;
    private View decorView;

    /**
     * 是否已经请求过数据
     */
    private boolean hasLoaded;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        decorView = inflater.inflate(R.layout.fr_bb_result_main, null);
        return decorView;
    }

    /**
     * True means the fragment is currently visible.
     */
    private boolean isSupportVisible = false;

    /** 接收socket推送 */
    private SocketReceiver broadcastReceiver;

    /**
     * Called on every onSupportVisible and paired with deleteBroadcast in onSupportInvisible.
     * Failures such as a detached activity are caught, and then no pushes are received.
     */
    private void initBroadcast() {
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.receiver.action.SOCKET_MSG");
            broadcastReceiver = new SocketReceiver();
            Objects.requireNonNull(getActivity()).registerReceiver(broadcastReceiver, intentFilter);
            broadcastReceiver.setMessage(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除广播
     */
    private void deleteBroadcast() {
        try {
            if (getActivity() == null || broadcastReceiver == null) {
                return;
            }
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered; the catch absorbs it.
            getActivity().unregisterReceiver(broadcastReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示Item时调用
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        ViseLog.e("Tab02FootballResultsFragment onSupportVisible");
        isSupportVisible = true;
        // Each time this page shows, it sets the shared BBSelectConst.CURRENT_COMP_BB value to 1.
        BBSelectConst.CURRENT_COMP_BB = 1;

        initBroadcast();

        // Returning from the filter screen keeps the current tabs. The receiver has already been
        // registered above, so pushes still arrive.
        if (BBSelectConst.TO_SELECT) {
            ViseLog.i("从筛选页面返回的，不刷新原页面。");
            return;
        }
        if (hasLoaded && resultsRes != null) {
            return;
        }
        hasLoaded = true;
        getData();
    }

    /**
     * 每次Item不显示时调用
     */
    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        isSupportVisible = false;
        deleteBroadcast();
    }

    /**
     * 接收socket推送
     *
     * @param msg
     */
    @Override
    public void onReceive(String msg) {
        try {

            SocketMsg socketMsg = JSON.parseObject(msg, SocketMsg.class);
            // The payload is parsed in two steps: the outer SocketMsg holds a data string, which
            // is parsed again into MsgBean.
            socketMsg.setBeanData(JSON.parseObject(socketMsg.getData(), MsgBean.class));

            // A type that is not numeric makes Integer.valueOf throw NumberFormatException. The
            // catch then absorbs it, and no toast is shown for that message.
            ViseLog.d("推送事件类别：" + FbStatsTypeEnum.valueOf(Integer.valueOf(socketMsg.getBeanData().getType())));

            if (isSupportVisible) {
                SocketUtil.toast(socketMsg);
                ViseLog.d("界面可见，可以提示比赛事件");
            } else {
                ViseLog.d("界面不可见或者不需要提示，不可以提示比赛事件");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    ///////////////////////////////////////////////////////////////////////////
    // http
    ///////////////////////////////////////////////////////////////////////////

    private void getData() {
        BasketballService basketballService = new BasketballService();
        // The callback stores the result in the field before init reads it; init then moves to the
        // UI thread.
        basketballService.getResults(ScoreConst.REQ_TYPE_RESULT, DateUtils.getDate(), (resultsRes) -> {
            this.resultsRes = resultsRes;
            init();
        });
    }

    private void init() {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> {
            // The fragment list is rebuilt on each init, and MyPagerAdapter reads it together with
            // mTitles.
            mFragments = new ArrayList<>();

            if (resultsRes == null) {
                decorView.findViewById(R.id.layout).setVisibility(View.GONE);
                decorView.findViewById(R.id.noData).setVisibility(View.VISIBLE);
            } else {
                decorView.findViewById(R.id.layout).setVisibility(View.VISIBLE);
                decorView.findViewById(R.id.noData).setVisibility(View.GONE);

                // The map keeps its keys in insertion order, and that order becomes the tab order.
                LinkedHashMap<?, ?> map = resultsRes.getData().getDates();

                ArrayList<String> ids = new ArrayList<>();
                ArrayList<String> ids2 = new ArrayList<>();
                mTitles = new String[map.size()];
                // 获取取出的值
                for (Object s1 : map.keySet()) {
                    // Each tab title is the key without its first five characters, a newline, then
                    // the map value. The full key is kept separately for the page fragment.
                    ids.add(s1.toString().substring(5) + "\n" + map.get(s1).toString());
                    ids2.add(s1.toString());
                }


                for (int i = 0; i < ids.size(); i++) {
                    // Only the last tab can be titled " 今天 ", and only when its key minus the
                    // first five characters equals DateUtils.getMonthDay().
                    if (i == ids.size() - 1 && DateUtils.getMonthDay().equals(ids2.get(i).substring(5))) {
                        mTitles[i] = " 今天 ";
                    } else {
                        mTitles[i] = ids.get(i).toString();
                    }
                    mFragments.add(BBResultFragment.getInstance(ids2.get(i).toString()));

                }

                ViewPager vp = ViewFindUtils.find(decorView, R.id.vp);

                // The child fragment manager is used because the pages live inside this fragment.
                vp.setAdapter(mAdapter = new MyPagerAdapter(getChildFragmentManager()));

                SlidingTabLayout2 tabLayout_2 = ViewFindUtils.find(decorView, R.id.tl_2);

                tabLayout_2.setViewPager(vp);
                tabLayout_2.setOnTabSelectListener(this);

                // Opens on the last tab, the one that can be labelled as today.
                vp.setCurrentItem(mTitles.length - 1);
            }
        });
    }

    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void onTabReselect(int position) {

    }

    /**
     * Page adapter over mFragments and mTitles, which init fills before it attaches the adapter.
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
        public int getItemPosition(@NonNull Object object) {//用于更新tab
            // POSITION_NONE makes the pager drop and rebuild every page whenever the adapter is
            // notified of a change, so the tabs follow a rebuilt list.
            return POSITION_NONE;
        }
    }
}

/*
 * Shows the football schedule as a date-tabbed pager, with every page a Tab01ProcessAllFragment
 * keyed by its date. The data comes from FootballService with a mode argument of 1, requested the
 * first time the page becomes visible. The callback rebuilds the pages on the UI thread and then
 * toggles between the pager and a no-data view. While the page is visible a SocketReceiver turns
 * socket pushes into toasts, and it is unregistered when the page is hidden. Returning from the
 * select page (SelectConst.TO_SELECT) keeps the current pages without reloading.
 */
package com.sysanix.live.score.football.fragment;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.sysanix.live.R;
import com.sysanix.live.commom.constant.FbStatsTypeEnum;
import com.sysanix.live.fragmentation.base.BaseMainFragment;
import com.sysanix.live.layout.SlidingTabLayout2;
import com.sysanix.live.score.football.entity.ResultsRes;
import com.sysanix.live.score.football.process.Tab01ProcessAllFragment;
import com.sysanix.live.score.football.service.FootballService;
import com.sysanix.live.score.select.utils.SelectConst;
import com.sysanix.live.socket.entity.MsgBean;
import com.sysanix.live.socket.entity.SocketMsg;
import com.sysanix.live.socket.util.SocketReceiver;
import com.sysanix.live.socket.util.SocketUtil;
import com.sysanix.live.utils.DateUtils;
import com.sysanix.live.utils.ViewFindUtils;
import com.vise.log.ViseLog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 足球
 * 赛程 - Pagerbar按日期分页
 */
public class Tab03FootballProcessFragment extends BaseMainFragment implements OnTabSelectListener, SocketReceiver.Message {


    /**
     * Root view from onCreateView; init and setListviewVisibility find layout, noData, vp and tl_2
     * in it.
     */
    private View decorView;
    private Context mContext;
    private MyPagerAdapter mAdapter;
    private ArrayList<Fragment> mFragments;
    private String[] mTitles;
    /**
     * Last response from getResults; null leads to the no-data view.
     */
    private ResultsRes resultsRes;

    /**
     * The title argument is ignored; a new instance is always returned.
     */
    public static Tab03FootballProcessFragment getInstance(String title) {
        return new Tab03FootballProcessFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        decorView = inflater.inflate(R.layout.fr_football_tab03_mainprocess, null);
        mContext = getActivity();
        return decorView;
    }

    /**
     * Replaced on each visibility event; deleteBroadcast unregisters the current instance.
     */
    private SocketReceiver broadcastReceiver;

    private void initBroadcast() {
        try {
            IntentFilter myIntentFilter = new IntentFilter();
            myIntentFilter.addAction("android.receiver.action.SOCKET_MSG");
            //注册广播
            broadcastReceiver = new SocketReceiver();
            // A null activity throws here; the catch leaves nothing registered.
            getActivity().registerReceiver(broadcastReceiver, myIntentFilter);
            broadcastReceiver.setMessage(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Skips a null activity or receiver and prints any error from unregistering.
     */
    private void deleteBroadcast() {
        try {
            //取消注册广播
            if (getActivity() != null && broadcastReceiver != null)
                getActivity().unregisterReceiver(broadcastReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isSupportVisible = false;

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        isSupportVisible = true;
        // Registers before the reload checks, so toasts work even when the pages are kept.
        initBroadcast();
        //从筛选页面返回的，不刷新原页面。
        if (SelectConst.TO_SELECT) {
            ViseLog.i("从筛选页面返回的，不刷新原页面。");
            return;
        }
        // Reloads only on the first visibility or after a null response.
        if (hasLoaded && resultsRes != null) {
            return;
        }
        hasLoaded = true;
        getData();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        isSupportVisible = false;
        deleteBroadcast();
    }

    @Override
    public void onReceive(String message) {
        try {
            // Parses the outer message, then its data string as a MsgBean, and attaches it for
            // SocketUtil.toast.
            SocketMsg t = JSON.parseObject(message, SocketMsg.class);
            MsgBean msgBean = JSON.parseObject(t.getData(), MsgBean.class);
            t.setBeanData(msgBean);

            // A non-numeric type throws here and is caught, so that push shows no toast.
            ViseLog.d("推送事件类别：" + FbStatsTypeEnum.valueOf(Integer.valueOf(msgBean.getType())));

            /**
             * 界面可见时提示比赛事件
             */
            if (isSupportVisible) {
                SocketUtil.toast(t);
                ViseLog.d("界面可见，可以提示比赛事件");
            } else {
                ViseLog.d("界面不可见或者不需要提示，不可以提示比赛事件");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 告知更新界面的数据结构是否有内容
     * 有：显示Fragment，无：隐藏Fragment看NoData
     */
    private void setListviewVisibility() {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (resultsRes != null && mFragments != null && mFragments.size() != 0) {
                    decorView.findViewById(R.id.layout).setVisibility(View.VISIBLE);
                    decorView.findViewById(R.id.noData).setVisibility(View.GONE);
                } else {
                    decorView.findViewById(R.id.layout).setVisibility(View.GONE);
                    decorView.findViewById(R.id.noData).setVisibility(View.VISIBLE);
                }
            }
        });
    }


    /**
     * 请求赛程数据，回调后初始化界面
     */
    private void getData() {
        // Same service call as the results tab, but with 1 as the first argument.
        new FootballService().getResults(1, DateUtils.getDate(), new FootballService.ResultsCallback() {
            @Override
            public void result(ResultsRes r) {
                resultsRes = r;
                try {
                    // Exceptions from init are caught so a failure cannot escape the service
                    // callback.
                    init();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取数据完成后，初始化数据。
     */
    private void init() {
        if (getActivity() == null)
            return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // With a null response, getData() throws here. The catch skips building the pages,
                // and setListviewVisibility then shows noData.
                try {
                    mFragments = new ArrayList<>();
                    // LinkedHashMap order fixes the tab order. Each title drops the first five
                    // characters of its key and adds the value on a second line.
                    LinkedHashMap<String, Object> dates = resultsRes.getData().getDates();
                    mTitles = new String[dates.size()];
                    List<String> list = new ArrayList<>();
                    for (Object key : dates.keySet()) {
                        list.add(key.toString().substring(5)
                                + "\n" + dates.get(key).toString());
                    }
                    for (int i = 0; i < list.size(); i++)
                        mTitles[i] = list.get(i);
                    // Iterates the same map again, so page i matches title i.
                    for (Map.Entry e : dates.entrySet())
                        mFragments.add(Tab01ProcessAllFragment.getInstance(e.getKey().toString()));

                    //数据绑定
                    ViewPager vp = ViewFindUtils.find(decorView, R.id.vp);
                    // A new adapter each time, bound to the child fragment manager.
                    vp.setAdapter(mAdapter = new MyPagerAdapter(getChildFragmentManager()));

                    SlidingTabLayout2 mTabLayout_2 = ViewFindUtils.find(decorView, R.id.tl_2);
                    mTabLayout_2.setViewPager(vp);
                    //添加事件监听
                    mTabLayout_2.setOnTabSelectListener(Tab03FootballProcessFragment.this);
                    //设置第一个Fragment开始
                    vp.setCurrentItem(0);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Runs outside the try so the no-data view still appears when building fails.
                setListviewVisibility();
            }
        }); // runOnUiThread
    }


    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void onTabReselect(int position) {

    }

    /**
     * Reads the outer mFragments and mTitles when the pager asks, so both must be set before the
     * adapter is attached.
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
            // POSITION_NONE tells ViewPager to recreate every page whenever the data set changes.
            return POSITION_NONE;
        }
    }


    /**
     * Set before getData and checked in onSupportVisible together with resultsRes.
     */
    private boolean hasLoaded;

}

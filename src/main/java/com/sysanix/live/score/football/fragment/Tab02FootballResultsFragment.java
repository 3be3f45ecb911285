/*
 * Shows football results as a date-tabbed pager, with one child page per date returned by
 * FootballService. The first time the page becomes visible it requests data, and the callback
 * rebuilds the tabs and child fragments. While the page is visible it also registers a
 * SocketReceiver, parses each socket push and shows it as a toast. It unregisters the receiver
 * when the page is hidden. The lifecycle callbacks and the UI code share resultsRes, hasLoaded and
 * isSupportVisible.
 */
package com.sysanix.live.score.football.fragment;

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
import com.sysanix.live.score.football.results.Tab01ResultFragment;
import com.sysanix.live.score.football.results.Tab02ResultFragment;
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
import java.util.Objects;

/**
 * 足球赛事 - 赛果
 */
public class Tab02FootballResultsFragment extends BaseMainFragment implements OnTabSelectListener, SocketReceiver.Message {

    /**
     * Root view from onCreateView; init looks up layout, noData, vp and tl_2 in it.
     */
    private View decorView;
    private MyPagerAdapter mAdapter;
    private ArrayList<Fragment> mFragments;
    private String[] mTitles;
    /**
     * Last response from getResults; null makes init show the noData view instead of the pager.
     */
    private ResultsRes resultsRes;
    /**
     * Set just before getData; together with a non-null resultsRes it stops later visibility
     * events from reloading.
     */
    private boolean hasLoaded;

    /**
     * The title argument is ignored; each call returns a new instance.
     */
    public static Tab02FootballResultsFragment getInstance(String title) {
        return new Tab02FootballResultsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        decorView = inflater.inflate(R.layout.fr_football_tab02, null);


        return decorView;
    }

    /**
     * A new receiver is created on every visibility event, and deleteBroadcast unregisters
     * whichever one is current.
     */
    private SocketReceiver broadcastReceiver;

    /**
     * Registers on the activity for the socket action and routes receiver callbacks to onReceive
     * through setMessage.
     */
    private void initBroadcast() {
        try {
            IntentFilter myIntentFilter = new IntentFilter();
            myIntentFilter.addAction("android.receiver.action.SOCKET_MSG");
            //注册广播
            broadcastReceiver = new SocketReceiver();
            // requireNonNull throws when the fragment is detached; the catch then leaves nothing
            // registered.
            Objects.requireNonNull(getActivity()).registerReceiver(broadcastReceiver, myIntentFilter);
            broadcastReceiver.setMessage(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Failures while unregistering, such as a receiver that is not registered, are caught and only
     * printed.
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
        ViseLog.e("Tab02FootballResultsFragment onSupportVisible");
        // True means the page is visible; onReceive shows toasts only while it
        // is true.
        isSupportVisible = true;
        // Registration happens before the early returns, so pushes arrive even when the page does
        // not reload.
        initBroadcast();
        //从筛选页面返回的，不刷新原页面。
        if (SelectConst.TO_SELECT) {
            ViseLog.i("从筛选页面返回的，不刷新原页面。");
            return;
        }
        // The first visibility has hasLoaded false and loads. Later visibility events return here
        // once a response is stored. If the stored response was null, the page requests the data
        // again.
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
            // The payload is parsed twice: first the outer SocketMsg, then its data string as a
            // MsgBean, which is attached for SocketUtil.toast.
            SocketMsg t = JSON.parseObject(message, SocketMsg.class);
            MsgBean msgBean = JSON.parseObject(t.getData(), MsgBean.class);
            t.setBeanData(msgBean);

            // A non-numeric type makes Integer.valueOf throw; the catch drops the message and
            // shows no toast.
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
     * 请求赛果数据，回调后初始化界面
     */
    private void getData() {
        // init posts its work to the UI thread, so this callback does not have to run on it.
        new FootballService().getResults(-1, DateUtils.getDate(), new FootballService.ResultsCallback() {
            @Override
            public void result(ResultsRes r) {
                resultsRes = r;
                init();
            }
        });

    }

    /**
     * 获取数据完成后，初始化数据。
     */
    private void init() {
        // If the fragment is detached when the response arrives, the views are not built.
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mFragments = new ArrayList<>();
                if (resultsRes == null) {
                    decorView.findViewById(R.id.layout).setVisibility(View.GONE);
                    decorView.findViewById(R.id.noData).setVisibility(View.VISIBLE);
                    return;
                }

                decorView.findViewById(R.id.layout).setVisibility(View.VISIBLE);
                decorView.findViewById(R.id.noData).setVisibility(View.GONE);

                // dates is a LinkedHashMap, so the tabs and pages follow the response's key order.
                // Each title drops the first five characters of its key and puts the value on a
                // second line.
                LinkedHashMap<String, Object> dates = resultsRes.getData().getDates();
                ArrayList<Object> list = new ArrayList<>();
                ArrayList<Object> keys = new ArrayList<>();
                mTitles = new String[dates.size()];
                for (Object key : dates.keySet()) {
                    list.add(key.toString().substring(5)
                            + "\n" + dates.get(key).toString());
                    keys.add(key);
                }

                for (int i = 0; i < list.size(); i++) {
                    //最后一个日期是今天时，标题显示“今天”
                    if (i == list.size() - 1 && DateUtils.getMonthDay().equals(keys.get(i).toString().substring(5))) {
                        mTitles[i] = " 今天 ";
                    } else {
                        mTitles[i] = list.get(i).toString();
                    }

                    // The first date gets a Tab01ResultFragment and every later date a
                    // Tab02ResultFragment, each given its raw key.
                    if (i == 0) {
                        mFragments.add(Tab01ResultFragment.getInstance(keys.get(i).toString()));
                    } else {
                        mFragments.add(Tab02ResultFragment.getInstance(keys.get(i).toString()));
                    }

                }

                ViewPager mViewPager = ViewFindUtils.find(decorView, R.id.vp);
                // A fresh adapter is created on every init, bound to the child fragment manager.
                mViewPager.setAdapter(mAdapter = new MyPagerAdapter(getChildFragmentManager()));

                SlidingTabLayout2 mTabLayout_2 = ViewFindUtils.find(decorView, R.id.tl_2);
                mTabLayout_2.setLastDivider(true);
                mTabLayout_2.setViewPager(mViewPager);
                mTabLayout_2.setOnTabSelectListener(Tab02FootballResultsFragment.this);

                // Opens on the last tab, which is the one checked for today.
                mViewPager.setCurrentItem(mTitles.length - 1);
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
     * Reads the outer mFragments and mTitles at call time; init fills both in the same loop, so
     * their indexes match.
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
            // POSITION_NONE makes ViewPager treat every page as changed whenever the data set
            // changes, so pages are recreated.
            return POSITION_NONE;
        }
    }

}

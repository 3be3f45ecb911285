/*
 * Shows odds detail rows for one match and company through LiveDetailOuPViewBinder, refetching
 * every five seconds while visible and on pull-to-refresh. getInstance stores compId, companyId
 * and type both in fields and in the arguments, and onCreateView reloads them from the arguments.
 * Each tick requests ADDRESS_LIVE_DETAIL/compId with companyId and type in the params. The reply
 * is parsed on the UI thread, its data replaces the contents of list, and either the rows or
 * layout_noData is shown.
 */
package com.sysanix.live.score.football.detail.data.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.sysanix.live.R;
import com.sysanix.live.commom.constant.HttpConst;
import com.sysanix.live.fragmentation.base.BaseMainFragment;
import com.sysanix.live.http.HttpUtils;
import com.sysanix.live.score.football.detail.data.adapter.LiveDetailOuPViewBinder;
import com.sysanix.live.score.football.detail.data.entity.LiveDetail;
import com.sysanix.live.score.select.utils.LayoutUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.vise.log.ViseLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 即时指数——欧赔——详情
 */
public class LiveDetailOuPFragment extends BaseMainFragment {

    public static final int OUPEI = 1;
    public static final int YAPAN = 2;
    public static final int TOTAL = 3;

    private View rootView;
    private RefreshLayout mRefreshLayout;
    private RecyclerView recycler_view;
    private MultiTypeAdapter multiTypeAdapter;
    /**
     * The adapter reads this list directly. Each response clears it and adds the new data.
     */
    private List<LiveDetail.DataBean> list = new ArrayList<>();

    private int type, companyId;
    private String compId;

    /**
     * Cancelled in stopTimer and replaced with a new instance in startTimer.
     */
    private Timer timer;

    /**
     * Values are also kept in arguments, so they are restored if the system recreates the fragment.
     */
    public static LiveDetailOuPFragment getInstance(String compId, int companyId, int type) {
        LiveDetailOuPFragment fragment = new LiveDetailOuPFragment();
        fragment.compId = compId;
        fragment.companyId = companyId;
        fragment.type = type;
        Bundle args = new Bundle();
        args.putString("compId", compId);
        args.putInt("companyId", companyId);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reading back here restores the values after recreation, when getInstance has not run and
        // the fields start at their defaults.
        Bundle args = getArguments();
        if (args != null) {
            compId = args.getString("compId");
            companyId = args.getInt("companyId");
            type = args.getInt("type");
        }
        rootView = inflater.inflate(R.layout.fr_live_detail_rangqiu, null);
        initView();
        initRefreshLayout();
        initListener();
        return rootView;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Each time the fragment becomes visible, polling restarts with an immediate fetch.
        init();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // No requests are sent while the fragment is hidden.
        stopTimer();
    }



    private void initRefreshLayout() {
        mRefreshLayout = rootView.findViewById(R.id.refreshLayout);
        // A pull restarts the timer. initResult finishes the refresh when the reply comes back.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> headerRefresh());
        mRefreshLayout.setEnableLoadMore(false);
    }

    private void headerRefresh() {
        init();
    }

    private void init() {
        initData();
    }

    private void initView() {
        recycler_view = rootView.findViewById(R.id.recycler_view);
        LayoutUtil.setLinearLayoutVertical(recycler_view);

        multiTypeAdapter = new MultiTypeAdapter();
        multiTypeAdapter.register(LiveDetail.DataBean.class, new LiveDetailOuPViewBinder());
        recycler_view.setAdapter(multiTypeAdapter);
        multiTypeAdapter.setItems(list);
    }

    private void initData() {
        startTimer();
    }


    private void startTimer() {
        // Stopping any running timer first prevents two timers from polling at once.
        stopTimer();
        timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // The catch keeps the Timer thread alive, since an uncaught exception in a
                // TimerTask would stop all later runs.
                try {
                    ViseLog.i("定时器——即时指数——详情——正在执行");
                    initPoints();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // Runs at once, then every 5,000 ms on the Timer's background thread.
        timer.schedule(timerTask, 0, 1000 * (5));
    }

    private void stopTimer() {
        if (timer != null) {
            ViseLog.i("定时器——即时指数——详情——取消执行");
            // A cancelled Timer cannot be reused, so startTimer always creates a fresh one.
            timer.cancel();
        }
    }

    /**
     * 即时指数欧赔详情数据
     */
    private void initPoints() {
        // No request is made once the fragment has detached. The match id is part of the URL path.
        if (getActivity() == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("companyId", companyId);
        params.put("type", type);

        new HttpUtils().get(HttpConst.ADDRESS_LIVE_DETAIL + "/" + compId, params, this::initResult);
    }


    /**
     * 即时指数欧赔详情数据初始化
     *
     * @param result
     */
    private void initResult(String result) {
        if (getActivity() == null) {
            return;
        }
        // The spinner is stopped before parsing, so it stops even when the reply cannot be parsed.
        getActivity().runOnUiThread(() -> {
            try {
                mRefreshLayout.finishRefresh();
                LiveDetail liveDetailRangqiu = JSON.parseObject(result, LiveDetail.class);
                // Parse errors thrown here fall to the catch below and show the no-data layout.
                setRangqiuAdapter(liveDetailRangqiu);
            } catch (Exception e) {
                e.printStackTrace();

                //设置没有数据
                setNoData_Rangqiu(true);
            }
        });
    }


    /**
     * 赔率数据
     *
     * @param liveDetailRangqiu
     */
    private void setRangqiuAdapter(LiveDetail liveDetailRangqiu) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> {
            try {
                list.clear();

                // If the parsed object or its data list is null this throws, and the catch shows
                // the no-data layout.
                list.addAll(liveDetailRangqiu.getData());
                multiTypeAdapter.notifyDataSetChanged();
                // Zero rows is treated the same as a failed response.
                if (list.size() != 0) {
                    setNoData_Rangqiu(false);
                } else {
                    setNoData_Rangqiu(true);
                }
            } catch (Exception e) {
                e.printStackTrace();

                //设置没有数据
                setNoData_Rangqiu(true);
            }
        });
    }





    /**
     * 设置没有数据
     */
    private void setNoData_Rangqiu(boolean b) {
        // Exactly one of layout_noData and the list is visible after each call.
        if (b) {
            rootView.findViewById(R.id.layout_noData).setVisibility(View.VISIBLE);
            recycler_view.setVisibility(View.GONE);
        } else {
            rootView.findViewById(R.id.layout_noData).setVisibility(View.GONE);
            recycler_view.setVisibility(View.VISIBLE);
        }
    }


    private void initListener() {

    }
}

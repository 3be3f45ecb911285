/*
 * Shows the euro rows of BBImdlLiveHistoryRes for one match and company, re-fetched every five
 * seconds while the fragment is visible. getInstance stores the match id, company id and type, and
 * onCreateView restores them and binds the adapter to a shared list. Becoming visible, or pulling
 * to refresh, goes through init to start a Timer that calls initPoints. Each response is parsed on
 * the UI thread and refills the list. Becoming invisible cancels the timer, and errors show the
 * no-data layout.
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
import com.sysanix.live.score.football.detail.data.adapter.BBLiveDetailOuPViewBinder;
import com.sysanix.live.score.football.detail.indexnumber.entity.BBImdlLiveHistoryRes;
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

public class BBLiveDetailOuPFragment extends BaseMainFragment {
    private View rootView;
    private RecyclerView recycler_view;
    private String compId;
    private int companyId = 0;
    /**
     * Sent only as the type request parameter. Unlike the row binder setup, the list chosen here
     * does not depend on it.
     */
    private int type;
    /**
     * The adapter keeps this same instance, so each response clears and refills it in place before
     * notifyDataSetChanged.
     */
    private List<BBImdlLiveHistoryRes.DataBean.ImdlLiveBean> list = new ArrayList<>();
    private MultiTypeAdapter multiTypeAdapter;
    private RefreshLayout mRefreshLayout;


    /**
     * Values are also kept in arguments, so they are restored if the system recreates the fragment.
     */
    public static BBLiveDetailOuPFragment getInstance(String compId, int companyId, int type) {
        BBLiveDetailOuPFragment fragment = new BBLiveDetailOuPFragment();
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
        // The arguments bring back the three values when the system recreates the fragment and the
        // fields set in getInstance are lost.
        Bundle args = getArguments();
        if (args != null) {
            compId = args.getString("compId");
            companyId = args.getInt("companyId");
            type = args.getInt("type");
        }
        rootView = inflater.inflate(R.layout.fr_live_detail_oup_bb, null);
        initView();
        initRefreshLayout();
        initListener();
        return rootView;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Every return to visibility restarts polling with an immediate first request.
        init();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        stopTimer();
    }

    private void initRefreshLayout() {
        mRefreshLayout = rootView.findViewById(R.id.refreshLayout);
        // Pulling down restarts the timer, and finishRefresh in initResult stops the spinner when
        // the next response arrives.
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
        multiTypeAdapter.register(BBImdlLiveHistoryRes.DataBean.ImdlLiveBean.class, new BBLiveDetailOuPViewBinder());
        recycler_view.setAdapter(multiTypeAdapter);
        multiTypeAdapter.setItems(list);
    }
    private Timer timer;
    private void initData() {
        startTimer();
    }
    private void startTimer() {
        // Stopping any earlier timer keeps at most one polling, and a new Timer is needed because
        // a cancelled one cannot be rescheduled.
        stopTimer();
        timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // If an exception left run(), the Timer thread would die and polling would stop.
                try {//定时器不能出现异常
                    ViseLog.i("定时器——即时指数——详情——正在执行");
                    initPoints();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // The first call runs immediately and the next ones run every 5000 ms, so requests go out
        // at 0 s, 5 s, 10 s and so on.
        timer.schedule(timerTask, 0, 5000);
    }
    private void stopTimer(){
        if(timer!=null){
            ViseLog.i("定时器——即时指数——详情——取消执行");
            timer.cancel();
        }
    }
    private void initPoints() {
        // This is called on the Timer thread. Once detached, the fragment skips the request but
        // the timer keeps running until stopTimer.
        if (getActivity() == null){
            return;
        }
        Map map = new HashMap();
        map.put("companyId", companyId);
        map.put("type", type);
        map.put("matchId", compId);
        new HttpUtils().get(HttpConst.ADDRESS_BB_DETAIL_ZHI_HISTORY,map,s -> initResult(s));
    }
    private void initResult(String retVal) {
        if (getActivity() == null){
            return;
        }
        // Views are touched only on the UI thread, and a body that fails to parse falls to the
        // catch and the no-data layout.
        getActivity().runOnUiThread(() -> {
            try {
                // This runs for timer-driven responses as well, not only after a pull-to-refresh.
                mRefreshLayout.finishRefresh();
                BBImdlLiveHistoryRes  beans = JSON.parseObject(retVal, BBImdlLiveHistoryRes.class);
                setRangqiuAdapter(beans);
            } catch (Exception e) {
                e.printStackTrace();
                setNoData_Rangqiu(true);
            }
        });
    }

    private void setRangqiuAdapter(BBImdlLiveHistoryRes beans) {
        if (getActivity() == null){
            return;
        }
        getActivity().runOnUiThread(() -> {
            try {
                list.clear();
                // A missing data object or euro list throws here, after the clear, so the list
                // ends empty and the no-data layout shows.
                list.addAll(beans.getData().getEuro());
                multiTypeAdapter.notifyDataSetChanged();
                // An empty euro list, for example zero rows, hides the RecyclerView in favour of
                // layout_noData.
                if (list.size() != 0) {
                    setNoData_Rangqiu(false);
                } else {
                    setNoData_Rangqiu(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
                setNoData_Rangqiu(true);
            }
        });
    }
    private void setNoData_Rangqiu(boolean isNoData) {
        if (isNoData) {
            rootView.findViewById(R.id.layout_noData).setVisibility(View.VISIBLE);
            recycler_view.setVisibility(View.GONE);
        } else {
            rootView.findViewById(R.id.layout_noData).setVisibility(View.GONE);
            recycler_view.setVisibility(View.VISIBLE);
        }
    }

    private void initListener() {}
}

/*
 * Shows a list of BBImdlLiveHistoryRes rows for one match and company, re-fetched every five
 * seconds while the fragment is visible. getInstance stores the match id, company id and type, and
 * onCreateView restores them and wires the adapter to a shared list. Becoming visible, or a
 * pull-to-refresh, starts a Timer whose task calls initPoints. Each response is parsed on the UI
 * thread, and either the asia or the bs list refills the shared list. Becoming invisible cancels
 * the timer, and any failure switches to the no-data layout.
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
import com.sysanix.live.score.football.detail.data.adapter.BBLiveDetailTotalViewBinder;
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

public class BBLiveDetailFragment extends BaseMainFragment {
    private View rootView;
    private RecyclerView recycler_view;
    private String compId;
    private int companyId = 0;
    /**
     * Sent as the type request parameter and handed to the row binder. It also picks the shown
     * list: 1 shows asia, and any other value shows bs.
     */
    private int type;
    public static final int OUPEI = 1;
    public static final int YAPAN = 2;
    public static final int TOTAL = 3;
    /**
     * The adapter holds this same instance, so updates clear and refill it in place and then call
     * notifyDataSetChanged.
     */
    private List<BBImdlLiveHistoryRes.DataBean.ImdlLiveBean> list = new ArrayList<>();
    private MultiTypeAdapter multiTypeAdapter;
    private RefreshLayout mRefreshLayout;


    /**
     * Values are also kept in arguments, so they are restored if the system recreates the fragment.
     */
    public static BBLiveDetailFragment getInstance(String compId, int companyId, int type) {
        BBLiveDetailFragment fragment = new BBLiveDetailFragment();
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
        // Reading the arguments restores compId, companyId and type after recreation, when the
        // fields set directly in getInstance are gone.
        Bundle args = getArguments();
        if (args != null) {
            compId = args.getString("compId");
            companyId = args.getInt("companyId");
            type = args.getInt("type");
        }
        rootView = inflater.inflate(R.layout.fr_live_detail_rangqiu_bb, null);
        initView();
        initRefreshLayout();
        initListener();

        return rootView;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        initData();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        stopTimer();
    }

    private void initRefreshLayout() {
        mRefreshLayout = rootView.findViewById(R.id.refreshLayout);
        // Pulling down restarts polling, and the spinner stops when the next response reaches
        // initResult.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> headerRefresh());
        mRefreshLayout.setEnableLoadMore(false);
    }
    private void headerRefresh() {
        initData();
    }

    private void initView() {
        recycler_view = rootView.findViewById(R.id.recycler_view);
        LayoutUtil.setLinearLayoutVertical(recycler_view);
        multiTypeAdapter = new MultiTypeAdapter();
        multiTypeAdapter.register(BBImdlLiveHistoryRes.DataBean.ImdlLiveBean.class, new BBLiveDetailTotalViewBinder(type));
        recycler_view.setAdapter(multiTypeAdapter);
        multiTypeAdapter.setItems(list);
    }

    private Timer timer;
    private void initData() {
        startTimer();
    }

    private void startTimer() {
        // Cancelling first keeps a refresh or repeated visibility from leaving two timers polling.
        // A cancelled java.util.Timer cannot be scheduled again, hence the new instance.
        stopTimer();
        timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // An exception escaping run() would end the Timer thread and stop polling for
                // good.
                try {//定时器不能出现异常
                    ViseLog.i("定时器——即时指数——详情——正在执行");
                    initPoints();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // With delay 0 and period 5000 ms, the first request goes out at once and the next ones
        // follow at 5 s, 10 s, 15 s and so on, until the timer is cancelled.
        timer.schedule(timerTask, 0, 5000);
    }
    private void stopTimer(){
        if(timer!=null){
            ViseLog.i("定时器——即时指数——详情——取消执行");
            timer.cancel();
        }
    }
    private void initPoints() {
        // This runs on the Timer thread. A detached fragment has no activity, so the request is
        // skipped while the timer keeps ticking.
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
        // The callback thread is not assumed, so view work is moved to the UI thread. A parse
        // failure lands in the catch and shows the no-data layout.
        getActivity().runOnUiThread(() -> {
            try {
                mRefreshLayout.finishRefresh();
                BBImdlLiveHistoryRes beans = JSON.parseObject(retVal, BBImdlLiveHistoryRes.class);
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
        // When called from initResult this is already the UI thread, and runOnUiThread then runs
        // the block at once.
        getActivity().runOnUiThread(() -> {
            try {
                list.clear();
                if(type == 1){
                    // A null data object or list throws inside the try, leaving the list cleared
                    // and the no-data layout shown.
                    list.addAll(beans.getData().getAsia());
                }else {
                    list.addAll(beans.getData().getBs());
                }

                multiTypeAdapter.notifyDataSetChanged();
                // For example, zero rows returned hides the RecyclerView and shows layout_noData
                // instead.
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

/*
 * Shows one list of rows per company for a given competition ID and index type, reloading it every
 * three seconds, plus the change history of one chosen company, polled the same way. The main
 * timer drives getData and initResult, which rebuild companyList and mainList together so that the
 * same position means the same company in both. The detail timer drives getDetail, which fills
 * detailList and moves the highlight in the company column. Each start method cancels both timers
 * first, so only one polls at a time. Row clicks, the hide button, pull-to-refresh and visibility
 * changes choose which timer runs, and showDetail picks the panel on screen.
 */
package com.sysanix.live.score.football.detail.indexnumber.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.sysanix.live.R;
import com.sysanix.live.commom.util.FormatUtils;
import com.sysanix.live.commom.util.RecyclerViewAnimUtil;
import com.sysanix.live.fragmentation.base.BaseMainFragment;
import com.sysanix.live.score.basketball.detail.entity.BBIndexNum;
import com.sysanix.live.score.football.detail.indexnumber.adapter.IndexNumber01CompanyViewBinder;
import com.sysanix.live.score.football.detail.indexnumber.adapter.IndexNumber01DetailViewBinder;
import com.sysanix.live.score.football.detail.indexnumber.adapter.IndexNumber01MainViewBinder;
import com.sysanix.live.score.football.detail.indexnumber.entity.BBIndexNumHistoryRes;
import com.sysanix.live.score.football.detail.indexnumber.entity.IndexNumDetailEntity;
import com.sysanix.live.score.football.detail.indexnumber.entity.IndexNumRes;
import com.sysanix.live.score.football.detail.indexnumber.entity.IndexNumberEntity;
import com.sysanix.live.score.football.detail.service.BBIndexNumService;
import com.sysanix.live.score.football.detail.service.IndexNumService;
import com.sysanix.live.score.select.utils.LayoutUtil;
import com.sysanix.live.utils.DateUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.vise.log.ViseLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Receives row clicks from both the company binder and the main binder through their callback
 * interfaces.
 */
public class IndexNumberTab01Fragment2 extends BaseMainFragment implements
        IndexNumber01CompanyViewBinder.OnViewBinderInterface,
        IndexNumber01MainViewBinder.OnViewBinderInterface {
    /**
     * Chooses which server list is read: 1 reads asia, 2 reads euro and any other value reads bs,
     * in both the main list and the detail history.
     */
    private int indexNumber_type;
    private RecyclerView recycler_view_company;
    private MultiTypeAdapter companyAdapter;
    private List<IndexNumRes.DataBean.CompanyListBean> companyList = new ArrayList<>();
    private RecyclerView recycler_view_main;
    private MultiTypeAdapter mainAdapter;
    private List<IndexNumberEntity> mainList = new ArrayList<>();
    private List<IndexNumDetailEntity> detailList = new ArrayList<>();
    private ImageView hideDetailBtn;
    private RecyclerView recycler_view_detail;
    private MultiTypeAdapter detailAdapter;
    private LinearLayout layout_detail;
    private RefreshLayout mRefreshLayout;
    private View v;
    private String compId;
    /**
     * Row of the company whose detail is open, kept so pull-to-refresh can restart the detail
     * timer for that same company.
     */
    private int position_company;
    private Timer timer_main;
    /**
     * True until the first onSupportVisible, so the loading dialog appears only on the first
     * showing.
     */
    private boolean isOnCreate = true;


    /**
     * Puts the type and competition ID into the arguments bundle, where onCreate reads them back
     * under the same keys.
     */
    public static IndexNumberTab01Fragment2 getInstance(int type, String compId) {
        IndexNumberTab01Fragment2 fragment = new IndexNumberTab01Fragment2();
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_ID", compId);
        bundle.putInt("EXTRA_TYPE", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            compId = getArguments().getString("EXTRA_ID");
            indexNumber_type = getArguments().getInt("EXTRA_TYPE");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        // The no-data view starts hidden and is shown only later, by setListviewVisibility, once a
        // result has come back.
        v = inflater.inflate(R.layout.fm_indexnumber_01_2, null);
        TextView tv_noData = v.findViewById(R.id.text);
        tv_noData.setText("暂无数据");
        v.findViewById(R.id.noData).setVisibility(View.GONE);

        initView();
        initRefreshLayout();
        return v;
    }


    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Later showings skip the loading dialog and only reset to the main panel and restart main
        // polling.
        if (isOnCreate) {
            isOnCreate = false;
            showLoading(getActivity());
        }
        showDetail(false);
        startTimer();
    }

    /**
     * Both timers stop while hidden, so no requests run for a tab that is off screen.
     */
    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        stopTimer();
        stopTimer_detail();
    }


    private void initRefreshLayout() {
        mRefreshLayout = v.findViewById(R.id.refreshLayout);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> headerRefresh());
        // Only pull-down refresh is used; there is no paging.
        mRefreshLayout.setEnableLoadMore(false);
    }

    private void headerRefresh() {
        // Refreshes whichever panel is showing. If the detail panel is open for row 3, this
        // restarts the detail timer for mainList row 3's company ID. An empty mainList always
        // falls back to the main timer, so get(position_company) is never reached on an empty
        // list.
        if (recycler_view_main.getVisibility() == View.VISIBLE || mainList.size() == 0) {
            startTimer();
        } else {
            startTimer_detail(position_company, mainList.get(position_company).getCompanyId());
        }
    }


    /**
     * 定时器
     */
    private void startTimer() {
        // Both timers are cancelled before a new one is made. Cancelling an already cancelled
        // Timer does nothing, so repeat calls are harmless.
        stopTimer();
        stopTimer_detail();
        timer_main = new Timer();
        TimerTask task = new TimerTask() {
            public void run() {
                try {
                    ViseLog.i("定时器——指数——主界面——正在执行");
                    getData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // A delay of 0 with a period of 3000 ms runs getData at once, then every 3 seconds, on the
        // Timer's own thread rather than the UI thread.
        timer_main.schedule(task, 0, 3000);
    }


    private void stopTimer() {
        if (timer_main != null) {
            ViseLog.i("定时器——指数——主界面——取消执行");
            timer_main.cancel();
        }
    }


    /**
     * *******************************************  内容  ***********************************************
     */

    private void initView() {
        recycler_view_main = v.findViewById(R.id.recycler_view_main);
        recycler_view_company = v.findViewById(R.id.recycler_view_company);
        recycler_view_detail = v.findViewById(R.id.recycler_view_data);
        layout_detail = v.findViewById(R.id.layout_detail);
        hideDetailBtn = v.findViewById(R.id.hideDetailBtn);

        //main
        LayoutUtil.setLinearLayoutVertical(recycler_view_main);
        LayoutUtil.setLinearLayoutVertical(recycler_view_company);
        LayoutUtil.setLinearLayoutVertical(recycler_view_detail);

        // Turns off item animation on the two lists that are redrawn on every poll.
        RecyclerViewAnimUtil.getInstance().setAnimator(recycler_view_company, 0);
        RecyclerViewAnimUtil.getInstance().setAnimator(recycler_view_main, 0);

        //company
        companyAdapter = new MultiTypeAdapter();
        companyAdapter.register(IndexNumRes.DataBean.CompanyListBean.class, new IndexNumber01CompanyViewBinder(this));
        recycler_view_company.setAdapter(companyAdapter);
        // Each adapter holds the field list itself, so later code clears and refills these same
        // list objects instead of replacing them, then calls notify.
        companyAdapter.setItems(companyList);

        //list
        mainAdapter = new MultiTypeAdapter();
        mainAdapter.register(IndexNumberEntity.class, new IndexNumber01MainViewBinder(this));
        recycler_view_main.setAdapter(mainAdapter);
        mainAdapter.setItems(mainList);

        //detail
        detailAdapter = new MultiTypeAdapter();
        detailAdapter.register(IndexNumDetailEntity.class, new IndexNumber01DetailViewBinder());
        recycler_view_detail.setAdapter(detailAdapter);
        detailAdapter.setItems(detailList);

        // Closing the detail switches polling back to the main list before showing it again.
        hideDetailBtn.setOnClickListener(v -> {
            startTimer();
            showDetail(false);
        });
    }

    /**
     * The detail layout and the main list are shown one at a time, never together.
     */
    private void showDetail(boolean visible) {
        if (visible) {
            layout_detail.setVisibility(View.VISIBLE);
            recycler_view_main.setVisibility(View.GONE);
        } else {
            layout_detail.setVisibility(View.GONE);
            recycler_view_main.setVisibility(View.VISIBLE);
        }
    }

//Adapter**********************************************************************************************************************


    int position_old;

    private void getDetail(int position, int companyId) {
        //company
        companyList.get(position_old).setSelected(false);//上次的点击状态
        companyList.get(position).setSelected(true);//更新点击状态

        if (getActivity() == null)
            return;
        // Adapter notifications must run on the UI thread because this method is called from the
        // detail timer's thread.
        getActivity().runOnUiThread(() -> {
            companyAdapter.notifyItemChanged(position_old);//刷新上次位置
            companyAdapter.notifyItemChanged(position);//刷新当前位置
            position_old = position;//更新当前点击位置
        });

        // The reply is parsed on the UI thread, and detailList is swapped only after the new list
        // is fully built.
        new BBIndexNumService().getIndexNumHistory(indexNumber_type, companyId, compId,
                str -> {
                    dismissLoading();
                    if (getActivity() == null)
                        return;
                    getActivity().runOnUiThread(() -> {
                        try {
                            mRefreshLayout.finishRefresh();
                            BBIndexNumHistoryRes indexNumHistoryRes = JSON.parseObject(str, BBIndexNumHistoryRes.class);

                            List<BBIndexNumHistoryRes.DataBean.HistoryBean> history_list = null;
                            // The same type picks the asia, euro or bs history, matching
                            // initResult.
                            if (indexNumber_type == 1)
                                history_list = indexNumHistoryRes.getData().getAsia();
                            else if (indexNumber_type == 2)
                                history_list = indexNumHistoryRes.getData().getEuro();
                            else
                                history_list = indexNumHistoryRes.getData().getBs();

                            List<IndexNumDetailEntity> list = new ArrayList<>();
                            for (int i = 0; i < history_list.size(); i++) {
                                BBIndexNumHistoryRes.DataBean.HistoryBean history = history_list.get(i);
                                IndexNumDetailEntity indexNumDetailEntity = new IndexNumDetailEntity();

                                // For type 2 the three columns are return rate, left and right,
                                // joined as plain strings. For other types they are right and left
                                // formatted as doubles, with middle between them passed through
                                // getIntegerStr.
                                if (indexNumber_type == 2) {//欧赔
                                    indexNumDetailEntity.setHome("" + history.getReturnRate());
                                    indexNumDetailEntity.setPankou("" + history.getLeft());
                                    indexNumDetailEntity.setAway("" + history.getRight());
                                } else {//1  亚盘 3大小
                                    indexNumDetailEntity.setHome(FormatUtils.formatDouble(history.getRight()));
                                    indexNumDetailEntity.setPankou(IndexNumService.getIntegerStr(history.getMiddle()));
                                    indexNumDetailEntity.setAway(FormatUtils.formatDouble(history.getLeft()));
                                }
                                indexNumDetailEntity.setDatetime(DateUtils.long2Date(history.getChangeTime()));
                                list.add(indexNumDetailEntity);
                            }
                            detailList.clear();
                            detailList.addAll(list);
                            detailAdapter.notifyDataSetChanged();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                });

    }









    /**
     * The response callback hides the loading dialog and hands the raw string to initResult.
     */
    private void getData() {
        new BBIndexNumService().getIndexNum(indexNumber_type, compId,
                str -> {
                    dismissLoading();
                    initResult(str);
                });
    }

    /**
     * Returns early if the fragment is no longer attached to an activity; otherwise parsing and
     * list updates run on the UI thread.
     */
    private void initResult(String str) {
        if (getActivity() == null)
            return;
        getActivity().runOnUiThread(() -> {
            try {
                mRefreshLayout.finishRefresh();
                BBIndexNum indexNum = JSON.parseObject(str, BBIndexNum.class);
                // Builds both lists in temporaries so the visible lists change only if the whole
                // parse succeeds.
                List<IndexNumRes.DataBean.CompanyListBean> companyList_temp = new ArrayList<>();
                List<IndexNumberEntity> mainList_temp = new ArrayList<>();

                List<BBIndexNum.DataBean.ZhiBean> zhiBeans = null;

                // Type 1 reads asia, 2 reads euro and any other type reads bs, as the detail does.
                if (1 == indexNumber_type)
                    zhiBeans = indexNum.getData().getAsia();
                else if (2 == indexNumber_type)
                    zhiBeans = indexNum.getData().getEuro();
                else
                    zhiBeans = indexNum.getData().getBs();


                // Each server entry yields one company row and one main row at the same index, so
                // a click position can look up the company ID in mainList.
                for (int i = 0; i < zhiBeans.size(); i++) {
                    BBIndexNum.DataBean.ZhiBean zhiBean = zhiBeans.get(i);

                    //company
                    IndexNumRes.DataBean.CompanyListBean company = new IndexNumRes.DataBean.CompanyListBean();
                    company.setSelected(false);
                    company.setNameZh(zhiBeans.get(i).getCname());
                    companyList_temp.add(company);

                    //main
                    IndexNumberEntity entity = new IndexNumberEntity();
                    entity.setCompany(company.getNameZh());
                    entity.setCompanyId(zhiBean.getCid());
                    // Start columns come from right, middle and left, and the end columns from the
                    // end values in the same order. The right and left values go through
                    // formatDouble, and the middle values are used as they are.
                    entity.setStart1(FormatUtils.formatDouble(zhiBean.getRight()) + "");
                    entity.setStart2(zhiBean.getMiddle() + "");
                    entity.setStart3(FormatUtils.formatDouble(zhiBean.getLeft()) + "");
                    entity.setImdl1(FormatUtils.formatDouble(zhiBean.getEndRight()) + "");
                    entity.setImdl2(zhiBean.getEndMiddle() + "");
                    entity.setImdl3(FormatUtils.formatDouble(zhiBean.getEndLeft()) + "");

                    mainList_temp.add(entity);
                }


                companyList.clear();
                companyList.addAll(companyList_temp);
                // New company rows all start unselected, so the stored highlight position goes
                // back to 0 to match the fresh list.
                position_old = 0;
                companyAdapter.notifyDataSetChanged();

                mainList.clear();
                mainList.addAll(mainList_temp);
                mainAdapter.notifyDataSetChanged();

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs outside the try block, so the empty or filled state is updated even when
            // parsing throws.
            setListviewVisibility();
        });
    }

    /**
     * An empty mainList shows the no-data view. Otherwise the main list is shown again only if the
     * detail panel is closed, so a poll never covers an open detail.
     */
    private void setListviewVisibility() {
        if (mainList.size() == 0) {
            v.findViewById(R.id.noData).setVisibility(View.VISIBLE);
            recycler_view_main.setVisibility(View.GONE);
        } else {
            v.findViewById(R.id.noData).setVisibility(View.GONE);
            if (layout_detail.getVisibility() != View.VISIBLE) {
                recycler_view_main.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * *******************************************  定时器  ***********************************************
     */
    private Timer timer_detail;

    /**
     * 定时器
     */
    private void startTimer_detail(int position, int companyId) {
        // Same pattern as startTimer: both timers are cancelled, then getDetail for this row and
        // company runs at once and every 3 seconds.
        stopTimer();
        stopTimer_detail();
        timer_detail = new Timer();
        TimerTask task = new TimerTask() {
            public void run() {
                try {
                    ViseLog.i("定时器——指数——详情——正在执行");
                    getDetail(position, companyId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        timer_detail.schedule(task, 0, 3000);
    }

    /**
     * The field keeps the cancelled Timer, so stopTimer_detail may call cancel on it again. That
     * second call does nothing.
     */
    private void stopTimer_detail() {
        if (timer_detail != null) {
            ViseLog.i("定时器——指数——详情——取消执行");
            timer_detail.cancel();
        }
    }

    /**
     * **********************************************  OnViewBinderInterface  ***************************************************************
     */
    @Override
    public void onCompanyItemClick(int position) {//公司
        // A click in the company column switches the detail to another company without changing
        // which panel is visible.
        position_company = position;
        startTimer_detail(position, mainList.get(position).getCompanyId());
    }

    @Override
    public void onMainItemClick(int position) {
        // A click on a main row records the row, starts detail polling for its company ID and
        // opens the detail panel.
        position_company = position;
        startTimer_detail(position, mainList.get(position).getCompanyId());
        showDetail(true);

    }
}

/*
 * Shows per-company odds for one match as a polled summary list, with a drill-down history panel
 * for a chosen company. While the fragment is visible, a Timer calls BBIndexNumService every 3
 * seconds. initResult parses the JSON with fastjson, fills the max/min/average header and rebuilds
 * the index-aligned companyList and mainList. Clicking a row starts a second Timer that polls that
 * company's history into detailList; a main-row click also opens the detail panel. Each start
 * method cancels both timers first, so at most one polls at a time, and both stop when the
 * fragment becomes invisible.
 */
package com.sysanix.live.score.football.detail.indexnumber.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.sysanix.live.R;
import com.sysanix.live.commom.util.RecyclerViewAnimUtil;
import com.sysanix.live.fragmentation.base.BaseMainFragment;
import com.sysanix.live.score.basketball.detail.entity.BBIndexNum;
import com.sysanix.live.score.football.detail.indexnumber.adapter.BBIndexNumber02DetailViewBinder;
import com.sysanix.live.score.football.detail.indexnumber.adapter.BBIndexNumber02MainViewBinder;
import com.sysanix.live.score.football.detail.indexnumber.adapter.IndexNumber01CompanyViewBinder;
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
 * Listens for clicks from both the company binder and the main binder. Both lists are filled from
 * the same response entry at each index, so a position from either list names the same company in
 * mainList.
 */
public class IndexNumberTab02Fragment2 extends BaseMainFragment implements BBIndexNumber02MainViewBinder.OnViewBinderInterface, IndexNumber01CompanyViewBinder.OnViewBinderInterface {
    private View rootView;

    /**
     * Index of the company last clicked in either list. headerRefresh reuses it to restart detail
     * polling when pull-to-refresh fires while the detail panel is showing.
     */
    private int position_company;
    /**
     * Match id read from the EXTRA_ID argument and sent with every summary and history request; it
     * stays null if no arguments were set.
     */
    private String compId;
    /**
     * These three lists are the same objects handed to their adapters in initView, so responses
     * refill them in place with clear and addAll; assigning a new list would leave the adapter
     * showing the old one.
     */
    private List<IndexNumRes.DataBean.CompanyListBean> companyList = new ArrayList<>();
    private List<IndexNumberEntity> mainList = new ArrayList<>();
    private List<IndexNumDetailEntity> detailList = new ArrayList<>();

    private MultiTypeAdapter companyAdapter, mainAdapter, detailAdapter;
    private RecyclerView recycler_view_main, recycler_view_company, recycler_view_detail;
    private RefreshLayout mRefreshLayout;
    /**
     * A cancelled java.util.Timer cannot schedule again, so each start method creates a fresh
     * Timer instead of reusing these fields.
     */
    private Timer timer_main;
    private Timer timer_detail;
    /**
     * Makes the loading dialog appear only on the first visibility, not on every return to this
     * tab.
     */
    private boolean isOnCreate = true;
    /**
     * Index last marked selected in companyList; it starts at 0, so the first selection clears
     * item 0 if the list has one.
     */
    int position_old;

    private NestedScrollView headerLayout;
    private LinearLayout layout_detail;
    private TextView hideDetailBtn;

    /**
     * Passes the match id through fragment arguments so it survives re-creation; onCreate reads it
     * back under the same EXTRA_ID key.
     */
    public static IndexNumberTab02Fragment2 getInstance(String compId) {
        IndexNumberTab02Fragment2 fragment = new IndexNumberTab02Fragment2();
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_ID",compId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(getArguments()!=null){
            compId = getArguments().getString("EXTRA_ID");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView must be assigned before initView and initRefreshLayout, which look up all their
        // views from it. The no-data placeholder starts hidden until setListviewVisibility runs
        // after a response.
        rootView = inflater.inflate(R.layout.activity_oup2_bb,null);
        TextView noDataText=(TextView)rootView.findViewById(R.id.text);
        noDataText.setText("暂无数据");
        rootView.findViewById(R.id.noData).setVisibility(View.GONE);
        initView();
        initRefreshLayout();
        return rootView;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if(isOnCreate){
            isOnCreate = false;
            showLoading(getActivity());
        }
        startTimer();
        showDetail(false);
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        stopTimer();
        stopTimer_detail();
    }

    private void initView() {
        headerLayout = rootView.findViewById(R.id.headerLayout);
        recycler_view_main = rootView.findViewById(R.id.recycler_view_main);
        recycler_view_company = rootView.findViewById(R.id.recycler_view_company);
        recycler_view_detail = rootView.findViewById(R.id.recycler_view_data);
        layout_detail = rootView.findViewById(R.id.layout_detail);
        hideDetailBtn = rootView.findViewById(R.id.hideDetailBtn);

        LayoutUtil.setLinearLayoutVertical(recycler_view_main);
        LayoutUtil.setLinearLayoutVertical(recycler_view_company);
        LayoutUtil.setLinearLayoutVertical(recycler_view_detail);

        RecyclerViewAnimUtil.getInstance().setAnimator(recycler_view_company,0);
        RecyclerViewAnimUtil.getInstance().setAnimator(recycler_view_main,0);

        companyAdapter = new MultiTypeAdapter();
        companyAdapter.register(IndexNumRes.DataBean.CompanyListBean.class,new IndexNumber01CompanyViewBinder(this));
        recycler_view_company.setAdapter(companyAdapter);
        companyAdapter.setItems(companyList);

        mainAdapter = new MultiTypeAdapter();
        mainAdapter.register(IndexNumberEntity.class,new BBIndexNumber02MainViewBinder(this));
        recycler_view_main.setAdapter(mainAdapter);
        mainAdapter.setItems(mainList);

        detailAdapter = new MultiTypeAdapter();
        detailAdapter.register(IndexNumDetailEntity.class,new BBIndexNumber02DetailViewBinder());
        recycler_view_detail.setAdapter(detailAdapter);
        detailAdapter.setItems(detailList);

        // Closing the detail panel switches polling back to the summary; startTimer also cancels
        // the detail timer.
        hideDetailBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startTimer();
                showDetail(false);
            }
        });
    }

    private void initRefreshLayout() {
        //手动刷新
        mRefreshLayout = rootView.findViewById(R.id.refreshLayout);
        // Pull-to-refresh restarts whichever poll matches the panel on screen; the spinner stops
        // when the next response is handled and calls finishRefresh.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            headerRefresh();
        });
        //上拉加载
        mRefreshLayout.setEnableLoadMore(false);
    }

    private void headerRefresh(){
        // showDetail hides the main list exactly while the detail panel is shown, so its
        // visibility tells which mode is active.
        if(recycler_view_main.getVisibility()==View.VISIBLE) {
            startTimer();
        }else{
            startTimer_detail(position_company,mainList.get(position_company).getCompanyId());
        }
    }

    /**
     * Cancels both timers before scheduling, so repeated calls from visibility, refresh or the
     * hide button never stack pollers. The task runs at once (delay 0) and then every 3000 ms on
     * the Timer thread. The catch keeps an exception from ending the Timer thread, which would
     * stop all later runs.
     */
    private void startTimer() {
        stopTimer();
        stopTimer_detail();
        timer_main = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                try {
                    ViseLog.i("定时器——欧赔——主界面——正在执行");
                    init();
                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }
        };

        timer_main.schedule(task,0,3000L);
    }

    /**
     * Timer.cancel may be called more than once; the field keeps the cancelled Timer until
     * startTimer replaces it.
     */
    private void stopTimer() {
        if(timer_main!=null){
            ViseLog.i("定时器——欧赔——主界面——取消执行");
            timer_main.cancel();
        }
    }

    /**
     * true shows the detail panel and hides the main list and header; false reverses all three.
     */
    private void showDetail(boolean show){
        if(show){
            layout_detail.setVisibility(View.VISIBLE);
            recycler_view_main.setVisibility(View.GONE);
            headerLayout.setVisibility(View.GONE);
        }else{
            layout_detail.setVisibility(View.GONE);
            recycler_view_main.setVisibility(View.VISIBLE);
            headerLayout.setVisibility(View.VISIBLE);
        }
    }

    private void init(){
        // Requests the summary with type 2 and the match id; initResult posts its view work to the
        // UI thread through runOnUiThread.
        new BBIndexNumService().getIndexNum(2,compId,result -> initResult(result));
    }

    private void initResult(String result){
        dismissLoading();
        // Once the fragment is detached, getActivity is null and there is no activity to post to,
        // so the result is dropped.
        if(getActivity()==null)return;
        getActivity().runOnUiThread(()-> {

            try {
                mRefreshLayout.finishRefresh();
                // A parse failure or missing field throws inside this try and leaves the previous
                // lists on screen; setListviewVisibility still runs afterwards.
                BBIndexNum indexNum = JSON.parseObject(result, BBIndexNum.class);
                TextView title_avg = rootView.findViewById(R.id.title_avg);
                // The label counts the entries in the euro array; for example, 12 entries give
                // "12" followed by the suffix.
                title_avg.setText(indexNum.getData().getEuro().size()+"家平均值");
                initHeader(indexNum.getData().getCount());
                List<IndexNumRes.DataBean.CompanyListBean> companyListResult = new ArrayList<>();
                List<IndexNumberEntity> mainListResult = new ArrayList<>();
                List<BBIndexNum.DataBean.ZhiBean> euro = indexNum.getData().getEuro();
                // Both lists get one entry per euro item at the same index, which the click
                // handlers rely on. Right values go to start1 and imdl1, and left values to start3
                // and imdl3, taking initial and end values respectively.
                for(int i=0;i<euro.size();i++){
                    BBIndexNum.DataBean.ZhiBean zhiBean = euro.get(i);
                    IndexNumRes.DataBean.CompanyListBean bean = new IndexNumRes.DataBean.CompanyListBean();
                    bean.setSelected(false);
                    bean.setNameZh(zhiBean.getCname());
                    companyListResult.add(bean);
                    IndexNumberEntity bean2 = new IndexNumberEntity();
                    bean2.setCompany(bean.getNameZh());
                    bean2.setCompanyId(zhiBean.getCid());
                    bean2.setStart1(zhiBean.getRight()+"");
                    bean2.setStart3(zhiBean.getLeft()+"");
                    bean2.setImdl1(zhiBean.getEndRight()+"");
                    bean2.setImdl3(zhiBean.getEndLeft()+"");
                    mainListResult.add(bean2);
                }
                // The lists are swapped only after the whole response has been converted, so an
                // exception partway through keeps the previous data intact.
                companyList.clear();
                companyList.addAll(companyListResult);
                companyAdapter.notifyDataSetChanged();
                mainList.clear();
                mainList.addAll(mainListResult);
                mainAdapter.notifyDataSetChanged();
            }catch (Exception ex){
                ex.printStackTrace();
            }
            setListviewVisibility();
        });
    }

    /**
     * Fills three header rows (max, min, average), each with initial right and left values and end
     * right and left values. Each end value is colored by IndexNumService.getColor comparing it
     * with its initial value. A result of 0 skips setTextColor, so a color from an earlier
     * response stays.
     */
    private void initHeader(BBIndexNum.DataBean.CountBean countBean){
        try {
            TextView chupan1 = rootView.findViewById(R.id.chupan1);
            chupan1.setText(countBean.getMaxRight() + "");

            TextView chupan3 = rootView.findViewById(R.id.chupan3);
            chupan3.setText(countBean.getMaxLeft() + "");

            TextView imdl1 = rootView.findViewById(R.id.imdl1);
            imdl1.setText(countBean.getMaxEndRight() + "");

            TextView imdl3 = rootView.findViewById(R.id.imdl3);
            imdl3.setText(countBean.getMaxEndLeft() + "");

            int color = IndexNumService.getColor(countBean.getMaxEndRight(), countBean.getMaxRight());
            if (color != 0) {
                imdl1.setTextColor(color);
            }
            color = IndexNumService.getColor(countBean.getMaxEndLeft(), countBean.getMaxLeft());
            if (color != 0) {
                imdl3.setTextColor(color);
            }

            TextView chupan1_2 = rootView.findViewById(R.id.chupan1_2);
            chupan1_2.setText(countBean.getMinRight() + "");

            TextView chupan3_2 = rootView.findViewById(R.id.chupan3_2);
            chupan3_2.setText(countBean.getMinLeft() + "");

            TextView imdl1_2 = rootView.findViewById(R.id.imdl1_2);
            imdl1_2.setText(countBean.getMinEndRight() + "");

            TextView imdl3_2 = rootView.findViewById(R.id.imdl3_2);
            imdl3_2.setText(countBean.getMinEndLeft() + "");

            color = IndexNumService.getColor(countBean.getMinEndRight(), countBean.getMinRight());
            if (color != 0) {
                imdl1_2.setTextColor(color);
            }
            color = IndexNumService.getColor(countBean.getMinEndLeft(), countBean.getMinLeft());
            if (color != 0) {
                imdl3_2.setTextColor(color);
            }

            TextView chupan1_3 = rootView.findViewById(R.id.chupan1_3);
            chupan1_3.setText(countBean.getAvgRight() + "");

            TextView chupan3_3 = rootView.findViewById(R.id.chupan3_3);
            chupan3_3.setText(countBean.getAvgLeft() + "");

            TextView imdl1_3 = rootView.findViewById(R.id.imdl1_3);
            imdl1_3.setText(countBean.getAvgEndRight() + "");

            TextView imdl3_3 = rootView.findViewById(R.id.imdl3_3);
            imdl3_3.setText(countBean.getAvgEndLeft() + "");

            color = IndexNumService.getColor(countBean.getAvgEndRight(), countBean.getAvgRight());
            if (color != 0) {
                imdl1_3.setTextColor(color);
            }
            color = IndexNumService.getColor(countBean.getAvgEndLeft(), countBean.getAvgLeft());
            if (color != 0) {
                imdl3_3.setTextColor(color);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Runs after the refill; an empty mainList shows the placeholder and hides the header.
     */
    private void setListviewVisibility(){
        if(mainList.size()==0){
            rootView.findViewById(R.id.noData).setVisibility(View.VISIBLE);
            headerLayout.setVisibility(View.GONE);
        }else{
            rootView.findViewById(R.id.noData).setVisibility(View.GONE);
            headerLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The int compId parameter is the company id taken from mainList and shadows the match-id
     * field, which is read here as this.compId; both are sent with type 2.
     */
    private void getDetail(int pos,int compId){
        new BBIndexNumService().getIndexNumHistory(2,compId,this.compId,result -> {
            dismissLoading();
            if(getActivity()==null)return;
            getActivity().runOnUiThread(()-> {
                try {
                    mRefreshLayout.finishRefresh();

                    BBIndexNumHistoryRes response = JSON.parseObject(result, BBIndexNumHistoryRes.class);
                    List<IndexNumDetailEntity> detailListResult = new ArrayList<>();
                    for (int i = 0; i < response.getData().getEuro().size(); i++) {
                        BBIndexNumHistoryRes.DataBean.HistoryBean historyBean = response.getData().getEuro().get(i);
                        IndexNumDetailEntity bean = new IndexNumDetailEntity();
                        // The detail binder's fields are filled by position: home gets right,
                        // pankou gets left, away gets the return rate, and returnRate gets the
                        // change time formatted by DateUtils.long2Date.
                        bean.setHome(historyBean.getRight() + "");
                        bean.setPankou(historyBean.getLeft() + "");
                        bean.setAway(historyBean.getReturnRate() + "");
                        bean.setReturnRate(DateUtils.long2Date(historyBean.getChangeTime()));
                        detailListResult.add(bean);
                    }
                    // Refilled in place because detailAdapter holds this same list object.
                    detailList.clear();
                    detailList.addAll(detailListResult);
                    detailAdapter.notifyDataSetChanged();
                }catch (Exception ex){
                    ex.printStackTrace();
                }
            });
        });
    }

    /**
     * Works like startTimer, but the task captures pos and compId, so every run asks for the same
     * company until a click or refresh restarts it.
     */
    private void startTimer_detail(int pos,int compId) {
        stopTimer();
        stopTimer_detail();
        timer_detail = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                try {
                    ViseLog.i("定时器——欧赔——详情——正在执行");
                    getDetail(pos, compId);
                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }
        };

        timer_detail.schedule(task,0,3000L);
    }

    private void stopTimer_detail() {
        if(timer_detail!=null){
            ViseLog.i("定时器——欧赔——详情——取消执行");
            timer_detail.cancel();
        }
    }

    /**
     * Unmarks the previous index only if it is still inside the list, which a refresh can shorten.
     * For example, with position_old 5 and 3 companies it skips the clear. It then marks pos and
     * notifies only the changed rows.
     */
    private void setCompanyListSelected(int pos){
        Activity activity = getActivity();
        if(activity==null)return;
        if(position_old<companyList.size()){
            companyList.get(position_old).setSelected(false);
            companyAdapter.notifyItemChanged(position_old);
        }
        companyList.get(pos).setSelected(true);
        companyAdapter.notifyItemChanged(pos);
        position_old = pos;
    }

    @Override
    public void onCompanyItemClick(int pos) {
        position_company = pos;
        setCompanyListSelected(pos);
        startTimer_detail(position_company,mainList.get(position_company).getCompanyId());
    }

    @Override
    public void onMainItemClick(int pos) {
        position_company = pos;
        setCompanyListSelected(pos);
        startTimer_detail(position_company,mainList.get(position_company).getCompanyId());
        showDetail(true);
    }

}

/*
 * Shows odds data for one id passed to getInstance. The view has a header of maximum, minimum and
 * average values, a company list with per-company odds, and a detail history for one chosen
 * company. Two java.util.Timer polls call IndexNumService every 3 seconds. Each start method
 * cancels both timers first, so only the main poll (init → initResult) or the detail poll
 * (getDetail) is scheduled at a time. Both callbacks switch to the UI thread before refilling the
 * lists the adapters show. Becoming visible restarts the main poll and returns to the list.
 * Clicking a row records its index, moves the selection highlight and starts the detail poll.
 */
package com.sysanix.live.score.football.detail.indexnumber.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.sysanix.live.R;
import com.sysanix.live.fragmentation.base.BaseMainFragment;
import com.sysanix.live.mine.util.StringUtils;
import com.sysanix.live.score.football.detail.constant.IndexNumConst;
import com.sysanix.live.score.football.detail.indexnumber.adapter.IndexNumber01CompanyViewBinder;
import com.sysanix.live.score.football.detail.indexnumber.adapter.IndexNumber02DetailViewBinder;
import com.sysanix.live.score.football.detail.indexnumber.adapter.IndexNumber02MainViewBinder;
import com.sysanix.live.score.football.detail.indexnumber.entity.IndexNumDetailEntity;
import com.sysanix.live.score.football.detail.indexnumber.entity.IndexNumHistoryRes;
import com.sysanix.live.score.football.detail.indexnumber.entity.IndexNumRes;
import com.sysanix.live.score.football.detail.indexnumber.entity.IndexNumberEntity;
import com.sysanix.live.score.football.detail.service.IndexNumService;
import com.sysanix.live.score.select.utils.LayoutUtil;
import com.sysanix.live.utils.DateUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.vise.log.ViseLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import me.drakeet.multitype.MultiTypeAdapter;

public class IndexNumberTab02Fragment extends BaseMainFragment implements IndexNumber02MainViewBinder.OnViewBinderInterface, IndexNumber01CompanyViewBinder.OnViewBinderInterface {
    private View                                rootView;
    /**
     * Rows for companyAdapter. initResult clears and refills this list in place and then notifies
     * the adapter; it is never reassigned, so it stays the instance given to setItems in initView.
     */
    private List<IndexNumRes.DataBean.CompanyListBean> companyList = new ArrayList<>();
    private MultiTypeAdapter                                      companyAdapter;
    /**
     * Parallel to companyList: initResult builds both in one loop, so index i in each refers to
     * the same company. The click handlers rely on this when they read a company id from mainList
     * at a company-list position.
     */
    private List<IndexNumberEntity>     mainList  = new ArrayList<>();
    private MultiTypeAdapter            mainAdapter;
    private List<IndexNumDetailEntity>  detailList  = new ArrayList<>();
    private MultiTypeAdapter            detailAdapter;
    /**
     * True until the first onSupportVisible, so the loading dialog appears only on the first
     * showing and not on every return to the tab.
     */
    private boolean isOnCreate = true;
    private RecyclerView recycler_view_main;
    private RecyclerView recycler_view_company;
    private RecyclerView recycler_view_detail;
    private LinearLayout layout_detail;
    private TextView   hideDetailBtn;
    /**
     * A cancelled Timer cannot be scheduled again, so startTimer and startTimer_detail always
     * create a new instance rather than reusing this one.
     */
    private Timer      timer_main;
    private Timer       timer_detail;

    /**
     * Index of the last clicked row. headerRefresh uses it to re-request the same company's detail
     * while the detail layout is showing.
     */
    private int        position_company;
    /**
     * Read from the EXTRA_ID argument. It is sent as the id in both the main request and the
     * detail request.
     */
    private String     compId;
    private NestedScrollView headerLayout;
    private RefreshLayout    mRefreshLayout;

    /**
     * Stores the given id under EXTRA_ID; onCreate reads it back, so instances should be created
     * here for compId to be set.
     */
    public static IndexNumberTab02Fragment getInstance(String companyId){
        IndexNumberTab02Fragment indexNumberTab02Fragment = new IndexNumberTab02Fragment();
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_ID",companyId);
        indexNumberTab02Fragment.setArguments(bundle);
        return indexNumberTab02Fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            compId = args.getString("EXTRA_ID");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,     @Nullable
            Bundle savedInstanceState) {
        // Inflated with a null parent, so layout params declared on the root element are not
        // applied from a container.
        rootView = inflater.inflate(R.layout.activity_oup2, null);
        TextView textView = rootView.findViewById(R.id.text);
        textView.setText("暂无数据");
        // The empty-state view stays hidden until setListviewVisibility runs after the first main
        // result.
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
        // Runs on every showing: the main poll restarts and the detail layout is closed, so a
        // previously open detail view never persists across tab switches.
        startTimer();
        showDetail(false);
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Both timers are cancelled so no requests are made while the fragment is hidden.
        stopTimer();
        stopTimer_detail();
    }

    /**
     * 初始化布局
     */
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
        companyAdapter = new MultiTypeAdapter();
        companyAdapter.register(IndexNumRes.DataBean.CompanyListBean.class,
                new IndexNumber01CompanyViewBinder(this));
        recycler_view_company.setAdapter(companyAdapter);
        companyAdapter.setItems(companyList);
        //mainAdapter
        mainAdapter = new MultiTypeAdapter();
        mainAdapter.register(IndexNumberEntity.class, new IndexNumber02MainViewBinder( this));
        recycler_view_main.setAdapter(mainAdapter);
        mainAdapter.setItems(mainList);
        // detailAdapter
        detailAdapter = new MultiTypeAdapter();
        detailAdapter.register(IndexNumDetailEntity.class, new IndexNumber02DetailViewBinder());
        recycler_view_detail.setAdapter(detailAdapter);
        detailAdapter.setItems(detailList);
        // Returning to the list goes through startTimer, which also cancels the detail timer
        // before the main poll resumes.
        hideDetailBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startTimer();
                showDetail(false);
            }
        });
    }

    /**
     * 下拉刷新监听器
     */
    private void initRefreshLayout() {
        mRefreshLayout = rootView.findViewById(R.id.refreshLayout);
        // Pull-to-refresh only re-runs a poll; the spinner ends when the poll's result handler
        // calls finishRefresh.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> headerRefresh());
        mRefreshLayout.setEnableLoadMore(false);
    }

    /**
     * 下拉刷新
     */
    private void headerRefresh() {
        // The visibility of the main list decides which poll to restart. When the detail layout is
        // open, the company id is taken from mainList at position_company.
        if(recycler_view_main.getVisibility() == View.VISIBLE){
            startTimer();
        }else{
            startTimer_detail(position_company, mainList.get(position_company).getCompanyId());
        }
    }


    int position_old;

    /**
     * 定时器——欧赔——主界面
     */
    private void startTimer() {
        // Cancelling both timers first keeps the main and detail polls from running together.
        stopTimer();
        stopTimer_detail();
        timer_main = new Timer();
        TimerTask task = new TimerTask() {
            public void run() {
                // java.util.Timer stops its thread when a task throws. Catching here keeps the
                // 3-second poll alive after a failed run.
                try {
                    ViseLog.i("定时器——欧赔——主界面——正在执行");
                    init();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        int delay = 0;
        int duration = 3 * 1000;
        // A delay of 0 makes the first request run immediately. schedule then repeats it with a
        // fixed delay of 3000 ms between runs.
        timer_main.schedule(task, delay, duration);
    }

    /**
     * The field is left non-null after cancel. A second cancel on the same Timer has no effect, so
     * repeated calls are harmless.
     */
    private void stopTimer() {
        if (timer_main != null) {
            ViseLog.i("定时器——欧赔——主界面——取消执行");
            timer_main.cancel();
        }
    }


    /**
     * 是否显示详情布局
     */
    private void showDetail(boolean b) {
        // true swaps the list and header for the detail layout; false restores them.
        // setListviewVisibility can hide the header again when the next result has no rows.
        if (b) {
            layout_detail.setVisibility(View.VISIBLE);
            recycler_view_main.setVisibility(View.GONE);
            headerLayout.setVisibility(View.GONE);
        } else {
            layout_detail.setVisibility(View.GONE);
            recycler_view_main.setVisibility(View.VISIBLE);
            headerLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 请求公司和赔率列表
     */
    private void init() {
        // The result arrives through initResult on the thread the service uses, which is why
        // initResult posts its work to the UI thread.
        new IndexNumService().getIndexNum(IndexNumConst.TYPE_1, compId, this::initResult);
    }



    /**
     * 处理公司和赔率列表结果
     */
    private void initResult(String result) {
        dismissLoading();
        // Once the fragment is detached, the result is dropped without touching views.
        if (getActivity() == null) return;
        getActivity().runOnUiThread(() -> {
            try {
                mRefreshLayout.finishRefresh();
                IndexNumRes res = JSON.parseObject(result, IndexNumRes.class);
                // The lists are cleared only after parsing succeeds. If a later step throws, the
                // catch block notifies the adapters with both lists empty, and the empty-state
                // view appears.
                companyList.clear();
                mainList.clear();
                TextView title = rootView.findViewById(R.id.title_avg);
                // Shows the company count followed by the average label, for example "5家平均值" for
                // five companies.
                title.setText(res.getData().getCompanyList().size() + "家平均值");
                initHeader(res.getData().getCount());

                List<IndexNumRes.DataBean.CompanyListBean> company = new ArrayList<>();
                List<IndexNumberEntity> odds = new ArrayList<>();
                // Keys each odds entry by company id, so companies find their values regardless of
                // the order of the zhi list. A duplicate id keeps the last entry.
                Map<Integer, IndexNumRes.DataBean.ZhiBean> map = new HashMap<>();
                for (int i = 0; i < res.getData().getZhi().size(); i++) {
                    map.put(res.getData().getZhi().get(i).getCompanyId(), res.getData().getZhi().get(i));
                }
                for (int i = 0; i < res.getData().getCompanyList().size(); i++) {
                    IndexNumRes.DataBean.CompanyListBean company_temp =
                            res.getData().getCompanyList().get(i);
                    company_temp.setSelected(false);
                    company.add(company_temp);

                    IndexNumberEntity odds_temp = new IndexNumberEntity();
                    odds_temp.setCompany(company_temp.getNameZh());
                    int companyId = company_temp.getCompanyId();
                    // A company with no matching entry leaves zhiBean null, so the next call
                    // throws. The catch then runs with both lists already cleared.
                    IndexNumRes.DataBean.ZhiBean zhiBean = map.get(companyId);
                    odds_temp.setCompanyId(companyId);
                    // start1..3 take the opening left/middle/right values and imdl1..3 take the
                    // end values. Each is turned into text by concatenation with "".
                    odds_temp.setStart1(zhiBean.getLeft() + "");
                    odds_temp.setStart2(zhiBean.getMiddle() + "");
                    odds_temp.setStart3(zhiBean.getRight() + "");
                    odds_temp.setImdl1(zhiBean.getEndLeft() + "");
                    odds_temp.setImdl2(zhiBean.getEndMiddle() + "");
                    odds_temp.setImdl3(zhiBean.getEndRight() + "");
                    odds.add(odds_temp);
                }


                // All rebuilt rows start unselected, so position_old goes back to 0 to match.
                companyList.clear();
                companyList.addAll(company);
                position_old = 0;
                companyAdapter.notifyDataSetChanged();

                mainList.clear();
                mainList.addAll(odds);
                mainAdapter.notifyDataSetChanged();

            } catch (Exception e) {
                e.printStackTrace();
                companyAdapter.notifyDataSetChanged();
                mainAdapter.notifyDataSetChanged();
            }
            // Runs after both success and failure, so the empty-state view always reflects the
            // current mainList.
            setListviewVisibility();
        });
    }

    /**
     *   初始化头部布局
     * */
    private void initHeader(IndexNumRes.DataBean.CountBean count) {
        // For each group (maximum, minimum, average), the opening and end values are written as
        // text. Each end value is coloured by IndexNumService.getColor(end, opening), but only
        // when that result is non-zero. With a zero result the view keeps whatever colour it
        // already had.
        try{
            TextView chupan1 = rootView.findViewById(R.id.chupan1);
            chupan1.setText("" + count.getMaxLeft());
            TextView chupan2 = rootView.findViewById(R.id.chupan2);
            chupan2.setText("" + count.getMaxMiddle());
            TextView chupan3 = rootView.findViewById(R.id.chupan3);
            chupan3.setText("" + count.getMaxRight());
            TextView imdl1 = rootView.findViewById(R.id.imdl1);
            imdl1.setText("" + count.getMaxEndLeft());
            TextView imdl2 = rootView.findViewById(R.id.imdl2);
            imdl2.setText("" + count.getMaxEndMiddle());
            TextView imdl3 = rootView.findViewById(R.id.imdl3);
            imdl3.setText("" + count.getMaxEndRight());
            if (IndexNumService.getColor(count.getMaxEndLeft(), count.getMaxLeft()) != 0) {
                imdl1.setTextColor(IndexNumService.getColor(count.getMaxEndLeft(), count.getMaxLeft()));
            }
            if (IndexNumService.getColor(count.getMaxEndMiddle(), count.getMaxMiddle()) != 0) {
                imdl2.setTextColor(IndexNumService.getColor(count.getMaxEndMiddle(), count.getMaxMiddle()));
            }
            if (IndexNumService.getColor(count.getMaxEndRight(), count.getMaxRight()) != 0) {
                imdl3.setTextColor(IndexNumService.getColor(count.getMaxEndRight(), count.getMaxRight()));
            }


            TextView minChupan1 = rootView.findViewById(R.id.chupan1_2);
            minChupan1.setText("" + count.getMinLeft());
            TextView minChupan2 = rootView.findViewById(R.id.chupan2_2);
            minChupan2.setText("" + count.getMinMiddle());
            TextView minChupan3 = rootView.findViewById(R.id.chupan3_2);
            minChupan3.setText("" + count.getMinRight());
            TextView minImdl1 = rootView.findViewById(R.id.imdl1_2);
            minImdl1.setText("" + count.getMinEndLeft());
            TextView minImdl2 = rootView.findViewById(R.id.imdl2_2);
            minImdl2.setText("" + count.getMinEndMiddle());
            TextView minImdl3 = rootView.findViewById(R.id.imdl3_2);
            minImdl3.setText("" + count.getMinEndRight());
            if (IndexNumService.getColor(count.getMinEndLeft(), count.getMinLeft()) != 0) {
                minImdl1.setTextColor(IndexNumService.getColor(count.getMinEndLeft(), count.getMinLeft()));
            }
            if (IndexNumService.getColor(count.getMinEndMiddle(), count.getMinMiddle()) != 0) {
                minImdl2.setTextColor(IndexNumService.getColor(count.getMinEndMiddle(), count.getMinMiddle()));
            }
            if (IndexNumService.getColor(count.getMinEndRight(), count.getMinRight()) != 0) {
                minImdl3.setTextColor(IndexNumService.getColor(count.getMinEndRight(), count.getMinRight()));
            }

            TextView avgChupan1 = rootView.findViewById(R.id.chupan1_3);
            avgChupan1.setText("" + count.getAvgLeft());
            TextView avgChupan2 = rootView.findViewById(R.id.chupan2_3);
            avgChupan2.setText("" + count.getAvgMiddle());
            TextView avgChupan3 = rootView.findViewById(R.id.chupan3_3);
            avgChupan3.setText("" + count.getAvgRight());
            TextView avgImdl1 = rootView.findViewById(R.id.imdl1_3);
            avgImdl1.setText("" + count.getAvgEndLeft());
            TextView avgImdl2 = rootView.findViewById(R.id.imdl2_3);
            avgImdl2.setText("" + count.getAvgEndMiddle());
            TextView avgImdl3 = rootView.findViewById(R.id.imdl3_3);
            avgImdl3.setText("" + count.getAvgEndRight());
            if (IndexNumService.getColor(count.getAvgEndLeft(), count.getAvgLeft()) != 0) {
                avgImdl1.setTextColor(IndexNumService.getColor(count.getAvgEndLeft(), count.getAvgLeft()));
            }
            if (IndexNumService.getColor(count.getAvgEndMiddle(), count.getAvgMiddle()) != 0) {
                avgImdl2.setTextColor(IndexNumService.getColor(count.getAvgEndMiddle(), count.getAvgMiddle()));
            }
            if (IndexNumService.getColor(count.getAvgEndRight(), count.getAvgRight()) != 0) {
                avgImdl3.setTextColor(IndexNumService.getColor(count.getAvgEndRight(), count.getAvgRight()));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 设置公司和赔率列表是否显示
     */
    private void setListviewVisibility() {
        // The empty state depends only on mainList. Because companyList is filled in the same
        // loop, both are empty together.
        if (mainList.size() == 0) {
            rootView.findViewById(R.id.noData).setVisibility(View.VISIBLE);
            headerLayout.setVisibility(View.GONE);
        } else {
            rootView.findViewById(R.id.noData).setVisibility(View.GONE);
            headerLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 请求详情数据
     */
    private void getDetail(int position, int companyId) {
        // Asks for the history of one company within compId. The callback follows the same pattern
        // as initResult: dismiss the loading dialog, check attachment, then work on the UI thread.
        new IndexNumService().getIndexNumHistory(IndexNumConst.TYPE_1, companyId,compId, result -> {
            dismissLoading();
            if (getActivity() == null) return;

            getActivity().runOnUiThread(() -> {
                try {
                    mRefreshLayout.finishRefresh();
                    IndexNumHistoryRes res = JSON.parseObject(result, IndexNumHistoryRes.class);
                    detailList.clear();
                    // Each history entry becomes one row with left, middle and right values and
                    // the return rate as text.
                    for (int i = 0; i < res.getData().size(); i++) {
                        IndexNumDetailEntity entity = new IndexNumDetailEntity();
                        entity.setHome(res.getData().get(i).getLeft() + "");
                        entity.setPankou(res.getData().get(i).getMiddle() + "");
                        entity.setAway(res.getData().get(i).getRight() + "");
                        entity.setReturnRate(res.getData().get(i).getReturnRate() + "");
                        // Status 1 formats changeTime through DateUtils.long2Date. Status above 1
                        // shows the time string, with "'" appended when it is numeric or contains
                        // "+": "45" becomes "45'" and "45+2" becomes "45+2'". Any other status
                        // leaves the datetime unset.
                        if (res.getData().get(i).getStatus() == 1) {
                            entity.setDatetime(DateUtils.long2Date(res.getData().get(i).getChangeTime()));
                        } else if (res.getData().get(i).getStatus() > 1) {
                            if (StringUtils.isNumber(res.getData().get(i).getTime())
                                    || res.getData().get(i).getTime().contains("+")) {
                                entity.setDatetime(res.getData().get(i).getTime() + "'");
                            } else {
                                entity.setDatetime(res.getData().get(i).getTime());
                            }
                        }
                        detailList.add(entity);
                    }
                    detailAdapter.notifyDataSetChanged();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        });
    }


    /**
     * 定时器——欧赔——详情
     */
    private void startTimer_detail(int p, int companyId) {
        // Like startTimer, it cancels both polls first, so switching companies replaces the old
        // detail poll instead of adding a second one.
        stopTimer();
        stopTimer_detail();
        timer_detail = new Timer();
        TimerTask task = new TimerTask() {
            public void run() {
                    try {
                        ViseLog.i("定时器——欧赔——详情——正在执行");
                        getDetail(p, companyId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
            }
        };
        int delay = 0;
        int duration = 3 * 1000;
        timer_detail.schedule(task, delay, duration);
    }

    private void stopTimer_detail() {
        if (timer_detail != null) {
            ViseLog.i("定时器——欧赔——详情——取消执行");
            timer_detail.cancel();
        }
    }

    private void setCompanyListSelected(int p) {
        if (getActivity() == null) return;
        // position_old starts at 0 and is reset to 0 when initResult rebuilds companyList with
        // every item unselected, so this call assumes companyList is non-empty. After a reload
        // item 0 is cleared again, which is harmless because it is already unselected.
        companyList.get(position_old).setSelected(false);
        // Only the old and new rows are notified, not the whole list. If p equals position_old,
        // the row is cleared and then set again, so it ends up selected.
        companyList.get(p).setSelected(true);
        companyAdapter.notifyItemChanged(position_old);
        companyAdapter.notifyItemChanged(p);
        position_old = p;
    }

    @Override
    public void onCompanyItemClick(int position) {
        // This handler switches the detail poll to the clicked company but does not call
        // showDetail, so the visible layout stays as it was. The company id comes from mainList at
        // the same index.
        position_company = position;
        setCompanyListSelected(position);
        startTimer_detail(position_company, mainList.get(position).getCompanyId());
    }

    @Override
    public void onMainItemClick(int position) {
        // Besides selecting the company and starting its detail poll, this handler opens the
        // detail layout, which hides the list and header.
        position_company = position;
        setCompanyListSelected( position);
        startTimer_detail(position, mainList.get(position).getCompanyId());
        showDetail(true);
    }

}

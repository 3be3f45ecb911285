/*
 * Shows index data for one match (compId) and one index type, switching between a main list with
 * one row per company and a detail view that holds the selected company's history. Data comes from
 * polling every 3 s on a java.util.Timer: one timer refreshes the main list and another refreshes
 * the detail history, and each start cancels both so only one loop runs. Callbacks parse the JSON
 * with fastjson, then switch to the UI thread and refill, in place, the lists the
 * MultiTypeAdapters were given in initView. Becoming visible restarts main polling and hides the
 * detail view, and becoming hidden stops both timers.
 */
package com.sysanix.live.score.football.detail.indexnumber.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.sysanix.live.R;
import com.sysanix.live.commom.util.FormatUtils;
import com.sysanix.live.fragmentation.base.BaseMainFragment;
import com.sysanix.live.mine.expert.service.ExpertService;
import com.sysanix.live.mine.util.StringUtils;
import com.sysanix.live.score.football.detail.indexnumber.adapter.IndexNumber01CompanyViewBinder;
import com.sysanix.live.score.football.detail.indexnumber.adapter.IndexNumber01DetailViewBinder;
import com.sysanix.live.score.football.detail.indexnumber.adapter.IndexNumber01MainViewBinder;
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

/*
 *  盘口分析
 */
public class IndexNumberTab01Fragment extends BaseMainFragment implements IndexNumber01CompanyViewBinder.OnViewBinderInterface,
        IndexNumber01MainViewBinder.OnViewBinderInterface{

    /**
     * Kept so that setListviewVisibility can look up the noData view after creation.
     */
    private View rootView ;
    private RefreshLayout mRefreshLayout ;
    //View
    private ImageView hideDetailBtn;
    /**
     * recycler_view_detail is bound to the view with id recycler_view_data.
     */
    private RecyclerView recycler_view_company , recycler_view_main,recycler_view_detail ;//公司、数据、详情
    private LinearLayout layout_detail ;
    //Adapter
    private MultiTypeAdapter companyAdapter , mainAdapter, detailAdapter ;
    //List
    private List<IndexNumRes.DataBean.CompanyListBean> companyList = new ArrayList<>();
    /**
     * Filled in the same order as companyList, so one row position indexes both lists; the click
     * handlers read mainList with a company-list position.
     */
    private List<IndexNumberEntity> mainList = new ArrayList<>();
    private List<IndexNumDetailEntity> detailList = new ArrayList<>();
    //Data
    private int indexNumber_type ; // 指数类型
    private String compId ;
    /**
     * The last clicked row, used by pull-to-refresh to restart detail polling for the same
     * company.
     */
    private int position_company ; //选择的某一公司
    //Timer
    private Timer timer_main, timer_detail ;

    /**
     * Makes only the first visibility show the loading dialog; later visibility changes refresh
     * quietly.
     */
    private boolean isOnCreate = true ;

    private static String EXTRA_ID = "EXTRA_ID";
    private static String EXTRA_TYPE = "EXTRA_TYPE";

    /**
     * Type selects which index the service fetches; id is the match id sent with each request.
     */
    public static IndexNumberTab01Fragment getInstance(int type, String id) {
        IndexNumberTab01Fragment fragment = new IndexNumberTab01Fragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_ID, id);
        bundle.putInt(EXTRA_TYPE , type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            compId = getArguments().getString(EXTRA_ID);
            indexNumber_type = getArguments().getInt(EXTRA_TYPE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fm_indexnumber_01_2, null);

        TextView noDataText = rootView.findViewById(R.id.text);
        noDataText.setText("暂无数据");
        // 无数据视图
        rootView.findViewById(R.id.noData).setVisibility(View.GONE);

        initView();

        initRefreshLayout();
        return rootView;
    }


    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if(isOnCreate){
            //第一次加载
            isOnCreate = false ;
            showLoading(getActivity());
        }
        // Every return to visibility goes back to the main list and main polling, even if the
        // detail view was open before.
        showDetail(false);
        startTimer();


    }



    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        //隐藏时取消定时器
        stopTimer();
        stopTimer_detail();

    }

    private void initRefreshLayout() {
        mRefreshLayout = rootView.findViewById(R.id.refreshLayout);
        //下拉刷新
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            headerRefresh();
        });
        //不加载更多
        mRefreshLayout.setEnableLoadMore(false);
    }

    /**
     * Restarts the polling that matches the view on screen. An empty mainList always takes the
     * main branch, so mainList.get is never reached with no data.
     */
    private void headerRefresh() {
        if(recycler_view_main.getVisibility() == View.VISIBLE || mainList.size() == 0){

            startTimer();
        }else{
            startTimer_detail(position_company, mainList.get(position_company).getCompanyId());

        }
    }

    /**
     * 定时请求，3s刷新一次
     */
    private void startTimer() {
        // A cancelled Timer cannot be scheduled again, so both are cancelled and a new Timer is
        // made each time, leaving exactly one polling loop.
        stopTimer();

        stopTimer_detail();
        timer_main = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                try {
                    ViseLog.i("定时器——指数——主界面——正在执行");
                    getData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        // Runs at once, then every 3000 ms on the timer's own background thread, not the UI
        // thread.
        timer_main.schedule(task, 0L, 3000L);
    }

    private void stopTimer() {
        if(timer_main!=null){
            ViseLog.i("定时器——指数——主界面——取消执行");
            timer_main.cancel();
        }

    }

    private void initView() {
        recycler_view_main = rootView.findViewById(R.id.recycler_view_main);
        recycler_view_company = rootView.findViewById(R.id.recycler_view_company);
        recycler_view_detail = rootView.findViewById(R.id.recycler_view_data);
        layout_detail = rootView.findViewById(R.id.layout_detail);
        hideDetailBtn = rootView.findViewById(R.id.hideDetailBtn);
        LayoutUtil.setLinearLayoutVertical(recycler_view_main);
        LayoutUtil.setLinearLayoutVertical(recycler_view_company);
        LayoutUtil.setLinearLayoutVertical(recycler_view_detail);

        // 公司
        companyAdapter = new MultiTypeAdapter();
        companyAdapter.register(IndexNumRes.DataBean.CompanyListBean.class, new IndexNumber01CompanyViewBinder(this));
        recycler_view_company.setAdapter(companyAdapter);
        // The adapters keep these exact list objects, so later updates use clear and addAll on
        // them instead of assigning new lists.
        companyAdapter.setItems(companyList);

        // 数据
        mainAdapter = new MultiTypeAdapter();
        mainAdapter.register(IndexNumberEntity.class, new IndexNumber01MainViewBinder(this));
        recycler_view_main.setAdapter(mainAdapter);
        mainAdapter.setItems(mainList);

        // 详情
        detailAdapter = new MultiTypeAdapter();
        detailAdapter.register(IndexNumDetailEntity.class, new IndexNumber01DetailViewBinder());
        recycler_view_detail.setAdapter(detailAdapter);
        detailAdapter.setItems(detailList);

        // 隐藏详情界面
        hideDetailBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //从新开始定时器
                startTimer();

                showDetail(false);
            }
        });


    }
    /**
     * The detail layout and the main list are always shown alternately, never together.
     */
    private void showDetail(boolean isShow) {
        if(isShow){
            layout_detail.setVisibility(View.VISIBLE);
            recycler_view_main.setVisibility(View.GONE);
        }else{
            layout_detail.setVisibility(View.GONE);
            recycler_view_main.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Index of the company currently marked selected; initResult sets it back to 0 each time it
     * rebuilds the list.
     */
    int position_old;

    /**
     * Called on the detail timer thread. It moves the selection mark to position, posts the
     * adapter updates to the UI thread, then fetches this company's history.
     */
    private void getDetail(int position , int companyId){

        companyList.get(position_old).setSelected(false);
        companyList.get(position).setSelected(true );
        if(getActivity() == null)return ;
        getActivity().runOnUiThread(() -> {
            companyAdapter.notifyItemChanged(position_old);
            companyAdapter.notifyItemChanged(position );
            // Set inside the posted runnable, so on the next tick the old highlight is cleared
            // from the row that was actually notified.
            position_old = position ;
        });


        IndexNumService netService = new IndexNumService();
        netService.getIndexNumHistory(indexNumber_type, companyId , compId,(json) -> {
            //关闭进度条
            dismissLoading();
            if(getActivity()==null)return;
            getActivity().runOnUiThread(() -> {
                try {
                    mRefreshLayout.finishRefresh();
                    IndexNumHistoryRes bean = JSON.parseObject(json, IndexNumHistoryRes.class);
                    detailList.clear();
                    // Builds one detail row per history entry. Each row's colour compares its
                    // middle with the next entry's middle, so the last row gets no colour. With 3
                    // entries, rows 0 and 1 are coloured and row 2 is not.
                    for( int i = 0 ; i < bean.getData().size() ; i++ ){
                        IndexNumDetailEntity detailEntity = new IndexNumDetailEntity();
                        double middle ;
                        detailEntity.setHome(FormatUtils.formatDouble( bean.getData().get(i).getLeft() ));

                        if( i != bean.getData().size() - 1  ){
                            middle = bean.getData().get(i +1 ).getMiddle() ;
                            int color = IndexNumService.getColor(bean.getData().get(i).getMiddle(), middle );
                            detailEntity.setPankouColor(color);
                        }

                        detailEntity.setPankou(ExpertService.Goal2GoalCn3(bean.getData().get(i).getMiddle()));
                        detailEntity.setAway(FormatUtils.formatDouble( bean.getData().get(i).getRight() ));
                        // Status 1 shows the formatted changeTime. A higher status shows the time
                        // string, with an apostrophe added when it is numeric or contains "+":
                        // "45" becomes "45'" and "90+2" becomes "90+2'". Status 0 or below leaves
                        // datetime unset.
                        if(bean.getData().get(i).getStatus() == 1){
                            //及时变化
                            detailEntity.setDatetime(DateUtils.long2Date(bean.getData().get(i).getChangeTime()));
                        }else if(bean.getData().get(i).getStatus() >1){
                            //赛前|走地NEW
                            if(StringUtils.isNumber(bean.getData().get(i).getTime()) || bean.getData().get(i).getTime().contains("+")){
                                //走地NEW
                                detailEntity.setDatetime(bean.getData().get(i).getTime()+"'");

                            }else{
                                //赛前NEW
                                detailEntity.setDatetime(bean.getData().get(i).getTime());
                            }
                        }
                        detailList.add(detailEntity);
                    }
                    // A full refresh is used because the whole list was cleared and rebuilt above.
                    detailAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

        });
    }

    /**
     * Runs on the main timer thread; initResult moves the work to the UI thread.
     */
    private void getData(){
        IndexNumService netService = new IndexNumService();
        netService.getIndexNum(indexNumber_type,compId, new IndexNumService.Callback() {

            @Override
            public void result(String json) {
                //关闭进度条
                dismissLoading();
                initResult(json);
            }
        });

    }

    /**
     * Does all parsing into temporary lists first, so the shown lists change only after every
     * company has been processed.
     */
    private void initResult(String json){
        if(getActivity()==null)return ;
        getActivity().runOnUiThread(() -> {
            try {
                mRefreshLayout.finishRefresh();
                IndexNumRes bean = JSON.parseObject(json, IndexNumRes.class);
                List<IndexNumRes.DataBean.CompanyListBean> tempList = new ArrayList<>();
                List<IndexNumberEntity> tempEntityList = new ArrayList<>();
                //solve 1 ： 从List<ZhiBean>[] zhi 中取值

                Map<Integer ,IndexNumRes.DataBean.ZhiBean> zhiBeans = new HashMap<>();
                // Maps companyId to its zhi entry so each company needs one lookup; if a companyId
                // appears twice, the later entry wins.
                for (int j = 0; j < bean.getData().getZhi().size(); j++) {
                    zhiBeans.put(bean.getData().getZhi().get(j).getCompanyId(), bean.getData().getZhi().get(j));
                }

                for (int i = 0 ; i < bean.getData().getCompanyList().size() ; i++){
                    IndexNumRes.DataBean.CompanyListBean item = bean.getData().getCompanyList().get(i);
                    item.setSelected(false);
                    tempList.add(item);

                    //主数据
                    IndexNumberEntity entity = new  IndexNumberEntity();
                    entity.setCompany(item.getNameZh());
                    int companyId = item.getCompanyId();
                    // Returns null when a company has no zhi entry; the exception that follows is
                    // caught below and leaves the lists as they were for this round.
                    IndexNumRes.DataBean.ZhiBean zhiBean = zhiBeans.get(companyId);
                    entity.setCompanyId(companyId);
                    // The left and right values go through formatDouble, but the middle value is
                    // concatenated raw; start values come from the plain fields and imdl values
                    // from the end fields.
                    entity.setStart1( "" + FormatUtils.formatDouble(zhiBean.getLeft())  );
                    entity.setStart2( "" + zhiBean.getMiddle());
                    entity.setStart3( "" + FormatUtils.formatDouble(zhiBean.getRight())  );
                    entity.setImdl1( "" + FormatUtils.formatDouble(zhiBean.getEndLeft())  );
                    entity.setImdl2( "" + zhiBean.getEndMiddle());
                    entity.setImdl3( "" + FormatUtils.formatDouble(zhiBean.getEndRight())  );
                    tempEntityList.add(entity);

                }
                companyList.clear();
                companyList.addAll(tempList);
                // Every selected flag was cleared above, so the remembered selection goes back to
                // row 0.
                position_old = 0;

                companyAdapter.notifyDataSetChanged();

                mainList.clear();
                mainList.addAll(tempEntityList);

                mainAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Kept outside the try, so the no-data and list visibility are updated even when
            // parsing fails.
            setListviewVisibility();
        });
    }


    private void setListviewVisibility(){
        if(mainList.size() == 0){
            rootView.findViewById(R.id.noData).setVisibility(View.VISIBLE);
            recycler_view_main.setVisibility(View.GONE);
        }else{
            rootView.findViewById(R.id.noData).setVisibility(View.GONE);
            // Avoids bringing the main list back over an open detail view when a poll result
            // arrives.
            if (layout_detail.getVisibility() != View.VISIBLE) {
                recycler_view_main.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Switches polling from the main list to one company's history; the captured position and
     * companyId stay fixed for the life of this timer.
     */
    private void startTimer_detail(int position , int companyId){
        //进入某一公司时，停止定时器刷新主界面，定时器刷新当前公司历史数据
        stopTimer();

        stopTimer_detail();
        timer_detail = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                try {
                    ViseLog.i("定时器——指数——详情——正在执行");
                    getDetail(position ,companyId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        timer_detail.schedule(task, 0L, 3000L);
    }

    private void stopTimer_detail() {
        if(timer_detail!=null){
            ViseLog.i("定时器——指数——详情——取消执行");
            timer_detail.cancel();
        }

    }

    /**
     * Changes which company's history is polled but not which view is showing; position indexes
     * mainList as well as the company list.
     */
    @Override
    public void onCompanyItemClick(int position) {
        this.position_company = position ;

        startTimer_detail(position , mainList.get(position).getCompanyId());
    }

    /**
     * Same as a company click, and also opens the detail view.
     */
    @Override
    public void onMainItemClick(int position) {


        this.position_company = position ;

        startTimer_detail(position , mainList.get(position).getCompanyId());

        showDetail(true);


    }
}

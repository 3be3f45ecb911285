/*
 * Shows, for one basketball match, the bookmaker entries for one index type (handicap, total or
 * European) in one list and the change history of the highlighted entry in a second list.
 * enterActivity packs the match data as JSON into the intent; initViews unpacks it, builds both
 * adapters over the companyList and detailList fields, sets the headers for the type and then
 * calls init. init fills companyList once and calls getDetail, which fetches and maps the history.
 * Taps on an entry come back through onCompanyItemClick, which moves the highlight and fetches
 * again, and a pull-down refresh runs init again.
 */
package com.sysanix.live.score.basketball.detail.indexnumber.fragment;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.sysanix.live.R;
import com.sysanix.live.base.BaseSupportActivity;
import com.sysanix.live.commom.util.FormatUtils;
import com.sysanix.live.commom.util.MyStatusBarUtils;
import com.sysanix.live.commom.util.RecyclerViewAnimUtil;
import com.sysanix.live.score.basketball.detail.adapter.BBIndexNumberCompanyViewBinder;
import com.sysanix.live.score.basketball.detail.adapter.BBIndexNumberDetailViewBinder;
import com.sysanix.live.score.basketball.detail.constant.BBIndexNumConst;
import com.sysanix.live.score.basketball.detail.entity.BBIndexNum;
import com.sysanix.live.score.football.detail.indexnumber.entity.BBIndexNumHistoryRes;
import com.sysanix.live.score.football.detail.indexnumber.entity.IndexNumDetailEntity;
import com.sysanix.live.score.football.detail.service.BBIndexNumService;
import com.sysanix.live.score.football.detail.service.IndexNumService;
import com.sysanix.live.score.select.utils.LayoutUtil;
import com.sysanix.live.utils.DateUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 篮球
 * 指数变化详情
 */
public class BBZhiDetailBaseActivity extends BaseSupportActivity implements BBIndexNumberCompanyViewBinder.OnViewBinderInterface {
    /**
     * Shows companyList; its row binder is given this activity, so taps arrive in
     * onCompanyItemClick.
     */
    RecyclerView recyclerView_company;
    RecyclerView recyclerView_detail;
    private TextView title_company;
    private TextView title_date;
    private TextView title_left;
    private TextView title_middle;
    private TextView title_right;
    /**
     * Entries for the current type; filled once in init and held by adapter_company as its item
     * list, so every change to it needs a matching notify call.
     */
    private List<BBIndexNum.DataBean.ZhiBean> companyList = new ArrayList<>();
    /**
     * History rows for the highlighted entry; this same list instance stays held by
     * adapter_detail, so getDetail clears and refills it instead of replacing it.
     */
    private List<IndexNumDetailEntity> detailList = new ArrayList<>();
    private MultiTypeAdapter adapter_company;
    private MultiTypeAdapter adapter_detail;
    /**
     * Index into companyList of the highlighted entry; it starts from the "position" extra (0 if
     * absent) and must lie inside companyList, or get() throws.
     */
    int last_position;
    private RefreshLayout mRefreshLayout;
    /**
     * Match id, sent with the entry's cid to fetch its history.
     */
    String compId;
    BBIndexNum indexNumRes;
    /**
     * One of BBIndexNumConst YAPAN, TOTAL or OUPEI; it picks the header texts, which list of
     * indexNumRes fills companyList, and which history list is shown.
     */
    protected int type;
    @Override
    protected void initViews() {
        super.initViews();
        MyStatusBarUtils.setDarkMode(this);
        initStatusBarHeight_LinearLayout(R.id.layout_title);
        getIntentData();
        initView();
        initTitle();
        init();
        initRefreshLayout();
    }

    /**
     * Reads the extras written by enterActivity, so the key strings on both sides must match.
     */
    protected void getIntentData() {
        compId = getIntent().getStringExtra("compId");
        type=getIntent().getIntExtra("type",0);
        last_position = getIntent().getIntExtra("position", 0);
        String data = getIntent().getStringExtra("data");
        indexNumRes = JSON.parseObject(data, BBIndexNum.class);
    }

    /**
     * Sets header texts by type; for European odds the columns read away win, home win, return
     * rate. A type matching no branch leaves the layout's own texts.
     */
    private void initTitle() {
        findViewById(R.id.backBtn).setOnClickListener(view -> finish());
        //亚
        if (type==BBIndexNumConst.YAPAN) {
            TextView tv_title=findViewById(R.id.title);
            tv_title.setText("让分指数变化");
            title_left.setText("客队");
            title_middle.setText("盘口");
            title_right.setText("主队");
            // 总分
        } else if (type==BBIndexNumConst.TOTAL) {
            title_left.setText("大分");
            title_middle.setText("盘口");
            title_right.setText("小分");
            TextView tv_title=findViewById(R.id.title);
            tv_title.setText("总分指数变化");
            //欧
        } else if (type==BBIndexNumConst.OUPEI) {
            TextView tv_title=findViewById(R.id.title);
            tv_title.setText("欧指变化");
            title_left.setText("客胜");
            title_middle.setText("主胜");
            title_right.setText("返奖率");
        }
    }

    /**
     * Finds the views and makes both lists vertical. Each adapter is handed the field list itself,
     * so later addAll and clear calls on those lists are what the screens show.
     */
    private void initView() {
        title_company =  findViewById(R.id.title_company);
        title_left =  findViewById(R.id.title_left);
        title_middle =  findViewById(R.id.title_middle);
        title_right =  findViewById(R.id.title_right);
        title_date =  findViewById(R.id.title_date);
        recyclerView_company = findViewById(R.id.recycler_view_company);
        recyclerView_detail = findViewById(R.id.recycler_view_detail);
        LayoutUtil.setLinearLayoutVertical(recyclerView_company);
        LayoutUtil.setLinearLayoutVertical(recyclerView_detail);
        RecyclerViewAnimUtil.getInstance().setAnimator(recyclerView_company, 0);
        adapter_company = new MultiTypeAdapter();
        adapter_company.register(BBIndexNum.DataBean.ZhiBean.class, new BBIndexNumberCompanyViewBinder(this));
        recyclerView_company.setAdapter(adapter_company);
        adapter_company.setItems(companyList);
        adapter_company.notifyDataSetChanged();

        adapter_detail = new MultiTypeAdapter();
        adapter_detail.register(IndexNumDetailEntity.class, new BBIndexNumberDetailViewBinder());
        recyclerView_detail.setAdapter(adapter_detail);
        adapter_detail.setItems(detailList);
        adapter_detail.notifyDataSetChanged();
    }


    /**
     * Pull-down only; load-more is switched off.
     */
    private void initRefreshLayout() {
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> headerRefresh());
        mRefreshLayout.setEnableLoadMore(false);
    }

    /**
     * 下拉刷新
     */
    private void headerRefresh() {
        // By the time a refresh can happen companyList is already filled, so only the history is
        // fetched again.
        init();
    }

    private void refreshComplete() {
        mRefreshLayout.finishRefresh(true);
    }

    /**
     * The empty check keeps a refresh from adding the entries a second time. The chosen list must
     * be non-empty and contain last_position, or get(last_position) throws.
     */
    private void init() {
        if (companyList.size()==0){
            if (type==BBIndexNumConst.YAPAN) {
                companyList.addAll(indexNumRes.getData().getAsia());
            } else if (type==BBIndexNumConst.OUPEI) {
                companyList.addAll(indexNumRes.getData().getEuro());
            } else if (type==BBIndexNumConst.TOTAL) {
                companyList.addAll(indexNumRes.getData().getBs());
            }
            companyList.get(last_position).setIsCurPosition(1);
            adapter_company.notifyDataSetChanged();
        }
        // Runs on the first fill and on every refresh.
        getDetail();
    }

    /**
     * Requests the history for the highlighted entry's cid and this match, then parses and maps it
     * on the UI thread, one IndexNumDetailEntity per HistoryBean.
     */
    private void getDetail() {
        new BBIndexNumService().getIndexNumHistory(type, companyList.get(last_position)
                .getCid(), compId, json -> {
            runOnUiThread(() -> {
                try {
                    BBIndexNumHistoryRes indexNumHistoryRes = JSON.parseObject(json, BBIndexNumHistoryRes.class);
                    // The rows are built in a separate list and swapped in only after every row
                    // has mapped, so an exception part way through leaves the rows already shown
                    // in place.
                    List<IndexNumDetailEntity> newDetailList = new ArrayList<>();
                    List<BBIndexNumHistoryRes.DataBean.HistoryBean> historyList=null;
                    if (type==BBIndexNumConst.YAPAN) {
                        historyList = indexNumHistoryRes.getData().getAsia();
                    } else if (type==BBIndexNumConst.OUPEI) {
                        historyList = indexNumHistoryRes.getData().getEuro();
                    } else {
                        historyList = indexNumHistoryRes.getData().getBs();
                    }
                    for (int i = 0; i < historyList.size(); i++) {
                        BBIndexNumHistoryRes.DataBean.HistoryBean temp_list=historyList.get(i);
                        IndexNumDetailEntity temp_entity = new IndexNumDetailEntity();
                        // The European rows put the two odds in the home and middle columns and
                        // the return rate on the right, matching the header order set in
                        // initTitle; the value is concatenated raw rather than formatted.
                        if (type==BBIndexNumConst.OUPEI) {
                            temp_entity.setHome("" + temp_list.getLeft());
                            temp_entity.setPankou("" + temp_list.getRight());
                            temp_entity.setAway("" + temp_list.getReturnRate());
                        } else {
                            // Handicap and total rows show left and right as formatted doubles,
                            // with the middle value (the line) through getIntegerStr.
                            temp_entity.setHome(FormatUtils.formatDouble(temp_list.getLeft()));
                        temp_entity.setPankou(IndexNumService.getIntegerStr(temp_list.getMiddle()));
                            temp_entity.setAway(FormatUtils.formatDouble(temp_list.getRight()));
                        }

                        // The change time is turned into display text by DateUtils.long2Date.
                        temp_entity.setDatetime(DateUtils.long2Date(temp_list.getChangeTime()));
                        newDetailList.add(temp_entity);
                    }
                    detailList.clear();
                    detailList.addAll(newDetailList);
                    adapter_detail.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Outside the try, so the refresh indicator is finished on success and on failure
                // alike.
                refreshComplete();
            });
        });

    }

    /**
     * Clears the old highlight, then sets the new one, redrawing each row and fetching the new
     * history. For example, with last_position 2 and a tap on 5, row 2 is set to 0 and redrawn,
     * last_position becomes 5, row 5 is set to 1 and redrawn, and the history of entry 5's cid is
     * requested. Tapping the highlighted row sets it to 0 and back to 1.
     */
    @Override
    public void onCompanyItemClick(int position) {
        companyList.get(last_position).setIsCurPosition(0);
        adapter_company.notifyItemChanged(last_position);
        last_position = position;
        companyList.get(position).setIsCurPosition(1);
        adapter_company.notifyItemChanged(last_position);
        getDetail();
    }

    /**
     * Serializes indexNumRes to JSON as the "data" extra, which getIntentData parses back into a
     * BBIndexNum.
     */
    public static void enterActivity(Activity context, int position, String compId, BBIndexNum indexNumRes, int type) {
        Intent intent = new Intent(context, BBZhiDetailBaseActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("compId", compId);
        intent.putExtra("data", JSON.toJSONString(indexNumRes));
        intent.putExtra("type",type);
        context.startActivity(intent);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bb_indexnubmer01_detail;
    }
}

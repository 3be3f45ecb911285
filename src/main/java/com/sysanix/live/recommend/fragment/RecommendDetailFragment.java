/*
 * Shows a paged, sortable list of recommendations for one match and opens a detail screen when a
 * row is tapped. getInstance packs the match id and a JSON copy of DTMain into the arguments,
 * onCreate unpacks them, and onCreateView builds the views. The first onSupportVisible triggers
 * the first fetch. getData posts a request built from the shared fields PAGE and orderBy, and
 * setData applies the reply on the UI thread. setData either replaces or appends to mainList,
 * which the adapter shares. Pull-to-refresh resets PAGE to 1, load-more advances it, and the three
 * sort buttons change orderBy and reload from page 1.
 */
package com.sysanix.live.recommend.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.sysanix.live.R;
import com.sysanix.live.commom.constant.HttpConst;
import com.sysanix.live.fragmentation.base.BaseMainFragment;
import com.sysanix.live.http.HttpUtils;
import com.sysanix.live.mine.expert.detail.ExpertDetailMainActivity;
import com.sysanix.live.mine.expert.detail.activity.ProjectDetailActivity;
import com.sysanix.live.mine.expert.detail.adapter.RVRecommendAdapter;
import com.sysanix.live.score.football.detail.imdl.entity.DTMain;
import com.sysanix.live.score.football.detail.imdl.entity.RecommendReq;
import com.sysanix.live.score.football.detail.imdl.entity.RecommendRes;
import com.sysanix.live.score.select.utils.LayoutUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class RecommendDetailFragment extends BaseMainFragment{

    /**
     * Match id kept as a string; getData parses it with Integer.parseInt, so a null or non-numeric
     * id throws NumberFormatException on every fetch.
     */
    private String compId;
    private RVRecommendAdapter adapter;
    /**
     * Decoded from the JSON string argument in onCreate with fastjson.
     */
    private DTMain dtMain;
    /**
     * Root view; initView, initRefreshLayout and setNoData all look up children through it, so it
     * must be inflated before any of them run.
     */
    private View v;
    private TextView listByGrade, listByHuiBaoLu, listByMingZhongLu;
    private RecyclerView recyclerView_recommend;
    private RefreshLayout mRefreshLayout;

    /**
     * The same list instance is handed to the adapter, so changing it and calling
     * notifyDataSetChanged is enough to redraw; the row click handler also indexes into it by
     * position.
     */
    private List<RecommendRes.DataBean.RecListBean> mainList = new ArrayList<>();

    /**
     * Guards onSupportVisible so only the first time the fragment becomes visible starts a load.
     */
    private boolean isOnCreate = true;
    /**
     * PAGE is 1-based and is sent with every request; orderBy starts at 1, the same code the
     * listByHuiBaoLu button sets.
     */
    private int PAGE = 1, PAGE_SIZE = 10, orderBy = 1;

    /**
     * Arguments carry only strings: DTMain is serialized to JSON here and parsed back in onCreate,
     * and both sides must use the same keys.
     */
    public static RecommendDetailFragment getInstance(DTMain dtMain, String id){
        RecommendDetailFragment recommendDetailFragment = new RecommendDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_ID", id);
        bundle.putString("EXTRA_DTMain", JSON.toJSONString(dtMain));
        recommendDetailFragment.setArguments(bundle);
        return recommendDetailFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments compId stays null, and the first getData fails at parseInt.
        if (getArguments() != null) {
            compId = getArguments().getString("EXTRA_ID");
            dtMain = JSON.parseObject(getArguments().getString("EXTRA_DTMain"), DTMain.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fr_recommend_detail, null);
        // initView must run before initListener, which attaches listeners to the TextViews it
        // finds; initRefreshLayout sets mRefreshLayout, which setNoData needs after every reply.
        initView();
        initListener();
        initRefreshLayout();
        return v;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Loading waits for the first visibility rather than view creation; later visibility
        // changes do not fetch again.
        if (isOnCreate) {
            isOnCreate = false;
            getData();
        }
    }

    private void initRefreshLayout(){
        mRefreshLayout = v.findViewById(R.id.refreshLayout);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> headerRefresh());
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The page is advanced before fetching. After page 1, a load-more asks for page 2, and
            // since PAGE is no longer 1, setData appends those rows instead of replacing the list.
            PAGE++;
            getData();
        });
    }

    private void headerRefresh(){
        // Resetting to 1 makes setData clear mainList before adding the new rows.
        PAGE = 1;
        getData();
    }

    private void initView(){
        listByGrade = v.findViewById(R.id.listByGrade);
        listByHuiBaoLu = v.findViewById(R.id.listByHuiBaoLu);
        listByMingZhongLu = v.findViewById(R.id.listByMingZhongLu);

        recyclerView_recommend = v.findViewById(R.id.recyclerView_recommend);
        LayoutUtil.setLinearLayoutVertical(recyclerView_recommend);
        // The adapter and mainList outlive the view, so a recreated RecyclerView gets the existing
        // adapter and its rows back.
        if (adapter != null) recyclerView_recommend.setAdapter(adapter);
    }

    /**
     * Builds the request from the current PAGE and orderBy, with a fixed page size of 10 and type
     * 1. The reply goes to setData, which moves the work onto the UI thread itself.
     */
    private void getData(){
        RecommendReq reqEntity = new RecommendReq();
        reqEntity.setMatchId(Integer.parseInt(compId));
        reqEntity.setOrderBy(orderBy);
        reqEntity.setPage(PAGE);
        reqEntity.setPageSize(PAGE_SIZE);
        reqEntity.setType(1);
        String reqJson = JSON.toJSONString(reqEntity);
        new HttpUtils().post(HttpConst.ADDRESS_FB_RECOMMEND_LIST, reqJson, json -> setData(json));
    }

    private void setData(String json){
        // A reply that arrives after the fragment has left its activity is dropped.
        if (getActivity() == null) return;
        getActivity().runOnUiThread(() -> {
            try {
                dismissLoading();
                RecommendRes resEntity = JSON.parseObject(json, RecommendRes.class);
                // A missing or empty list leaves mainList untouched, so an empty page 1 keeps the
                // earlier rows and an empty later page adds nothing.
                if (resEntity != null && resEntity.getData() != null && resEntity.getData().getRecList() != null && resEntity.getData().getRecList().size() != 0) {
                    // Page 1 replaces and other pages append. For example, 10 rows from page 1
                    // followed by 4 from page 2 gives 14 rows.
                    if (PAGE == 1) mainList.clear();
                    mainList.addAll(resEntity.getData().getRecList());
                    // The adapter is created and its click listener registered only on the first
                    // non-empty reply; later replies just notify it.
                    if (adapter == null){
                        adapter = new RVRecommendAdapter(getActivity(), mainList);
                        recyclerView_recommend.setAdapter(adapter);
                        adapter.setOnItemClickListener((position, viewId) -> {
                            Intent intent = null;
                            // viewId tells which part of the row was tapped: the list area opens
                            // ProjectDetailActivity with the row's code, and the expert area opens
                            // ExpertDetailMainActivity with its expertId.
                            if (viewId == R.id.layout_list){
                                intent = new Intent(getActivity(), ProjectDetailActivity.class);
                                intent.putExtra("code", mainList.get(position).getCode());
                            } else if (viewId == R.id.layout_expert){
                                intent = new Intent(getActivity(), ExpertDetailMainActivity.class);
                                intent.putExtra("id", mainList.get(position).getExpertId());
                            }
                            startActivity(intent);
                        });
                    } else adapter.notifyDataSetChanged();
                }
            } catch (Exception e){
                e.printStackTrace();
            }
            // Runs after every reply, whether it succeeded or failed, so the refresh and load-more
            // spinners always stop.
            setNoData();
        });
    }

    /**
     * Each button maps to an orderBy code (listByGrade 3, listByHuiBaoLu 1, listByMingZhongLu 2),
     * then reloads from page 1 and highlights itself.
     */
    private void initListener(){
        listByGrade.setOnClickListener(v -> {
            setOrderBy(3); headerRefresh(); setBtnSelected(true, false, false);
        });
        listByHuiBaoLu.setOnClickListener(v -> {
            setOrderBy(1); headerRefresh(); setBtnSelected(false, true, false);
        });
        listByMingZhongLu.setOnClickListener(v -> {
            setOrderBy(2); headerRefresh(); setBtnSelected(false, false, true);
        });
    }

    private void setOrderBy(int orderBy){
        this.orderBy = orderBy;
        // Passes the same code to the adapter once it exists, so it matches the order of the
        // requested rows.
        if (adapter != null) adapter.setOrderBy(orderBy);
    }

    /**
     * At each call site exactly one flag is true. The selected button gets colorPrimary text on
     * item_goal_ml2, and the others revert to colorPrimaryText_2 on colorPrimaryBg. It ends by
     * fetching again with the current PAGE.
     */
    private void setBtnSelected(boolean listByGradeSelected, boolean listByHuiBaoLuSelected, boolean listByMingZhongLuSelected){
        if (getActivity() == null) return;
        if (listByGradeSelected){
            listByGrade.setTextColor(getActivity().getResources().getColor(R.color.colorPrimary));
            listByGrade.setBackgroundColor(getActivity().getResources().getColor(R.color.item_goal_ml2));
        } else {
            listByGrade.setTextColor(getActivity().getResources().getColor(R.color.colorPrimaryText_2));
            listByGrade.setBackgroundColor(getActivity().getResources().getColor(R.color.colorPrimaryBg));
        }
        if (listByHuiBaoLuSelected){
            listByHuiBaoLu.setTextColor(getActivity().getResources().getColor(R.color.colorPrimary));
            listByHuiBaoLu.setBackgroundColor(getActivity().getResources().getColor(R.color.item_goal_ml2));
        } else {
            listByHuiBaoLu.setTextColor(getActivity().getResources().getColor(R.color.colorPrimaryText_2));
            listByHuiBaoLu.setBackgroundColor(getActivity().getResources().getColor(R.color.colorPrimaryBg));
        }
        if (listByMingZhongLuSelected){
            listByMingZhongLu.setTextColor(getActivity().getResources().getColor(R.color.colorPrimary));
            listByMingZhongLu.setBackgroundColor(getActivity().getResources().getColor(R.color.item_goal_ml2));
        } else {
            listByMingZhongLu.setTextColor(getActivity().getResources().getColor(R.color.colorPrimaryText_2));
            listByMingZhongLu.setBackgroundColor(getActivity().getResources().getColor(R.color.colorPrimaryBg));
        }
        getData();
    }

    private void setNoData(){
        // Both spinners are finished because this method cannot tell whether a refresh or a
        // load-more started the request.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // The empty-state layout is chosen from mainList, not from the last reply, so earlier rows
        // stay visible after an empty or failed fetch.
        if (mainList.size() == 0){
            recyclerView_recommend.setVisibility(View.GONE);
            v.findViewById(R.id.layout_noData).setVisibility(View.VISIBLE);
        } else {
            recyclerView_recommend.setVisibility(View.VISIBLE);
            v.findViewById(R.id.layout_noData).setVisibility(View.GONE);
        }
    }
}

/*
 * Shows a paged list of a competition's in-progress expert projects and opens a detail screen when
 * one is tapped. Each time the fragment becomes visible, it shows a loading dialog and reloads
 * from page 1. Pull-to-refresh and load-more both go through getData, which posts a JSON request
 * built from compId and PAGE. The response is parsed on the UI thread in initData and appended to
 * mainList. setAdapter then builds or notifies the adapter, and setNoData closes both refresh
 * indicators and swaps between the list and the no-data layout.
 */
package com.sysanix.live.mine.expert.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.sysanix.live.R;
import com.sysanix.live.commom.constant.HttpConst;
import com.sysanix.live.fragmentation.base.BaseMainFragment;
import com.sysanix.live.http.HttpUtils;
import com.sysanix.live.imformation.view.OnRecyclerViewItemClickListener;
import com.sysanix.live.mine.expert.detail.activity.ProjectDetailActivity;
import com.sysanix.live.mine.expert.entity.ProjectIngReq;
import com.sysanix.live.mine.expert.entity.ProjectIngRes;
import com.sysanix.live.mine.expert.main.adapter.ExpertProjectIngAdapter;
import com.sysanix.live.score.football.detail.imdl.entity.DTMain;
import com.sysanix.live.score.select.utils.LayoutUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ExpertProjectIngFragment extends BaseMainFragment {

    private View v;
    private RecyclerView recycler_expert;
    private ExpertProjectIngAdapter adapter;
    /**
     * Backing list handed to the adapter; it is cleared only when a page-1 response carries a
     * non-empty list, and each non-empty page is appended to it.
     */
    private List<ProjectIngRes.DataBean.RecListBean> mainList = new ArrayList<>();
    /**
     * 1-based page number read by getData; headerRefresh resets it to 1 and load-more raises it
     * before requesting.
     */
    private int PAGE = 1;//页数
    private int PAGE_SIZE = 10;//每页个数

    private RefreshLayout mRefreshLayout;//刷新

    private LinearLayout layout_noData;
    private TextView tip;
    private DTMain dtMain;//比赛实体
    private String compId;
    private int type;
    /**
     * compId must hold a decimal integer, because getData passes it to Integer.parseInt and would
     * throw NumberFormatException otherwise.
     */
    public static ExpertProjectIngFragment getInstance(DTMain dtMain, String compId, int type) {
        ExpertProjectIngFragment fragment = new ExpertProjectIngFragment();
        fragment.compId = compId;
        fragment.dtMain = dtMain;
        fragment.type = type;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fr_expert_project, null);
        initView();
        initRefreshLayout();
        return v;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        showLoading(getActivity());//加载框
        headerRefresh();
    }


    // ui初始化
    private void initView() {

        recycler_expert = (RecyclerView) v.findViewById(R.id.recycler_expert);

        layout_noData = (LinearLayout) v.findViewById(R.id.layout_noData);
        tip = (TextView) v.findViewById(R.id.tip);
        LayoutUtil.setLinearLayoutVertical(recycler_expert);//设置为竖向
        recycler_expert.setFocusable(false);
    }

    // 刷新
    private void initRefreshLayout() {

        //刷新和加载
        mRefreshLayout = v.findViewById(R.id.refreshLayout);

        mRefreshLayout.setOnRefreshListener(layout -> {
            headerRefresh();
        });
        // PAGE is raised before the request; after pages 1 and 2 have loaded, the next pull asks
        // for page 3.
        mRefreshLayout.setOnLoadMoreListener(layout -> {
            PAGE++;
            getData();
        });


    }

    // 下拉刷新
    private void headerRefresh() {
        PAGE = 1;
        getData();
    }

    // 网络请求
    private void getData() {
        // Request always carries history 0, type 1 and PAGE_SIZE 10, with the current PAGE.
        ProjectIngReq projectIngReq=new ProjectIngReq();
        projectIngReq.setEid(Integer.parseInt(compId));
        projectIngReq.setHistory(0);
        projectIngReq.setPage(PAGE);
        projectIngReq.setPageSize(PAGE_SIZE);
        projectIngReq.setType(1);
        String body = JSON.toJSONString(projectIngReq);
        // The loading dialog is dismissed before parsing, so it also closes when the response
        // cannot be parsed.
        new HttpUtils().post(HttpConst.ADDRESS_FB_EXPERT_PROJECT_ING, body, result -> {
            dismissLoading();
            initData(result);
        });

    }

    /**
     * 数据
     */
    private void initData(final String result) {

        // Once the fragment is detached the result is dropped, and the refresh indicators are left
        // as they were.
        if (getActivity() == null) return;
        getActivity().runOnUiThread(() -> {
            try {
                ProjectIngRes projectIngRes = JSON.parseObject(result, ProjectIngRes.class);
                // An empty or missing list leaves mainList untouched; a page-1 refresh that
                // returns nothing keeps the earlier entries on screen.
                if (projectIngRes != null && projectIngRes.getData() != null && projectIngRes.getData().getRecList() != null && projectIngRes.getData().getRecList().size() != 0) {
                    if (PAGE == 1) mainList.clear();
                    mainList.addAll(projectIngRes.getData().getRecList());
                }
                // Runs even when nothing was added, so the refresh indicators still finish and the
                // empty view is re-evaluated.
                setAdapter();

            } catch (Exception e) {
                e.printStackTrace();
            }

        });
    }


    /**
     * 配置适配器
     */
    private void setAdapter() {
        // The adapter and its click listener are created on the first response only; later
        // responses just notify it.
        if (adapter == null) {
            adapter = new ExpertProjectIngAdapter(getActivity(), mainList);
            recycler_expert.setAdapter(adapter);
            setOnclick();
        } else {
            adapter.notifyDataSetChanged();
        }
        setNoData();
    }


    /**
     * 刷新
     */
    private void setNoData() {
        // Both indicators are finished because either a refresh or a load-more may have started
        // this request.
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        if (mainList.size() == 0) {
            recycler_expert.setVisibility(View.GONE);
            layout_noData.setVisibility(View.VISIBLE);
        } else {
            recycler_expert.setVisibility(View.VISIBLE);
            layout_noData.setVisibility(View.GONE);
        }


    }



    /**
     * 点击事件
     */
    private void setOnclick() {
        adapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getActivity(), ProjectDetailActivity.class);
                // position indexes mainList, and the item's code is passed to the detail screen
                // under the key "code".
                intent.putExtra("code", mainList.get(position).getCode());
                startActivity(intent);

            }

            @Override
            public void onItemLongClick(int position) {

            }
        });
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }



}

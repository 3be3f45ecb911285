/*
 * Shows one expert's past projects as a paged, pull-to-refresh list and opens a project's detail
 * screen when a row is tapped. compId, the expert id as text, is set by getInstance before the
 * fragment is shown. Becoming visible and pulling down both reset to page 1, while load-more
 * increments PAGE. Each response is parsed on the UI thread into mainList, the list the adapter
 * holds, and setNoData then stops the refresh animations and toggles between the list and the
 * empty view.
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
import com.sysanix.live.mine.expert.main.adapter.ExpertHistoryProjectAdapter;
import com.sysanix.live.score.football.detail.imdl.entity.DTMain;
import com.sysanix.live.score.select.utils.LayoutUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ExpertHistoryProjectFragment extends BaseMainFragment {
    private View v;
    private RefreshLayout mRefreshLayout;
    private RecyclerView recycler_expert;
    private LinearLayout layout_noData;
    private List<ProjectIngRes.DataBean.RecListBean> mainList = new ArrayList<>();
    private TextView tip;
    private String compId;
    private DTMain dtMain;
    private int type;
    private ExpertHistoryProjectAdapter adapter;
    private int PAGE = 1;
    private int PAGE_SIZE = 10;

    /**
     * Sets the values directly on the new instance's fields and does not store them in the
     * fragment arguments.
     */
    public static ExpertHistoryProjectFragment getInstance(DTMain dtMain, String compId, int type) {
        ExpertHistoryProjectFragment fragment = new ExpertHistoryProjectFragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fr_expert_project, null);
        initView();
        initRefreshLayout();
        return v;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Shows the spinner on every visible pass, unlike the all-experts list, and reloads page 1
        // each time.
        showLoading(getActivity());
        headerRefresh();
    }

    private void initView() {
        recycler_expert = v.findViewById(R.id.recycler_expert);
        layout_noData = v.findViewById(R.id.layout_noData);
        tip = v.findViewById(R.id.tip);
        LayoutUtil.setLinearLayoutVertical(recycler_expert);
        // The list is kept from taking focus.
        recycler_expert.setFocusable(false);
    }

    private void initRefreshLayout() {
        mRefreshLayout = v.findViewById(R.id.refreshLayout);
        mRefreshLayout.setOnRefreshListener((refreshLayout) -> headerRefresh());
        mRefreshLayout.setOnLoadMoreListener((refreshLayout) -> {
            PAGE++;
            getData();
        });
    }

    private void headerRefresh() {
        PAGE = 1;
        getData();
    }

    private void getData() {
        ProjectIngReq req = new ProjectIngReq();
        // compId must hold a decimal integer, or parseInt throws NumberFormatException before any
        // request is sent.
        req.setEid(Integer.parseInt(compId));
        // Both history and type are sent as the fixed value 1, so only the page number changes
        // between requests.
        req.setHistory(1);
        req.setPage(PAGE);
        req.setPageSize(PAGE_SIZE);
        req.setType(1);
        String json = JSON.toJSONString(req);
        HttpUtils utils = new HttpUtils();
        utils.post(HttpConst.ADDRESS_FB_EXPERT_PROJECT_ING, json, (data) -> {
            dismissLoading();
            initData(data);
        });
    }

    private void initData(String data) {
        // If the fragment was detached before the response arrived, the result is dropped.
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> {
            try {
                ProjectIngRes projectIngRes = JSON.parseObject(data, ProjectIngRes.class);
                // Page 1 clears the list only when the response has rows, so an empty first page
                // leaves the rows from an earlier load in place; later pages append.
                if (projectIngRes != null && projectIngRes.getData() != null &&
                        projectIngRes.getData().getRecList() != null &&
                        projectIngRes.getData().getRecList().size() != 0) {
                    if (PAGE == 1) {
                        mainList.clear();
                    }
                    mainList.addAll(projectIngRes.getData().getRecList());
                }
                // Runs even when nothing was added, so the refresh and load-more animations always
                // stop after a parsed response.
                setAdapter();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }


    private void setAdapter() {
        // Built once around mainList, so the item listener is attached once and later loads only
        // notify.
        if (adapter == null) {
            adapter = new ExpertHistoryProjectAdapter(getActivity(), mainList);
            recycler_expert.setAdapter(adapter);
            setOnclick();
        } else {
            adapter.notifyDataSetChanged();
        }
        setNoData();
    }

    private void setNoData() {
        // Both animations are stopped whichever gesture started the request.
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

    private void setOnclick() {
        adapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getActivity(), ProjectDetailActivity.class);
                // Passes the project code of the row that was tapped, read from mainList at click
                // time.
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

/*
 * Shows a paged, pull-to-refresh list of recommendations for one tab, fetched as JSON over HTTP
 * and shown in an RVRecommendMainAdapter2. Each time the fragment becomes visible, on pull-down
 * and on load-more, getData runs; its response goes through setData on the UI thread, which merges
 * the page into mainList and ends in setNoData to stop the refresh indicators and switch between
 * the list and the empty view. PAGE is the shared paging state: 1 replaces the list, anything
 * higher appends to it. Tapping an item's "more" area either fetches extra rows for that item
 * (getMore/setMore) or collapses them (deleteMore).
 */
package com.sysanix.live.recommend.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alibaba.fastjson.JSON;
import com.sysanix.live.R;
import com.sysanix.live.commom.constant.HttpConst;
import com.sysanix.live.fragmentation.base.BaseMainFragment;
import com.sysanix.live.http.HttpUtils;
import com.sysanix.live.mine.expert.detail.ExpertDetailMainActivity;
import com.sysanix.live.mine.expert.detail.activity.ProjectDetailActivity;
import com.sysanix.live.mine.expert.detail.adapter.RVRecommendMainAdapter2;
import com.sysanix.live.mine.login.activity.LoginPwdActivity;
import com.sysanix.live.mine.login.service.LoginService;
import com.sysanix.live.recommend.constant.RecommendConst;
import com.sysanix.live.recommend.entity.RecommendMainRes;
import com.sysanix.live.recommend.entity.RecommendMoreReq;
import com.sysanix.live.recommend.entity.RecommendMoreRes;
import com.sysanix.live.score.football.detail.imdl.entity.RecommendMainReq;
import com.sysanix.live.score.select.utils.LayoutUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RecommendMainDetailFragment2 extends BaseMainFragment {

    private RecyclerView recyclerView_recommend;

    private RVRecommendMainAdapter2 adapter;
    /**
     * Backing rows for the adapter; it is handed to the adapter on the first setAdapter call, and
     * later changes are followed by notifyDataSetChanged or notifyItemChanged.
     */
    private List<RecommendMainRes.DataBean.RecListBean> mainList = new ArrayList<>();

    private View v;
    /**
     * One-based page number sent with each request; set back to 1 on visibility and pull-down,
     * incremented on load-more, and compared with 1 in setData to choose between replacing and
     * appending.
     */
    private int PAGE = 1;
    private int PAGE_SIZE = 10;
    private RefreshLayout mRefreshLayout;

    private TextView tip;
    private TextView toLogin;

    private int orderBy = 1;

    /**
     * Sent with every list request and compared with RecommendConst.TAB_NUM_ATTENTION to decide
     * whether a login is required.
     */
    private int tabNum;

    /**
     * tabNum is also kept in arguments, so it is restored if the system recreates the fragment.
     */
    public static RecommendMainDetailFragment2 getInstance(int tabNum) {
        RecommendMainDetailFragment2 fragment = new RecommendMainDetailFragment2();
        fragment.tabNum = tabNum;
        Bundle args = new Bundle();
        args.putInt("tabNum", tabNum);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            // The field set in getInstance serves as the default, so it survives if the argument
            // is missing.
            tabNum = getArguments().getInt("tabNum", tabNum);
        }
        v = inflater.inflate(R.layout.fr_recommend_main_detail, null);

        initView();
        initRefreshLayout();
        return v;
    }

    /**
     * Every time the fragment becomes visible it requests page 1 again, replacing the list.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // The loading dialog shown here is dismissed either on the no-login path in getData or
        // when setData handles the response.
        showLoading(getActivity());
        PAGE = 1;
        getData();
    }

    private void initRefreshLayout() {
        mRefreshLayout = v.findViewById(R.id.refreshLayout);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            headerRefresh();
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // PAGE advances before the request, so setData sees a value above 1 and appends the
            // new page. For example, after pages 1 and 2 it requests page 3.
            PAGE++;
            getData();
        });
    }


    private void headerRefresh() {
        PAGE = 1;
        getData();
    }


    private void initView() {
        tip = v.findViewById(R.id.tip);
        toLogin = v.findViewById(R.id.toLogin);

        // RecyclerView
        recyclerView_recommend = v.findViewById(R.id.recyclerView_recommend);

        LayoutUtil.setLinearLayoutVertical(recyclerView_recommend);

        // Zeroing the animator durations keeps rows from flickering when they are redrawn by
        // notifyItemChanged or notifyDataSetChanged.
        closeDefaultAnimator();


    }


    /**
     * 解决item 闪烁
     */
    private void closeDefaultAnimator() {
        // requireNonNull throws if the RecyclerView has no item animator. The cast below needs a
        // SimpleItemAnimator, which the default RecyclerView animator is.
        Objects.requireNonNull(recyclerView_recommend.getItemAnimator()).setAddDuration(0);
        recyclerView_recommend.getItemAnimator().setChangeDuration(0);
        recyclerView_recommend.getItemAnimator().setMoveDuration(0);
        recyclerView_recommend.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) recyclerView_recommend.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    ///////////////////////////////////////////////////////////////////////////
    // http
    ///////////////////////////////////////////////////////////////////////////


    private void getData() {

        // With tab 1 and no auto-login, no request is sent and the login prompt replaces the
        // empty-state text; refresh and load-more indicators are finished on this path too.
        if (tabNum == RecommendConst.TAB_NUM_ATTENTION && !LoginService.isAutoLogin()) {
            dismissLoading();
            tip.setText("登录后才可以查看关注的推荐哦~");
            toLogin.setVisibility(View.VISIBLE);
            toLogin.setOnClickListener(v -> {
                startActivity(new Intent(getActivity(), LoginPwdActivity.class));
            });
            setNoData();
        } else {
            tip.setText("暂无数据~");
            toLogin.setVisibility(View.GONE);

            // The request carries the current page, a page size of 10, recType 1 and this tab's
            // number. It is serialised with fastjson.
            RecommendMainReq recommendMainReq = new RecommendMainReq();
            recommendMainReq.setPage(PAGE);
            recommendMainReq.setPageSize(PAGE_SIZE);
            recommendMainReq.setRecType(1);
            recommendMainReq.setTabNum(tabNum);

            String json = JSON.toJSONString(recommendMainReq);

            // The response is handed straight to setData, which moves the work onto the UI thread
            // itself.
            new HttpUtils().post(HttpConst.ADDRESS_FB_RECOMMEND_MAIN_LIST, json, response -> {
                setData(response);
            });
        }

    }


    /**
     * 赋值
     *
     * @param response
     */
    private void setData(String response) {
        // A response that arrives after the fragment is detached is dropped without touching any
        // views.
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> {
            try {
                dismissLoading();
                RecommendMainRes res = JSON.parseObject(response, RecommendMainRes.class);
                // An empty or unparsable-to-list response clears the list only on page 1. On a
                // later page the existing rows stay, so a page 3 with no items leaves the 20 rows
                // from pages 1 and 2 on screen. The adapter is not notified here; setNoData hides
                // the RecyclerView when the list is empty.
                if (res == null || res.getData() == null || res.getData().getRecList() == null || res.getData().getRecList().size() == 0) {
                    if (PAGE == 1) {
                        if (mainList.size() != 0) {
                            mainList.clear();
                        }
                    }
                } else {
                    if (PAGE == 1) {
                        mainList.clear();
                    }
                    mainList.addAll(res.getData().getRecList());
                    // The first non-empty page creates and attaches the adapter, and later pages
                    // only notify it.
                    setAdapter();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs after success, an empty result or a parse exception alike, so the refresh and
            // load-more indicators are always finished and the empty view matches the list size.
            setNoData();
        });
    }

    /**
     * Collapses the extra rows of item p. Clearing moreRes makes the next tap on its "more" area
     * fetch them again. The scroll keeps the shrunken item in view.
     */
    private void deleteMore(int p) {
        mainList.get(p).setShowLine(0);
        mainList.get(p).setShowMore(false);
        mainList.get(p).setMoreRes(null);
        adapter.notifyItemChanged(p);
        recyclerView_recommend.scrollToPosition(p);
    }

    /**
     * Requests the first 20 extra entries for the item at index p, keyed by its expert id and
     * recommendation id.
     */
    private void getMore(int p) {
        RecommendMoreReq moreReq = new RecommendMoreReq();
        moreReq.setEid(mainList.get(p).getExpertId());
        moreReq.setRecId(mainList.get(p).getId());
        moreReq.setPage(1);
        moreReq.setPageSize(20);

        String json = JSON.toJSONString(moreReq);

        new HttpUtils().post(HttpConst.ADDRESS_FB_RECOMMEND_MAIN_LIST_MORE, json, response -> {
            setMore(p, response);
        });
    }

    /**
     * p is the index captured when the item was tapped. The parsed response is stored even if it
     * is null, and the item is marked expanded.
     */
    private void setMore(int p, String response) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> {
            try {
                RecommendMoreRes res = JSON.parseObject(response, RecommendMoreRes.class);
                mainList.get(p).setShowLine(1);
                mainList.get(p).setShowMore(true);
                mainList.get(p).setMoreRes(res);
                adapter.notifyItemChanged(p);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    private void setAdapter() {
        if (adapter == null) {
            adapter = new RVRecommendMainAdapter2(getActivity(), mainList, tabNum);
            adapter.setHasStableIds(true);
            recyclerView_recommend.setAdapter(adapter);
            // Dispatches by the tapped view id. The list area opens ProjectDetailActivity with the
            // item's code, the expert area opens ExpertDetailMainActivity with the expert id, and
            // the more area toggles the item's extra rows depending on whether moreRes is already
            // loaded.
            adapter.setOnItemClickListener((p, id) -> {
                if (id == R.id.layout_list) {
                    // 详情
                    Intent intent = new Intent(getActivity(), ProjectDetailActivity.class);
                    intent.putExtra("code", mainList.get(p).getCode());
                    startActivity(intent);
                } else if (id == R.id.layout_expert) {
                    Intent intent = new Intent(getActivity(), ExpertDetailMainActivity.class);
                    intent.putExtra("id", mainList.get(p).getExpertId());
                    startActivity(intent);
                } else if (id == R.id.layout_more) {
                    if (mainList.get(p).getMoreRes() == null) {
                        getMore(p);
                    } else {
                        deleteMore(p);
                    }
                }
            });
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Called on every completed load, including the no-login path, so both pull-down and load-more
     * indicators are stopped there.
     */
    private void setNoData() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (mainList.size() == 0) {
            recyclerView_recommend.setVisibility(View.GONE);
            v.findViewById(R.id.layout_noData).setVisibility(View.VISIBLE);
        } else {
            recyclerView_recommend.setVisibility(View.VISIBLE);
            v.findViewById(R.id.layout_noData).setVisibility(View.GONE);
        }
    }
}

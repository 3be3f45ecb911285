/*
 * Shows one tab of recommendation posts, chosen by the tab number passed to getInstance and sent
 * with every request. The list loads on the first lazy load and on pull-to-refresh. It also
 * reloads when the fragment comes back with an empty list or with BBSelectConst.TO_SELECT set.
 * Replies are parsed on the UI thread into mainList, and setNoData then chooses the content, empty
 * or follow-up state. An empty followed tab sends a second request to tell "no followed experts"
 * apart from "followed experts have not posted". Each row can expand: the more button fetches up
 * to 20 related items into that row, and a second tap clears them.
 */
package com.sysanix.live.recommend.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.sysanix.live.R;
import com.sysanix.live.base.BaseRecyclerViewFragment;
import com.sysanix.live.commom.constant.HttpConst;
import com.sysanix.live.http.HttpUtils;
import com.sysanix.live.mine.expert.detail.ExpertDetailMainActivity;
import com.sysanix.live.mine.expert.detail.activity.ProjectDetailActivity;
import com.sysanix.live.mine.expert.entity.ExpertReq;
import com.sysanix.live.mine.expert.entity.ExpertRes;
import com.sysanix.live.mine.expert.main.AttentionExpertMainActivity;
import com.sysanix.live.mine.login.activity.LoginPwdActivity;
import com.sysanix.live.mine.login.service.LoginService;
import com.sysanix.live.mine.util.ExpertConst;
import com.sysanix.live.recommend.constant.RecommendConst;
import com.sysanix.live.recommend.entity.RecommendMainRes;
import com.sysanix.live.recommend.entity.RecommendMoreReq;
import com.sysanix.live.recommend.entity.RecommendMoreRes;
import com.sysanix.live.score.basketball.result.adapter.RecommendMainViewBinder;
import com.sysanix.live.score.football.detail.imdl.entity.RecommendMainReq;
import com.sysanix.live.score.select.utils.BBSelectConst;
import com.sysanix.live.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class RecommendChildFragment extends BaseRecyclerViewFragment
        implements RecommendMainViewBinder.OnViewBinderInterface {

    /**
     * One of the RecommendConst tab numbers, or 0 when no arguments were set; the view binder
     * receives it as well.
     */
    private int tabNum;

    private List<RecommendMainRes.DataBean.RecListBean> mainList = new ArrayList<>();

    private int orderBy = 1;
    /**
     * Stays 1, so a reply always replaces the list rather than appending to it.
     */
    private int PAGE = 1;
    private int PAGE_SIZE = 10;

    public static Fragment getInstance(int tabNum) {
        RecommendChildFragment fragment = new RecommendChildFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("EXTRA_ID", tabNum);
        fragment.setArguments(bundle);
        return fragment;
    }

    public RecommendChildFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            tabNum = getArguments().getInt("EXTRA_ID");
        }
    }

    @Override
    protected void loadMore() {
        mRefreshLayout.finishLoadMore(true);//传入false表示加载失败
    }

    @Override
    protected void refresh() {
        getData();
        mRefreshLayout.finishRefresh(true);//传入false表示刷新失败
    }

    @Override
    protected RecyclerView.LayoutManager initLayoutManager() {
        return new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
    }

    @Override
    protected void onLazyLoad() {
        // The first visible load shows the loading state and then fetches.
        mStateLayout.showLoading();
        getData();
    }

    @Override
    protected void onSecondResume() {
        //列表为空或TO_SELECT为true时重新请求数据，否则直接显示已有数据
        if (Utils.isEmpty(mainList) || BBSelectConst.TO_SELECT) {
            getData();
        } else {
            // Reuses the cached rows without a request, and only redraws them.
            mAdapter.notifyDataSetChanged();
            mStateLayout.showContent();
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        mRefreshLayout.setEnableLoadMore(false);
        //这句话关闭动画，防止刷新闪烁
        mRecyclerView.setItemAnimator(null);
        // The binder is given tabNum so each tab can draw its rows in its own way.
        mAdapter.register(RecommendMainRes.DataBean.RecListBean.class, new RecommendMainViewBinder(tabNum, this));
        mAdapter.setItems(mainList);
    }

    private void getData() {
        // The followed tab needs login; otherwise no request is sent and an error state with a
        // login button is shown.
        if (tabNum == RecommendConst.TAB_NUM_ATTENTION && !LoginService.isAutoLogin()) {
            mStateLayout.showError(0, "亲，登录后才可以查看关注专家的\n" +
                    "推荐方案哦~", "立即登录", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Login is checked again at click time. A user who logged in elsewhere but
                    // still has an empty list is sent to the follow screen, and a non-empty list
                    // makes the tap do nothing.
                    if (!LoginService.isAutoLogin() && mainList.size() == 0) {
                        //未登录，跳转到登录页面
                        startActivity(new Intent(getActivity(), LoginPwdActivity.class));
                    } else if (mainList.size() == 0) {
                        //已登录但是mainList为空，跳转到选择关注专家页面
                        toAttentionExpert();
                    }
                }
            });
        } else {
            RecommendMainReq req = new RecommendMainReq();
            req.setPage(PAGE);
            req.setPageSize(PAGE_SIZE);
            req.setRecType(1);
            req.setTabNum(tabNum);

            String json = JSON.toJSONString(req);
            new HttpUtils().post(HttpConst.ADDRESS_FB_RECOMMEND_MAIN_LIST, json, response -> setData(response));
        }
    }

    private void setData(String json) {
        // Replies that arrive after the view is gone are dropped, so they cannot touch destroyed
        // views.
        if (isViewDestroyed) {
            return;
        }

        if (getActivity() == null) {
            return;
        }

        getActivity().runOnUiThread(() -> {
            try {
                RecommendMainRes res = JSON.parseObject(json, RecommendMainRes.class);
                // Only a non-empty list counts as data. An empty or malformed reply on page 1
                // clears the old rows, so stale posts do not stay visible.
                if (res != null && res.getData() != null && res.getData().getRecList() != null
                        && res.getData().getRecList().size() != 0) {
                    if (PAGE == 1) {
                        mainList.clear();
                    }
                    mainList.addAll(res.getData().getRecList());

                } else {
                    if (PAGE == 1 && mainList.size() != 0) {
                        mainList.clear();
                    }
                }
                mAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Runs even when parsing threw, so the refresh indicator is always closed and the
            // state layout always updated.
            setNoData();
        });
    }

    private void deleteMore(int position) {
        // Resets the row to collapsed; clearing moreRes is what makes the next tap on more fetch
        // again.
        mainList.get(position).setShowLine(0);
        mainList.get(position).setShowMore(false);
        mainList.get(position).setMoreRes(null);
        mAdapter.notifyItemChanged(position);
        // Scrolls back to the collapsed row, because the list above it may have shrunk.
        mRecyclerView.scrollToPosition(position);
    }

    private void getMore(int position) {
        RecommendMoreReq req = new RecommendMoreReq();
        // The request is keyed by the row's expert id and post id, and always asks for the first
        // 20 items.
        req.setEid(mainList.get(position).getExpertId());
        req.setRecId(mainList.get(position).getId());
        req.setPage(1);
        req.setPageSize(20);
        String json = JSON.toJSONString(req);

        new HttpUtils().post(HttpConst.ADDRESS_FB_RECOMMEND_MAIN_LIST_MORE, json,
                response -> setMore(position, response));
    }

    private void setMore(int position, String json) {
        if (isViewDestroyed) {
            return;
        }

        if (getActivity() == null) {
            return;
        }

        getActivity().runOnUiThread(() -> {
            try {
                // If parsing returns null, moreRes stays null, so the next tap on more fetches
                // again instead of collapsing the row.
                RecommendMoreRes res = JSON.parseObject(json, RecommendMoreRes.class);
                mainList.get(position).setShowLine(1);
                mainList.get(position).setShowMore(true);
                mainList.get(position).setMoreRes(res);
                mAdapter.notifyItemChanged(position);

            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    private void setNoData() {
        // Both indicators are closed here, whichever action started the load.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();

        if (mainList.size() == 0) {
            mStateLayout.showEmpty();
            if (tabNum == RecommendConst.TAB_NUM_ATTENTION) {
                // Only the followed tab checks further, to pick the right empty message.
                hasAttentionExpert();
            }
        } else {
            mStateLayout.showContent();
        }
    }

    private void hasAttentionExpert() {
        ExpertReq req = new ExpertReq();
        // Sends the same request as the followed expert list, only to learn whether any followed
        // experts exist.
        req.setFollow(ExpertConst.EXPERT_LIST_ATTENTION);
        req.setPage(PAGE);
        req.setPageSize(PAGE_SIZE);
        String json = JSON.toJSONString(req);
        new HttpUtils().post(HttpConst.ADDRESS_FB_EXPERT_LIST, json, response -> {
            if (isViewDestroyed) {
                return;
            }

            if (getActivity() == null) {
                return;
            }

            getActivity().runOnUiThread(() -> {
                try {
                    ExpertRes res = JSON.parseObject(response, ExpertRes.class);
                    // One or more followed experts means they simply have not posted. No experts,
                    // or a null reply, shows a button to the follow screen. A parse exception
                    // leaves the plain empty state.
                    if (res != null && res.getData() != null && res.getData().getExperts() != null
                            && res.getData().getExperts().size() != 0) {
                        mStateLayout.showEmpty(0, "您关注的专家还没有发推荐方案哦~");
                    } else {
                        mStateLayout.showError(0, "您还没有关注的专家哦~","去关注专家",new View.OnClickListener(){

                            @Override
                            public void onClick(View view) {
                                toAttentionExpert();
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

        });
    }

    /**
     * Opens the follow screen; both the login button and the "go follow" button lead here.
     */
    final void toAttentionExpert() {
        Intent intent = new Intent(getActivity(), AttentionExpertMainActivity.class);
        startActivity(intent);
    }

    @Override
    public void onItemClick(int position, int viewId) {
        // Actions depend on which view inside the row was tapped: the post opens its detail, the
        // expert opens their page, and more toggles the expansion.
        if (viewId == R.id.layout_list) {
            Intent intent = new Intent(getActivity(), ProjectDetailActivity.class);
            intent.putExtra("code", mainList.get(position).getCode());
            startActivity(intent);
        } else if (viewId == R.id.layout_expert) {
            Intent intent = new Intent(getActivity(), ExpertDetailMainActivity.class);
            intent.putExtra("id", mainList.get(position).getExpertId());
            startActivity(intent);
        } else if (viewId == R.id.layout_more) {
            //判断是否存在Res，存在收回列表，不存在展开列表
            if (mainList.get(position).getMoreRes() == null) {
                getMore(position);
            } else {
                //移除position位置的列表
                deleteMore(position);
            }
        }
    }
}

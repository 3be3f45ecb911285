/*
 * Shows a list of experts, either all of them or only the followed ones depending on the type
 * passed to getInstance, and lets the user follow or unfollow each one. getData runs on every
 * resume and on pull-to-refresh, and posts a JSON request. setData parses the reply on the UI
 * thread into mainList, then notifies the adapter and picks an empty or content state. Follow taps
 * from ExpertViewBinder go through sendAttention to setAttention, which updates the tapped row
 * and, on the followed list, drops an unfollowed expert. Only page 1 is ever requested, because
 * load-more is disabled and PAGE is never changed.
 */
package com.sysanix.live.recommend.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sysanix.live.R;
import com.sysanix.live.base.BaseRecyclerViewFragment;
import com.sysanix.live.commom.constant.HttpConst;
import com.sysanix.live.commom.constant.ResConst;
import com.sysanix.live.http.HttpUtils;
import com.sysanix.live.mine.expert.detail.ExpertDetailMainActivity;
import com.sysanix.live.mine.expert.entity.ExpAttentionReq;
import com.sysanix.live.mine.expert.entity.ExpertReq;
import com.sysanix.live.mine.expert.entity.ExpertRes;
import com.sysanix.live.mine.login.activity.LoginPwdActivity;
import com.sysanix.live.mine.login.service.LoginService;
import com.sysanix.live.mine.util.ExpertConst;
import com.sysanix.live.score.basketball.result.adapter.ExpertViewBinder;

import java.util.ArrayList;
import java.util.List;

public class ExpertChildFragment extends BaseRecyclerViewFragment
        implements ExpertViewBinder.OnViewBinderInterface {

    /**
     * List type read from the EXTRA_TYPE argument; it is 0 when no arguments were set, and it is
     * also sent as the request's follow field.
     */
    private int mType;

    /**
     * Rows shown by the adapter; they are changed in place (clear, addAll, remove) and the adapter
     * is notified afterwards.
     */
    private List<ExpertRes.DataBean.ExpertsBean> mainList = new ArrayList<>();

    /**
     * Stays 1, so every successful reply replaces the list instead of appending to it.
     */
    private int PAGE = 1;
    private int PAGE_SIZE = 10;

    /**
     * The type travels in the fragment arguments under EXTRA_TYPE, and onCreate reads it back
     * under the same key.
     */
    public static Fragment getInstance(int type) {
        ExpertChildFragment fragment = new ExpertChildFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("EXTRA_TYPE", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    public ExpertChildFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mType = getArguments().getInt("EXTRA_TYPE");
        }
    }

    @Override
    protected void loadMore() {
        mRefreshLayout.finishLoadMore(true);//传入false表示加载失败
    }

    @Override
    protected void refresh() {
        getData();
        // Closes the refresh indicator at once, before the asynchronous reply has arrived.
        mRefreshLayout.finishRefresh(true);//传入false表示刷新失败
    }

    @Override
    protected RecyclerView.LayoutManager initLayoutManager() {
        return new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
    }

    @Override
    protected void onLazyLoad() {
        // Only the loading state is shown here; the request itself is sent from onResume.
        mStateLayout.showLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the fragment returns to the foreground, so follow changes made on
        // other screens appear in the list.
        getData();
    }

    @Override
    protected void initViews() {
        super.initViews();
        mRefreshLayout.setEnableLoadMore(false);
        mRecyclerView.setItemAnimator(null);
        mAdapter.register(ExpertRes.DataBean.ExpertsBean.class, new ExpertViewBinder(this));
        mAdapter.setItems(mainList);
    }

    private void getData() {
        // The followed list needs a logged-in user; without login, no request is sent and an error
        // state with a login button is shown instead.
        if (mType == ExpertConst.EXPERT_LIST_ATTENTION && !LoginService.isAutoLogin()) {
            //未登录时查看关注的专家，提示跳转到登录页面
            mStateLayout.showError(0, "登录后才可以查看关注的专家哦~", "立即登录",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startActivity(new Intent(getActivity(), LoginPwdActivity.class));
                        }
                    });
        } else {
            ExpertReq req = new ExpertReq();
            req.setFollow(mType);
            req.setPage(PAGE);
            req.setPageSize(PAGE_SIZE);
            String json = JSON.toJSONString(req);
            // The reply is handed to setData, which moves the work to the UI thread before
            // touching views.
            new HttpUtils().post(HttpConst.ADDRESS_FB_EXPERT_LIST, json, response -> setData(response));
        }
    }

    private void setData(String json) {
        // With no activity attached there is nothing to post to, so the reply is dropped.
        if (getActivity() == null) {
            return;
        }

        getActivity().runOnUiThread(() -> {
            try {
                ExpertRes res = JSON.parseObject(json, ExpertRes.class);
                // A malformed response leaves the existing list untouched, so stale
                // items stay visible.
                if (res != null && res.getData() != null && res.getData().getExperts() != null) {
                    if (PAGE == 1) {
                        mainList.clear();
                    }
                    mainList.addAll(res.getData().getExperts());
                }
                // Notifies and refreshes the state even when the reply was unusable, so the
                // loading view is always replaced.
                mAdapter.notifyDataSetChanged();
                showData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    private void showData() {
        // A non-empty list shows content; an empty list shows a message matching the type, and any
        // other type leaves the state layout unchanged.
        if (mainList.size() != 0) {
            mStateLayout.showContent();
        } else {
            if (mType == ExpertConst.EXPERT_LIST_ALL) {
                mStateLayout.showEmpty(0, "哇哦~专家迷路了");

            } else if (mType == ExpertConst.EXPERT_LIST_ATTENTION) {
                mStateLayout.showEmpty(0, "您还没有关注任何专家哦!");
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recyclerview_expert_child;
    }

    @Override
    protected void onSecondResume() {

    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(getActivity(), ExpertDetailMainActivity.class);
        intent.putExtra("id", mainList.get(position).getId());
        startActivity(intent);
    }


    @Override
    public void OnAttention(int eid, int follow, int position) {
        //关注专家
        sendAttention(eid, follow, position);
    }

    /**
     * follow is the target state from the binder: setAttention treats 1 as follow and any other
     * value as unfollow. The os field is always sent as 3.
     */
    private void sendAttention(int eid, int follow, int position) {
        ExpAttentionReq req = new ExpAttentionReq();
        req.setEid(eid);
        req.setFollow(follow);
        req.setIp(HttpConst.getIP());
        req.setOs(3);
        String json = JSON.toJSONString(req);

        // follow and position are captured so that the reply is applied to the row that was
        // tapped.
        new HttpUtils().post(HttpConst.ADDRESS_FB_EXPERT_ATTENTION, json, response -> setAttention(response, follow, position));
    }

    private void setAttention(String json, int follow, int position) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> {
            try {
                // Reads the reply's code field as an int; a missing or non-integer code throws, is
                // caught below, and leaves the list unchanged.
                int code = (int) JSONObject.parseObject(json).get("code");
                if (code == ResConst.RES_CODE_SUCCESS) {
                    //未关注界面且关注专家：关注状态赋值1
                    if (follow == 1) {
                        mainList.get(position).setFollow(1);

                    } else {
                        mainList.get(position).setFollow(0);
                        //已关注专家界面且取消关注：刪除position的数据
                        if (mType == ExpertConst.EXPERT_LIST_ATTENTION) {
                            // Unfollowing on the followed list removes the row: unfollowing row 2
                            // of 5 leaves 4 rows, and removing the last row lets showData show the
                            // "no followed experts" message.
                            mainList.remove(position);
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                    showData();
                } else {
                    // Any non-success code shows the server's message and leaves the row as it
                    // was.
                    toast((String) JSONObject.parseObject(json).get("message"));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

}

/*
 * Shows a paged, pull-to-refresh list of experts, either all of them or only the followed ones
 * depending on mType, and lets the user follow or unfollow each one. Becoming visible or pulling
 * down requests page 1, and load-more increments PAGE before requesting again. Each response is
 * moved onto the UI thread and merged into mainList, the same list the adapter holds, and then
 * setAdapter switches between the list and the empty-state views. Follow toggles come back from
 * the adapter through OnAttention, are posted to the server, and on success change or remove the
 * matching entry in mainList.
 */
package com.sysanix.live.mine.expert.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sysanix.live.R;
import com.sysanix.live.commom.constant.HttpConst;
import com.sysanix.live.commom.constant.ResConst;
import com.sysanix.live.fragmentation.base.BaseMainFragment;
import com.sysanix.live.http.HttpUtils;
import com.sysanix.live.imformation.view.OnRecyclerViewItemClickListener;
import com.sysanix.live.mine.expert.detail.ExpertDetailMainActivity;
import com.sysanix.live.mine.expert.entity.ExpAttentionReq;
import com.sysanix.live.mine.expert.entity.ExpertReq;
import com.sysanix.live.mine.expert.entity.ExpertRes;
import com.sysanix.live.mine.expert.main.adapter.ExpertRVAdapter;
import com.sysanix.live.mine.login.activity.LoginPwdActivity;
import com.sysanix.live.mine.login.service.LoginService;
import com.sysanix.live.mine.util.ExpertConst;
import com.sysanix.live.score.select.utils.LayoutUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class AllExpertFragment extends BaseMainFragment implements ExpertRVAdapter.OnAttentionListener {
    private View v;
    private RefreshLayout mRefreshLayout;
    private RecyclerView recycler_expert;
    private RelativeLayout layout_noData;
    /**
     * Shared by reference with the adapter, so any change here needs a notifyDataSetChanged call
     * to show on screen.
     */
    private List<ExpertRes.DataBean.ExpertsBean> mainList = new ArrayList<>();
    /**
     * Lets loading() show the spinner only on the first visible pass; later passes reload without
     * a spinner.
     */
    private boolean isOnCreate = true;
    private TextView tip;
    private TextView toLogin;
    private int mType;      //0  所有  1  关注
    private ExpertRVAdapter adapter;
    /**
     * One-based page counter shared by refresh, load-more and setData, which checks it to decide
     * between replacing and appending.
     */
    private int PAGE = 1;
    private int PAGE_SIZE = 10;

    /**
     * Type is also kept in arguments, so it is restored if the system recreates the fragment.
     */
    public static AllExpertFragment getInstance(int type) {
        AllExpertFragment fragment = new AllExpertFragment();
        fragment.mType = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Falls back to the field value when the argument is missing.
            mType = getArguments().getInt("type", mType);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so layout params from the container are not applied to the
        // root view.
        v = inflater.inflate(R.layout.fr_expert_all, null);
        initView();
        initRefreshLayout();
        return v;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Runs every time the fragment comes back into view, so returning to it always reloads
        // from the first page.
        loading();
        PAGE = 1;
        getData();
    }

    private void loading() {
        if (isOnCreate) {
            isOnCreate = false;
        } else {
            return;
        }
        showLoading(getActivity());
    }

    private void initRefreshLayout() {
        mRefreshLayout = v.findViewById(R.id.refreshLayout);
        mRefreshLayout.setOnRefreshListener((refreshLayout) -> headerRefresh());
        mRefreshLayout.setOnLoadMoreListener((refreshLayout) -> {
            // Incremented before the request; if the next page comes back empty nothing is
            // appended, but PAGE keeps the new value.
            PAGE++;
            getData();
        });
    }

    private void headerRefresh() {
        PAGE = 1;
        getData();
    }

    private void initView() {
        recycler_expert = v.findViewById(R.id.recycler_expert);
        layout_noData = v.findViewById(R.id.layout_noData);
        tip = v.findViewById(R.id.tip);
        toLogin = v.findViewById(R.id.toLogin);
        LayoutUtil.setLinearLayoutVertical(recycler_expert);
    }

    private void getData() {
        // A guest viewing the followed list gets the login prompt instead of a request, and the
        // refresh and load-more animations are stopped here because no response will arrive to
        // stop them.
        if (mType == ExpertConst.EXPERT_LIST_ATTENTION && !LoginService.isAutoLogin()) {
            dismissLoading();
            tip.setText("登录后才可以查看关注的专家哦~");
            layout_noData.setVisibility(View.VISIBLE);
            toLogin.setVisibility(View.VISIBLE);
            v.findViewById(R.id.space).setVisibility(View.GONE);
            toLogin.setOnClickListener(v -> {
                startActivity(new Intent(getActivity(), LoginPwdActivity.class));
            });
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
            return;
        } else {
            // Resets the tip and hides the login link in case an earlier guest pass left them set.
            tip.setText("哇哦~专家迷路了");
            toLogin.setVisibility(View.GONE);
        }
        ExpertReq req = new ExpertReq();
        // The list type itself is sent as the follow field, so the server filters by it.
        req.setFollow(mType);
        req.setPage(PAGE);
        req.setPageSize(PAGE_SIZE);
        String json = JSON.toJSONString(req);
        HttpUtils utils = new HttpUtils();
        utils.post(HttpConst.ADDRESS_FB_EXPERT_LIST, json, (data) -> {
            // The callback is called with the raw response text, which setData parses.
            dismissLoading();
            setData(data);
        });
    }

    private void setData(String data) {
        // The fragment may already be detached when the response arrives; without an activity
        // there is no UI thread to post to, so the result is dropped.
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> {
            try {
                ExpertRes expertRes = JSON.parseObject(data, ExpertRes.class);
                // Page 1 replaces the list, even when it comes back empty; later pages append.
                if (PAGE == 1 && expertRes != null && expertRes.getData() != null) {
                    mainList.clear();
                }
                // Experts are appended only when the response holds a non-empty list; otherwise
                // the list is left as it is and setAdapter still runs to stop the animations.
                if (expertRes != null && expertRes.getData() != null
                        && expertRes.getData().getExperts() != null
                        && expertRes.getData().getExperts().size() != 0) {
                    mainList.addAll(expertRes.getData().getExperts());
                }
                setAdapter();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    private void setAdapter() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (mainList.size() == 0) {
            v.findViewById(R.id.space).setVisibility(View.GONE);
            recycler_expert.setVisibility(View.GONE);
            layout_noData.setVisibility(View.VISIBLE);
            // Only the empty-state text depends on the list type; the views toggled above are the
            // same for both types.
            if (mType == ExpertConst.EXPERT_LIST_ALL) {
                tip.setText("哇哦~专家迷路了");
            } else if (mType == ExpertConst.EXPERT_LIST_ATTENTION) {
                tip.setText("您还没有关注任何专家哦!");
            }
        } else {
            // The adapter is built once around mainList; later loads only notify it, so the click
            // listener from setOnclick is registered once.
            if (adapter == null) {
                adapter = new ExpertRVAdapter(getActivity(), mainList, mType);
                recycler_expert.setAdapter(adapter);
                adapter.setOnAttentionListener(this);
                setOnclick();
            } else {
                adapter.notifyDataSetChanged();
            }
            recycler_expert.setVisibility(View.VISIBLE);
            v.findViewById(R.id.space).setVisibility(View.VISIBLE);
            layout_noData.setVisibility(View.GONE);
        }
    }

    private void setOnclick() {
        adapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getActivity(), ExpertDetailMainActivity.class);
                // Reads mainList at click time, so the position must still match the current list
                // contents.
                intent.putExtra("id", mainList.get(position).getId());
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

    @Override
    public void OnAttention(int id, int type, int position) {
        sendAttention(id, type, position);
    }

    private void sendAttention(int id, int type, int position) {
        ExpAttentionReq req = new ExpAttentionReq();
        req.setEid(id);
        req.setFollow(type);
        req.setIp(HttpConst.getIP());
        // A fixed os code sent with every follow request.
        req.setOs(3);
        String json = JSON.toJSONString(req);
        HttpUtils utils = new HttpUtils();
        utils.post(HttpConst.ADDRESS_FB_EXPERT_ATTENTION, json, (data) -> {
            setAttention(data, type, position);
        });
    }

    private void setAttention(String data, int type, int position) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> {
            try {
                // The code field is cast straight to int; a missing field or a non-integer value
                // throws, and the catch below only logs it.
                int code = (int) JSONObject.parseObject(data).get("code");
                if (code == ResConst.RES_CODE_SUCCESS) {
                    // A type of 1 marks the expert as followed; any other value is treated as an
                    // unfollow.
                    if (type == 1) {
                        mainList.get(position).setFollow(1);
                    } else {
                        mainList.get(position).setFollow(0);
                        if (mType == ExpertConst.EXPERT_LIST_ATTENTION) {
                            // In the followed list an unfollowed expert leaves the list, e.g.
                            // unfollowing position 2 of 5 leaves 4 rows and the later rows move up
                            // by one.
                            mainList.remove(position);
                        }
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    String message = (String) JSONObject.parseObject(data).get("message");
                    toast(message);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
}

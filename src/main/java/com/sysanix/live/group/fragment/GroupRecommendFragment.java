/*
 * Lists recommended groups page by page and lets the user open or join one. PAGE tracks the page
 * last requested: showing the fragment or pulling down resets it to 1 and replaces the list, while
 * load-more increments it and appends the next PAGE_SIZE results. Replies are parsed on the UI
 * thread into groupList, which the adapter shares by reference. Joining goes through a
 * verification dialog and a POST. A successful join, or returning from the group info screen with
 * data, switches the parent GroupMainFragment to page index 1.
 */
package com.sysanix.live.group.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.sysanix.live.R;
import com.sysanix.live.commom.constant.HttpConst;
import com.sysanix.live.commom.constant.ResConst;
import com.sysanix.live.commom.dialog.CustomVerifyDialog;
import com.sysanix.live.fragmentation.base.BaseMainFragment;
import com.sysanix.live.group.activity.GroupChatActivity;
import com.sysanix.live.group.activity.GroupImfoActivity;
import com.sysanix.live.group.adapter.RVGroupRecommendMainAdapter;
import com.sysanix.live.group.create.entity.ApplyJoinReq;
import com.sysanix.live.group.create.entity.GroupRecommendRes;
import com.sysanix.live.group.entity.GroupRecommendReq;
import com.sysanix.live.group.main.GroupMainFragment;
import com.sysanix.live.http.HttpUtils;
import com.sysanix.live.mine.login.activity.LoginPwdActivity;
import com.sysanix.live.mine.login.service.LoginService;
import com.sysanix.live.recommend.entity.RecommendMainRes;
import com.sysanix.live.score.select.utils.LayoutUtil;
import com.sysanix.live.score.settings.entity.ResTrue;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class GroupRecommendFragment extends BaseMainFragment {
    /**
     * 16 普通查看群信息
     */
    public static int REQUEST_CODE_INTO_IMFO = 16;

    private View v;

    public static GroupRecommendFragment getInstance() {
        return new GroupRecommendFragment();
    }

    private RefreshLayout mRefreshLayout;
    private RecyclerView recyclerView_recommend;
    private RVGroupRecommendMainAdapter adapter;
    private List<RecommendMainRes.DataBean.RecListBean> mainList = new ArrayList<>();
    private boolean isOnCreate = true;
    /**
     * 1-based page number sent with each request; set by headerRefresh and the load-more listener.
     */
    private int PAGE = 1;
    private int PAGE_SIZE = 10;
    private int orderBy = 1;
    private List<GroupRecommendRes.DataBean.ListBean> groupList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fr_group_recommend, null);
        initView();
        initListener();
        initRefreshLayout();
        return v;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        loading();
        // Reloads from page 1, replacing the list.
        headerRefresh();
    }

    private void loading() {
        if (isOnCreate) {
            isOnCreate = false;
            showLoading(getActivity());
        }
    }

    private void initRefreshLayout() {
        mRefreshLayout = v.findViewById(R.id.refreshLayout);
        mRefreshLayout.setOnRefreshListener(refreshlayout -> {
            headerRefresh();
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // PAGE is bumped before the request, so the following setAdapter sees a value above 1
            // and appends instead of clearing.
            PAGE++;
            getData();
        });
    }

    private void headerRefresh() {
        PAGE = 1;
        getData();
    }

    private void initView() {
        recyclerView_recommend = v.findViewById(R.id.recyclerView_recommend);
        LayoutUtil.setLinearLayoutVertical(recyclerView_recommend);
    }

    private void getData() {
        GroupRecommendReq req = new GroupRecommendReq();
        req.setPageNum(PAGE);
        req.setPageSize(PAGE_SIZE);
        // The user id is added only when auto-login is on and the stored user and its data are
        // both present; otherwise the request goes out without it.
        if (LoginService.isAutoLogin() && LoginService.getUser() != null && LoginService.getUser().getData() != null) {
            req.setUserId(LoginService.getUser().getData().getId());
        }
        String params = JSON.toJSONString(req);
        new HttpUtils().post(HttpConst.ADDRESS_GROUP_RECOMMEND, params, (response) -> {
            setData(response);
        });
    }

    private void setData(String response) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> {
            try {
                dismissLoading();
                GroupRecommendRes res = JSON.parseObject(response, GroupRecommendRes.class);
                setAdapter(res);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // setNoData runs outside the try, so the refresh and load-more indicators end even
            // when parsing fails.
            setNoData();
        });
    }

    private void setAdapter(GroupRecommendRes res) {
        // Example: a pull sets PAGE to 1 and ten rows replace the list; one load-more sets PAGE to
        // 2 and the next ten are appended, giving twenty.
        if (PAGE == 1) {
            groupList.clear();
        }
        // A null data object or list throws here, and setData catches it.
        groupList.addAll(res.getData().getList());
        if (adapter == null) {
            adapter = new RVGroupRecommendMainAdapter(getActivity(), groupList);
            recyclerView_recommend.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // Both listeners are reattached on every page reply, replacing the previous ones; they
        // look up groupList at click time.
        adapter.setOnJoinListener((position -> {
            applyJoin(position);
        }));
        adapter.setOnItemClickListener((position -> {
            itemClickListener(position);
        }));
    }

    private void itemClickListener(int position) {
        // Without auto-login, any row click opens the password login screen instead.
        if (!LoginService.isAutoLogin()) {
            startActivity(new Intent(getActivity(), LoginPwdActivity.class));
            return;
        }
        // Any positive isJoin counts as joined; zero or below opens the info screen for a result,
        // so a join made there is handled in onActivityResult.
        if(groupList.get(position).getIsJoin()>0){
            //进入群聊
            toGroupChat(position);
        }else{
            //去群介绍页面
            toGroupImfo(position);
        }
    }

    private void applyJoin(int position) {
        if (!LoginService.isAutoLogin()) {
            startActivity(new Intent(getActivity(), LoginPwdActivity.class));
            return;
        }
        // The join request is sent only after the verification dialog reports progress 100; lower
        // progress values do nothing.
        CustomVerifyDialog dialog = new CustomVerifyDialog(getActivity());
        dialog.setOnProgress((progress, verifyResult) -> {
            if (progress == 100) {
                // After a one-second delay the dialog is dismissed and the apply POST is sent with
                // the row's group id.
                new Handler().postDelayed(() -> {
                    dialog.dismiss();
                    ApplyJoinReq req = new ApplyJoinReq();
                    req.setGroupId(groupList.get(position).getId());
                    String params = JSON.toJSONString(req);
                    new HttpUtils().post(HttpConst.ADDRESS_GROUP_APPLY_JOIN, params, (response) -> {
                        applyResult(response);
                    });
                }, 1000);
            }
        });
        dialog.show();
    }

    private void applyResult(String response) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> {
            try {
                ResTrue rt = JSON.parseObject(response, ResTrue.class);
                // Success is judged only by the response code matching RES_CODE_SUCCESS; any other
                // code shows the server message, and a parse failure shows the generic error
                // toast.
                if (rt.getCode() == ResConst.RES_CODE_SUCCESS) {
                    toast("加入成功");
                    jump2HasJoinPage();
                } else {
                    toast(rt.getMessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
                toastError();
            }
        });
    }

    private void toGroupImfo(int position) {
        Intent i = new Intent(getActivity(), GroupImfoActivity.class);
        i.putExtra("groupId", groupList.get(position).getId());
        // The row's isJoin value travels under the key "jsJoin".
        i.putExtra("jsJoin", groupList.get(position).getIsJoin());
        startActivityForResult(i, REQUEST_CODE_INTO_IMFO);
    }

    private void toGroupChat(int position) {
        Intent i = new Intent(getActivity(), GroupChatActivity.class);
        i.putExtra("groupId", groupList.get(position).getId());
        i.putExtra("jsJoin", groupList.get(position).getIsJoin());
        startActivity(i);
    }

    private void initListener() {
    }

    private void setNoData() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (groupList.size() == 0) {
            recyclerView_recommend.setVisibility(View.GONE);
            v.findViewById(R.id.layout_noData).setVisibility(View.VISIBLE);
        } else {
            recyclerView_recommend.setVisibility(View.VISIBLE);
            v.findViewById(R.id.layout_noData).setVisibility(View.GONE);
        }
    }

    private void jump2HasJoinPage() {
        // Only switches page when nested in a parent fragment, which is cast to GroupMainFragment;
        // index 1 is the page selected.
        if (getParentFragment() != null) {
            ((GroupMainFragment) getParentFragment()).setCurrentItem(1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result from the info screen that carries an Intent switches the parent to page index
        // 1, whatever resultCode is.
        if (requestCode == REQUEST_CODE_INTO_IMFO) {
            if (data != null) {
                boolean joinSuccess = data.getBooleanExtra("joinSuccess", false);
                jump2HasJoinPage();
            }
        }
    }
}

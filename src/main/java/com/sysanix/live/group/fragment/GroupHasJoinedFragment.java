/*
 * Shows the groups the user has joined in a vertical RecyclerView with pull-to-refresh. Each time
 * the fragment becomes visible, and on each pull, it sends a GET with no parameters, parses the
 * reply on the UI thread and replaces the list contents. The parent GroupMainFragment is told the
 * new count. Depending on whether anything came back, either the list or an empty-state layout is
 * shown. A login prompt appears whenever auto-login is not active.
 */
package com.sysanix.live.group.fragment;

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
import com.sysanix.live.group.activity.GroupChatActivity;
import com.sysanix.live.group.activity.GroupNoticeActivity;
import com.sysanix.live.group.adapter.RVGroupHasJoinAdapter;
import com.sysanix.live.group.create.entity.GroupHasJoinRes;
import com.sysanix.live.group.main.GroupMainFragment;
import com.sysanix.live.http.HttpUtils;
import com.sysanix.live.mine.login.activity.LoginPwdActivity;
import com.sysanix.live.mine.login.service.LoginService;
import com.sysanix.live.score.select.utils.LayoutUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupHasJoinedFragment extends BaseMainFragment {

    private View v;

    public static GroupHasJoinedFragment getInstance() {
        return new GroupHasJoinedFragment();
    }

    private RefreshLayout mRefreshLayout;
    private RecyclerView recyclerView_recommend;
    private RVGroupHasJoinAdapter adapter;
    private List<GroupHasJoinRes.DataBean> groupList = new ArrayList<>();
    /**
     * True until the first visible event, so the loading dialog is shown only once; later
     * refreshes rely on the refresh header.
     */
    private boolean isOnCreate = true;
    private TextView toLogin;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fr_group_has_join, null);
        initView();
        initRefreshLayout();
        return v;
    }

    @Override
    public void onSupportVisible() {
        // Runs on every return to visibility, so the list is refetched each time, not only when
        // the view is created.
        super.onSupportVisible();
        loading();
        getData();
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
    }

    private void headerRefresh() {
        getData();
    }

    private void initView() {
        toLogin=v.findViewById(R.id.toLogin);
        recyclerView_recommend = v.findViewById(R.id.recyclerView_recommend);
        LayoutUtil.setLinearLayoutVertical(recyclerView_recommend);
    }

    private void getData() {
        Map<String, String> params = new HashMap<>();
        new HttpUtils().get(HttpConst.ADDRESS_GROUP_HAS_JOIN, params, (response) -> {
            setData(response);
        });
    }

    private void setData(String response) {
        // The reply can arrive after the fragment is detached; with no activity to post to, the
        // response is dropped.
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> {
            try {
                dismissLoading();
                // A parse failure is printed and swallowed; setAdapter and setNoData are then not
                // reached for that reply.
                GroupHasJoinRes res = JSON.parseObject(response, GroupHasJoinRes.class);
                setAdapter(res);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    private void setAdapter(GroupHasJoinRes res) {
        // The same list instance is cleared and refilled so the adapter built on it sees the new
        // rows on notifyDataSetChanged; a null response or null data leaves it empty.
        if(groupList.size()!=0){
            groupList.clear();
        }
        if(res!=null&&res.getData()!=null){
            groupList.addAll(res.getData());
        }
        // Reports the joined-group count to the enclosing fragment, which is cast to
        // GroupMainFragment.
        if(getParentFragment()!=null){
            ((GroupMainFragment)getParentFragment()).setGroupSize(groupList.size());
        }
        if (adapter == null) {
            adapter = new RVGroupHasJoinAdapter(getActivity(), groupList);
            recyclerView_recommend.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        setNoData();

        // The click listener is set again on each reply, replacing the previous one; it reads
        // groupList at click time, so it uses the current rows.
        adapter.setOnItemClickListener((position) -> {
            // A group whose id is 1 opens the notice screen; every other id opens
            // GroupChatActivity with its id, group number and last message id as extras.
            if(groupList.get(position).getId()==1){
                startActivity(new Intent(getActivity(),GroupNoticeActivity.class));
            }else{
                Intent i = new Intent(getActivity(), GroupChatActivity.class);
                i.putExtra("groupId", groupList.get(position).getId());
                i.putExtra("groupNum", groupList.get(position).getGroupNum());
                i.putExtra("lastMsgId", groupList.get(position).getLastMsgId());
                startActivity(i);
            }
        });
    }

    private void setNoData() {
        // Ends both the refresh and load-more animations, so a pull finishes once the data has
        // been applied.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // The login link is shown, and wired to the password login screen, only while auto-login
        // is off.
        if(!LoginService.isAutoLogin()){
            toLogin.setVisibility(View.VISIBLE);
            toLogin.setOnClickListener(v->{
                startActivity(new Intent(getActivity(),LoginPwdActivity.class));
            });
        }else{
            toLogin.setVisibility(View.GONE);
        }
        // With zero groups the list is hidden and the no-data layout shown; otherwise the reverse.
        if (groupList.size() == 0) {
            recyclerView_recommend.setVisibility(View.GONE);
            v.findViewById(R.id.layout_noData).setVisibility(View.VISIBLE);
        } else {
            recyclerView_recommend.setVisibility(View.VISIBLE);
            v.findViewById(R.id.layout_noData).setVisibility(View.GONE);
        }
    }

}

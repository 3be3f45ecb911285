/*
 * Lists the groups related to one match and lets the user pick one, returning its id and group
 * number to the caller. The groups are loaded once by a GET with `matchId` in the path, and
 * `matchId` and `sportId` as parameters. `setAdapter` marks the group whose number came in the
 * intent and moves it to the top. Picking a row makes it the only selected one, and submit returns
 * the first selected row. Joining first needs the verification dialog to reach full progress, then
 * sends the join request and marks the row joined locally.
 */
package com.sysanix.live.group.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.sysanix.live.R;
import com.sysanix.live.base.BaseSupportActivity;
import com.sysanix.live.commom.constant.HttpConst;
import com.sysanix.live.commom.constant.ResConst;
import com.sysanix.live.commom.dialog.CustomVerifyDialog;
import com.sysanix.live.commom.util.MyStatusBarUtils;
import com.sysanix.live.group.adapter.RVGroupSelectAdapter;
import com.sysanix.live.group.create.entity.ApplyJoinReq;
import com.sysanix.live.group.entity.SelectGroupRes;
import com.sysanix.live.http.HttpUtils;
import com.sysanix.live.recommend.entity.RecommendMainRes;
import com.sysanix.live.score.select.utils.LayoutUtil;
import com.sysanix.live.score.settings.entity.ResTrue;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectGroupActivity extends BaseSupportActivity {

    private RefreshLayout mRefreshLayout;
    private RecyclerView recyclerView_recommend;
    private RVGroupSelectAdapter adapter;

    private List<RecommendMainRes.DataBean.RecListBean> mainList = new ArrayList<>();
    private int PAGE = 1;
    private int PAGE_SIZE = 10;
    private int orderBy = 1;
    private int matchId;
    private int sportId;
    private int groupNum;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_select;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyStatusBarUtils.setDarkMode(this);
        initStatusBarHeight_LinearLayout(R.id.layout_title);
        getIntentData();
        initView();
        initListener();
        getData();
    }

    private void getIntentData() {
        // Each extra falls back to the field's current value, which is 0 for a fresh activity.
        groupNum = getIntent().getIntExtra("groupNum", groupNum);
        matchId = getIntent().getIntExtra("matchId", matchId);
        sportId = getIntent().getIntExtra("sportId", sportId);
    }

    private void initRefreshLayout() {
    }

    private void headerRefresh() {
        PAGE = 1;
        getData();
    }

    private void initView() {
        recyclerView_recommend = findViewById(R.id.recyclerView_recommend);
        LayoutUtil.setLinearLayoutVertical(recyclerView_recommend);
    }


    private void getData() {
        Map<String, Object> param = new HashMap<>();
        param.put("matchId", matchId);
        param.put("sportId", sportId);
        // `matchId` goes both into the path and into the parameter map.
        new HttpUtils().get(HttpConst.ADDRESS_GROUP_LIST_RELATED + "/" + matchId, param, this::setData);
    }


    private void setData(String data) {
        runOnUiThread(() -> {
            try {
                dismissLoading();
                SelectGroupRes obj = JSON.parseObject(data, SelectGroupRes.class);
                List<SelectGroupRes.DataBean.ListBean> list = obj.getData().getList();
                // A null list becomes an empty one so the loop and `setNoData` work on it. A
                // missing `data` throws before this and leaves `groupList` as it was.
                groupList = list != null ? list : new ArrayList<>();
                setAdapter();
            } catch (Exception e) {
                e.printStackTrace();
            }
            setNoData();
        });
    }

    private SelectGroupRes.DataBean.ListBean selectBean;

    List<SelectGroupRes.DataBean.ListBean> groupList = new ArrayList<>();

    /**
     * A new adapter is built on every load. For example, with `groupNum` 7 and rows [A, B, C(7),
     * D], C is selected, removed and reinserted at index 0, giving [C, A, B, D], with the others
     * unselected.
     */
    private void setAdapter() {
        // the currently chosen group is marked and moved to the top
        for (int i = 0; i < groupList.size(); i++) {
            if (groupList.get(i).getGroupNum() == groupNum) {
                groupList.get(i).setSelected(true);
                SelectGroupRes.DataBean.ListBean bean = groupList.get(i);
                groupList.remove(i);
                groupList.add(0, bean);
            } else {
                groupList.get(i).setSelected(false);
            }
        }
        adapter = new RVGroupSelectAdapter(this, groupList);
        recyclerView_recommend.setAdapter(adapter);
        adapter.setOnJoinListener(position -> {
            if (groupList.get(position).getIsJoin() > 0) {
                toDetail(position);
            } else {
                showVerifyDialog(position);
            }
        });
        adapter.setOnItemClickListener(position -> {
            toDetail(position);
        });
        // Tapping select makes that row the only selected one.
        adapter.setOnSelectListener(position -> {
            setItemSelect(false, position);
        });
    }

    private void toDetail(int position) {
        Intent intent = new Intent(this, GroupImfoActivity.class);
        intent.putExtra("groupId", groupList.get(position).getId());
        startActivity(intent);
    }

    private void showVerifyDialog(int position) {
        CustomVerifyDialog dialog = new CustomVerifyDialog(this);
        // The dialog reports progress; at 100 it waits 1000 ms on a Handler, then dismisses itself
        // and sends the join request.
        dialog.setOnProgress((progress, status) -> {
            if (progress == 100) {
                new Handler().postDelayed(() -> {
                    dialog.dismiss();
                    applyJoin(position);
                }, 1000);
            }
        });
        dialog.show();
    }

    private void applyJoin(int position) {
        ApplyJoinReq req = new ApplyJoinReq();
        req.setGroupId(groupList.get(position).getId());
        String reqJson = JSON.toJSONString(req);
        new HttpUtils().post(HttpConst.ADDRESS_GROUP_APPLY_JOIN, reqJson, data -> applyResult(data, position));
    }

    /**
     * Unlike the search screen, success here also shows a toast, and there is no login check
     * before the request.
     */
    private void applyResult(String data, int position) {
        runOnUiThread(() -> {
            try {
                ResTrue result = JSON.parseObject(data, ResTrue.class);
                if (result.getCode() == ResConst.RES_CODE_SUCCESS) {
                    groupList.get(position).setIsJoin(1);
                    adapter.notifyDataSetChanged();
                    toast("加入成功");
                } else {
                    toast(result.getMessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
                toastError();
            }
        });
    }

    /**
     * Single selection: every row other than `select_position` is cleared, then the list is
     * redrawn.
     */
    private void setItemSelect(boolean select, int select_position) {
        for (int i = 0; i < groupList.size(); i++) {
            if (i == select_position) {
                groupList.get(i).setSelected(true);
            } else {
                groupList.get(i).setSelected(false);
            }
        }
        adapter.notifyDataSetChanged();
    }


    private void initListener() {
        findViewById(R.id.backBtn).setOnClickListener(view -> finish());
        findViewById(R.id.submitBtn).setOnClickListener(view -> {
            setResultForChat();
        });
    }

    private void setResultForChat() {
        // Only the first selected row counts. With none selected the result is still `RESULT_OK`,
        // but the intent carries no extras.
        for (int i = 0; i < groupList.size(); i++) {
            if (groupList.get(i).isSelected()) {
                selectBean = groupList.get(i);
                break;
            }
        }
        Intent intent = new Intent();
        if (selectBean != null) {
            intent.putExtra("groupId", selectBean.getId());
            intent.putExtra("groupNum", selectBean.getGroupNum());
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    private void setNoData() {
        // Shows the no-data layout in place of the list when the loaded list is empty, including
        // after a failed load on a fresh screen.
        if (groupList.size() == 0) {
            recyclerView_recommend.setVisibility(View.GONE);
            findViewById(R.id.layout_noData).setVisibility(View.VISIBLE);
        } else {
            recyclerView_recommend.setVisibility(View.VISIBLE);
            findViewById(R.id.layout_noData).setVisibility(View.GONE);
        }
    }
}

/*
 * Lists the user's group notices page by page, with pull to refresh and load-more on one shared
 * list. getData builds the page request, and setData either replaces or appends depending on PAGE.
 * Single and bulk deletes change the list only after the server confirms. setNoData ends any
 * spinner and switches between the list and the empty view after each change.
 */
package com.sysanix.live.group.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.sysanix.live.R;
import com.sysanix.live.base.BaseSupportActivity;
import com.sysanix.live.commom.constant.HttpConst;
import com.sysanix.live.commom.constant.ResConst;
import com.sysanix.live.commom.dialog.NoTitleDialog;
import com.sysanix.live.commom.util.MyStatusBarUtils;
import com.sysanix.live.group.adapter.GroupNoticeViewBinder;
import com.sysanix.live.group.entity.GroupNotice;
import com.sysanix.live.http.HttpUtils;
import com.sysanix.live.score.select.utils.LayoutUtil;
import com.sysanix.live.score.settings.entity.ResTrue;

import java.util.HashMap;
import java.util.Map;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 群通知：入群、退群、禁言等通知，可逐条删除或全部清空；点击一条进入该群的介绍页。
 */
public class GroupNoticeActivity extends BaseSupportActivity {

    private RefreshLayout mRefreshLayout;
    private RecyclerView recyclerView;
    private MultiTypeAdapter adapter;
    private Items items = new Items();
    /**
     * 1-based; refresh resets it to 1 and load-more bumps it before requesting.
     */
    private int PAGE = 1;
    private int PAGE_SIZE = 20;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_notice;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyStatusBarUtils.setDarkMode(this);
        initStatusBarHeight_LinearLayout(R.id.layout_title);
        initView();
        initListener();
        // The loading view is shown once here and dismissed on the first reply in setData.
        showLoading(this);
        getData();
    }

    private void initView() {
        recyclerView = findViewById(R.id.recycler_view);
        LayoutUtil.setLinearLayoutVertical(recyclerView);
        adapter = new MultiTypeAdapter();
        adapter.register(GroupNotice.DataBean.ListBean.class, new GroupNoticeViewBinder(new GroupNoticeViewBinder.OnViewBinderInterface() {
            @Override
            public void onItemClick(GroupNotice.DataBean.ListBean entity) {
                Intent intent = new Intent(GroupNoticeActivity.this, GroupImfoActivity.class);
                // The notice's group id is passed to the group intro page.
                intent.putExtra("groupId", entity.getGroupId());
                startActivity(intent);
            }

            @Override
            public void onItemDeleteClick(int position) {
                delete(position);
            }
        }));
        adapter.setItems(items);
        recyclerView.setAdapter(adapter);

        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            PAGE = 1;
            getData();
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            PAGE++;
            getData();
        });
    }

    private void initListener() {
        findViewById(R.id.backBtn).setOnClickListener(v -> finish());
        findViewById(R.id.clearBtn).setOnClickListener(v -> {
            // An empty list gets no confirmation dialog and no request.
            if (items.size() == 0) {
                return;
            }
            NoTitleDialog dialog = new NoTitleDialog(this);
            dialog.setMessage("确定清空所有通知吗？");
            dialog.setCancel(d -> d.dismiss());
            dialog.setConfirm(d -> {
                d.dismiss();
                deleteAll();
            });
            dialog.show();
        });
    }

    private void getData() {
        Map<String, Object> param = new HashMap<>();
        param.put("pageNum", PAGE);
        param.put("pageSize", PAGE_SIZE);
        // The reply arrives off the UI thread; setData moves its work onto it.
        new HttpUtils().get(HttpConst.ADDRESS_GROUP_NOTICE, param, this::setData);
    }

    private void setData(String result) {
        runOnUiThread(() -> {
            try {
                dismissLoading();
                GroupNotice res = JSON.parseObject(result, GroupNotice.class);
                // Page 1 clears before adding, so refresh replaces the list; later pages append.
                // An empty or null page adds nothing.
                if (PAGE == 1) {
                    items.clear();
                }
                if (res != null && res.getData() != null && res.getData().getList() != null) {
                    items.addAll(res.getData().getList());
                }
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs outside the try, so spinners stop and the empty view updates even when parsing
            // fails.
            setNoData();
        });
    }

    private void delete(int position) {
        // Guards against a stale position from the binder.
        if (position < 0 || position >= items.size()) {
            return;
        }
        GroupNotice.DataBean.ListBean bean = (GroupNotice.DataBean.ListBean) items.get(position);
        // The notice id goes into the path, and the body is empty.
        new HttpUtils().post(HttpConst.ADDRESS_GROUP_NOTICE_DELETE + "/" + bean.getId(), "", result -> runOnUiThread(() -> {
            try {
                ResTrue res = JSON.parseObject(result, ResTrue.class);
                if (res.getCode() == ResConst.RES_CODE_SUCCESS) {
                    // 以条目本身查找，期间列表有变动也删对
                    int index = items.indexOf(bean);
                    if (index >= 0) {
                        items.remove(index);
                        // Removed by the index found now, not the tapped position, so the right
                        // row animates out.
                        adapter.notifyItemRemoved(index);
                    }
                    setNoData();
                } else {
                    toast(res.getMessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
                toastError();
            }
        }));
    }

    private void deleteAll() {
        new HttpUtils().post(HttpConst.ADDRESS_GROUP_NOTICE_DELETE_ALL, "", result -> runOnUiThread(() -> {
            try {
                ResTrue res = JSON.parseObject(result, ResTrue.class);
                if (res.getCode() == ResConst.RES_CODE_SUCCESS) {
                    // Cleared only after the server confirms, so a failed clear leaves the list as
                    // it was.
                    items.clear();
                    adapter.notifyDataSetChanged();
                    setNoData();
                } else {
                    toast(res.getMessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
                toastError();
            }
        }));
    }

    private void setNoData() {
        // Both are finished because the caller may have come from a refresh, a load-more, or a
        // delete.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (items.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            findViewById(R.id.layout_noData).setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            findViewById(R.id.layout_noData).setVisibility(View.GONE);
        }
    }
}

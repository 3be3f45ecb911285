/*
 * Fixes the list screen's layout to activity_recycler_view and wires its parts in initView, which
 * BaseActivity calls after view binding, so every bound field is already set there.
 * Pull-to-refresh calls refresh() and pull-up calls loadMore(). Subclasses fill mItems and then
 * notify mAdapter, since the adapter reads that same list.
 */
package com.sysanix.live.base;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysanix.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.youqiu.statelayout.StateLayout;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * List screen base: title bar with back button (tvTitle from BaseActivity), a refreshable
 * RecyclerView inside a StateLayout, and one MultiTypeAdapter over mItems. Subclasses supply the
 * layout manager and the refresh and load-more actions.
 */
public abstract class BaseRecyclerViewActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.recyclerView_base)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    protected SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.state_layout_base_recycler_view_activity)
    protected StateLayout mStateLayout;
    protected MultiTypeAdapter mAdapter;
    /**
     * Handed to the adapter in initView, so change its contents rather than the field itself; a
     * new Items object assigned later would not reach the adapter.
     */
    protected Items mItems = new Items();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recycler_view;
    }

    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(initLayoutManager());
        mAdapter = new MultiTypeAdapter();
        mAdapter.setItems(mItems);
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });
    }

    /**
     * Empty here, so a subclass overrides it only when it has something to load on open.
     */
    @Override
    protected void initData() {
    }

    /**
     * Switches the state layout to the list itself, e.g. once the first page of rows has arrived.
     */
    protected void showContent() {
        mStateLayout.showContent();
    }

    protected abstract void refresh();

    protected abstract void loadMore();

    protected abstract RecyclerView.LayoutManager initLayoutManager();

    /**
     * Bound after BaseActivity sets its own back listener, so this click handler replaces it; both
     * end in onBackPressed.
     */
    @OnClick(R.id.iv_back)
    public void onBackClicked() {
        onBackPressed();
    }
}

/*
 * Base activity that shows a MultiTypeAdapter list in a pull-to-refresh layout, under a title bar
 * with a back arrow. BaseSupportActivity.onCreate sets activity_recycler_view as the content and
 * then calls initViews. initViews binds the views, attaches the adapter to mItems and forwards
 * pull-down and pull-up gestures to the subclass's refresh and loadMore. Subclasses fill mItems
 * and then notify mAdapter.
 */
package com.sysanix.live.base;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sysanix.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.youqiu.statelayout.StateLayout;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public abstract class BaseRecyclerViewSupportActivity extends BaseSupportActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView_base)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.state_layout_base_recycler_view_activity)
    protected StateLayout mStateLayout;
    protected MultiTypeAdapter mAdapter;
    protected Items mItems=new Items();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recycler_view;
    }

    @Override
    protected void initViews() {
        super.initViews();

        // Binding must come first, since the lines below use mRecyclerView and mRefreshLayout. It
        // finds the views because the content view is already set by this point.
        ButterKnife.bind(this);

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

    protected abstract void refresh();
    protected abstract void loadMore();
    protected abstract RecyclerView.LayoutManager initLayoutManager();

    /**
     * The back arrow behaves like the system back key.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        onBackPressed();
    }
}

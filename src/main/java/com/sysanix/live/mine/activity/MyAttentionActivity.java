/*
 * Shows the followed live rooms in a two-column grid, fetched 8 per request. initData shows the
 * loading state and fetches page 1. refresh resets the page to 1 and re-enables load-more, while
 * loadMore fetches the current page. The request callback replaces or appends the items and moves
 * the page forward only when a non-empty list arrives. refreshState then picks the content or
 * empty view and closes whichever gesture is running.
 */
package com.sysanix.live.mine.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.base.BaseRecyclerViewActivity;
import com.sysanix.live.http.Api;
import com.sysanix.live.http.RequestCallback;
import com.sysanix.live.live.entity.RoomBean;
import com.sysanix.live.live.entity.RoomListResponse;
import com.sysanix.live.live.liveroom.LiveRoomActivity;
import com.sysanix.live.live.viewbinder.VideoItemViewBinder;
import com.sysanix.live.utils.ResourceUtils;
import com.sysanix.live.utils.ToastUtils;
import com.sysanix.live.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * 我的关注
 */
public class MyAttentionActivity extends BaseRecyclerViewActivity {
    /**
     * The next page to fetch, starting at 1; it grows only after a non-empty result, so an empty
     * or failed load-more asks for the same page again.
     */
    private int page = 1;

    public static void enter(Context context) {
        Intent intent = new Intent(context, MyAttentionActivity.class);
        // A context that is not an Activity has no task, so the intent needs
        // FLAG_ACTIVITY_NEW_TASK to start.
        if (context instanceof Activity) {
            context.startActivity(intent);
        } else {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    @Override
    protected void loadMore() {
        requestData();
    }

    @Override
    protected void refresh() {
        page = 1;
        mRefreshLayout.setNoMoreData(false);
        requestData();
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText(R.string.title_setting_item_my_attention);
        final SmartRefreshLayout.LayoutParams layoutParams = (SmartRefreshLayout.LayoutParams) mRecyclerView.getLayoutParams();
        // The cast needs the recycler view's parent to be a SmartRefreshLayout; the grid gets a
        // 12dp margin on each side and 5dp on top.
        layoutParams.setMargins(ResourceUtils.dp2px(12), ResourceUtils.dp2px(5), ResourceUtils.dp2px(12), 0);
        mRecyclerView.setBackgroundColor(Color.TRANSPARENT);

        final VideoItemViewBinder binder = new VideoItemViewBinder();
        // Tapping a grid cell opens the live room for that cell's RoomBean.
        binder.setVideoItemClickListener((position, bean) -> LiveRoomActivity.startActivity(this, bean));
        mAdapter.register(RoomBean.class, binder);
    }

    @Override
    protected void initData() {
        super.initData();
        mStateLayout.showLoading(R.id.toolbar);
        requestData();
    }

    private void requestData() {
        Api.requestMyAttentionRoomListByPage(page, 8, new RequestCallback<RoomListResponse>() {
            @Override
            public void onSucceed(RoomListResponse data) {
                boolean hasData = true;
                // Clearing on page 1 makes a refresh replace the list instead of adding to it.
                if (page == 1) {
                    mItems.clear();
                }

                if (data != null && !Utils.isEmpty(data.getList())) {
                    mItems.addAll(data.getList());

                    if (page == 1) {
                        mAdapter.notifyDataSetChanged();
                    } else {
                        // Example: with 8 items shown, a second page of 8 makes the size 16, so
                        // the inserted range starts at 16 - 8 = 8 and has 8 items.
                        mAdapter.notifyItemRangeInserted(mItems.size() - data.getList().size(), data.getList().size());
                    }
                    page++;
                } else {
                    // An empty or null result means there is nothing more to load.
                    hasData = false;

                    if (page == 1) {
                        mAdapter.notifyDataSetChanged();
                    }
                }
                refreshState(hasData);
            }

            @Override
            public void onFailed(int code, String msg) {
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.showCenter(msg);
                }

                // A failure counts as "no data", so during load-more it also turns on
                // no-more-data.
                refreshState(false);
            }

            @Override
            public void onError() {
                refreshState(false);
            }
        });
    }

    @Override
    protected RecyclerView.LayoutManager initLayoutManager() {
        // Two columns; each RoomBean cell takes one span.
        return new GridLayoutManager(this, 2);
    }

    /**
     * Only switches the state layout when it is not already showing the wanted state: content when
     * items exist, the empty message when the list is empty.
     */
    private void refreshState(boolean hasData) {
        // 1: content state, 2: empty state
        if (mItems.size() > 0 && mStateLayout.getCurrentState() != 1) {
            mStateLayout.showContent();
        } else if (mItems.size() == 0 && mStateLayout.getCurrentState() != 2) {
            mStateLayout.showEmpty(null, "没有可查看的视频直播赛事哦！", R.id.toolbar);
        }

        // Only the gesture in progress is closed. After a load-more, no-more-data is set whenever
        // hasData is false, so loading stops until refresh clears that flag.
        if (mRefreshLayout.getState() == RefreshState.Refreshing) {
            mRefreshLayout.finishRefresh(hasData);
        } else if (mRefreshLayout.getState() == RefreshState.Loading) {
            mRefreshLayout.finishLoadMore(hasData);
            mRefreshLayout.setNoMoreData(!hasData);
        }
    }
}

/*
 * Lists the user's fans vertically, 10 per request, with one Integer row at the end showing the
 * total, drawn by FansCountViewBinder. refresh resets to page 1 and initData shows loading before
 * the first fetch. requestFans puts each new page before that count row and moves the page forward
 * only on a non-empty list. refreshState picks the content or empty view and turns on no-more-data
 * whenever a page brings fewer than pageSize fans.
 */
package com.sysanix.live.mine.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.base.BaseRecyclerViewActivity;
import com.sysanix.live.http.Api;
import com.sysanix.live.http.RequestCallback;
import com.sysanix.live.mine.adapter.FansCountViewBinder;
import com.sysanix.live.mine.adapter.FansViewBinder;
import com.sysanix.live.mine.entity.Fans;
import com.sysanix.live.mine.entity.FansResponse;
import com.sysanix.live.utils.Utils;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * 粉丝
 */
public class MyFansActivity extends BaseRecyclerViewActivity {

    /**
     * The next page to fetch; it resets to 1 on refresh and grows only after a non-empty page.
     */
    private int page = 1;

    private int pageSize = 10;

    public static void enter(Context context) {
        Intent intent = new Intent(context, MyFansActivity.class);
        if (context instanceof Activity) {
            context.startActivity(intent);
        } else {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    @Override
    protected void loadMore() {
        requestFans();
    }

    @Override
    protected void refresh() {
        page = 1;
        mRefreshLayout.setNoMoreData(false);
        requestFans();
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText(R.string.title_setting_item_my_fans);
        mRecyclerView.setBackgroundColor(Color.TRANSPARENT);

        // Load-more stays off while the list does not fill the screen, and the footer follows the
        // content once no-more-data is set.
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mRefreshLayout.setEnableFooterFollowWhenNoMoreData(true);

        mAdapter.register(Fans.class, new FansViewBinder());
        // The Integer item is the total count, added after the first page.
        mAdapter.register(Integer.class, new FansCountViewBinder());
    }

    @Override
    protected void initData() {
        super.initData();
        mStateLayout.showLoading();
        requestFans();
    }

    private void requestFans() {
        Api.requestMyFans(page, pageSize, new RequestCallback<FansResponse>() {
            @Override
            public void onSucceed(FansResponse data) {
                int currentCount = 0;

                // Page 1 clears the list, including the old count row, which is added again below.
                if (page == 1) {
                    mItems.clear();
                }

                if (!Utils.isEmpty(data.getList())) {
                    currentCount = data.getList().size();
                    // Page 1 inserts at the end of the just-cleared list; later pages insert at
                    // size - 1, just before the count row. Example: 10 fans plus the count make 11
                    // items, so page 2 inserts at index 10 and the count moves to index 20.
                    mItems.addAll(page == 1 ? mItems.size() : mItems.size() - 1, data.getList());

                    if (page == 1) {
                        mItems.add(data.getTotal());
                        mAdapter.notifyDataSetChanged();
                    } else {
                        // Continuing the example: size 21 - 1 - 10 = 10, so 10 rows are reported
                        // inserted from index 10.
                        mAdapter.notifyItemRangeInserted(mItems.size() - 1 - data.getList().size(), data.getList().size());
                    }
                    page++;
                } else {
                    if (page == 1) {
                        mAdapter.notifyDataSetChanged();
                    }
                }
                refreshState(currentCount);
            }

            @Override
            public void onFailed(int code, String msg) {
                // Failures pass 0, which finishes the gesture as unsuccessful and turns on
                // no-more-data.
                refreshState(0);
            }

            @Override
            public void onError() {
                refreshState(0);
            }
        });
    }

    @Override
    protected RecyclerView.LayoutManager initLayoutManager() {
        return new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    }

    /**
     * currentCount is how many fans the last request brought; it decides how the gesture finishes
     * and whether more pages are allowed.
     */
    protected void refreshState(int currentCount) {
        final int size = mItems.size();
        // 1: content state, 2: empty state
        if (size > 0 && mStateLayout.getCurrentState() != 1) {
            mStateLayout.showContent();
        } else if (mItems.size() == 0 && mStateLayout.getCurrentState() != 2) {
            mStateLayout.showEmpty(null, "您还没有粉丝哦~~", R.id.toolbar, R.id.layout_search);
        }

        if (mRefreshLayout.getState() == RefreshState.Refreshing) {
            mRefreshLayout.finishRefresh(currentCount > 0);
        } else if (mRefreshLayout.getState() == RefreshState.Loading) {
            mRefreshLayout.finishLoadMore(currentCount > 0);
        }

        // Set after every request, including refresh. Example: a page of 7 is fewer than 10, so
        // loading stops; a full page of 10 keeps it on.
        mRefreshLayout.setNoMoreData(currentCount < pageSize);
    }
}

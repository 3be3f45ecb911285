/*
 * Runs a paged keyword search for live rooms and shows the results in a two-column grid. Each call
 * to search fetches the page held in page, eight rooms at a time. A refresh resets page to 1 and
 * clears the list when the response arrives; each later load-more appends the next page.
 * refreshState then switches between the content and empty views and finishes any pending refresh
 * or load-more on the refresh layout.
 */
package com.sysanix.live.live.subfragment;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

public class LiveSearchResultFragment extends SearchResultChildFragment {

    /**
     * Next page to request, starting at 1; it goes up only after a page that returned rooms.
     */
    private int page = 1;

    @Override
    protected void loadMore() {
        // Reuses the current page, which already points past the last page loaded.
        search(word);
    }

    @Override
    protected void refresh() {
        page = 1;
        // Clears a previous no-more-data flag so that load-more works again after the reset.
        mRefreshLayout.setNoMoreData(false);
        search(word);
    }

    @Override
    protected RecyclerView.LayoutManager initLayoutManager() {
        return new GridLayoutManager(getContext(), 2);
    }

    @Override
    protected void initViews() {
        super.initViews();
        ViewGroup.LayoutParams params = mRecyclerView.getLayoutParams();
        ((SmartRefreshLayout.LayoutParams) params).setMargins(ResourceUtils.dp2px(12.0F), ResourceUtils.dp2px(10.0F), ResourceUtils.dp2px(12.0F), 0);
        mRecyclerView.setBackgroundColor(Color.TRANSPARENT);
        VideoItemViewBinder binder = new VideoItemViewBinder();
        binder.setVideoItemClickListener((position, roomBean) -> LiveRoomActivity.startActivity(getActivity(),roomBean));
        mAdapter.register(RoomBean.class,binder);
    }

    @Override
    protected void onLazyLoad() {
        mStateLayout.showLoading();
        // The search runs only when a keyword is set.
        if (!TextUtils.isEmpty(word)) {
            search(word);
        }
    }

    @Override
    protected void onSecondResume() {
        // On a later resume, results already loaded are shown again without a new request; with no
        // results, the search is retried if there is a keyword, and the empty view is shown if
        // there is not.
        if (mItems.size() > 0) {
            mStateLayout.showContent();
        } else {
            if (!TextUtils.isEmpty(word)) {
                mStateLayout.showLoading();
                search(word);
            } else {
                showEmpty();
            }
        }
    }

    @Override
    protected void search(String word){
        Api.requestRoomListByWord(word,page,8, new RequestCallback<RoomListResponse>() {
            @Override
            public void onSucceed(RoomListResponse response) {
                if (isViewDestroyed) {
                    return;
                }
                boolean haveData = false;
                // Page 1 replaces the list and later pages append to it, so the clear happens
                // before any new rooms are added.
                if (page == 1) {
                    mItems.clear();
                }
                if (response != null && !Utils.isEmpty(response.getList())) {
                    for (RoomBean bean : response.getList()) {
                        // Each result is tagged with the keyword it matched.
                        bean.setKeyWord(word);
                    }
                    mItems.addAll(response.getList());
                    if (page == 1) {
                        mAdapter.notifyDataSetChanged();
                    } else {
                        // Notifies only the appended block; e.g. with 8 rooms already shown and 8
                        // new ones, the list holds 16 and the insert starts at index 8 with count
                        // 8.
                        mAdapter.notifyItemRangeInserted(mItems.size() - response.getList().size(), response.getList().size());
                    }
                    haveData = true;
                    page++;
                } else {
                    if (page == 1) {
                        // An empty first page still redraws the list, because it was just cleared.
                        mAdapter.notifyDataSetChanged();
                    }
                }
                refreshState(haveData);
            }

            @Override
            public void onFailed(int code, String message) {
                if (isViewDestroyed) {
                    return;
                }
                if (!TextUtils.isEmpty(message)) {
                    ToastUtils.showCenter(message);
                }
                refreshState(false);
            }

            @Override
            public void onError() {
                if (isViewDestroyed) {
                    return;
                }
                // Network errors are handled like failures: existing results stay shown and a
                // pending refresh or load-more is finished.
                refreshState(false);
            }
        });
    }

    /**
     * Takes haveData as true only when the last request added rooms.
     */
    private void refreshState(boolean haveData) {
        // state 1: content shown, state 2: empty shown
        if (mItems.size() > 0 && mStateLayout.getCurrentState() != 1) {
            mStateLayout.showContent();
        } else if (mItems.size() == 0 && mStateLayout.getCurrentState() != 2) {
            showEmpty();
        }

        if (mRefreshLayout.getState() == RefreshState.Refreshing) {
            mRefreshLayout.finishRefresh(haveData);
        } else if (mRefreshLayout.getState() == RefreshState.Loading) {
            mRefreshLayout.finishLoadMore(haveData);
            // An empty or failed load-more marks the list as having no more data, which stops
            // further load-more until refresh clears the flag.
            mRefreshLayout.setNoMoreData(!haveData);
        }
    }

}

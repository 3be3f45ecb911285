/*
 * Shows a two-column grid of other live rooms for a given room id, paged eight at a time from
 * Api.requestOtherRoomListByPage, and opens LiveRoomActivity when an item is tapped. page is the
 * next page to request and is shared by the first lazy load, pull-to-refresh, load-more and the
 * error retry. Refresh and retry reset it to 1, and a non-empty response advances it.
 * requestData's callbacks fill mItems, update the adapter, then call refreshState to pick the
 * content or empty screen and end any running refresh or load-more. Each callback returns early
 * once isViewDestroyed is set.
 */
package com.sysanix.live.live.liveroom.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.base.BaseRecyclerViewFragment;
import com.sysanix.live.http.Api;
import com.sysanix.live.http.RequestCallback;
import com.sysanix.live.live.entity.RoomBean;
import com.sysanix.live.live.entity.RoomListResponse;
import com.sysanix.live.live.liveroom.LiveRoomActivity;
import com.sysanix.live.live.viewbinder.VideoItemViewBinder;
import com.sysanix.live.utils.NetworkUtils;
import com.sysanix.live.utils.ResourceUtils;
import com.sysanix.live.utils.ToastUtils;
import com.sysanix.live.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public class OtherLiveFragment extends BaseRecyclerViewFragment {


    /**
     * Starts at 1 and is only incremented after a page that returned items, so an empty or failed
     * page is requested again on the next load.
     */
    private int page = 1;
    protected final int pageSize = 8;

    /**
     * The room id travels in the arguments bundle under extra_room_id, so it survives fragment
     * re-creation and is read back in onCreate.
     */
    public static Fragment newInstance(long roomId) {
        OtherLiveFragment fragment = new OtherLiveFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("extra_room_id", roomId);
        fragment.setArguments(bundle);
        return fragment;
    }

    private long roomId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            roomId = getArguments().getLong("extra_room_id");
        }
    }


    private void requestData() {
        Api.requestOtherRoomListByPage(roomId, page, pageSize, new RequestCallback<RoomListResponse>() {
            @Override
            public void onSucceed(RoomListResponse response) {
                if (isViewDestroyed)
                    return;
                boolean hasData = false;
                // Items are cleared only when a first-page response arrives, so a failed refresh
                // keeps the old list on screen.
                if (page == 1) {
                    mItems.clear();
                }
                if (response == null || Utils.isEmpty(response.getList())) {
                    if (page == 1) {
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    mItems.addAll(response.getList());
                    if (page == 1) {
                        mAdapter.notifyDataSetChanged();
                    } else {
                        // The inserted range starts at the old size: with 8 items shown and 8 new
                        // ones, mItems grows to 16 and positions 8 to 15 are inserted.
                        mAdapter.notifyItemRangeInserted(mItems.size() - response.getList().size(), response.getList().size());
                    }
                    page++;
                    hasData = true;
                }
                refreshState(hasData);
            }

            @Override
            public void onFailed(int code, String message) {
                if (isViewDestroyed)
                    return;
                if (!TextUtils.isEmpty(message)) {
                    ToastUtils.showCenter(message);
                }
                refreshState(false);

            }

            @Override
            public void onError() {
                if (isViewDestroyed)
                    return;
                refreshState(false);

            }
        });
    }

    @Override
    protected void loadMore() {
        requestData();
    }

    @Override
    protected void refresh() {
        page = 1;
        // Clears the no-more-data flag that an empty load-more set in refreshState, so loading
        // more can resume after a refresh.
        mRefreshLayout.setNoMoreData(false);
        requestData();
    }

    @Override
    protected RecyclerView.LayoutManager initLayoutManager() {
        return new GridLayoutManager(getContext(), 2);
    }

    @Override
    protected void onLazyLoad() {
        mStateLayout.showLoading();
        requestData();
    }

    @Override
    protected void onSecondResume() {
        // Items already loaded are shown as they are; with none, a network check chooses between
        // an auto refresh and the error view.
        if (mItems.size() > 0) {
            mStateLayout.showContent();
        } else {
            if (NetworkUtils.isNetAvailable()) {
                mStateLayout.showContent();
                mRefreshLayout.autoRefresh();
            } else {
                showError();
            }
        }
    }

    private void showError() {
        mStateLayout.showError(null, null, null, onErrorClickListener);
    }


    private View.OnClickListener onErrorClickListener = view -> {
        mStateLayout.showLoading();
        if (NetworkUtils.isNetAvailable()) {
            page = 1;
            requestData();
        } else {
            // With no network, loading stays visible for 500 ms and then the error view with this
            // same listener is shown again.
            mRefreshLayout.postDelayed(() -> {
                if (isViewDestroyed)
                    return;
                showError();
            }, 500);
        }
    };

    @Override
    protected void initViews() {
        super.initViews();
        // The cast assumes the RecyclerView's parent is a SmartRefreshLayout; margins are 12 dp
        // left and right and 10 dp on top.
        SmartRefreshLayout.LayoutParams layoutParams = (SmartRefreshLayout.LayoutParams) mRecyclerView.getLayoutParams();
        layoutParams.setMargins(ResourceUtils.dp2px(12), ResourceUtils.dp2px(10), ResourceUtils.dp2px(12), 0);
        mRecyclerView.setBackgroundColor(Color.TRANSPARENT);
        VideoItemViewBinder videoItemViewBinder = new VideoItemViewBinder();
        videoItemViewBinder.setVideoItemClickListener((position, roomBean) -> {
            LiveRoomActivity.startActivity(getActivity(), roomBean);
        });
        mAdapter.register(RoomBean.class, videoItemViewBinder);
    }

    private void refreshState(boolean hasData) {
        // state 1 is the content state, state 2 the empty state
        if (mItems.size() > 0 && mStateLayout.getCurrentState() != 1) {
            mStateLayout.showContent();
        } else if (mItems.size() == 0 && mStateLayout.getCurrentState() != 2) {
            mStateLayout.showEmpty(null, "没有可查看的视频直播赛事哦！");
        }
        // On a load-more, a false hasData both ends the loading and marks the list as having no
        // more data until refresh clears the flag.
        if (mRefreshLayout.getState() == RefreshState.Refreshing) {
            mRefreshLayout.finishRefresh(hasData);
        } else if (mRefreshLayout.getState() == RefreshState.Loading) {
            mRefreshLayout.finishLoadMore(hasData);
            mRefreshLayout.setNoMoreData(!hasData);
        }
    }
}

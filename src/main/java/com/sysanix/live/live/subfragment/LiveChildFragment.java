/*
 * Shows the rooms of one live channel as a two-column grid, fetched 8 per page through
 * Api.requestRoomListByPage. getInstance picks the fragment class from the channel id and stores
 * the channel in the arguments; onCreate reads it back for requestData. page links refresh,
 * loadMore and the error retry to requestData, whose callbacks call refreshState to choose the
 * content or empty layout and end the refresh or load-more animation. The network is checked
 * before the first load, on retry and on return, and without one the retryable error layout is
 * shown.
 */
package com.sysanix.live.live.subfragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.base.BaseRecyclerViewFragment;
import com.sysanix.live.http.Api;
import com.sysanix.live.http.RequestCallback;
import com.sysanix.live.live.entity.LiveChannel;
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

public class LiveChildFragment extends BaseRecyclerViewFragment {
    /**
     * Argument key under which getInstance stores the channel and onCreate reads it back.
     */
    private static final String EXTRA_LIVE_CHANNEL = "extra_live_channel";

    /**
     * Next page to fetch, protected so subclasses share paging with requestData. refresh and the
     * error retry reset it to 1.
     */
    protected int page = 1;
    protected final int pageSize = 8;
    private LiveChannel liveChannel;

    public static Fragment getInstance(LiveChannel liveChannel) {
        Fragment fragment;
        // channel id -1 is the recommend channel
        if(liveChannel.getId() == -1){
            fragment = new RecommendChannelFragment();
        }else {
            fragment = new LiveChildFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable(EXTRA_LIVE_CHANNEL, liveChannel);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If no arguments were set, liveChannel stays null and requestData has no channel id to
        // send, so instances are built through getInstance.
        if (getArguments() != null) {
            liveChannel = getArguments().getParcelable(EXTRA_LIVE_CHANNEL);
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
    protected RecyclerView.LayoutManager initLayoutManager() {
        return new GridLayoutManager(getContext(), 2);
    }

    @Override
    protected void onLazyLoad() {
        // Without a network, the request is skipped and the error layout with its retry listener
        // is shown.
        if (NetworkUtils.isNetAvailable()) {
            Log.w(TAG, "网络可用");
            mStateLayout.showLoading();
            requestData();
        } else {
            Log.w(TAG, "网络不可用");
            showError();
        }
    }

    private void requestData() {
        Api.requestRoomListByPage(liveChannel.getId(), page, pageSize, new RequestCallback<RoomListResponse>() {
            @Override
            public void onSucceed(@Nullable RoomListResponse response) {
                if(isViewDestroyed) return;
                boolean success = false;
                // Page 1 clears existing rows, so a refresh replaces the list. Later pages append
                // and notify only the inserted range: for example, 8 rows plus 8 new ones give an
                // insert at index 8 of count 8.
                if(page == 1){
                    mItems.clear();
                }
                if(response != null && !Utils.isEmpty(response.getList())){
                    mItems.addAll(response.getList());
                    if(page == 1){
                        mAdapter.notifyDataSetChanged();
                    }else {
                        mAdapter.notifyItemRangeInserted(mItems.size() - response.getList().size(), response.getList().size());
                    }
                    page ++;
                    success = true;
                }else {
                    if(page == 1){
                        mAdapter.notifyDataSetChanged();
                    }
                }
                refreshState(success);
            }

            @Override
            public void onFailed(int code, String msg) {
                if(isViewDestroyed) return;
                if(!TextUtils.isEmpty(msg)){
                    ToastUtils.showCenter(msg);
                }
                refreshState(false);
            }

            @Override
            public void onError() {
                if(isViewDestroyed) return;
                refreshState(false);
            }
        });
    }

    /**
     * Protected so subclasses can reuse it; the empty message goes to showEmpty with a null first
     * argument. If a load-more ends with success false, it also marks no more data.
     */
    protected void refreshState(boolean success){
        // state 1: content shown, state 2: empty shown
        if(mItems.size() > 0 && mStateLayout.getCurrentState() != 1){
            mStateLayout.showContent();
        } else if(mItems.size() == 0 && mStateLayout.getCurrentState() != 2){
            mStateLayout.showEmpty(null, "没有可查看的视频直播赛事哦！");
        }

        if (mRefreshLayout.getState() == RefreshState.Refreshing) {
            mRefreshLayout.finishRefresh(success);
        } else if(mRefreshLayout.getState() == RefreshState.Loading){
            mRefreshLayout.finishLoadMore(success);
            mRefreshLayout.setNoMoreData(!success);
        }
    }

    /**
     * Retry restarts from page 1 when the network is available. Otherwise the loading view stays
     * for 500 ms before the error returns; the delayed action checks isViewDestroyed because it
     * may run after the view is gone.
     */
    private View.OnClickListener onErrorClickListener = v -> {
        mStateLayout.showLoading();
        if (NetworkUtils.isNetAvailable()) {
            page = 1;
            requestData();
        } else {
            mRefreshLayout.postDelayed(() -> {
                if(isViewDestroyed) return;
                showError();
            }, 500);
        }
    };

    protected void showError(){
        mStateLayout.showError(null, null, null, onErrorClickListener);
    }

    @Override
    protected void onSecondResume() {
        if (mItems.size() > 0) {
            mStateLayout.showContent();
        } else {
            // For an empty list with a network, content is shown and the refresh layout's
            // autoRefresh is started instead of calling requestData directly. Without a network,
            // the error layout is shown.
            if (NetworkUtils.isNetAvailable()) {
                mStateLayout.showContent();
                mRefreshLayout.autoRefresh();
            } else {
                showError();
            }
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        SmartRefreshLayout.LayoutParams lp = (SmartRefreshLayout.LayoutParams) mRecyclerView.getLayoutParams();
        // Insets the grid 12dp on the sides and 10dp on top; the cast assumes a SmartRefreshLayout
        // parent.
        lp.setMargins(ResourceUtils.dp2px(12), ResourceUtils.dp2px(10), ResourceUtils.dp2px(12), 0);
        mRecyclerView.setBackgroundColor(Color.TRANSPARENT);

        // 视频直播 ViewBinder
        VideoItemViewBinder videoItemViewBinder = new VideoItemViewBinder();
        // RoomBean is the only registered item type, so every grid cell is a room that opens its
        // live room on tap.
        videoItemViewBinder.setVideoItemClickListener((position, item) -> LiveRoomActivity.startActivity(getActivity(), item));
        mAdapter.register(RoomBean.class, videoItemViewBinder);
    }
}

/*
 * Shows a paged list of matches the user has reserved, filtered by the type given to newInstance,
 * and lets each row cancel its reservation. Lazy load, refresh, load-more and the error view's
 * retry all lead to requestData. requestData fetches the page held in page, replaces or extends
 * mItems, then calls refreshState to pick the content or empty view and to close any running
 * refresh or load-more. page is shared state: refresh and the retry reset it to 1, and only a
 * non-empty response advances it. Each network callback returns early once the view is destroyed.
 */
package com.sysanix.live.mine.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.base.BaseRecyclerViewFragment;
import com.sysanix.live.http.Api;
import com.sysanix.live.http.RequestCallback;
import com.sysanix.live.live.entity.AnchorReserveMatch;
import com.sysanix.live.live.entity.AnchorReserveMatchResponse;
import com.sysanix.live.live.viewbinder.MatchOfAnchorItemViewBinder;
import com.sysanix.live.utils.NetworkUtils;
import com.sysanix.live.utils.ToastUtils;
import com.sysanix.live.utils.Utils;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * 我的订阅
 */
public class MySubscribeFragment extends BaseRecyclerViewFragment {
    private static final String EXTRA_TYPE = "extra_type";

    private int type;
    // 下一页
    private int page = 1;

    /**
     * Puts type into the fragment arguments, where onCreate reads it back before any request uses
     * it; without arguments type stays 0.
     */
    public static Fragment newInstance(int type) {
        MySubscribeFragment fragment = new MySubscribeFragment();
        Bundle args = new Bundle();
        args.putInt(EXTRA_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt(EXTRA_TYPE);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        MatchOfAnchorItemViewBinder binder = new MatchOfAnchorItemViewBinder();
        // A click cancels the reservation for that row's match, sending type unchanged; on success
        // the row is removed locally instead of reloading the list.
        binder.setOnClickListener((position, match) -> {
            // 点击取消预约
            Api.matchAttentionOpe(match.getMatchId(), type, Api.REMOVEATTENTION, new RequestCallback<Boolean>() {
                @Override
                public void onSucceed(Boolean isSuccess) {
                    if (isViewDestroyed) return;
                    ToastUtils.showCenter(match.getIsAttention() == 1 ? "已取消预约" : "已预约");
                    // The row is looked up again, since inserts, removals or a reload may have
                    // happened while the request was in flight.
                    int index = mItems.indexOf(match);
                    if (index >= 0) {
                        mItems.remove(index);
                        mAdapter.notifyItemRemoved(index);
                    }
                    // Removing the last row switches to the empty view here, because refreshState
                    // is not called on this path.
                    if (mItems.size() == 0) {
                        mStateLayout.showEmpty(null, "您还没有预约赛事哦！");
                    }
                }

                @Override
                public void onFailed(int i, String s) {
                    if (isViewDestroyed) return;
                    ToastUtils.showCenter(match.getIsAttention() == 1 ? "取消预约失败，稍后再试" : "预约失败，稍后再试");
                }

                @Override
                public void onError() {
                    if (isViewDestroyed) return;
                    ToastUtils.showCenter(match.getIsAttention() == 1 ? "取消预约失败，稍后再试" : "预约失败，稍后再试");
                }
            });
        });
        mAdapter.register(AnchorReserveMatch.class, binder);
    }

    @Override
    protected void loadMore() {
        requestData();
    }

    /**
     * Resets paging and clears the no-more-data flag that an earlier failed or empty load-more
     * set, so loading more can work again.
     */
    @Override
    protected void refresh() {
        page = 1;
        mRefreshLayout.setNoMoreData(false);
        requestData();
    }

    @Override
    protected RecyclerView.LayoutManager initLayoutManager() {
        return new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
    }

    @Override
    protected void onLazyLoad() {
        requestData();
    }

    /**
     * With rows present only the content view is shown; with none, an auto refresh starts when
     * online, otherwise the error view appears with its retry listener.
     */
    @Override
    protected void onSecondResume() {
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

    private void requestData() {
        Api.requestAttentionMatch(type, page, 10, new RequestCallback<AnchorReserveMatchResponse>() {
            @Override
            public void onSucceed(AnchorReserveMatchResponse response) {
                if (isViewDestroyed) return;

                boolean isSuccess = false;
                // Page 1 replaces the list, so old rows are dropped first; an empty page 1 still
                // notifies so the cleared rows disappear.
                if (page == 1) mItems.clear();
                if (response == null || Utils.isEmpty(response.getList())) {
                    if (page == 1) mAdapter.notifyDataSetChanged();
                } else {
                    for (AnchorReserveMatch item : response.getList()) {
                        // Each loaded row is marked as reserved, which the click toast reads to
                        // pick its wording.
                        item.setIsAttention(1);
                    }
                    mItems.addAll(response.getList());
                    // Later pages only announce the appended range: with 20 rows shown and 4 new
                    // ones, mItems grows to 24 and the insert starts at 24 - 4 = 20 with count 4.
                    if (page == 1)
                        mAdapter.notifyDataSetChanged();
                    else
                        mAdapter.notifyItemRangeInserted(mItems.size() - response.getList().size(), response.getList().size());
                    // page advances only on a non-empty result, so an empty or failed request asks
                    // for the same page again next time.
                    page++;
                    isSuccess = true;
                }
                refreshState(isSuccess);

            }

            @Override
            public void onFailed(int i, String s) {
                if (isViewDestroyed) return;
                if (!TextUtils.isEmpty(s)) ToastUtils.showCenter(s);
                refreshState(false);
            }

            @Override
            public void onError() {
                if (isViewDestroyed) return;
                refreshState(false);
            }
        });
    }

    private void refreshState(boolean isSuccess) {
        // 1: 内容状态，2: 空状态
        if (mItems.size() > 0) {
            if (mStateLayout.getCurrentState() != 1)
                mStateLayout.showContent();
        } else if (mItems.size() == 0 && mStateLayout.getCurrentState() != 2) {
            mStateLayout.showEmpty(null, "您还没有预约赛事哦！");
        }
        // Only the refresh-layout action that is running is finished; when neither is running, as
        // on the first lazy load, only the state view changes.
        if (mRefreshLayout.getState() == RefreshState.Refreshing) {
            mRefreshLayout.finishRefresh(isSuccess);
        } else if (mRefreshLayout.getState() == RefreshState.Loading) {
            mRefreshLayout.finishLoadMore(isSuccess);
            // A failed or empty load-more sets no more data, which stops further load-more until
            // refresh clears it.
            mRefreshLayout.setNoMoreData(!isSuccess);
        }
    }

    private void showError() {
        mStateLayout.showError(null, null, null, onErrorClickListener);
    }

    /**
     * Retry from the error view reloads from page 1 when online. Offline, it shows the error again
     * after 500 ms, and the delayed step checks isViewDestroyed because it may run after the view
     * is gone.
     */
    private View.OnClickListener onErrorClickListener = v -> {
        mStateLayout.showLoading();
        if (NetworkUtils.isNetAvailable()) {
            page = 1;
            requestData();
        } else {
            mRefreshLayout.postDelayed(() -> {
                if (isViewDestroyed) return;
                showError();
            }, 500);
        }
    };
}

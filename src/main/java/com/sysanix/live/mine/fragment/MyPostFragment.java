/*
 * Shows the user's own posts in pages, following the same page-counter flow as the comments list.
 * It also adds a floating button that opens the posting screen for a result. A RESULT_OK return
 * from that screen triggers a refresh so the list can show the new post. refreshState applies the
 * posts' empty message and the same rule for ending paging.
 */
package com.sysanix.live.mine.fragment;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.sysanix.live.R;
import com.sysanix.live.base.BaseRecyclerViewFragment;
import com.sysanix.live.community.entity.PostListRes;
import com.sysanix.live.community.subActivity.PostingActivity;
import com.sysanix.live.community.viewbinder.MyPostItemViewBinder;
import com.sysanix.live.http.Api;
import com.sysanix.live.http.RequestCallback;
import com.sysanix.live.utils.Utils;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * 我的帖子
 */
public class MyPostFragment extends BaseRecyclerViewFragment {

    /**
     * Request code checked in onActivityResult to tell the posting screen's result apart from
     * others.
     */
    private static final int RQ_POSITING = 1234;
    /**
     * Next page to request; advanced only after a non-empty successful response.
     */
    private int page = 1;
    private int pageSize = 10;

    @Override
    protected void loadMore() {
        requestMyPost();
    }

    @Override
    protected void refresh() {
        page = 1;
        mRefreshLayout.setNoMoreData(false);
        requestMyPost();
    }

    @Override
    protected RecyclerView.LayoutManager initLayoutManager() {
        return new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
    }

    @Override
    protected void onLazyLoad() {
        mStateLayout.showLoading();
        requestMyPost();
    }

    private void requestMyPost(){
        Api.requestMyPostList(page, pageSize, new RequestCallback<PostListRes.DataBean>() {
            @Override
            public void onSucceed(PostListRes.DataBean result) {
                if (isViewDestroyed) return;
                int size = 0;

                // Page 1 clears the list before the response is checked, so an empty refresh shows
                // the empty state.
                if (page == 1) {
                    mItems.clear();
                }
                if (Utils.isEmpty(result.getPostList())) {
                    if (page == 1) {
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    size = result.getPostList().size();

                    mItems.addAll(result.getPostList());
                    if (page == 1) {
                        mAdapter.notifyDataSetChanged();
                    } else {
                        // New rows start where the old list ended; with 20 items and 10 new ones,
                        // the insert starts at 20 with count 10.
                        mAdapter.notifyItemRangeInserted(mItems.size() - result.getPostList().size(), result.getPostList().size());
                    }
                    page++;
                }

                refreshState(size);
            }

            @Override
            public void onFailed(int msgCode, String message) {
                if (isViewDestroyed) return;
                refreshState(0);
            }

            @Override
            public void onError() {
                if (isViewDestroyed) return;
                refreshState(0);
            }
        });
    }

    @Override
    protected void onSecondResume() {
        // Refetches only when nothing is loaded; otherwise it redraws what is cached.
        if (mItems.size() == 0){
            mStateLayout.showLoading();
            requestMyPost();
        } else {
            mAdapter.notifyDataSetChanged();
            mStateLayout.showContent();
        }
    }

    @Override
    protected void initViews() {
        super.initViews();

        mAdapter.register(PostListRes.DataBean.PostListBean.class, new MyPostItemViewBinder(getContext()));

        mRecyclerView.setBackgroundColor(0);
    }

    /**
     * Bound through MyPostFragment_ViewBinding to the floating posting button in this fragment's
     * layout.
     */
    @OnClick(R.id.floating_button_posting)
    public void onViewClicked() {
        Intent intent = new Intent(getContext(), PostingActivity.class);
        startActivityForResult(intent, RQ_POSITING);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.w(TAG, "onActivityResult" + requestCode + "::" + resultCode);
        // Only a RESULT_OK from the posting request reloads the list.
        if (requestCode == RQ_POSITING && resultCode == Activity.RESULT_OK){
            mRefreshLayout.autoRefresh();
        }
    }

    protected void refreshState(int size) {
        if (mItems.size() > 0 && mStateLayout.getCurrentState() != 1){
            mStateLayout.showContent();
        } else if (mItems.size() == 0 && mStateLayout.getCurrentState() != 2){
            mStateLayout.showEmpty(null, "暂无帖子，快去发帖吧~");
        }

        if (mRefreshLayout.getState() == RefreshState.Refreshing){
            mRefreshLayout.finishRefresh(size > 0);
        } else if (mRefreshLayout.getState() == RefreshState.Loading){
            mRefreshLayout.finishLoadMore(size > 0);
        }
        // A short page, or any failure (size 0), switches load-more off until refresh turns it
        // back on.
        mRefreshLayout.setNoMoreData(size < pageSize);
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain floating_button_posting, because the binding looks that view up
        // as required.
        return R.layout.fragment_community_information;
    }
}

/*
 * Shows the user's own comments in pages and lets them open the post or circle, or delete a
 * comment. The base class hooks for lazy load, refresh, load-more and second resume all end in
 * requestComment. requestComment uses the shared page counter and fills mItems. Each callback
 * returns early once the view is destroyed. refreshState then picks the content or empty view and
 * closes whichever refresh indicator is running.
 */
package com.sysanix.live.mine.fragment;

import android.text.TextUtils;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.base.BaseRecyclerViewFragment;
import com.sysanix.live.commom.dialog.CustomDialog;
import com.sysanix.live.community.entity.CommunityReplyRes;
import com.sysanix.live.community.subActivity.CircleMainActivity;
import com.sysanix.live.community.subActivity.InfoDetailActivity;
import com.sysanix.live.community.viewbinder.MyCommentItemViewBinder;
import com.sysanix.live.http.Api;
import com.sysanix.live.http.RequestCallback;
import com.sysanix.live.utils.ToastUtils;
import com.sysanix.live.utils.Utils;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public class MyCommentFragment extends BaseRecyclerViewFragment {

    /**
     * Next page to fetch; it advances only after a non-empty successful response, so a failed or
     * empty load-more asks for the same page again.
     */
    private int page = 1;
    private int pageSize = 10;

    @Override
    protected void loadMore() {
        // Leaves page unchanged and relies on the increment made in onSucceed.
        requestComment();
    }

    @Override
    protected void refresh() {
        page = 1;
        // Re-enables load-more before refetching, since a short earlier page may have switched it
        // off in refreshState.
        mRefreshLayout.setNoMoreData(false);
        requestComment();
    }

    @Override
    protected RecyclerView.LayoutManager initLayoutManager() {
        return new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
    }

    @Override
    protected void onLazyLoad() {
        mStateLayout.showLoading();
        requestComment();
    }

    private void requestComment(){
        Api.requestMyComment(page, pageSize, new RequestCallback<CommunityReplyRes>() {
            @Override
            public void onSucceed(CommunityReplyRes communityReplyRes) {
                if (isViewDestroyed) return;
                int size = 0;

                // Clearing happens before the response is checked, so a page-1 refresh with no
                // comments empties the list.
                if (page == 1) {
                    mItems.clear();
                }

                if (communityReplyRes.getData() == null || Utils.isEmpty(communityReplyRes.getData().getComments())) {
                    if (page == 1) {
                        mAdapter.notifyDataSetChanged();
                    }
                } else {

                    // 记录条数
                    size = communityReplyRes.getData().getComments().size();

                    mItems.addAll(communityReplyRes.getData().getComments());
                    if (page == 1) {
                        mAdapter.notifyDataSetChanged();
                    } else {
                        // Insert start is the new size minus the added count; with 10 items and 10
                        // new ones, the range starts at 10 with count 10.
                        mAdapter.notifyItemRangeInserted(mItems.size() - communityReplyRes.getData().getComments().size(), communityReplyRes.getData().getComments().size());
                    }
                    page++;
                }

                // size stays 0 when the response had no comments, which marks the result as
                // unsuccessful and ends paging.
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
            }});
    }

    @Override
    protected void onSecondResume() {
        // With nothing loaded it fetches again; otherwise it only redraws the cached items,
        // without any network call.
        if (mItems.size() == 0){
            mStateLayout.showLoading();
            requestComment();
        } else {
            mAdapter.notifyDataSetChanged();
            mStateLayout.showContent();
        }
    }

    @Override
    protected void initViews() {
        super.initViews();

        MyCommentItemViewBinder binder = new MyCommentItemViewBinder();
        binder.setOnClickListener(new MyCommentItemViewBinder.OnClickListener() {
            @Override
            public void onClickItem(int position, CommunityReplyRes.DataBean.CommentsBean item) {
                InfoDetailActivity.enter(getContext(), item.getPostId());
            }

            @Override
            public void onClickCircle(int cid) {
                Log.w("onClickCircle", "onClickCircle do something");
                CircleMainActivity.startActivity(getContext(), cid);
            }

            @Override
            public void onDeleteItem(int position, CommunityReplyRes.DataBean.CommentsBean item) {
                // Deletion is sent only after the user confirms in this dialog; cancel just
                // dismisses it.
                CustomDialog customDialog = new CustomDialog(getContext());
                customDialog.setTitle("");
                customDialog.setMessage("确认删除这条评论内容吗？");
                customDialog.setBtn_color_confirm(R.color.cyan_ml);
                customDialog.setCancel("取消", dialog -> dialog.dismiss());
                customDialog.setConfirm("确定", dialog -> {
                    dialog.dismiss();
                    Api.deleteComment(item.getId(), new RequestCallback<Boolean>() {
                        @Override
                        public void onSucceed(Boolean bool) {
                            if (isViewDestroyed) return;
                            // Looks up the item's current position, since the list may have
                            // changed while the delete was in flight.
                            int index = mItems.indexOf(item);
                            if (index >= 0) {
                                mItems.remove(index);
                                mAdapter.notifyItemRemoved(index);
                            }
                            // Removing the last item switches to the empty view directly, because
                            // refreshState is not called on this path.
                            if (mItems.size() == 0){
                                mStateLayout.showEmpty(null, "暂无评论");
                            }
                        }

                        @Override
                        public void onFailed(int msgCode, String message) {
                            if (isViewDestroyed) return;
                            // Prefers the server's message and falls back to the default failure
                            // string when it is empty.
                            if (TextUtils.isEmpty(message)){
                                ToastUtils.showCenter(R.string.delete_comment_fail);
                            } else {
                                ToastUtils.showCenter(message);
                            }
                        }

                        @Override
                        public void onError() {
                            if (isViewDestroyed) return;
                            ToastUtils.showCenter(R.string.delete_comment_fail);
                        }
                    });

                });
                customDialog.show();
            }

        });
        // Items of CommentsBean class in mItems are rendered by this binder.
        mAdapter.register(CommunityReplyRes.DataBean.CommentsBean.class, binder);
        // Colour 0 is fully transparent.
        mRecyclerView.setBackgroundColor(0);
    }

    /**
     * size is the number of items the last response added; 0 also stands for a failed or errored
     * request.
     */
    protected void refreshState(int size){
        if (mItems.size() > 0 && mStateLayout.getCurrentState() != 1){
            mStateLayout.showContent();
        } else if (mItems.size() == 0 && mStateLayout.getCurrentState() != 2){
            mStateLayout.showEmpty(null, "暂无评论");
        }

        // Reports success to the active indicator only when items arrived.
        if (mRefreshLayout.getState() == RefreshState.Refreshing){
            mRefreshLayout.finishRefresh(size > 0);
        } else if (mRefreshLayout.getState() == RefreshState.Loading){
            mRefreshLayout.finishLoadMore(size > 0);
        }
        // Fewer than pageSize items ends paging; 7 of 10 switches load-more off, while a full 10
        // keeps it on.
        mRefreshLayout.setNoMoreData(size < pageSize);
    }
}

/*
 * Lists anchors matching the parent's search word page by page, 15 per request, with one Anchor
 * per row drawn by AfterThreeAnchorViewBinder. The page field ties refresh, loadMore and search
 * together: refresh resets it to 1 and clears the no-more-data flag, loadMore reuses it, and each
 * non-empty reply advances it. refreshState then settles the content or empty layout and ends
 * whichever refresh or load-more animation is running. Follow toggles flip the attention type of
 * the Anchor at the tapped adapter position.
 */
package com.sysanix.live.live.subfragment;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.http.Api;
import com.sysanix.live.http.RequestCallback;
import com.sysanix.live.live.entity.Anchor;
import com.sysanix.live.live.entity.AnchorListResponse;
import com.sysanix.live.live.liveroom.LiveRoomActivity;
import com.sysanix.live.live.viewbinder.AfterThreeAnchorViewBinder;
import com.sysanix.live.mine.login.activity.LoginPwdActivity;
import com.sysanix.live.mine.login.service.LoginService;
import com.sysanix.live.utils.ResourceUtils;
import com.sysanix.live.utils.ToastUtils;
import com.sysanix.live.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public class AnchorSearchResultFragment extends SearchResultChildFragment {
    /**
     * Next page to request, starting at 1. Only a non-empty reply increments it, so a failed or
     * empty load asks for the same page again.
     */
    private int page = 1;
    @Override
    protected void loadMore() {
        // loadMore leaves page alone because the previous success already moved it to the next
        // page.
        search(word);
    }

    @Override
    protected void refresh() {
        page = 1;
        mRefreshLayout.setNoMoreData(false);
        search(word);
    }

    @Override
    protected void initViews() {
        super.initViews();
        SmartRefreshLayout.LayoutParams lp = (SmartRefreshLayout.LayoutParams) mRecyclerView.getLayoutParams();
        // Adds a 5dp top margin; the cast assumes the RecyclerView's parent is the
        // SmartRefreshLayout.
        lp.setMargins(0, ResourceUtils.dp2px(5), 0, 0);

        // 更多主播 ViewBinder
        AfterThreeAnchorViewBinder anchorListViewBinder = new AfterThreeAnchorViewBinder();
        anchorListViewBinder.setOnClickListener(new AfterThreeAnchorViewBinder.OnClickListener() {
            @Override
            public void onClickAttention(int position, Anchor item) {
                // Passes the attention type as it is at tap time. attentionOpe captures that value
                // for both the toast and the flip.
                attentionOpe(item.getUserId(), position, item.getAttentionType());
            }

            @Override
            public void onClickItem(int position, Anchor item) {
                LiveRoomActivity.startActivity(getContext(), item.getRoomId());
            }
        });
        mAdapter.register(Anchor.class, anchorListViewBinder);
    }

    private void attentionOpe(long userId, int position, int attentionType){
        // Without a login, the login screen opens and no request is made.
        if(!LoginService.isAutoLogin()){
            LoginPwdActivity.enterLogin(getContext());
            ToastUtils.showCenter(R.string.toast_login_first);
            return;
        }

        Api.anchorAttentionOpe(userId, attentionType==1? Api.REMOVEATTENTION :Api.ADDATTENTION, new RequestCallback<Boolean>() {
            @Override
            public void onSucceed(Boolean result) {
                if(isViewDestroyed) return;
                ToastUtils.showCenter(attentionType==1?"已取消关注":"已关注");
                ((Anchor) mItems.get(position)).setAttentionType(attentionType==1?0:1);
                mAdapter.notifyItemChanged(position, "refresh_attention_state");
            }

            @Override
            public void onFailed(int code, String msg) {
                if(isViewDestroyed) return;
                ToastUtils.showCenter(attentionType==1?"取消关注失败，稍后再试":"关注失败，稍后再试");
            }

            @Override
            public void onError() {
                if(isViewDestroyed) return;
                ToastUtils.showCenter(attentionType==1?"取消关注失败，稍后再试":"关注失败，稍后再试");
            }
        });
    }

    @Override
    protected RecyclerView.LayoutManager initLayoutManager() {
        return new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
    }

    @Override
    protected void onLazyLoad() {
        mStateLayout.showLoading();
        if (!TextUtils.isEmpty(word)) {
            search(word);
        }
    }

    @Override
    protected void onSecondResume() {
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
    protected void search(String word) {
        Api.requestAnchorListByWord(word, page, 15, new RequestCallback<AnchorListResponse> () {
            @Override
            public void onSucceed(@Nullable AnchorListResponse response) {
                if(isViewDestroyed) return;
                boolean success = false;
                // Page 1 replaces the list even when the reply is empty, so a new search with no
                // hits clears the old rows.
                if(page == 1){
                    mItems.clear();
                }
                if(response != null && !Utils.isEmpty(response.getList())){
                    for (Anchor anchor: response.getList()) {
                        anchor.setWord(word);
                    }
                    mItems.addAll(response.getList());
                    if(page == 1){
                        mAdapter.notifyDataSetChanged();
                    }else {
                        // Later pages notify only the new tail. Example: with 15 rows loaded, page
                        // 2 returns 15, mItems grows to 30, and rows 15 to 29 are reported as
                        // inserted.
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
                if(!TextUtils.isEmpty(msg)){
                    ToastUtils.showCenter(msg);
                }
                refreshState(false);
            }

            @Override
            public void onError() {
                refreshState(false);
            }
        });
    }

    /**
     * Switches the layout only when its current state differs, which avoids repeated showContent
     * or showEmpty calls. If a load-more ends with success false, it also sets no-more-data, so an
     * empty page stops further loading until refresh clears the flag.
     */
    private void refreshState(boolean success){
        // state 1: content shown, state 2: empty shown
        if(mItems.size() > 0 && mStateLayout.getCurrentState() != 1){
            mStateLayout.showContent();
        } else if(mItems.size() == 0 && mStateLayout.getCurrentState() != 2){
            showEmpty();
        }

        if (mRefreshLayout.getState() == RefreshState.Refreshing) {
            mRefreshLayout.finishRefresh(success);
        }else if(mRefreshLayout.getState() == RefreshState.Loading){
            mRefreshLayout.finishLoadMore(success);
            mRefreshLayout.setNoMoreData(!success);
        }
    }
}

/*
 * Shows the combined search result for the parent's current word. One request returns matching
 * anchors and rooms, and search() flattens them into mItems: first an anchor-list row, then a
 * category header and the rooms. Three view binders registered in initViews draw these rows. The
 * grid's span lookup reads the same mItems, so each row's kind and width stay in step. Follow
 * toggles go through the anchor-list binder's listener and patch the matching AnchorListResponse
 * in place. Loading starts from onLazyLoad or onSecondResume, pull-to-refresh reruns the same
 * search, and load-more is switched off because the result arrives as one response.
 */
package com.sysanix.live.live.subfragment;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.http.Api;
import com.sysanix.live.http.RequestCallback;
import com.sysanix.live.live.entity.AllSearchResponse;
import com.sysanix.live.live.entity.Anchor;
import com.sysanix.live.live.entity.AnchorListResponse;
import com.sysanix.live.live.entity.Category;
import com.sysanix.live.live.entity.RoomBean;
import com.sysanix.live.live.liveroom.LiveRoomActivity;
import com.sysanix.live.live.subactivity.AnchorListActivity;
import com.sysanix.live.live.viewbinder.CategoryViewBinder;
import com.sysanix.live.live.viewbinder.HotAnchorClickListener;
import com.sysanix.live.live.viewbinder.HotAnchorListViewBinder;
import com.sysanix.live.live.viewbinder.VideoItemViewBinder;
import com.sysanix.live.mine.login.activity.LoginPwdActivity;
import com.sysanix.live.mine.login.service.LoginService;
import com.sysanix.live.utils.ResourceUtils;
import com.sysanix.live.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public class AllSearchResultFragment extends SearchResultChildFragment {
    @Override
    protected void refresh() {
        // Refresh reruns the whole query with the inherited word field. There is no page counter
        // here, because a non-empty result replaces the list in one go.
        search(word);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Load-more is disabled because search gets everything in one response; loadMore below is
        // left empty to match.
        mRefreshLayout.setEnableLoadMore(false);
        // The cast assumes the RecyclerView sits directly inside the SmartRefreshLayout; the 12dp
        // margins inset the grid on both sides.
        SmartRefreshLayout.LayoutParams lp = (SmartRefreshLayout.LayoutParams) mRecyclerView.getLayoutParams();
        lp.setMargins(ResourceUtils.dp2px(12), 0, ResourceUtils.dp2px(12), 0);
        mRecyclerView.setBackgroundColor(Color.TRANSPARENT);

        // 分类条目 ViewBinder
        CategoryViewBinder categoryViewBinder = new CategoryViewBinder();
        // Tapping the category header switches the parent SearchResultFragment to page index 2.
        // The null check skips this when the fragment is not nested in a parent.
        categoryViewBinder.setOnClickListener((position, item) -> {
            if (getParentFragment() == null) return;
            ((SearchResultFragment) getParentFragment()).setCurrentItem(2);
        });
        mAdapter.register(Category.class, categoryViewBinder);
        // 视频直播 ViewBinder
        VideoItemViewBinder videoItemViewBinder = new VideoItemViewBinder();
        // A room cell opens the live room, passing the whole RoomBean item.
        videoItemViewBinder.setVideoItemClickListener((position, item) -> LiveRoomActivity.startActivity(getActivity(), item));
        mAdapter.register(RoomBean.class, videoItemViewBinder);
        // 更多主播 ViewBinder
        HotAnchorListViewBinder anchorListViewBinder = new HotAnchorListViewBinder(false);
        anchorListViewBinder.setOnClickListener(new HotAnchorClickListener() {
            @Override
            public void onSeeMore() {
                AnchorListActivity.start(getActivity());
            }

            @Override
            public void addAttention(int position, Anchor anchor) {
                // Following requires a logged-in user; otherwise the login screen opens and no
                // request is sent.
                if (!LoginService.isAutoLogin()) {
                    LoginPwdActivity.enterLogin(getContext());
                    ToastUtils.showCenter(R.string.toast_login_first);
                    return;
                }
                // An attention type of 1 selects REMOVEATTENTION and any other value selects
                // ADDATTENTION, so the button toggles the current state.
                Api.anchorAttentionOpe(anchor.getUserId(), anchor.getAttentionType() == 1 ? Api.REMOVEATTENTION : Api.ADDATTENTION, new RequestCallback<Boolean>() {
                    @Override
                    public void onSucceed(Boolean result) {
                        if (isViewDestroyed) return;
                        // The toast reads the anchor's type before it is flipped below, so it
                        // reports the action just taken.
                        ToastUtils.showCenter(anchor.getAttentionType()==1?"已取消关注":"已关注");
                        mStateLayout.showContent();
                        // Finds the first AnchorListResponse in mItems whose list is long enough
                        // to hold position. It flips that entry's type between 1 and 0, then
                        // refreshes only that row, passing the anchor index as the payload instead
                        // of a plain full rebind.
                        for(int i=0;i<mItems.size();i++){
                            Object item = mItems.get(i);
                            if(item instanceof AnchorListResponse){
                                AnchorListResponse response = (AnchorListResponse)item;
                                if(position < response.getList().size()){
                                    response.getList().get(position).setAttentionType(anchor.getAttentionType()==1?0:1);
                                    mAdapter.notifyItemChanged(i, position);
                                    break;
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        ToastUtils.showCenter(anchor.getAttentionType()==1?"取消关注失败，稍后再试":"关注失败，稍后再试");
                    }

                    @Override
                    public void onError() {
                        ToastUtils.showCenter(anchor.getAttentionType()==1?"取消关注失败，稍后再试":"关注失败，稍后再试");
                    }
                });
            }

            @Override
            public void onItemClick(int position, Anchor anchor) {
                LiveRoomActivity.startActivity(getContext(), anchor.getRoomId());
            }
        });
        mAdapter.register(AnchorListResponse.class, anchorListViewBinder);
    }

    @Override
    protected void loadMore() {

    }

    @Override
    protected RecyclerView.LayoutManager initLayoutManager() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        // Uses two spans per row: each RoomBean takes one span so rooms sit two abreast, while the
        // anchor list and the category header take both spans. Example: items [anchors, header,
        // r1, r2, r3] lay out as anchors / header / r1 r2 / r3.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (mItems.get(position) instanceof RoomBean) {
                    return 1;
                } else {
                    return 2;
                }
            }
        });
        return gridLayoutManager;
    }

    @Override
    protected void onLazyLoad() {
        // Loading is shown even when word is empty. In that case no request runs, and the loading
        // view stays until a later search.
        mStateLayout.showLoading();
        if (!TextUtils.isEmpty(word)) {
            search(word);
        }
    }

    @Override
    protected void onSecondResume() {
        // Returning to a filled list just reveals it. An empty list is fetched again when there is
        // a word; otherwise the empty state is shown.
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
        Api.searchByWord(word, new RequestCallback<AllSearchResponse>() {
            @Override
            public void onSucceed(AllSearchResponse response) {
                if (isViewDestroyed) return;
                // A null response, or one with zero rooms and zero users, counts as no result.
                // mItems is not cleared on this path, so earlier items stay in the adapter behind
                // the empty view.
                if (response == null || (response.getRoomSize()==0&&response.getUserSize()==0)) {
                    showEmpty();
                    if (mRefreshLayout.getState() == RefreshState.Refreshing) {
                        mRefreshLayout.finishRefresh(false);
                    }
                } else {
                    // A non-empty result replaces the list: the anchors first as one full-width
                    // row, then a header and the rooms. Each anchor and room is tagged with the
                    // search word before it is added.
                    mItems.clear();
                    if (response.getUserSize() > 0) {
                        AnchorListResponse anchorListResponse = new AnchorListResponse();
                        for (Anchor anchor : response.getUserList()) {
                            anchor.setWord(word);
                        }
                        anchorListResponse.setList(response.getUserList());
                        mItems.add(anchorListResponse);
                    }
                    if (response.getRoomSize() > 0) {
                        mItems.add(new Category("相关直播", true));
                        for (RoomBean roomBean : response.getRoomList()) {
                            roomBean.setKeyWord(word);
                        }
                        mItems.addAll(response.getRoomList());
                    }
                    mAdapter.notifyDataSetChanged();
                    mStateLayout.showContent();
                    // finishRefresh is called only while a pull-to-refresh is running, since the
                    // first load comes from onLazyLoad without one.
                    if (mRefreshLayout.getState() == RefreshState.Refreshing) {
                        mRefreshLayout.finishRefresh(true);
                    }
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isViewDestroyed) return;
                showEmpty();
                if (mRefreshLayout.getState() == RefreshState.Refreshing) {
                    mRefreshLayout.finishRefresh(false);
                }
            }

            @Override
            public void onError() {
                if (isViewDestroyed) return;
                showEmpty();
                if (mRefreshLayout.getState() == RefreshState.Refreshing) {
                    mRefreshLayout.finishRefresh(false);
                }
            }
        });
    }
}

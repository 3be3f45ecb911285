/*
 * Builds a recommendation feed in three chained requests: recommendation data (rooms, a match list
 * and an anchor list), then an ad block, then paged room lists starting at page 2.
 * requestRecommendData rebuilds mItems and calls requestAd, which appends the ad and calls
 * requestPage; load-more calls requestPage on its own. All three steps share mItems and page, so
 * the order of the calls decides where each item lands. Tapping a match can open its room or its
 * detail page, and reserving a match or following an anchor toggles that state on the server and
 * then in the matching list item. The feed is refreshed on resume when the login state has changed
 * since the last recommendation request.
 */
package com.sysanix.live.live.subfragment;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.URLUtil;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.activity.main.MainActivity;
import com.sysanix.live.http.Api;
import com.sysanix.live.http.RequestCallback;
import com.sysanix.live.imformation.entity.BannerRes;
import com.sysanix.live.live.entity.Anchor;
import com.sysanix.live.live.entity.AnchorListResponse;
import com.sysanix.live.live.entity.MatchBean;
import com.sysanix.live.live.entity.RecommendData;
import com.sysanix.live.live.entity.RecommendMatchListResponse;
import com.sysanix.live.live.entity.RoomBean;
import com.sysanix.live.live.entity.RoomListResponse;
import com.sysanix.live.live.liveroom.LiveRoomActivity;
import com.sysanix.live.live.subactivity.AnchorListActivity;
import com.sysanix.live.live.viewbinder.AdvertisingBannerViewBinder;
import com.sysanix.live.live.viewbinder.AdvertisingImageViewBinder;
import com.sysanix.live.live.viewbinder.HotAnchorClickListener;
import com.sysanix.live.live.viewbinder.HotAnchorListViewBinder;
import com.sysanix.live.live.viewbinder.RecommendMatchListViewBinder;
import com.sysanix.live.live.viewbinder.RecommendMatchViewBinder;
import com.sysanix.live.mine.login.activity.LoginPwdActivity;
import com.sysanix.live.mine.login.service.LoginService;
import com.sysanix.live.score.MatchDetailActivity;
import com.sysanix.live.utils.ToastUtils;
import com.sysanix.live.utils.Utils;

public class RecommendChannelFragment extends LiveChildFragment {
    /**
     * Time in milliseconds when the last recommendation request was sent; onSecondResume compares
     * it with the login state change time.
     */
    private long lastRequestDataTime = 0;

    @Override
    protected void initViews() {
        super.initViews();

        RecommendMatchListViewBinder binder = new RecommendMatchListViewBinder();
        // "See more" switches tabs only when the host activity is a MainActivity.
        binder.setSeeMoreClickListener(view -> {
            if (getActivity() != null && getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).goHotScore();
            }
        });
        binder.setMatchClickListener(new RecommendMatchViewBinder.OnClickListener() {
            @Override
            public void onItemClick(MatchBean match) {
                // A match with state 1 always opens the match detail; otherwise it opens its live
                // room, but only when it has a non-zero room id. A match with room id 0 and any
                // other state does nothing.
                if (match.getRoomId() != 0 && match.getMatchState() != 1) {
                    LiveRoomActivity.startActivity(getContext(), match.getRoomId());
                } else if (match.getMatchState() == 1) {
                    MatchDetailActivity.enterMatchDetailActivity(getContext(), match.getMatchId(), match.getMatchType(), null);
                }
            }
            @Override
            public void onClickReserve(int position, MatchBean match) {
                // Reserving needs a login; without one, the login screen opens and no request is
                // sent.
                if (!LoginService.isAutoLogin()) {
                    LoginPwdActivity.enterLogin(getContext());
                    ToastUtils.showCenter(R.string.toast_login_first);
                    return;
                }

                // Toggles the reservation: a current isReserve of 1 removes it, and any other
                // value adds it.
                Api.matchAttentionOpe(match.getMatchId(), match.getMatchType(),
                        (match.getIsReserve() == 1) ? Api.REMOVEATTENTION : Api.ADDATTENTION, new RequestCallback<Boolean>() {
                            @Override
                            public void onSucceed(Boolean success) {
                                if (isViewDestroyed) {
                                    return;
                                }

                                // The toast text and the toggle below both read isReserve as it
                                // was before the change.
                                ToastUtils.showCenter(match.getIsReserve() == 1 ? "已取消预约" : "已预约");

                                for (int i = 0; i < mItems.size(); i++) {
                                    Object item = mItems.get(i);
                                    // Updates the first match list whose size covers position,
                                    // flips its isReserve, and redraws that row with position as
                                    // the payload.
                                    if (item instanceof RecommendMatchListResponse && position < ((RecommendMatchListResponse) item).getList().size()) {
                                        ((RecommendMatchListResponse) item).getList().get(position).setIsReserve((match.getIsReserve() == 1) ? 0 : 1);
                                        mAdapter.notifyItemChanged(i, position);
                                        return;
                                    }
                                }
                            }

                            @Override
                            public void onFailed(int code, String message) {
                                if (isViewDestroyed) {
                                    return;
                                }

                                ToastUtils.showCenter(match.getIsReserve() == 1 ? "取消预约失败，稍后再试" : "预约失败，稍后再试");
                            }

                            @Override
                            public void onError() {
                                if (isViewDestroyed) {
                                    return;
                                }

                                ToastUtils.showCenter(match.getIsReserve() == 1 ? "取消预约失败，稍后再试" : "预约失败，稍后再试");
                            }
                        });
            }
        });
        mAdapter.register(RecommendMatchListResponse.class, binder);


        // Handles "see more", follow toggling and item taps for the anchor list row.
        HotAnchorListViewBinder anchorBinder = new HotAnchorListViewBinder(true);
        anchorBinder.setOnClickListener(new HotAnchorClickListener() {
            @Override
            public void onSeeMore() {
                AnchorListActivity.start(getActivity());
            }

            @Override
            public void addAttention(int position, Anchor anchor) {
                if (!LoginService.isAutoLogin()) {
                    LoginPwdActivity.enterLogin(getContext());
                    ToastUtils.showCenter(R.string.toast_login_first);
                    return;
                }
                // Covers the refresh layout with a loading view while the follow request runs;
                // each callback returns to the content view.
                mStateLayout.showLoading(R.id.refresh_layout_recyclerview);
                Api.anchorAttentionOpe(anchor.getUserId(),
                        (anchor.getAttentionType() == 1) ? Api.REMOVEATTENTION : Api.ADDATTENTION,
                        new RequestCallback<Boolean>() {
                            @Override
                            public void onSucceed(Boolean success) {
                                if (isViewDestroyed) {
                                    return;
                                }
                                ToastUtils.showCenter((anchor.getAttentionType() == 1) ? "已取消关注" : "已关注");
                                mStateLayout.showContent();
                                for (int i = 0; i < mItems.size(); i++) {
                                    Object item = mItems.get(i);
                                    if (item instanceof AnchorListResponse && position < ((AnchorListResponse) item).getList().size()) {
                                        ((AnchorListResponse) item).getList().get(position).setAttentionType((anchor.getAttentionType() == 1) ? 0 : 1);
                                        mAdapter.notifyItemChanged(i, position);
                                        ((AnchorListResponse) item).getList().get(position).setFansCount(((AnchorListResponse) item).getList().get(position).getFansCount() + ((anchor.getAttentionType() != 1) ? -1 : 1));
                                        return;
                                    }
                                }
                            }

                            @Override
                            public void onFailed(int code, String message) {
                                // Code 15008 is treated as "already followed": the item is set to
                                // followed and its fan count is raised by one, as if the follow
                                // had succeeded.
                                if (code == 15008) {
                                    //已关注
                                    ToastUtils.showCenter("已关注");
                                    for (int i = 0; i < mItems.size(); i++) {
                                        Object item = mItems.get(i);
                                        if (item instanceof AnchorListResponse && position < ((AnchorListResponse) item).getList().size()) {
                                            ((AnchorListResponse) item).getList().get(position).setAttentionType(1);
                                            ((AnchorListResponse) item).getList().get(position).setFansCount(((AnchorListResponse) item).getList().get(position).getFansCount() + 1);
                                            mAdapter.notifyItemChanged(i, position);
                                            break;
                                        }
                                    }
                                } else if (!TextUtils.isEmpty(message)) {
                                    ToastUtils.showCenter(message);
                                } else {
                                    ToastUtils.showCenter((anchor.getAttentionType() == 1) ? "取消关注失败，稍后再试" : "关注失败，稍后再试");
                                }
                                mStateLayout.showContent();
                            }

                            @Override
                            public void onError() {
                                ToastUtils.showCenter((anchor.getAttentionType() == 1) ? "取消关注失败，稍后再试" : "关注失败，稍后再试");
                                mStateLayout.showContent();
                            }
                        });
            }

            @Override
            public void onItemClick(int position, Anchor anchor) {
                LiveRoomActivity.startActivity(getContext(), anchor.getRoomId());
            }
        });

        mAdapter.register(AnchorListResponse.class,anchorBinder);

        AdvertisingBannerViewBinder bannerBinder = new AdvertisingBannerViewBinder();
        AdvertisingImageViewBinder imageBinder = new AdvertisingImageViewBinder();
        bannerBinder.setOnAdBannerClickListener(this::adJump);
        imageBinder.setOnAdBannerClickListener(this::adJump);
        // Chooses a binder for each ad block by its size: more than one ad uses the banner binder
        // and a single ad uses the image binder. For example, 3 ads give a banner and 1 ad gives
        // an image.
        mAdapter.register(BannerRes.class).to(bannerBinder, imageBinder).withClassLinker((position, bannerRes) -> {
            if (bannerRes.getData().size() > 1) {
                return AdvertisingBannerViewBinder.class;
            }
            return AdvertisingImageViewBinder.class;
        });
    }

    /**
     * Jump type 2 opens the outer link in an external viewer, but only when URLUtil accepts the
     * link. Jump type 1 with an inner page id from 1 to 8 switches the host MainActivity to that
     * item. Any other combination is ignored.
     */
    private void adJump(BannerRes.DataBean adData) {
        if (adData.getJumpType() == 2 && URLUtil.isValidUrl(adData.getOuterLink())) {
            Uri uri = Uri.parse(adData.getOuterLink());
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } else if (adData.getJumpType() == 1) {
            switch (adData.getInnerPageId()) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                    if (getParentFragment() != null && getParentFragment().getActivity() != null && getParentFragment().getActivity() instanceof MainActivity) {
                        ((MainActivity) getParentFragment().getActivity()).setCurrentItem(adData.getInnerPageId());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected RecyclerView.LayoutManager initLayoutManager() {
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Room items take one of the two spans, so they sit two per row; every other item
                // spans the full width.
                return mItems.get(position) instanceof RoomBean ? 1 : 2;
            }
        });
        return manager;
    }

    @Override
    protected void onLazyLoad() {
        mStateLayout.showLoading();
        requestRecommendData();
    }

    /**
     * Runs after the recommendation step and always goes on to requestPage, whether the ad loads,
     * fails or errors. The ad block is added only when it holds at least one ad.
     */
    private void requestAd() {
        Api.requestAdByCode(new RequestCallback<BannerRes>() {
            @Override
            public void onSucceed(BannerRes bean) {
                if (isViewDestroyed) {
                    return;
                }
                Log.w(TAG, "广告请求 onSucceed ");
                if (bean != null && !Utils.isEmpty(bean.getData())) {
                    for (BannerRes.DataBean ad : bean.getData()) {
                        Log.w(TAG, "广告：" + ad.toString());
                    }
                    mItems.add(bean);
                    // The ad is appended after the recommendation items, so it sits between them
                    // and the paged rooms.
                    mAdapter.notifyItemRangeInserted(mItems.size() - 1, 1);
                }

                // Paged room loading restarts at page 2 on every pass through this chain, which is
                // how a refresh resets paging.
                page = 2;
                requestPage();
            }

            @Override
            public void onFailed(int code, String message) {
                Log.w(TAG, "广告请求 onFailed ");
                page = 2;
                requestPage();
            }

            @Override
            public void onError() {
                Log.w(TAG, "广告请求 onError ");
                page = 2;
                requestPage();
            }
        });
    }

    private void requestPage() {
        Api.requestRoomListByPage(page, 8, new RequestCallback<RoomListResponse>() {
            @Override
            public void onSucceed(RoomListResponse roomListResponse) {
                if (isViewDestroyed) {
                    return;
                }
                if (roomListResponse != null && !Utils.isEmpty(roomListResponse.getList())) {
                    mItems.addAll(roomListResponse.getList());
                    // When items were already present, only the new block is notified; e.g. 10
                    // existing items plus 8 rooms gives an insert at index 10 with count 8. When
                    // the list held only the new rooms, the whole adapter is refreshed.
                    if (mItems.size() > roomListResponse.getList().size()) {
                        mAdapter.notifyItemRangeInserted(mItems.size() - roomListResponse.getList().size(), roomListResponse.getList().size());
                    } else {
                        mAdapter.notifyDataSetChanged();
                    }
                    // The page advances only after a page that returned rooms.
                    page++;
                }
                refreshState(true);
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
                refreshState(false);
            }
        });
    }


    private void requestRecommendData() {
        Api.requestRecommendData(new RequestCallback<RecommendData>() {
            @Override
            public void onSucceed(RecommendData data) {
                Log.w(TAG, "requestRecommendData");
                if (isViewDestroyed) {
                    return;
                }
                // A null payload leaves the list unchanged, but the chain still goes on to the ad.
                if (data != null) {
                    // The list is rebuilt only when data arrives; a failure leaves previous items
                    // in place and requests the ad only when the feed is empty.
                    mItems.clear();

                    if (!Utils.isEmpty(data.getSecondRoomList())) {
                        // Each block is inserted at index 0, so inserting them in reverse gives
                        // the final order: first rooms, match list, anchor list, second rooms. For
                        // example, 2 first rooms, a match list, an anchor list and 4 second rooms
                        // end up at indices 0–1, 2, 3 and 4–7.
                        mItems.addAll(0, data.getSecondRoomList());
                    }
                    if (!Utils.isEmpty(data.getUserList())) {
                        mItems.add(0, new AnchorListResponse(data.getUserList()));
                    }
                    if (!Utils.isEmpty(data.getMatchList())) {
                        mItems.add(0, new RecommendMatchListResponse(data.getMatchList()));
                    }
                    if (!Utils.isEmpty(data.getFirstRoomList())) {
                        mItems.addAll(0, data.getFirstRoomList());
                    }
                    mAdapter.notifyDataSetChanged();

                }
                requestAd();
            }

            @Override
            public void onFailed(int code, String message) {
                Log.w(TAG, "requestRecommendData onFailed" + message);
                if (isViewDestroyed) {
                    return;
                }
                // With items already on screen, the failure only finishes the pending refresh.
                // With an empty feed, the ad and paged rooms are still requested so that the page
                // can fill.
                if (!Utils.isEmpty(mItems)) {
                    refreshState(false);
                    return;
                }
                requestAd();
            }

            @Override
            public void onError() {
                Log.w(TAG, "requestRecommendData onError");
                if (isViewDestroyed) {
                    return;
                }
                if (!Utils.isEmpty(mItems)) {
                    refreshState(false);
                    return;
                }
                requestAd();
            }
        });

        // Recorded when the request is sent, not when it completes, so a login change during the
        // request is treated as older than the data.
        lastRequestDataTime = System.currentTimeMillis();
    }

    @Override
    protected void onSecondResume() {
        super.onSecondResume();
        // An empty feed skips the login check below.
        if (Utils.isEmpty(mItems)) {
            return;
        }
        // Refreshes automatically when the login state changed after the last recommendation
        // request, so login-dependent flags such as reservations and follows are reloaded.
        if (LoginService.getLoginStateChangeTime() > lastRequestDataTime) {
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    protected void refresh() {
        // page is not reset here; requestAd sets it back to 2 once the recommendation call
        // succeeds, or fails with an empty feed.
        mRefreshLayout.setNoMoreData(false);
        requestRecommendData();
    }

    @Override
    protected void loadMore() {
        // Load-more fetches only paged rooms, starting at the page that requestAd set and later
        // requests advanced.
        requestPage();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.recommend_channel_live;
    }
}

/*
 * Shows one information column as a refreshable, paged list whose first page is built from up to
 * three parallel network requests. firstOrRefreshRequest allocates the content slot array, and
 * requestData fires the banner request (first tab only), the recommended-match request and the
 * article-list request; each success fills its slot. When checkDataCompletion finds every slot
 * filled, showData flattens the slots into mItems. Later pages skip the slots and append straight
 * to mItems, with pageNum tracking the next page. On the first tab, the selected banner's colour
 * tints the status bar and the parent title bar, and banner playback follows resume and pause.
 */
package com.sysanix.live.imformation.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.sysanix.live.R;
import com.sysanix.live.activity.main.MainActivity;
import com.sysanix.live.activity.main.MyApp;
import com.sysanix.live.base.BaseRecyclerViewFragment;
import com.sysanix.live.commom.constant.Const;
import com.sysanix.live.community.CommunityActivity;
import com.sysanix.live.data.main.DataActivity;
import com.sysanix.live.find.adapter.BannerViewBinder;
import com.sysanix.live.find.adapter.RecommendMatchListViewBinder;
import com.sysanix.live.http.Api;
import com.sysanix.live.http.RequestCallback;
import com.sysanix.live.imformation.activity.ImfoDetialActivity;
import com.sysanix.live.imformation.adapter.BigImageInformationItemViewBinder;
import com.sysanix.live.imformation.adapter.ImageBannerAdapter;
import com.sysanix.live.imformation.adapter.InformationItemClickListener;
import com.sysanix.live.imformation.adapter.InformationMenuViewBinder;
import com.sysanix.live.imformation.adapter.NoImageInformationItemViewBinder;
import com.sysanix.live.imformation.adapter.SmallImageInformationItemViewBinder;
import com.sysanix.live.imformation.entity.BannerRes;
import com.sysanix.live.imformation.entity.CompetitionRes;
import com.sysanix.live.imformation.entity.ImfoRes;
import com.sysanix.live.imformation.main.InformationFragment;
import com.sysanix.live.mine.expert.main.GroupMainActivity;
import com.sysanix.live.mine.util.StringUtils;
import com.sysanix.live.score.MatchDetailActivity;
import com.sysanix.live.utils.ResourceUtils;
import com.sysanix.live.utils.Utils;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.Collection;

public class InformationChildFragment extends BaseRecyclerViewFragment implements LifecycleOwner {

    /**
     * Argument keys written by getInstance and read back in onCreate; bundle arguments survive
     * fragment recreation, unlike fields set directly.
     */
    private static final String EXTRA_SPORT_TYPE = "extra_sport_type";
    private static final String EXTRA_COLUMN_NO = "extra_column_no";
    private static final String EXTRA_INDEX = "extra_index";
    private int sportType;
    private String mColumnNo;
    private int index;
    /**
     * The next page to request, counting from 1. firstOrRefreshRequest resets it to 1, and it
     * rises only after a non-empty page arrives, so an empty or failed page is requested again on
     * the next load-more.
     */
    private int pageNum = 1;
    private int pageSize = 10;

    /**
     * True from onLazyLoad or onSecondResume until onPause. setBannerBackgroundColor does nothing
     * while it is false, so a hidden tab never recolours the status bar.
     */
    private boolean isVisibility;
    /**
     * First-page slots. For index 0 they are the banner response, the string "menu", the match
     * response and the article list; for any other index they are the match response and the
     * article list. The last slot must hold a Collection because showData spreads it.
     */
    private Object[] content;
    /**
     * The banner whose colour is applied. It is set from the first banner on load and then by each
     * banner selection.
     */
    private BannerRes.DataBean curSelectedBannerBean;

    /**
     * Packs the column number, sport type and tab index into the arguments bundle. onCreate
     * unpacks them, so those fields hold their defaults until onCreate runs.
     */
    public static InformationChildFragment getInstance(String columnNo, int sportType, int index) {
        InformationChildFragment fragment = new InformationChildFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_COLUMN_NO, columnNo);
        bundle.putInt(EXTRA_SPORT_TYPE, sportType);
        bundle.putInt(EXTRA_INDEX, index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // index still holds its default 0 here, because the arguments are read just below.
        Log.w(TAG, "onCreate index:" + index);
        if (getArguments() != null) {
            sportType = getArguments().getInt(EXTRA_SPORT_TYPE);
            mColumnNo = getArguments().getString(EXTRA_COLUMN_NO);
            index = getArguments().getInt(EXTRA_INDEX);
        }
        Log.w(TAG + "_" + mColumnNo, "onCreate");
    }


    @Override
    protected void loadMore() {
        Log.w(TAG, "loadMore index:" + index);
        requestInformationList();
    }

    @Override
    protected void refresh() {
        Log.w(TAG, "refresh index:" + index);
        firstOrRefreshRequest();
    }

    @Override
    protected void onLazyLoad() {
        isVisibility = true;
        Log.w(TAG, "onLazyLoad index:" + index);
        mStateLayout.showLoading();
        firstOrRefreshRequest();
        Log.w("getActivity", "getActivity()==MainActivity？"+(getActivity() instanceof MainActivity));
    }

    private void firstOrRefreshRequest() {
        // A new array on each round, so slots filled by an earlier load cannot make
        // checkDataCompletion pass early.
        pageNum = 1;
        content = new Object[index == 0 ? 4 : 2];
        if (index == 0) {
            // The menu needs no request, so its slot is filled at once; its String class selects
            // InformationMenuViewBinder in the adapter.
            content[1] = "menu";
        }
        requestData();
    }

    @Override
    protected void onSecondResume() {
        Log.w(TAG, "onSecondResume index:" + index + ";mItems.size()?" + mItems.size());
        isVisibility = true;
        if (mItems.size() > 0) {
            mStateLayout.showContent();
        } else {
            onLazyLoad();
        }
        startBanner(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        isVisibility = false;
        startBanner(false);
    }

    /**
     * 开始或结束banner播放
     *
     * @param isStart true：开始；false：结束；
     */
    private void startBanner(boolean isStart) {
        // Only the first tab's four-slot layout has a banner, always at adapter position 0, and
        // before any load there is nothing to notify. The payload lets the binder react to start
        // or stop instead of doing a full rebind.
        if (content == null || content.length != 4) return;
        if (isStart) {
            setBannerBackgroundColor();
            mAdapter.notifyItemChanged(0, BannerViewBinder.REFRESH_BANNER_START);
        } else {
            mAdapter.notifyItemChanged(0, BannerViewBinder.REFRESH_BANNER_STOP);
        }
    }

    private void setBannerBackgroundColor() {
        if (curSelectedBannerBean == null || !isVisibility) return;
        // Color.parseColor throws on a string it cannot parse, and nothing here catches it, so
        // each banner must carry a colour in a form such as #RRGGBB.
        int backgroundColor = Color.parseColor(curSelectedBannerBean.getBackgroundColor());
        // Tints the activity that the app reports as current rather than getActivity(). Dark
        // status bar icons are turned off and the navigation bar is set to white.
        ImmersionBar.with(MyApp.getContext().getCurrentActivity())
                .keyboardEnable(false)
                .statusBarColorInt(backgroundColor)
                .statusBarDarkFont(false)
                .navigationBarColorInt(Color.WHITE)
                .init();
        // The cast assumes the parent fragment is an InformationFragment; any other parent throws
        // ClassCastException.
        if (getParentFragment() != null) {
            ((InformationFragment) getParentFragment()).setTitleBarBackgroundColor(backgroundColor);
        }

    }

    @Override
    protected void initViews() {
        super.initViews();
        Log.w(TAG + "_" + mColumnNo, "initViews");
        if (index == 0) {
            BannerViewBinder bannerViewBinder = new BannerViewBinder();
            bannerViewBinder.setBannerLifecycleObserver(this);
            bannerViewBinder.setOnBannerClickListener(new ImageBannerAdapter.OnViewBinderInterface() {
                @Override
                public void onItemClick(BannerRes.DataBean bannerResBean) {
                    // Values other than 1 and 2 fall through both branches and do nothing.
                    int jumpType = bannerResBean.getJumpType();
                    //1：内链；2：外链
                    if (jumpType == 2) {//外链
                        String outerLink = bannerResBean.getOuterLink();
                        // A link that StringUtils.isNotNull rejects is skipped. Otherwise the
                        // system picks an app for the VIEW intent, and startActivity throws
                        // ActivityNotFoundException if none can handle it.
                        if (StringUtils.isNotNull(outerLink)) {
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            Uri content_url = Uri.parse(outerLink);
                            intent.setData(content_url);
                            startActivity(intent);
                        }
                    } else if (jumpType == 1) {//内链
                        jump2InnerPage(bannerResBean.getInnerPageId(), bannerResBean.getTargetId());
                    }
                }

                @Override
                public void onBannerItemSelected(BannerRes.DataBean selectedBanner) {
                    // Each banner page change recolours the bars to match that banner, subject to
                    // the visibility check.
                    curSelectedBannerBean = selectedBanner;
                    setBannerBackgroundColor();
                }
            });
            mAdapter.register(BannerRes.class, bannerViewBinder);

            InformationMenuViewBinder infoMenuViewBinder = new InformationMenuViewBinder();
            infoMenuViewBinder.setOnMenuClickListener(new InformationMenuViewBinder.OnMenuClickListener() {
                @Override
                public void onClickFind() {
                    startActivity(new Intent(getActivity(), CommunityActivity.class));
                }

                @Override
                public void onClickExpert() {
                    startActivity(new Intent(getActivity(), DataActivity.class));
                }

                @Override
                public void onClickGroup() {
                    startActivity(new Intent(getActivity(), GroupMainActivity.class));
                }
            });
            mAdapter.register(String.class, infoMenuViewBinder);
        }

        RecommendMatchListViewBinder recommendMatchListViewBinder = new RecommendMatchListViewBinder();
        // Opens match detail with the id and sport type of the clicked match; the last argument is
        // passed as null.
        recommendMatchListViewBinder.setMatchClickListener(bean -> MatchDetailActivity.enterMatchDetailActivity
                (getContext(), bean.getId(), bean.getSportType(), null));
        mAdapter.register(CompetitionRes.class, recommendMatchListViewBinder);

        InformationItemClickListener itemClickListener = (position, item) -> {
            Intent intent = new Intent(getContext(), ImfoDetialActivity.class);
            // The detail screen receives the article id under the key itemId.
            intent.putExtra("itemId", item.getId());
            startActivity(intent);
        };

        mAdapter.register(ImfoRes.DataBean.ListBean.class)
                .to(new NoImageInformationItemViewBinder(itemClickListener),
                        new SmallImageInformationItemViewBinder(itemClickListener),
                        new BigImageInformationItemViewBinder(itemClickListener))
                .withClassLinker((position, item) -> {
                    // The constant-first equals means a null cover type falls through to the
                    // no-image binder, as does any value other than the two display constants.
                    if (Const.DISPLAY_VERTICAL.equals(item.getCoverType())) {
                        return BigImageInformationItemViewBinder.class;
                    } else if (Const.DISPLAY_HORIZONTAL.equals(item.getCoverType())) {
                        return SmallImageInformationItemViewBinder.class;
                    } else {
                        return NoImageInformationItemViewBinder.class;
                    }
                });

        // Runs only when a header exists; the cast assumes that header is a ClassicsHeader.
        if (mRefreshLayout.getRefreshHeader() != null) {
            ((ClassicsHeader) mRefreshLayout.getRefreshHeader()).setBackgroundColor(ResourceUtils.getColorById(R.color.transparent));
        }
    }

    @Override
    protected RecyclerView.LayoutManager initLayoutManager() {
        return new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
    }


    /**
     * 请求banner、推荐比赛和资讯列表
     */
    private void requestData() {
        //是否是第一个fragment;  是则请求banner
        if (index == 0) {
            // Requested only on the first tab, matching its four slots.
            Api.requestBanner(new RequestCallback<BannerRes>() {
                @Override
                public void onSucceed(BannerRes res) {
                    // Callbacks can arrive after the view is destroyed; returning early keeps them
                    // from touching released views.
                    if (isViewDestroyed) return;
                    Log.w(TAG, "requestBanner onSucceed index:" + index);
                    // A null response is still stored, so a failed banner body does not block
                    // display; an error callback leaves the slot null and shows the error state.
                    content[0] = res;
                    if (res != null && res.getData() != null && res.getData().size() != 0) {
                        // Preselects the first banner so the bars are tinted before any page
                        // change.
                        curSelectedBannerBean = res.getData().get(0);
                        setBannerBackgroundColor();
                    }
                    if (checkDataCompletion()) {
                        showData();
                    }
                }

                @Override
                public void onError() {
                    showLoadError();
                }

                @Override
                public void onFailed(int code, String msg) {
                    showLoadError();
                }
            });
        }
        // Runs in parallel with the other requests. Their completion order is not fixed, so
        // whichever success fills the last empty slot triggers showData.
        Api.requestRecommendMatch(mColumnNo, sportType, new RequestCallback<CompetitionRes>() {
            @Override
            public void onSucceed(CompetitionRes res) {
                Log.w(TAG, "requestRecommendMatch onSucceed index:" + index);
                if (isViewDestroyed) return;
                // The match response goes to slot 2 on the first tab and slot 0 elsewhere. A null
                // response leaves the slot empty, so this call never leads to a display.
                if (index == 0) {
                    content[2] = res;
                } else {
                    content[0] = res;
                }
                if (checkDataCompletion()) {
                    showData();
                }
            }

            @Override
            public void onError() {
                showLoadError();
            }

            @Override
            public void onFailed(int code, String msg) {
                showLoadError();
            }
        });
        requestInformationList();
    }

    private void requestInformationList() {
        // pageNum is read when the call is made and read again in the callback, so the callback
        // sees whatever value it holds at that later time.
        Api.requestInfoList(mColumnNo, pageNum, pageSize, new RequestCallback<ImfoRes>() {
            @Override
            public void onSucceed(ImfoRes res) {
                Log.w(TAG, "requestInfoList onSucceed index:" + index);
                if (isViewDestroyed) return;
                // res.getData() is dereferenced whenever res is non-null, so a response without
                // data throws here.
                if (res != null && !Utils.isEmpty(res.getData().getList())) {
                    // Page 1 fills the article slot and waits for the other slots; later pages
                    // bypass the slots.
                    if (pageNum == 1) {
                        if (index == 0) {
                            content[3] = res.getData().getList();
                        } else {
                            content[1] = res.getData().getList();
                        }
                        if (checkDataCompletion()) {
                            showData();
                        }
                    } else {
                        mRefreshLayout.finishLoadMore(true);
                        mItems.addAll(res.getData().getList());
                        // The inserted range starts at the old size. Example on the first tab: 3
                        // header items plus 10 articles make 13 items; adding 10 more makes 23, so
                        // 10 rows are inserted from position 13.
                        mAdapter.notifyItemRangeInserted(mItems.size() - res.getData().getList().size(),
                                res.getData().getList().size());
                    }
                    // Advances only after a non-empty page, for example from 1 to 2 after the
                    // first page.
                    pageNum++;
                } else {
                    // An empty first page still stores an empty list, so the slot counts as filled
                    // and the header items show; an empty later page ends paging.
                    if (pageNum == 1) {
                        if (index == 0) {
                            content[3] = new ArrayList<ImfoRes.DataBean.ListBean>();
                        } else {
                            content[1] = new ArrayList<ImfoRes.DataBean.ListBean>();
                        }
                        if (checkDataCompletion()) {
                            showData();
                        }
                    } else {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onError() {
                // A failure can arrive after the view is gone, when the bound views are null.
                if (isViewDestroyed) return;
                // A first-page failure ends any refresh and replaces the list with the error view.
                // A later-page failure only ends the load-more spinner and keeps the items already
                // shown.
                if (pageNum == 1) {
                    if (mRefreshLayout.getState() == RefreshState.Refreshing) {
                        mRefreshLayout.finishRefresh(false);
                    }
                    mStateLayout.showError();
                } else {
                    mRefreshLayout.finishLoadMore(false);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // Handled the same way as onError.
                onError();
            }
        });
    }

    /**
     * Rebuilds mItems from scratch: each slot except the last becomes one item, and the last slot,
     * a list, is spread. Example for index 1 with 10 articles: the match response plus 10 articles
     * gives 11 items.
     */
    private void showData() {
        Log.w(TAG, "showData index:" + index);
        mItems.clear();
        for (int i = 0; i < content.length; i++) {
            if (i == content.length - 1) {
                // An unchecked cast; a non-Collection in the last slot throws ClassCastException.
                mItems.addAll((Collection<ImfoRes.DataBean.ListBean>) content[i]);
            } else {
                mItems.add(content[i]);
            }
        }
        mAdapter.notifyDataSetChanged();
        Log.w(TAG, "showData index:" + index + "；mItems.size()?" + mItems.size());
        if (mItems.size() == 0) {
            mStateLayout.showEmpty();
        } else {
            mStateLayout.showContent();
        }
        // Ends a pull-to-refresh as successful when this display came from one.
        if (mRefreshLayout.getState() == RefreshState.Refreshing) {
            mRefreshLayout.finishRefresh(true);
        }
    }

    /**
     * Complete only when every slot is non-null; a request that fails shows the error state
     * instead.
     */
    private boolean checkDataCompletion() {
        // Example: on tab 1 with the articles loaded but the matches still pending, content is
        // [null, list] and this returns false.
        for (Object o : content) {
            if (o == null) return false;
        }
        return true;
    }

    private void showLoadError() {
        // Any single failed request shows the error view for the whole page, even if other slots
        // were already filled.
        if (isViewDestroyed) return;
        if (mRefreshLayout.getState() == RefreshState.Refreshing) {
            mRefreshLayout.finishRefresh(false);
        }
        mStateLayout.showError();
    }

    @Override
    public void onDestroyView() {
        Log.w(TAG, "onDestroyView index:" + index + "；mItems.size()?" + mItems.size());
        super.onDestroyView();
    }

    /**
     * 进入内链页面
     *
     * @param curInnerPage 内链页面编号
     * @param targetId     目标Id
     */
    private void jump2InnerPage(int curInnerPage, String targetId) {
        // Inner page numbers 4 to 7 do nothing, 8 opens the group screen, and any other number
        // switches MainActivity's current item to that value. The cast throws if the host is not a
        // MainActivity; the catch prints and swallows that exception and any other.
        try {
            switch (curInnerPage) {
                case 4:
                    break;
                case 5:
                    break;
                case 6:
                    break;
                case 7:
                    break;
                case 8://我的球迷群
                    startActivity(new Intent(getActivity(), GroupMainActivity.class));
                    break;
                default:
                    if (getActivity() != null) {
                        ((MainActivity) getActivity()).setCurrentItem(curInnerPage);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Builds the search landing screen: a saved search-history tag cloud, a two-column grid of hot
 * search words, and a main list that holds a hot-anchor strip above a recommended-live header with
 * up to four rooms. onLazyLoad reads the history from shared preferences. It then fires three
 * independent requests, and their callbacks add rows to mItems or hotSearchItems when they return.
 * Tapping a history tag or a hot word hands the text to the host SearchActivity and then moves it
 * to the front of the history through addHistory. The history lives in memory in searchHistory,
 * backs the tag adapter directly, and is written back to preferences only in onStop.
 */
package com.sysanix.live.live.subfragment;

import android.app.Dialog;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.sysanix.live.R;
import com.sysanix.live.activity.main.MyApp;
import com.sysanix.live.base.BaseRecyclerViewFragment;
import com.sysanix.live.commom.constant.Const;
import com.sysanix.live.commom.dialog.CustomDialog;
import com.sysanix.live.commom.util.SharedPreferencesUtil;
import com.sysanix.live.http.Api;
import com.sysanix.live.http.RequestCallback;
import com.sysanix.live.live.entity.Anchor;
import com.sysanix.live.live.entity.AnchorListResponse;
import com.sysanix.live.live.entity.Category;
import com.sysanix.live.live.entity.HotSearch;
import com.sysanix.live.live.entity.HotWord;
import com.sysanix.live.live.entity.HotWordResponse;
import com.sysanix.live.live.entity.RoomBean;
import com.sysanix.live.live.entity.RoomListResponse;
import com.sysanix.live.live.entity.SearchHistory;
import com.sysanix.live.live.liveroom.LiveRoomActivity;
import com.sysanix.live.live.subactivity.AnchorListActivity;
import com.sysanix.live.live.subactivity.SearchActivity;
import com.sysanix.live.live.viewbinder.CategoryViewBinder;
import com.sysanix.live.live.viewbinder.HotAnchorClickListener;
import com.sysanix.live.live.viewbinder.HotAnchorListViewBinder;
import com.sysanix.live.live.viewbinder.HotSearchViewBinder;
import com.sysanix.live.live.viewbinder.VideoItemViewBinder;
import com.sysanix.live.mine.login.activity.LoginPwdActivity;
import com.sysanix.live.mine.login.service.LoginService;
import com.sysanix.live.utils.ResourceUtils;
import com.sysanix.live.utils.ToastUtils;
import com.sysanix.live.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * <p>
 * 描述：搜索模块
 */
public class SearchFragment extends BaseRecyclerViewFragment {
    @BindView(R.id.tv_clear_search_history)
    TextView tvClearSearchHistory;
    @BindView(R.id.flow_layout)
    TagFlowLayout flowLayout;
    @BindView(R.id.recycler_view_hot_search)
    RecyclerView recyclerViewHotSearch;
    @BindView(R.id.tv_title_hot_search)
    TextView tvTitleHotSearch;
    @BindView(R.id.layout_search)
    RelativeLayout layoutSearch;

    /**
     * Hot-word rows for the secondary grid. They are filled by requestHotWord and given to
     * hotSearchAdapter through setItems in initViews.
     */
    private Items hotSearchItems = new Items();
    private MultiTypeAdapter hotSearchAdapter = new MultiTypeAdapter();

    /**
     * Built only once a history list exists. It wraps the same list object that searchHistory
     * holds, so in-place edits appear after notifyDataChanged.
     */
    private TagAdapter<String> historyAdapter;
    /**
     * In-memory history. It stays null until loaded from preferences or created by the first
     * addHistory call, and it is saved in onStop.
     */
    private SearchHistory searchHistory;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search;
    }

    @Override
    protected RecyclerView.LayoutManager initLayoutManager() {
        // Two-column grid. RoomBean and HotSearch items take one span, so two sit on a row. Every
        // other type, such as the Category header or the AnchorListResponse strip, takes both
        // spans and fills its row.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                Object item = mItems.get(position);
                if (item instanceof RoomBean || item instanceof HotSearch)
                    return 1;
                else
                    return 2;
            }
        });
        return layoutManager;
    }

    @Override
    protected void onLazyLoad() {
        Log.w(TAG, "onLazyLoad");

        // History is read synchronously. The three requests below return later and insert their
        // own rows, so the content state is shown at once rather than after they finish.
        loadSearchHistory();

        requestHotWord();

        requestAnchor();
        requestRoom();

        mAdapter.notifyDataSetChanged();
        mStateLayout.showContent();
    }

    @Override
    protected void onSecondResume() {
        Log.w(TAG, "onSecondResume");
    }

    @Override
    protected void refresh() {

    }

    /**
     * Asks for page 1 with 4 rooms. On a non-empty result it appends a Category header and then
     * the rooms to the end of mItems.
     */
    private void requestRoom(){
        Api.requestRoomListByPage(1, 4, new RequestCallback<RoomListResponse>() {
            @Override
            public void onSucceed(RoomListResponse baseBean) {
                // Callbacks arrive asynchronously, so UI work is skipped once the fragment's view
                // is flagged destroyed.
                if (isViewDestroyed)
                    return;
                if (baseBean != null && !Utils.isEmpty(baseBean.getList())) {
                    boolean isFirst = mItems.size() == 0;
                    mItems.add(new Category("推荐直播", true));
                    mItems.addAll(baseBean.getList());
                    // If the list was empty, the whole adapter is refreshed. Otherwise the
                    // inserted range starts at the header: with the anchor strip at index 0 and
                    // four rooms, size becomes 6, so the range starts at 6 - 4 - 1 = 1 and has
                    // count 5.
                    if (isFirst)
                        mAdapter.notifyDataSetChanged();
                    else
                        mAdapter.notifyItemRangeInserted(mItems.size() - baseBean.getList().size() - 1, baseBean.getList().size() + 1);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * Inserts the whole AnchorListResponse as a single row at index 0. This keeps the anchor strip
     * above the room section whichever request finishes first.
     */
    private void requestAnchor() {
        Api.requestHotAnchor(new RequestCallback<AnchorListResponse>() {
            @Override
            public void onSucceed(AnchorListResponse baseBean) {
                if (isViewDestroyed)
                    return;
                if (baseBean != null && !Utils.isEmpty(baseBean.getList())) {
                    mItems.add(0, baseBean);
                    if (mItems.size() == 1)
                        mAdapter.notifyDataSetChanged();
                    else
                        mAdapter.notifyItemInserted(0);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * The hot-search title and grid are shown only when words arrive. An empty reply, a failure or
     * an error hides both.
     */
    private void requestHotWord(){
        Api.requestHotWords(new RequestCallback<HotWordResponse>() {
            @Override
            public void onSucceed(HotWordResponse baseBean) {
                if (isViewDestroyed)
                    return;
                if (baseBean != null && !Utils.isEmpty(baseBean.getList())) {
                    Utils.showView(tvTitleHotSearch, recyclerViewHotSearch);
                    hotSearchItems.addAll(baseBean.getList());
                    hotSearchAdapter.notifyDataSetChanged();
                } else {
                    Utils.hideView(tvTitleHotSearch, recyclerViewHotSearch);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                Utils.hideView(tvTitleHotSearch, recyclerViewHotSearch);
            }

            @Override
            public void onError() {
                Utils.hideView(tvTitleHotSearch, recyclerViewHotSearch);
            }
        });
    }

    @Override
    protected void loadMore() {

    }

    /**
     * Reads the history JSON stored under key_search_history_live. A missing string, or one that
     * parses to no entries, hides the history header and tag cloud and leaves historyAdapter null.
     */
    private void loadSearchHistory() {
        //读取历史记录
        String historyRec = SharedPreferencesUtil.getInstance(MyApp.getContext()).
                getString("key_search_history_live");
        if (TextUtils.isEmpty(historyRec)) {
            Utils.hideView(layoutSearch, flowLayout);
            return;
        }
        searchHistory = JSON.parseObject(historyRec, SearchHistory.class);
        if (searchHistory == null || Utils.isEmpty(searchHistory.getHistory())) {
            Utils.hideView(layoutSearch, flowLayout);
            return;
        }
        setHistoryAdapter();
    }

    private void setHistoryAdapter() {
        // Each tag is a fresh TextView with 12dp horizontal and 4dp vertical padding and 13sp
        // text, built over the live history list.
        historyAdapter = new TagAdapter<String>(searchHistory.getHistory()) {
            @Override
            public View getView(FlowLayout parent, int position, String text) {
                TextView textView = new TextView(getContext());
                textView.setBackgroundResource(R.drawable.shape_bg_search_history_tag);
                textView.setPadding(ResourceUtils.dp2px(12), ResourceUtils.dp2px(4), ResourceUtils.dp2px(12), ResourceUtils.dp2px(4));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                textView.setTextColor(ResourceUtils.getColorById(R.color.colorPrimaryText_2));
                textView.setText(text);
                return textView;
            }
        };
        flowLayout.setAdapter(historyAdapter);
        // The tapped position indexes the current history list. The word is searched first and
        // then moved to the front by addHistory.
        flowLayout.setOnTagClickListener((view, position, parent) -> {
            String search = searchHistory.getHistory().get(position);
            doSearch(search);
            addHistory(search);
            return true;
        });
    }

    /**
     * Forwards the query to the host activity. The cast assumes the fragment sits inside a
     * SearchActivity; a detached fragment does nothing.
     */
    private void doSearch(String search) {
        if (getActivity() == null)
            return;
        ((SearchActivity) getActivity()).doSearch(search);
    }

    @Override
    protected void initViews() {
        super.initViews();

        ((SmartRefreshLayout.LayoutParams) mRecyclerView.getLayoutParams()).setMargins(ResourceUtils.dp2px(12), 0, ResourceUtils.dp2px(12), 0);
        mRecyclerView.setBackgroundColor(0);
        // Load-more and pull-to-refresh are both disabled here, which matches the empty loadMore
        // and refresh methods.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(false);

        CategoryViewBinder categoryViewBinder = new CategoryViewBinder();
        // Tapping the recommended-live header closes the search screen through the activity's back
        // handling.
        categoryViewBinder.setOnClickListener((position, bean) -> {
            if (getActivity() == null)
                return;
            getActivity().onBackPressed();
        });
        mAdapter.register(Category.class, categoryViewBinder);

        VideoItemViewBinder videoItemViewBinder = new VideoItemViewBinder();
        videoItemViewBinder.setVideoItemClickListener((position, bean) -> {
            LiveRoomActivity.startActivity(getActivity(), bean);
        });
        mAdapter.register(RoomBean.class, videoItemViewBinder);

        HotAnchorListViewBinder hotAnchorListViewBinder = new HotAnchorListViewBinder(false, 16);
        hotAnchorListViewBinder.setOnClickListener(new HotAnchorClickListener() {
            @Override
            public void onItemClick(int pos, Anchor anchor) {
                LiveRoomActivity.startActivity(getContext(), anchor.getRoomId());
            }

            @Override
            public void onSeeMore() {
                AnchorListActivity.start(getActivity());
            }

            @Override
            public void addAttention(int position, Anchor anchor) {
                // Users who are not logged in are sent to the login screen with a toast instead.
                // An attentionType of 1 sends a remove request; any other value sends an add
                // request.
                if (!LoginService.isAutoLogin()) {
                    LoginPwdActivity.enterLogin(getContext());
                    ToastUtils.showCenter(R.string.toast_login_first);
                    return;
                }
                Api.anchorAttentionOpe(anchor.getUserId(), anchor.getAttentionType() == 1 ?
                        Api.REMOVEATTENTION : Api.ADDATTENTION, new RequestCallback<Boolean>() {
                    @Override
                    public void onSucceed(Boolean isSuccess) {
                        if (isViewDestroyed)
                            return;
                        ToastUtils.showCenter(anchor.getAttentionType() == 1 ? "已取消关注" : "已关注");
                        // On success, finds the first anchor-list row whose list is long enough to
                        // hold position. It flips that anchor's attentionType between 1 and 0 and
                        // refreshes that row, passing the position as the payload.
                        for (int i = 0; i < mItems.size(); i++) {
                            Object item = mItems.get(i);
                            if (item instanceof AnchorListResponse) {
                                if (position < ((AnchorListResponse) item).getList().size()) {
                                    ((AnchorListResponse) item).getList().get(position)
                                            .setAttentionType((anchor.getAttentionType() == 1) ? 0 : 1);
                                    mAdapter.notifyItemChanged(i, position);
                                    break;
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (isViewDestroyed)
                            return;
                        ToastUtils.showCenter(anchor.getAttentionType() == 1 ? "取消关注失败，稍后再试" : "关注失败，稍后再试");
                    }

                    @Override
                    public void onError() {
                        if (isViewDestroyed)
                            return;
                        ToastUtils.showCenter(anchor.getAttentionType() == 1 ? "取消关注失败，稍后再试" : "关注失败，稍后再试");
                    }
                });
            }
        });
        mAdapter.register(AnchorListResponse.class, hotAnchorListViewBinder);

        recyclerViewHotSearch.setLayoutManager(new GridLayoutManager(getContext(), 2));
        hotSearchAdapter.setItems(hotSearchItems);
        HotSearchViewBinder searchViewBinder = new HotSearchViewBinder();
        // Hot-word taps behave like history taps: search first, then record the word.
        searchViewBinder.setOnClickListener(hotWord -> {
            doSearch(hotWord.getWord());
            addHistory(hotWord.getWord());
        });
        hotSearchAdapter.register(HotWord.class, searchViewBinder);
        recyclerViewHotSearch.setAdapter(hotSearchAdapter);

        // When a history adapter already exists, it and its click listener are attached to the
        // newly bound flow layout.
        if (historyAdapter != null) {
            flowLayout.setAdapter(historyAdapter);
            flowLayout.setOnTagClickListener((view, position, parent) -> {
                String search = searchHistory.getHistory().get(position);
                doSearch(search);
                addHistory(search);
                return true;
            });
        }
    }

    @OnClick(R.id.tv_clear_search_history)
    public void onViewClicked() {
        // Asks for confirmation before clearing. The list is emptied in place so the shared
        // adapter sees it. The empty state reaches preferences only in onStop, as an empty string.
        if (getContext() == null)
            return;
        CustomDialog earnDialog = new CustomDialog(getContext());
        earnDialog.setTitle("");
        earnDialog.setMessage("确定清除历史搜索吗？");
        earnDialog.setBtn_color_confirm(R.color.cyan_ml);
        earnDialog.setCancel("取消", Dialog::dismiss);
        earnDialog.setConfirm("确定", dialog -> {
            dialog.dismiss();
            if (searchHistory != null && !Utils.isEmpty(searchHistory.getHistory())) {
                searchHistory.getHistory().clear();
            }
            if (historyAdapter != null)
                historyAdapter.notifyDataChanged();
            Utils.hideView(layoutSearch, flowLayout);
        });
        earnDialog.show();
    }

    /**
     * 添加搜索历史记录到缓存
     */
    public void addHistory(String word) {
        //搜索记录不为空
        Utils.showView(layoutSearch, flowLayout);
        // The first word creates the history list and its adapter. Otherwise any existing copy of
        // the word is removed and the word is put at index 0, so the list reads newest first
        // without repeats of that word.
        if (searchHistory == null) {
            searchHistory = new SearchHistory();
            searchHistory.setHistory(new ArrayList<>());
            searchHistory.getHistory().add(word);
            setHistoryAdapter();
        } else {
            int place = searchHistory.getHistory().indexOf(word);
            if (place != -1) {
                searchHistory.getHistory().remove(place);
            }
            searchHistory.getHistory().add(0, word);

            // Trims entries beyond Const.LIMIT_LENGTH_SEARCH_HISTORY. If the limit were 10 and an
            // eleventh word arrived, subList(10, 11) would hold the oldest entry, and removeAll
            // would drop it.
            if (searchHistory.getHistory().size() > Const.LIMIT_LENGTH_SEARCH_HISTORY) {
                List<String> temp = searchHistory.getHistory().subList(Const.LIMIT_LENGTH_SEARCH_HISTORY,
                        searchHistory.getHistory().size());
                searchHistory.getHistory().removeAll(temp);
            }
            historyAdapter.notifyDataChanged();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Saves the history as JSON when it has entries and as an empty string otherwise, so the
        // next loadSearchHistory hides the section.
        if (searchHistory != null && !Utils.isEmpty(searchHistory.getHistory())) {
            SharedPreferencesUtil.putSP("key_search_history_live",
                    JSON.toJSONString(searchHistory));
        } else {
            SharedPreferencesUtil.putSP("key_search_history_live", "");
        }
    }
}

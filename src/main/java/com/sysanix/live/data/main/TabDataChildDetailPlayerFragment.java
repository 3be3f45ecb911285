/*
 * Shows a league player leaderboard for one season, with 16 stat types to choose from, using the
 * league and season carried in the fragment arguments. A side list of 16 titles sets stateType,
 * and getDetail sends the league id, season id and stateType to Api.requestPlayer, then puts the
 * returned stats into the inherited mItems list. The season id is first read from the arguments,
 * and later taken from the parent fragment or activity on lazy load and second resume, or from a
 * YearReceiver broadcast. That receiver is registered on lazy load or resume and unregistered in
 * onPause. Clicking a title moves the selection, switches the header text and fetches again.
 */
package com.sysanix.live.data.main;

import com.sysanix.live.data.select.main.TabDataMainActivity;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.sysanix.live.R;
import com.sysanix.live.base.BaseRecyclerViewFragment;
import com.sysanix.live.commom.util.RecycleViewUtil;
import com.sysanix.live.data.adapter.DataPlayerDetailViewBinder;
import com.sysanix.live.data.adapter.DataPlayerTitleViewBinder;
import com.sysanix.live.data.entity.DataPlayerDetail;
import com.sysanix.live.data.entity.DataPlayerTitleBean;
import com.sysanix.live.data.entity.PLayerRes;
import com.sysanix.live.http.Api;
import com.sysanix.live.http.RequestCallback;
import com.sysanix.live.score.hot.entity.HotTitleRes;
import com.sysanix.live.socket.util.YearReceiver;
import com.sysanix.live.utils.Utils;
import com.vise.log.ViseLog;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class TabDataChildDetailPlayerFragment extends BaseRecyclerViewFragment
        implements DataPlayerTitleViewBinder.OnViewBinderInterface, YearReceiver.OnYearSelectedListener {

    @BindView(R.id.recycler_view_title)
    RecyclerView recyclerViewTitle;
    @BindView(R.id.layout_title)
    LinearLayout layoutTitle;
    @BindView(R.id.valueTitle)
    TextView valueTitle;

    /**
     * Season sent with every request; it starts from the argument bean and is overwritten by the
     * parent sync and by year broadcasts.
     */
    private int curSeasonId;
    /**
     * Last season id read from the parent fragment or activity by checkSameParentCurSeasonId.
     */
    int parentCurSeasonId;

    /**
     * Parsed from the arguments in onCreate; getDetail reads the league id from it for every
     * request.
     */
    private HotTitleRes.DataBean hotBean;
    private YearReceiver yearReceiver;

    /**
     * The same list instance is handed to adapter_title in initViews, so getTitleList refills it
     * in place rather than replacing it.
     */
    private List<DataPlayerTitleBean> titleBeanList = new ArrayList<>();

    /**
     * 当前选中的榜单类型，取值为所选标题项的 id（1~16）.
     */
    private int stateType;
    private MultiTypeAdapter adapter_title = new MultiTypeAdapter();

    /**
     * The bean travels as a JSON string under "EXTRA_BEAN" and onCreate parses it back with the
     * same key.
     */
    public static Fragment getInstance(HotTitleRes.DataBean hotBean) {
        TabDataChildDetailPlayerFragment fragment = new TabDataChildDetailPlayerFragment();
        Bundle args = new Bundle();
        args.putString("EXTRA_BEAN", JSON.toJSONString(hotBean));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            hotBean = JSON.parseObject(getArguments().getString("EXTRA_BEAN"), HotTitleRes.DataBean.class);
            // If parsing yields no bean, curSeasonId keeps its default of 0.
            if (hotBean != null) {
                curSeasonId = hotBean.getCurSeasonId();
            }
        }
    }

    @Override
    protected void loadMore() {
        // There is no paging, so a load-more gesture is ended at once.
        mRefreshLayout.finishLoadMore(true);
    }

    @Override
    protected void refresh() {
        getDetail();
        // The request is asynchronous, so the refresh indicator stops before the data arrives; the
        // list updates later in the callback.
        mRefreshLayout.finishRefresh(true);
    }

    @Override
    protected RecyclerView.LayoutManager initLayoutManager() {
        return new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
    }

    @Override
    protected void onLazyLoad() {
        initBroadcast();
        mStateLayout.showLoading();
        // The boolean result is ignored here; the call is made for its side effect of copying the
        // parent's season into curSeasonId before initData fetches.
        checkSameParentCurSeasonId();
        initData();
    }

    @Override
    protected void onSecondResume() {
        initBroadcast();
        // Refetch when either list is empty or the parent's season changed; otherwise just redraw
        // the cached rows.
        if (Utils.isEmpty(mItems)
                || Utils.isEmpty(titleBeanList)
                || !checkSameParentCurSeasonId()) {
            initData();
        } else {
            mAdapter.notifyDataSetChanged();
            mStateLayout.showContent();
        }
    }

    /**
     * Returns true when the seasons already match; otherwise it adopts the parent's season and
     * returns false. Example: curSeasonId 10 and parent 12 leaves curSeasonId 12 and returns
     * false, so onSecondResume calls initData.
     */
    private boolean checkSameParentCurSeasonId() {

        if (getParentFragment() != null) {
            // A parent fragment is expected to be a TabDataChildFragment.
            TabDataChildFragment parentFragment = (TabDataChildFragment) getParentFragment();
            parentCurSeasonId = parentFragment.getCurSeasonId();

        } else {

            // 赛事详情页（TabDataMainActivity）里由 Activity 保存当前赛季
            parentCurSeasonId = getActivity() instanceof TabDataMainActivity ? ((TabDataMainActivity) getActivity()).getCurSeasonId() : curSeasonId;
        }
        // With no parent and a different host activity, parentCurSeasonId equals curSeasonId, so
        // this branch reports no change.
        if (curSeasonId == parentCurSeasonId) {
            return true;
        } else {
            curSeasonId = parentCurSeasonId;
        }
        return false;
    }

    /**
     * Called by onYearSelected when a season broadcast arrives; it resets the stat type to the
     * first title.
     */
    public void reFreshByYear(int curSeasonId) {
        this.curSeasonId = curSeasonId;
        initData();
    }

    private void initData() {
        // Resets the fragment to the first stat type: id 1, header for position 0, and only the
        // first title selected. This keeps stateType in step with the title list.
        stateType = 1;
        setValueTitle(0);
        getTitleList();
        getDetail();
    }

    private void getTitleList() {
        List<DataPlayerTitleBean> list = new ArrayList<>();

        // Ids 1 to 16 are the stateType values sent to the API; an item's list position is its id
        // minus 1.
        for (int i = 1; i < 17; i++) {
            DataPlayerTitleBean bean = new DataPlayerTitleBean();
            bean.setId(i);
            switch (i) {
                case 1:
                    bean.setTitle("射手榜");
                    break;
                case 2:
                    bean.setTitle("助攻榜");
                    break;
                case 3:
                    bean.setTitle("黄牌");
                    break;
                case 4:
                    bean.setTitle("红牌");
                    break;
                case 5:
                    bean.setTitle("射门");
                    break;
                case 6:
                    bean.setTitle("射正");
                    break;
                case 7:
                    bean.setTitle("点球");
                    break;
                case 8:
                    bean.setTitle("尝试过人");
                    break;
                case 9:
                    bean.setTitle("过人成功");
                    break;
                case 10:
                    bean.setTitle("传球");
                    break;
                case 11:
                    bean.setTitle("关键传球");
                    break;
                case 12:
                    bean.setTitle("精准传球");
                    break;
                case 13:
                    bean.setTitle("解围");
                    break;
                case 14:
                    bean.setTitle("拦截");
                    break;
                case 15:
                    bean.setTitle("犯规");
                    break;
                case 16:
                    bean.setTitle("传球成功率");
                    break;
            }
            // Only id 1 starts selected, matching stateType = 1 set in initData.
            if (i == 1) {
                bean.setSelected(true);
            } else {
                bean.setSelected(false);
            }
            list.add(bean);
        }
        titleBeanList.clear();
        titleBeanList.addAll(list);
        adapter_title.notifyDataSetChanged();
    }

    private void getDetail() {
        ViseLog.i("赛季ID PLAYER " + curSeasonId);
        Api.requestPlayer(hotBean.getLeagueId(), curSeasonId, stateType, new RequestCallback<PLayerRes>() {
            @Override
            public void onSucceed(PLayerRes res) {
                // Responses that arrive after the view is destroyed are dropped, so no destroyed
                // views are touched.
                if (isViewDestroyed) {
                    return;
                }

                // A missing level anywhere in the response shows the error state with no retry
                // action. An empty stats list shows the empty state, and mItems is cleared first
                // so no old rows remain.
                if (res == null || res.getData() == null || res.getData().getStats() == null) {
                    mStateLayout.showError();
                    return;
                }

                mItems.clear();
                if (res.getData().getStats().size() == 0) {
                    mStateLayout.showEmpty();
                } else {
                    mItems.addAll(res.getData().getStats());
                    mStateLayout.showContent();
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(int code, String message) {
                if (isViewDestroyed) {
                    return;
                }
                // Retry runs onLazyLoad, which registers the receiver again, re-syncs the season
                // and resets to the first stat type, so the chosen tab is lost.
                mStateLayout.showError(0, null, null, view -> onLazyLoad());
            }

            @Override
            public void onError() {
                if (isViewDestroyed) {
                    return;
                }
                mStateLayout.showError(0, null, null, view -> onLazyLoad());
            }
        });
    }

    @Override
    protected void initViews() {
        super.initViews();

        RecycleViewUtil.setLinearLayoutVertical(recyclerViewTitle);
        // With no item animator, the two notifyItemChanged calls made on a selection switch redraw
        // the rows without change animations.
        recyclerViewTitle.setItemAnimator(null);
        adapter_title.register(DataPlayerTitleBean.class, new DataPlayerTitleViewBinder(this));
        adapter_title.setItems(titleBeanList);
        recyclerViewTitle.setAdapter(adapter_title);

        mAdapter.register(DataPlayerDetail.class, new DataPlayerDetailViewBinder());
        mRecyclerView.setBackgroundColor(Color.TRANSPARENT);
    }

    private void initBroadcast() {
        // The previous receiver is unregistered first, so repeated lazy loads or resumes leave
        // only one receiver registered.
        deleteBroadcast();
        if (getActivity() != null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.receiver.action.SEASON_ID");
            yearReceiver = new YearReceiver();
            getActivity().registerReceiver(yearReceiver, intentFilter);
            yearReceiver.setOnYearSelectedListener(this);
        }
    }

    private void deleteBroadcast() {
        if (getActivity() != null && yearReceiver != null) {
            getActivity().unregisterReceiver(yearReceiver);
            yearReceiver = null;
        }
    }

    @Override
    public void onYearSelected(int curSeasonId) {
        reFreshByYear(curSeasonId);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Season broadcasts are only received between a lazy load or resume and the next pause.
        deleteBroadcast();
    }

    private void setValueTitle(int position) {
        // Only position 0 (the scorer list) labels its value column "进球"; every other stat uses
        // "总数".
        if (position == 0) {
            valueTitle.setText("进球");
        } else {
            valueTitle.setText("总数");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fr_tab_data_child_detail_player;
    }
    //
    // 选中状态改变通知
    //
    private void notifyItemSelectedChanged(int index, boolean selected) {
        // The index must lie within titleBeanList, which always holds 16 items once getTitleList
        // has run.
        titleBeanList.get(index).setSelected(selected);
        adapter_title.notifyItemChanged(index);
    }

    @Override
    public void onTitleItemClick(int index, int lastIndex) {
        // The old item is cleared before the new one is set, so clicking the selected item again
        // leaves it selected. Example: clicking position 2 ("黄牌") sets stateType 3 and the header
        // "总数".
        notifyItemSelectedChanged(lastIndex, false);
        notifyItemSelectedChanged(index, true);
        stateType = titleBeanList.get(index).getId();
        setValueTitle(index);
        getDetail();
    }

}

/*
 * Shows the standings for one competition whose HotTitleRes.DataBean arrives as JSON in the
 * arguments. getDetail picks the cup request for type 2 and the league request for any other type.
 * It turns the result into list items: one IntegralMainBean per league table or one
 * GroupCompMainBean per cup stage. showList then appends the rule text as a RuleDesc. The season
 * in curSeasonId starts from the bean and is later taken from the parent fragment or
 * TabDataMainActivity through checkSameParentCurSeasonId. It can also come from a SEASON_ID
 * broadcast through onYearSelected, or from reFreshByYear. The broadcast receiver is registered in
 * onLazyLoad and onSecondResume and unregistered in onPause, so it listens only while the page is
 * visible.
 */
package com.sysanix.live.data.main;

import com.sysanix.live.data.select.main.TabDataMainActivity;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.sysanix.live.R;
import com.sysanix.live.base.BaseRecyclerViewFragment;
import com.sysanix.live.data.adapter.GroupCompMainViewBinder;
import com.sysanix.live.data.adapter.IntegralMainViewBinder;
import com.sysanix.live.data.adapter.RuleDescViewBinder;
import com.sysanix.live.data.entity.CupRes;
import com.sysanix.live.data.entity.GroupCompMainBean;
import com.sysanix.live.data.entity.IntegralMainBean;
import com.sysanix.live.data.entity.IntegralRes;
import com.sysanix.live.data.entity.RuleDesc;
import com.sysanix.live.http.Api;
import com.sysanix.live.http.RequestCallback;
import com.sysanix.live.mine.util.StringUtils;
import com.sysanix.live.score.hot.entity.HotTitleRes;
import com.sysanix.live.socket.util.YearReceiver;
import com.sysanix.live.utils.Utils;
import com.vise.log.ViseLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分榜分页：联赛为一张或多张积分表（带图例），杯赛为各阶段的小组积分，末尾是排名规则
 */
public class TabDataChildDetailIntegralFragment extends BaseRecyclerViewFragment implements YearReceiver.OnYearSelectedListener {

    /**
     * Any other type value, 1 or anything else, takes the league path in getDetail().
     */
    private static final int TYPE_CUP = 2;//赛事类型：1 联赛，2 杯赛

    /**
     * getDetail() reads this without a null check, so the fragment needs the EXTRA_BEAN argument
     * that getInstance() sets.
     */
    private HotTitleRes.DataBean hotBean;

    /**
     * Starts at the bean's current season. The parent's season, a broadcast or reFreshByYear can
     * replace it, and every request uses the value it holds at that moment.
     */
    private int curSeasonId;//赛季ID

    /**
     * Without a parent fragment, the value comes from TabDataMainActivity, or else from
     * curSeasonId itself, which makes the check report no change.
     */
    int parentCurSeasonId;//父FRAGMENT赛季ID

    private YearReceiver yearReceiver;

    /**
     * The bean is stored as a JSON string inside the arguments Bundle, which the platform restores
     * when the fragment is recreated. onCreate parses it back.
     */
    public static Fragment getInstance(HotTitleRes.DataBean hotBean) {
        TabDataChildDetailIntegralFragment fragment = new TabDataChildDetailIntegralFragment();
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_BEAN", JSON.toJSONString(hotBean));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If there are no arguments, hotBean stays null and curSeasonId stays 0.
        if (getArguments() != null) {
            hotBean = JSON.parseObject(getArguments().getString("EXTRA_BEAN"), HotTitleRes.DataBean.class);
            if (hotBean != null) {
                curSeasonId = hotBean.getCurSeasonId();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fr_tab_data_child_detail_integral;
    }

    /**
     * Load-more is switched off in initViews, so this only closes any load-more state right away.
     */
    @Override
    protected void loadMore() {
        mRefreshLayout.finishLoadMore(true);
    }

    @Override
    protected void refresh() {
        getDetail();
        // The refresh indicator closes as soon as the request starts. The list itself changes
        // later, in the request callbacks.
        mRefreshLayout.finishRefresh(true);
    }

    @Override
    protected RecyclerView.LayoutManager initLayoutManager() {
        return new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
    }

    @Override
    protected void initViews() {
        super.initViews();
        mRefreshLayout.setEnableLoadMore(false);
        // Each item class that showList puts in mItems has its own binder here. An item of any
        // other class would have no binder.
        mAdapter.register(IntegralMainBean.class, new IntegralMainViewBinder());
        mAdapter.register(GroupCompMainBean.class, new GroupCompMainViewBinder());
        mAdapter.register(RuleDesc.class, new RuleDescViewBinder());
        mRecyclerView.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    protected void onLazyLoad() {
        initBroadcast();
        mStateLayout.showLoading();
        // Its result is ignored here because a fetch follows anyway. The call only adopts the
        // parent's season first, so the request uses it.
        checkSameParentCurSeasonId();
        getDetail();
    }

    @Override
    protected void onSecondResume() {
        initBroadcast();
        // Example: the parent moved from season 100 to 101 while this page was hidden. The check
        // sets curSeasonId to 101 and returns false, so the page fetches again instead of
        // redrawing the old rows.
        if (Utils.isEmpty(mItems) || !checkSameParentCurSeasonId()) {
            getDetail();
        } else {
            mAdapter.notifyDataSetChanged();
            mStateLayout.showContent();
        }
    }

    /**
     * Same as the sibling pages: adopts the parent's season and returns false when it differs.
     */
    private boolean checkSameParentCurSeasonId() {
        if (getParentFragment() != null) {
            // Casts the parent without checking, so any parent fragment must be a
            // TabDataChildFragment.
            parentCurSeasonId = ((TabDataChildFragment) getParentFragment()).getCurSeasonId();
        } else {
            // 赛事详情页（TabDataMainActivity）里由 Activity 保存当前赛季
            parentCurSeasonId = getActivity() instanceof TabDataMainActivity ? ((TabDataMainActivity) getActivity()).getCurSeasonId() : curSeasonId;
        }

        // Adopts the outside season as a side effect before reporting the change.
        if (curSeasonId != parentCurSeasonId) {
            curSeasonId = parentCurSeasonId;
            return false;
        }
        return true;
    }

    /**
     * 更新选择赛季
     */
    public void reFreshByYear(int seasonId) {
        // Fetches even when seasonId equals the current season; no de-duplication happens.
        curSeasonId = seasonId;
        getDetail();
    }

    private void getDetail() {
        ViseLog.i("赛季ID INTEGRAL " + curSeasonId);
        if (hotBean.getType() == TYPE_CUP) {
            getCup();
        } else {
            getLeague();
        }
    }

    /**
     * 联赛积分榜
     */
    private void getLeague() {
        Api.requestLeague(hotBean.getLeagueId(), curSeasonId, new RequestCallback<IntegralRes>() {
            @Override
            public void onSucceed(IntegralRes result) {
                // The reply can arrive after the view is gone; returning here keeps the callback
                // away from the destroyed state layout and list.
                if (isViewDestroyed) return;
                if (result == null || result.getData() == null) {
                    // Retry runs onLazyLoad, which syncs the season again and repeats the fetch.
                    mStateLayout.showError(0, null, null, view -> onLazyLoad());
                    return;
                }
                IntegralRes.DataBean data = result.getData();
                List<Object> list = new ArrayList<>();
                // A missing rankRes leaves list empty, and showList then shows the empty state.
                if (data.getRankRes() != null) {
                    for (IntegralRes.DataBean.RankResBean rankRes : data.getRankRes()) {
                        IntegralMainBean bean = new IntegralMainBean();
                        bean.setTitle(rankRes.getNameZh());
                        bean.setIntegralList(rankRes.getRanks());
                        // Every table bean shares the same legend list, since the response gives
                        // one legend for all tables.
                        bean.setColorsBeanList(data.getColors());
                        list.add(bean);
                    }
                }
                showList(list, data.getDesc());
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isViewDestroyed) return;
                mStateLayout.showError(0, null, null, view -> onLazyLoad());
            }

            @Override
            public void onError() {
                if (isViewDestroyed) return;
                mStateLayout.showError(0, null, null, view -> onLazyLoad());
            }
        });
    }

    /**
     * 杯赛积分榜（各阶段小组）
     */
    private void getCup() {
        Api.requestCup(hotBean.getLeagueId(), curSeasonId, new RequestCallback<CupRes>() {
            @Override
            public void onSucceed(CupRes result) {
                if (isViewDestroyed) return;
                if (result == null || result.getData() == null) {
                    mStateLayout.showError(0, null, null, view -> onLazyLoad());
                    return;
                }
                List<Object> list = new ArrayList<>();
                // The cup response has no legend, so GroupCompMainBean carries only the stage
                // title and its groups.
                if (result.getData().getGroupRankRes() != null) {
                    for (CupRes.DataBean.GroupRankResBean groupRankRes : result.getData().getGroupRankRes()) {
                        GroupCompMainBean bean = new GroupCompMainBean();
                        bean.setTitle(groupRankRes.getNameZh());
                        bean.setIntegralList(groupRankRes.getCupGroupRankRes());
                        list.add(bean);
                    }
                }
                showList(list, result.getData().getDesc());
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isViewDestroyed) return;
                mStateLayout.showError(0, null, null, view -> onLazyLoad());
            }

            @Override
            public void onError() {
                if (isViewDestroyed) return;
                mStateLayout.showError(0, null, null, view -> onLazyLoad());
            }
        });
    }

    /**
     * The rule text goes last; with no table at all the page shows the empty state.
     */
    private void showList(List<Object> list, String desc) {
        // Clearing first means rows from the previous season never mix with the new result, even
        // when the result is empty.
        mItems.clear();
        if (list.size() == 0) {
            mStateLayout.showEmpty();
        } else {
            mItems.addAll(list);
            // Example: two tables plus a rule text give three items, with the RuleDesc last. The
            // text is skipped when StringUtils.isNotNull rejects desc.
            if (StringUtils.isNotNull(desc)) {
                RuleDesc ruleDesc = new RuleDesc();
                ruleDesc.setDesc(desc);
                mItems.add(ruleDesc);
            }
            mStateLayout.showContent();
        }
        // Runs in both branches, so a list that has just been emptied is redrawn as well.
        mAdapter.notifyDataSetChanged();
    }

    private void initBroadcast() {
        if (getActivity() != null) {
            // Each call builds and registers a new receiver and replaces the reference. onPause
            // unregisters the receiver held at that moment, which is why each registration is
            // paired with a pause.
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.receiver.action.SEASON_ID");
            yearReceiver = new YearReceiver();
            getActivity().registerReceiver(yearReceiver, intentFilter);
            yearReceiver.setOnYearSelectedListener(this);
        }
    }

    private void deleteBroadcast() {
        // The null check covers a pause that comes before any receiver was registered, as well as
        // a missing activity.
        if (getActivity() != null && yearReceiver != null) {
            getActivity().unregisterReceiver(yearReceiver);
        }
    }

    @Override
    public void onYearSelected(int seasonId) {
        // Season picked elsewhere and sent by broadcast; it goes through the same path as a direct
        // reFreshByYear call.
        reFreshByYear(seasonId);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregisters on every pause, so broadcasts never reach a hidden page; onSecondResume
        // registers again.
        deleteBroadcast();
    }
}

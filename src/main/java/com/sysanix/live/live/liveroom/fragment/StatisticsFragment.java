/*
 * Builds a shared match statistics screen with three lists, history, recent and schedule, and
 * leaves the data requests to subclasses typed by the parsed match detail T. newInstance picks one
 * of two concrete subclasses by match type and stores type and id in the arguments, which onCreate
 * reads back. onLazyLoad shows a sized loading view, requests the match detail with the subclass's
 * parser and callback, and calls requestSchedule. Each list owns an Items object bound once to its
 * MultiTypeAdapter in initViews, so the error builders here refill those same lists and notify the
 * adapter. An empty String item renders as the empty row, and the refresh helpers use it to decide
 * whether a filter bar is shown.
 */
package com.sysanix.live.live.liveroom.fragment;

import android.os.Bundle;
import android.text.Spanned;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.sysanix.live.R;
import com.sysanix.live.base.BaseFragment;
import com.sysanix.live.http.Api;
import com.sysanix.live.http.FastJsonResultParse;
import com.sysanix.live.http.RequestCallback;
import com.sysanix.live.live.entity.Category;
import com.sysanix.live.live.entity.ScheduleMatchBean;
import com.sysanix.live.live.viewbinder.HistoryEngagementFooterViewBinder;
import com.sysanix.live.live.viewbinder.HistoryEngagementViewBinder;
import com.sysanix.live.live.viewbinder.IndexEmptyViewBinder;
import com.sysanix.live.live.viewbinder.RecentSituationTeamHeader;
import com.sysanix.live.live.viewbinder.ScheduleTeamHeader;
import com.sysanix.live.live.viewbinder.ScheduleViewBinder;
import com.sysanix.live.score.football.detail.imdl.entity.HistoryEntity;
import com.sysanix.live.utils.ResourceUtils;
import com.sysanix.live.utils.Utils;
import com.sysanix.live.widget.MatchDataCategoryItem;
import com.youqiu.statelayout.StateLinearLayout;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * @description 统计
 */
public abstract class StatisticsFragment<T> extends BaseFragment {
    private static final String EXTRA_MATCH_ID = "extra_match_id";
    private static final String EXTRA_MATCH_TYPE = "extra_match_type";
    /**
     * matchType stays private to this class, while matchId is protected so subclass requests can
     * use it.
     */
    private int matchType;
    protected long matchId;
    @BindView(R.id.recycler_view_schedule) RecyclerView recyclerViewSchedule;
    @BindView(R.id.rl_filter_recent_situation) RelativeLayout rlFilterRecentSituation;
    @BindView(R.id.recycler_view_recent_situation) RecyclerView recyclerViewRecentSituation;
    @BindView(R.id.rl_filter_history_engagement) RelativeLayout rlFilterHistoryEngagement;
    @BindView(R.id.recycler_view_history_engagement) RecyclerView recyclerViewHistoryEngagement;
    @BindView(R.id.state_layout_stats_fragment) StateLinearLayout mStateLayout;
    @BindView(R.id.tv_home_team) TextView tvHomeTeam;
    @BindView(R.id.tv_away_team) TextView tvAwayTeam;
    @BindView(R.id.tv_big_small) TextView tvBigSmall;
    @BindView(R.id.tv_concede) TextView tvConcede;
    @BindView(R.id.tv_score) TextView tvScore;
    @BindView(R.id.tv_match_time) TextView tvMatchTime;
    @BindView(R.id.cb_same_team_history) CheckBox cbSameTeamHistory;
    @BindView(R.id.cb_same_league_history) CheckBox cbSameLeagueHistory;
    @BindView(R.id.cb_same_team_recent_situation) CheckBox cbSameTeamRecentSituation;
    @BindView(R.id.cb_same_league_recent_situation) CheckBox cbSameLeagueRecentSituation;
    @BindView(R.id.radio_group_count_recently) RadioGroup radioGroupCountRecently;
    @BindView(R.id.radio_group_count_history) RadioGroup radioGroupCountHistory;
    @BindView(R.id.history_of_engagement) MatchDataCategoryItem historyOfEngagement;
    @BindView(R.id.recent_situation) MatchDataCategoryItem recentSituation;
    @BindView(R.id.schedule) MatchDataCategoryItem schedule;
    @BindView(R.id.ll_history_of_engagement) LinearLayout llHistoryOfEngagement;
    @BindView(R.id.ll_recent_situation) LinearLayout llRecentSituation;
    /**
     * Parsed match detail of the subclass's type; nothing in this class assigns it.
     */
    protected T data;

    /**
     * Each adapter receives its Items list once in the init methods; later updates must mutate
     * that same list object and call notifyDataSetChanged, because assigning a new list to the
     * field would not reach the adapter.
     */
    protected MultiTypeAdapter historyAdapter = new MultiTypeAdapter();
    protected Items historyItems = new Items();
    protected Items recentlyItems = new Items();
    protected MultiTypeAdapter recentlyAdapter = new MultiTypeAdapter();
    protected Items scheduleItems = new Items();
    protected MultiTypeAdapter scheduleAdapter = new MultiTypeAdapter();

    /**
     * Type 1 creates FootballStatisticsFragment and any other value BasketballStatisticsFragment;
     * both get the same argument Bundle that onCreate reads back.
     */
    public static Fragment newInstance(int matchType, long matchId) {
        Fragment fragment = null;
        if (matchType == 1) {
            fragment = new FootballStatisticsFragment();
        } else {
            fragment = new BasketballStatisticsFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_MATCH_TYPE, matchType);
        bundle.putLong(EXTRA_MATCH_ID, matchId);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            matchType = getArguments().getInt(EXTRA_MATCH_TYPE);
            matchId = getArguments().getLong(EXTRA_MATCH_ID);
        }
    }

    /**
     * requestSchedule is called right after the detail request is sent, not from the detail
     * callback.
     */
    protected void onLazyLoad() {
        showLoading();
        Api.requestMatchDetail(matchType, matchId, matchInfoParse(), matchInfoCallBack());
        requestSchedule();
    }

    /**
     * The subclass supplies the callback and parser as a pair for the same T, both passed to
     * requestMatchDetail.
     */
    protected abstract RequestCallback<T> matchInfoCallBack();

    protected abstract FastJsonResultParse<T> matchInfoParse();

    /**
     * Same height rule as the score fragment: screen height minus status bar, a block 211/375 of
     * the screen width, and 35dp; for example 2340 - 80 - 607.68 - 105 truncates to 1547px.
     */
    protected void showLoading() {
        int height = (int) (ResourceUtils.getScreenHeight() - ImmersionBar.getStatusBarHeight(this) - ResourceUtils.getScreenWidth() * 211f / 375 - ResourceUtils.dp2px(35));
        mStateLayout.showLoading(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                height
        ));
    }

    protected void showEmpty() {
        int height = (int) (ResourceUtils.getScreenHeight() - ImmersionBar.getStatusBarHeight(this) - ResourceUtils.getScreenWidth() * 211f / 375 - ResourceUtils.dp2px(35));
        mStateLayout.showEmpty(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                height
        ));
    }

    protected void showError() {
        int height = (int) (ResourceUtils.getScreenHeight() - ImmersionBar.getStatusBarHeight(this) - ResourceUtils.getScreenWidth() * 211f / 375 - ResourceUtils.dp2px(35));
        mStateLayout.showEmpty(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                height
        ));
    }

    /**
     * Wires the three expandable headers to show or hide their sections, then sets up each list;
     * the history and recent headers toggle their container layouts, while the schedule header
     * toggles the RecyclerView itself.
     */
    @Override
    protected void initViews() {
        historyOfEngagement.setOnExpandListener(new MatchDataCategoryItem.OnExpandListener() {
            @Override
            public void onClick() {

            }

            @Override
            public boolean onExpand() {
                Utils.showView(llHistoryOfEngagement);
                return true;
            }

            @Override
            public boolean onClose() {
                Utils.hideView(llHistoryOfEngagement);
                return true;
            }
        });
        recentSituation.setOnExpandListener(new MatchDataCategoryItem.OnExpandListener() {
            @Override
            public void onClick() {

            }

            @Override
            public boolean onExpand() {
                Utils.showView(llRecentSituation);
                return true;
            }

            @Override
            public boolean onClose() {
                Utils.hideView(llRecentSituation);
                return true;
            }
        });
        schedule.setOnExpandListener(new MatchDataCategoryItem.OnExpandListener() {
            @Override
            public void onClick() {

            }

            @Override
            public boolean onExpand() {
                Utils.showView(recyclerViewSchedule);
                return false;
            }

            @Override
            public boolean onClose() {
                Utils.hideView(recyclerViewSchedule);
                return true;
            }
        });
        initHistoryViews();
        initRecentlyViews();
        initScheduleViews();
    }

    /**
     * Schedule items may be Category headers, ScheduleMatchBean rows or String placeholders; an
     * item of any other class has no binder registered here.
     */
    private void initScheduleViews() {
        recyclerViewSchedule.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        scheduleAdapter.register(Category.class, new ScheduleTeamHeader());
        scheduleAdapter.register(String.class, new IndexEmptyViewBinder());
        scheduleAdapter.register(ScheduleMatchBean.class, new ScheduleViewBinder());
        scheduleAdapter.setItems(scheduleItems);
        recyclerViewSchedule.setAdapter(scheduleAdapter);
    }

    protected abstract void requestSchedule();

    /**
     * The lambdas ignore isChecked and just call requestRecentlyEngagement, so the subclass must
     * read the checkbox state itself.
     */
    private void initRecentlyViews() {
        cbSameTeamRecentSituation.setOnCheckedChangeListener((buttonView, isChecked) -> requestRecentlyEngagement());
        cbSameLeagueRecentSituation.setOnCheckedChangeListener((buttonView, isChecked) -> requestRecentlyEngagement());
        recyclerViewRecentSituation.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recentlyAdapter.register(Category.class, new RecentSituationTeamHeader());
        // Spanned items use the footer binder and String items the empty row; the history list
        // registers the same binders for these classes.
        recentlyAdapter.register(Spanned.class, new HistoryEngagementFooterViewBinder());
        recentlyAdapter.register(String.class, new IndexEmptyViewBinder());
        recentlyAdapter.register(HistoryEntity.class, new HistoryEngagementViewBinder());
        recentlyAdapter.setItems(recentlyItems);
        recyclerViewRecentSituation.setAdapter(recentlyAdapter);
    }

    protected abstract void requestRecentlyEngagement();

    /**
     * Unlike the other two lists, history registers no Category binder, so it has no team header
     * rows.
     */
    private void initHistoryViews() {
        cbSameLeagueHistory.setOnCheckedChangeListener((buttonView, isChecked) -> requestHistoryEngagement());
        cbSameTeamHistory.setOnCheckedChangeListener((buttonView, isChecked) -> requestHistoryEngagement());
        recyclerViewHistoryEngagement.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        historyAdapter.register(Spanned.class, new HistoryEngagementFooterViewBinder());
        historyAdapter.register(String.class, new IndexEmptyViewBinder());
        historyAdapter.register(HistoryEntity.class, new HistoryEngagementViewBinder());
        historyAdapter.setItems(historyItems);
        recyclerViewHistoryEngagement.setAdapter(historyAdapter);
    }

    /**
     * On failure the history list becomes a single empty placeholder, and refreshHistory then
     * decides whether the filter bar stays visible.
     */
    protected void requestHistoryError() {
        if (isViewDestroyed) {
            return;
        }
        historyItems.clear();
        historyItems.add("");
        historyAdapter.notifyDataSetChanged();
        refreshHistory();
    }

    protected void refreshHistory() {
        // The list counts as empty only when it holds exactly one String placeholder; the bar
        // hides only if that holds and no filter is checked, so [""] with both boxes unchecked
        // hides it, while [""] with same-team checked keeps it shown for unchecking.
        boolean isEmpty = historyItems.size() == 1 && historyItems.get(0) instanceof String;
        boolean filterEmpty = historyNoFilter();
        if (isEmpty && filterEmpty) {
            Utils.hideView(rlFilterHistoryEngagement);
        } else {
            Utils.showView(rlFilterHistoryEngagement);
        }
    }

    protected boolean historyNoFilter() {
        return !cbSameTeamHistory.isChecked() && !cbSameLeagueHistory.isChecked();
    }

    /**
     * Rebuilds the schedule as home header, placeholder, away header, placeholder, so each team
     * gets its own empty row; unlike the other two builders it runs no filter refresh.
     */
    protected void requestScheduleError() {
        if (isViewDestroyed) {
            return;
        }
        scheduleItems.clear();
        addScheduleHomeHeader();
        scheduleItems.add("");
        addScheduleAwayHeader();
        scheduleItems.add("");
        scheduleAdapter.notifyDataSetChanged();
    }

    /**
     * Same layout as the schedule builder, with the recent header hooks, followed by
     * refreshRecently to set the filter bar.
     */
    protected void requestRecentlyError() {
        if (isViewDestroyed) {
            return;
        }
        recentlyItems.clear();
        addRecentlyHomeHeader();
        recentlyItems.add("");
        addRecentlyAwayHeader();
        recentlyItems.add("");
        recentlyAdapter.notifyDataSetChanged();
        refreshRecently();
    }

    protected void refreshRecently() {
        // Same rule as refreshHistory, applied to the recent list and its two checkboxes.
        boolean isEmpty = recentlyItems.size() == 1 && recentlyItems.get(0) instanceof String;
        boolean filterEmpty = recentlyNoFilter();
        if (isEmpty && filterEmpty) {
            Utils.hideView(rlFilterRecentSituation);
        } else {
            Utils.showView(rlFilterRecentSituation);
        }
    }

    protected boolean recentlyNoFilter() {
        return !cbSameTeamRecentSituation.isChecked() && !cbSameLeagueRecentSituation.isChecked();
    }

    /**
     * Called from both history checkbox listeners whenever either box changes.
     */
    protected abstract void requestHistoryEngagement();

    /**
     * Called by the error builders between the clear and the placeholders; each must append to the
     * matching Items list for the header to sit above its team's empty row.
     */
    protected abstract void addRecentlyHomeHeader();

    protected abstract void addRecentlyAwayHeader();

    protected abstract void addScheduleHomeHeader();

    protected abstract void addScheduleAwayHeader();
}

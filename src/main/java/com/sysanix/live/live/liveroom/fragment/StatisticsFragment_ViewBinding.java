/*
 * Connects a statistics fragment's layout to the fragment's view fields, then disconnects them.
 * The constructor finds each view under source by id, checks it has the expected class, and stores
 * it in the matching field of target. After that, unbind nulls the same fields and may run only
 * once. The fields fall into four groups: the head-to-head history block with its filters and
 * column headers, the recent-form block, the schedule block, and the state layout that wraps them.
 */
package com.sysanix.live.live.liveroom.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysanix.live.R;
import com.sysanix.live.widget.MatchDataCategoryItem;
import com.youqiu.statelayout.StateLinearLayout;

/**
 * Holds the fragment between construction and unbind; a null target marks the binding as already
 * released.
 */
public class StatisticsFragment_ViewBinding implements Unbinder {
  private StatisticsFragment target;

  /**
   * Every lookup here is required: findRequiredViewAsType throws if an id is missing from source
   * or the view is not of the given class, and the quoted field name goes into that error. So a
   * layout change that drops or retypes one of these ids fails here, when the binding is built,
   * rather than later as a null field.
   */
  public StatisticsFragment_ViewBinding(StatisticsFragment target, View source) {
    this.target = target;

    // History block: the category header, its container, the same-team and same-league check
    // boxes, the column header texts, the list, the count radio group and the filter bar.
    target.historyOfEngagement = Utils.findRequiredViewAsType(source, R.id.history_of_engagement, "field 'historyOfEngagement'", MatchDataCategoryItem.class);
    target.llHistoryOfEngagement = Utils.findRequiredViewAsType(source, R.id.ll_history_of_engagement, "field 'llHistoryOfEngagement'", LinearLayout.class);
    target.cbSameTeamHistory = Utils.findRequiredViewAsType(source, R.id.cb_same_team_history, "field 'cbSameTeamHistory'", CheckBox.class);
    target.cbSameLeagueHistory = Utils.findRequiredViewAsType(source, R.id.cb_same_league_history, "field 'cbSameLeagueHistory'", CheckBox.class);
    target.tvMatchTime = Utils.findRequiredViewAsType(source, R.id.tv_match_time, "field 'tvMatchTime'", TextView.class);
    target.tvHomeTeam = Utils.findRequiredViewAsType(source, R.id.tv_home_team, "field 'tvHomeTeam'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvAwayTeam = Utils.findRequiredViewAsType(source, R.id.tv_away_team, "field 'tvAwayTeam'", TextView.class);
    target.tvConcede = Utils.findRequiredViewAsType(source, R.id.tv_concede, "field 'tvConcede'", TextView.class);
    target.tvBigSmall = Utils.findRequiredViewAsType(source, R.id.tv_big_small, "field 'tvBigSmall'", TextView.class);
    target.recyclerViewHistoryEngagement = Utils.findRequiredViewAsType(source, R.id.recycler_view_history_engagement, "field 'recyclerViewHistoryEngagement'", RecyclerView.class);
    target.radioGroupCountHistory = Utils.findRequiredViewAsType(source, R.id.radio_group_count_history, "field 'radioGroupCountHistory'", RadioGroup.class);
    target.rlFilterHistoryEngagement = Utils.findRequiredViewAsType(source, R.id.rl_filter_history_engagement, "field 'rlFilterHistoryEngagement'", RelativeLayout.class);
    // Recent-form block, with the same kinds of controls as the history block but separate ids.
    target.recentSituation = Utils.findRequiredViewAsType(source, R.id.recent_situation, "field 'recentSituation'", MatchDataCategoryItem.class);
    target.llRecentSituation = Utils.findRequiredViewAsType(source, R.id.ll_recent_situation, "field 'llRecentSituation'", LinearLayout.class);
    target.rlFilterRecentSituation = Utils.findRequiredViewAsType(source, R.id.rl_filter_recent_situation, "field 'rlFilterRecentSituation'", RelativeLayout.class);
    target.radioGroupCountRecently = Utils.findRequiredViewAsType(source, R.id.radio_group_count_recently, "field 'radioGroupCountRecently'", RadioGroup.class);
    target.cbSameTeamRecentSituation = Utils.findRequiredViewAsType(source, R.id.cb_same_team_recent_situation, "field 'cbSameTeamRecentSituation'", CheckBox.class);
    target.cbSameLeagueRecentSituation = Utils.findRequiredViewAsType(source, R.id.cb_same_league_recent_situation, "field 'cbSameLeagueRecentSituation'", CheckBox.class);
    target.recyclerViewRecentSituation = Utils.findRequiredViewAsType(source, R.id.recycler_view_recent_situation, "field 'recyclerViewRecentSituation'", RecyclerView.class);
    // Schedule block, which has only a header and a list.
    target.schedule = Utils.findRequiredViewAsType(source, R.id.schedule, "field 'schedule'", MatchDataCategoryItem.class);
    target.recyclerViewSchedule = Utils.findRequiredViewAsType(source, R.id.recycler_view_schedule, "field 'recyclerViewSchedule'", RecyclerView.class);
    // The state layout id differs from the field name, so renaming either side means editing this
    // line.
    target.mStateLayout = Utils.findRequiredViewAsType(source, R.id.state_layout_stats_fragment, "field 'mStateLayout'", StateLinearLayout.class);
  }

  /**
   * Called when the fragment's view goes away, so the fragment stops holding views from a layout
   * that no longer exists.
   */
  @Override
  public void unbind() {
    StatisticsFragment target = this.target;
    // A second unbind throws instead of quietly passing, because target was cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled here, so adding a binding above needs a matching
    // line in this list.
    target.historyOfEngagement = null;
    target.llHistoryOfEngagement = null;
    target.cbSameTeamHistory = null;
    target.cbSameLeagueHistory = null;
    target.tvMatchTime = null;
    target.tvHomeTeam = null;
    target.tvScore = null;
    target.tvAwayTeam = null;
    target.tvConcede = null;
    target.tvBigSmall = null;
    target.recyclerViewHistoryEngagement = null;
    target.radioGroupCountHistory = null;
    target.rlFilterHistoryEngagement = null;
    target.recentSituation = null;
    target.llRecentSituation = null;
    target.rlFilterRecentSituation = null;
    target.radioGroupCountRecently = null;
    target.cbSameTeamRecentSituation = null;
    target.cbSameLeagueRecentSituation = null;
    target.recyclerViewRecentSituation = null;
    target.schedule = null;
    target.recyclerViewSchedule = null;
    target.mStateLayout = null;
  }
}

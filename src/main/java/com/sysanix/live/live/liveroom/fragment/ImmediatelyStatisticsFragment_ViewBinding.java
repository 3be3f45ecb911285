/*
 * Binds the views of an ImmediatelyStatisticsFragment layout to the fragment's fields and wires
 * three click targets to its onViewClicked handlers, using ButterKnife. The constructor looks up
 * each view in source by id, casts it to the field's type and stores it on target. It then
 * installs debouncing click listeners on the three clickable containers and keeps those views in
 * its own fields. unbind undoes this: it clears every field it set on the fragment and removes the
 * listeners, and a second call throws. source must already hold the inflated layout, since every
 * lookup is required.
 */
package com.sysanix.live.live.liveroom.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysanix.live.R;
import com.sysanix.live.widget.BasketballTechStatsItem;
import com.sysanix.live.widget.MatchDataCategoryItem;
import com.youqiu.statelayout.StateLinearLayout;

/**
 * Holds the fragment being bound until unbind; a null value marks the binding as already cleared.
 */
public class ImmediatelyStatisticsFragment_ViewBinding implements Unbinder {
  private ImmediatelyStatisticsFragment target;

  /**
   * Kept so unbind can detach the click listener from the rl_company view; the two fields below do
   * the same for layout_free_point and layout_total_point.
   */
  private View view7f090546;

  private View view7f09030c;

  private View view7f090368;

  /**
   * source is the view tree every lookup searches; target is final because the anonymous listeners
   * below capture it to call its click handlers.
   */
  public ImmediatelyStatisticsFragment_ViewBinding(final ImmediatelyStatisticsFragment target,
      View source) {
    this.target = target;

    // Each findRequiredViewAsType call fails with an IllegalStateException naming the quoted field
    // when the id is absent from source, and fails the cast when the view is not of the given
    // class. So a layout that lacks or retypes any of these ids stops binding at that line and
    // leaves the later fields unset.
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    // The six free-point and six total-point values are bound one by one in index order; adding a
    // seventh cell needs its own id, field and matching null-out in unbind.
    target.value1FreePoint = Utils.findRequiredViewAsType(source, R.id.value1_free_point, "field 'value1FreePoint'", TextView.class);
    target.value2FreePoint = Utils.findRequiredViewAsType(source, R.id.value2_free_point, "field 'value2FreePoint'", TextView.class);
    target.value3FreePoint = Utils.findRequiredViewAsType(source, R.id.value3_free_point, "field 'value3FreePoint'", TextView.class);
    target.value4FreePoint = Utils.findRequiredViewAsType(source, R.id.value4_free_point, "field 'value4FreePoint'", TextView.class);
    target.value5FreePoint = Utils.findRequiredViewAsType(source, R.id.value5_free_point, "field 'value5FreePoint'", TextView.class);
    target.value6FreePoint = Utils.findRequiredViewAsType(source, R.id.value6_free_point, "field 'value6FreePoint'", TextView.class);
    target.value1TotalPoint = Utils.findRequiredViewAsType(source, R.id.value1_total_point, "field 'value1TotalPoint'", TextView.class);
    target.value2TotalPoint = Utils.findRequiredViewAsType(source, R.id.value2_total_point, "field 'value2TotalPoint'", TextView.class);
    target.value3TotalPoint = Utils.findRequiredViewAsType(source, R.id.value3_total_point, "field 'value3TotalPoint'", TextView.class);
    target.value4TotalPoint = Utils.findRequiredViewAsType(source, R.id.value4_total_point, "field 'value4TotalPoint'", TextView.class);
    target.value5TotalPoint = Utils.findRequiredViewAsType(source, R.id.value5_total_point, "field 'value5TotalPoint'", TextView.class);
    target.value6TotalPoint = Utils.findRequiredViewAsType(source, R.id.value6_total_point, "field 'value6TotalPoint'", TextView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    // layoutCompanyIndex is bound as a TableLayout, so the view under layout_company_index must be
    // a TableLayout or a subclass of it.
    target.layoutCompanyIndex = Utils.findRequiredViewAsType(source, R.id.layout_company_index, "field 'layoutCompanyIndex'", TableLayout.class);
    // The home team's period and total cells come first, then the same six cells for the away
    // team; each id must stay in step with the field it fills.
    target.tvScoreFirstHomeTeam = Utils.findRequiredViewAsType(source, R.id.tv_score_first_home_team, "field 'tvScoreFirstHomeTeam'", TextView.class);
    target.tvScoreSecondHomeTeam = Utils.findRequiredViewAsType(source, R.id.tv_score_second_home_team, "field 'tvScoreSecondHomeTeam'", TextView.class);
    target.tvScoreThirdHomeTeam = Utils.findRequiredViewAsType(source, R.id.tv_score_third_home_team, "field 'tvScoreThirdHomeTeam'", TextView.class);
    target.tvScoreForthHomeTeam = Utils.findRequiredViewAsType(source, R.id.tv_score_forth_home_team, "field 'tvScoreForthHomeTeam'", TextView.class);
    target.tvScoreOvertimeHomeTeam = Utils.findRequiredViewAsType(source, R.id.tv_score_overtime_home_team, "field 'tvScoreOvertimeHomeTeam'", TextView.class);
    target.tvScoreTotalHomeTeam = Utils.findRequiredViewAsType(source, R.id.tv_score_total_home_team, "field 'tvScoreTotalHomeTeam'", TextView.class);
    target.tvScoreFirstAwayTeam = Utils.findRequiredViewAsType(source, R.id.tv_score_first_away_team, "field 'tvScoreFirstAwayTeam'", TextView.class);
    target.tvScoreSecondAwayTeam = Utils.findRequiredViewAsType(source, R.id.tv_score_second_away_team, "field 'tvScoreSecondAwayTeam'", TextView.class);
    target.tvScoreThirdAwayTeam = Utils.findRequiredViewAsType(source, R.id.tv_score_third_away_team, "field 'tvScoreThirdAwayTeam'", TextView.class);
    target.tvScoreForthAwayTeam = Utils.findRequiredViewAsType(source, R.id.tv_score_forth_away_team, "field 'tvScoreForthAwayTeam'", TextView.class);
    target.tvScoreOvertimeAwayTeam = Utils.findRequiredViewAsType(source, R.id.tv_score_overtime_away_team, "field 'tvScoreOvertimeAwayTeam'", TextView.class);
    target.tvScoreTotalAwayTeam = Utils.findRequiredViewAsType(source, R.id.tv_score_total_away_team, "field 'tvScoreTotalAwayTeam'", TextView.class);
    target.tvScoreGap = Utils.findRequiredViewAsType(source, R.id.tv_score_gap, "field 'tvScoreGap'", TextView.class);
    target.tvScoreTotal = Utils.findRequiredViewAsType(source, R.id.tv_score_total, "field 'tvScoreTotal'", TextView.class);
    target.layoutTitleHasData = Utils.findRequiredViewAsType(source, R.id.layout_title_hasData, "field 'layoutTitleHasData'", LinearLayout.class);
    // technical, mvp and playerStats are MatchDataCategoryItem widgets, while the stat rows
    // further down are BasketballTechStatsItem; the class passed to each lookup must match the
    // field's declared type.
    target.technical = Utils.findRequiredViewAsType(source, R.id.technical, "field 'technical'", MatchDataCategoryItem.class);
    target.technicalLayout = Utils.findRequiredViewAsType(source, R.id.layout_tech, "field 'technicalLayout'", LinearLayout.class);
    target.nameHomeTech = Utils.findRequiredViewAsType(source, R.id.name_home_tech, "field 'nameHomeTech'", TextView.class);
    target.nameAwayTech = Utils.findRequiredViewAsType(source, R.id.name_away_tech, "field 'nameAwayTech'", TextView.class);
    target.mvp = Utils.findRequiredViewAsType(source, R.id.mvp, "field 'mvp'", MatchDataCategoryItem.class);
    target.recyclerViewMvp = Utils.findRequiredViewAsType(source, R.id.recycler_view_mvp, "field 'recyclerViewMvp'", RecyclerView.class);
    target.playerStats = Utils.findRequiredViewAsType(source, R.id.player_stats, "field 'playerStats'", MatchDataCategoryItem.class);
    target.tvHomeTeamName = Utils.findRequiredViewAsType(source, R.id.tv_home_team_name, "field 'tvHomeTeamName'", TextView.class);
    target.tvAwayTeamName = Utils.findRequiredViewAsType(source, R.id.tv_away_team_name, "field 'tvAwayTeamName'", TextView.class);
    // Player names and player stats sit in two separate RecyclerViews; this binding only fetches
    // them and sets no adapter.
    target.recyclerViewPlayerName = Utils.findRequiredViewAsType(source, R.id.recycler_view_player_name, "field 'recyclerViewPlayerName'", RecyclerView.class);
    target.recyclerViewPlayerStats = Utils.findRequiredViewAsType(source, R.id.recycler_view_player_stats, "field 'recyclerViewPlayerStats'", RecyclerView.class);
    target.layoutPlayerStats = Utils.findRequiredViewAsType(source, R.id.layout_player_stats, "field 'layoutPlayerStats'", LinearLayout.class);
    // teamTab and the two team RadioButtons are bound as plain fields; no check-change listener is
    // attached here.
    target.teamTab = Utils.findRequiredViewAsType(source, R.id.team_tab, "field 'teamTab'", RadioGroup.class);
    target.rbNameHomeTeam = Utils.findRequiredViewAsType(source, R.id.rb_name_home_team, "field 'rbNameHomeTeam'", RadioButton.class);
    target.rbNameAwayTeam = Utils.findRequiredViewAsType(source, R.id.rb_name_away_team, "field 'rbNameAwayTeam'", RadioButton.class);
    // Eleven BasketballTechStatsItem rows follow, from shotPointRate to remainingSuspended; this
    // binding sets only the references.
    target.shotPointRate = Utils.findRequiredViewAsType(source, R.id.shot_point_rate, "field 'shotPointRate'", BasketballTechStatsItem.class);
    target.backboard = Utils.findRequiredViewAsType(source, R.id.backboard, "field 'backboard'", BasketballTechStatsItem.class);
    target.foulNum = Utils.findRequiredViewAsType(source, R.id.foul_num, "field 'foulNum'", BasketballTechStatsItem.class);
    target.threePointShotRate = Utils.findRequiredViewAsType(source, R.id.three_point_shot_rate, "field 'threePointShotRate'", BasketballTechStatsItem.class);
    target.penaltyShotRate = Utils.findRequiredViewAsType(source, R.id.penalty_shot_rate, "field 'penaltyShotRate'", BasketballTechStatsItem.class);
    target.assist = Utils.findRequiredViewAsType(source, R.id.assist, "field 'assist'", BasketballTechStatsItem.class);
    target.steal = Utils.findRequiredViewAsType(source, R.id.steal, "field 'steal'", BasketballTechStatsItem.class);
    target.blockShot = Utils.findRequiredViewAsType(source, R.id.block_shot, "field 'blockShot'", BasketballTechStatsItem.class);
    target.foul = Utils.findRequiredViewAsType(source, R.id.foul, "field 'foul'", BasketballTechStatsItem.class);
    target.totalFault = Utils.findRequiredViewAsType(source, R.id.total_fault, "field 'totalFault'", BasketballTechStatsItem.class);
    target.remainingSuspended = Utils.findRequiredViewAsType(source, R.id.remaining_suspended, "field 'remainingSuspended'", BasketballTechStatsItem.class);
    target.mStateLayout = Utils.findRequiredViewAsType(source, R.id.state_layout_imm_stats, "field 'mStateLayout'", StateLinearLayout.class);
    // findRequiredView returns a plain View because only a click listener is attached; the
    // description string names the handler method for the failure message.
    view7f090546 = Utils.findRequiredView(source, R.id.rl_company, "method 'onViewClicked'");
    // DebouncingOnClickListener passes a click to doClick only while clicks are enabled, then
    // disables them until a posted task re-enables them. The flag is shared by these listeners, so
    // a burst of taps on one or several of these views reaches the handlers once.
    view7f090546.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The company row calls the no-argument onViewClicked, unlike the two point layouts below,
        // which pass the clicked view to the one-argument overload.
        target.onViewClicked();
      }
    });
    view7f09030c = Utils.findRequiredView(source, R.id.layout_free_point, "method 'onViewClicked'");
    view7f09030c.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view: layout_free_point here and layout_total_point in the listener
        // below, both going to the same overload.
        target.onViewClicked(p0);
      }
    });
    view7f090368 = Utils.findRequiredView(source, R.id.layout_total_point, "method 'onViewClicked'");
    view7f090368.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local before clearing the field, so the nulling below still reaches the
    // fragment while a second unbind call sees null and throws.
    ImmediatelyStatisticsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field lets the fragment outlive its view without holding the old view
    // tree; fragment code that reads these fields after unbind gets null.
    target.tvCompany = null;
    target.value1FreePoint = null;
    target.value2FreePoint = null;
    target.value3FreePoint = null;
    target.value4FreePoint = null;
    target.value5FreePoint = null;
    target.value6FreePoint = null;
    target.value1TotalPoint = null;
    target.value2TotalPoint = null;
    target.value3TotalPoint = null;
    target.value4TotalPoint = null;
    target.value5TotalPoint = null;
    target.value6TotalPoint = null;
    target.tvNoData = null;
    target.layoutCompanyIndex = null;
    target.tvScoreFirstHomeTeam = null;
    target.tvScoreSecondHomeTeam = null;
    target.tvScoreThirdHomeTeam = null;
    target.tvScoreForthHomeTeam = null;
    target.tvScoreOvertimeHomeTeam = null;
    target.tvScoreTotalHomeTeam = null;
    target.tvScoreFirstAwayTeam = null;
    target.tvScoreSecondAwayTeam = null;
    target.tvScoreThirdAwayTeam = null;
    target.tvScoreForthAwayTeam = null;
    target.tvScoreOvertimeAwayTeam = null;
    target.tvScoreTotalAwayTeam = null;
    target.tvScoreGap = null;
    target.tvScoreTotal = null;
    target.layoutTitleHasData = null;
    target.technical = null;
    target.technicalLayout = null;
    target.nameHomeTech = null;
    target.nameAwayTech = null;
    target.mvp = null;
    target.recyclerViewMvp = null;
    target.playerStats = null;
    target.tvHomeTeamName = null;
    target.tvAwayTeamName = null;
    target.recyclerViewPlayerName = null;
    target.recyclerViewPlayerStats = null;
    target.layoutPlayerStats = null;
    target.teamTab = null;
    target.rbNameHomeTeam = null;
    target.rbNameAwayTeam = null;
    target.shotPointRate = null;
    target.backboard = null;
    target.foulNum = null;
    target.threePointShotRate = null;
    target.penaltyShotRate = null;
    target.assist = null;
    target.steal = null;
    target.blockShot = null;
    target.foul = null;
    target.totalFault = null;
    target.remainingSuspended = null;
    target.mStateLayout = null;

    // Removing each listener drops the anonymous listener, which captures the fragment, from the
    // view before the view field is cleared; the three views were bound as required, so they are
    // non-null here.
    view7f090546.setOnClickListener(null);
    view7f090546 = null;
    view7f09030c.setOnClickListener(null);
    view7f09030c = null;
    view7f090368.setOnClickListener(null);
    view7f090368 = null;
  }
}

/*
 * Looks up the nine views of one points-table row by id inside a given root view and stores them
 * into the fields of a PointsViewBinder.Holder. It clears them again on unbind. The constructor
 * does every lookup at once through Utils.findRequiredViewAsType. unbind nulls the same fields so
 * the holder no longer refers to the views.
 */
package com.sysanix.live.live.viewbinder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysanix.live.R;

import me.grantland.widget.AutofitTextView;

public class PointsViewBinder$Holder_ViewBinding implements Unbinder {
  private PointsViewBinder.Holder target;

  public PointsViewBinder$Holder_ViewBinding(PointsViewBinder.Holder target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view is not of the given class, and the quoted
    // field name goes into that failure's message. tvGoalMiss must be an AutofitTextView to match
    // the holder's field type.
    target.tvTeamName = Utils.findRequiredViewAsType(source, R.id.tv_team_name, "field 'tvTeamName'", TextView.class);
    target.tvMatchCount = Utils.findRequiredViewAsType(source, R.id.tv_match_count, "field 'tvMatchCount'", TextView.class);
    target.tvVictoryCount = Utils.findRequiredViewAsType(source, R.id.tv_victory_count, "field 'tvVictoryCount'", TextView.class);
    target.tvDeuceCount = Utils.findRequiredViewAsType(source, R.id.tv_deuce_count, "field 'tvDeuceCount'", TextView.class);
    target.tvLoseCount = Utils.findRequiredViewAsType(source, R.id.tv_lose_count, "field 'tvLoseCount'", TextView.class);
    target.tvGoalMiss = Utils.findRequiredViewAsType(source, R.id.tv_goal_miss, "field 'tvGoalMiss'", AutofitTextView.class);
    target.tvGoalDiff = Utils.findRequiredViewAsType(source, R.id.tv_goal_diff, "field 'tvGoalDiff'", TextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
  }

  @Override
  public void unbind() {
    PointsViewBinder.Holder target = this.target;
    // unbind may run only once: the target is cleared before the fields, so a second call finds
    // null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTeamName = null;
    target.tvMatchCount = null;
    target.tvVictoryCount = null;
    target.tvDeuceCount = null;
    target.tvLoseCount = null;
    target.tvGoalMiss = null;
    target.tvGoalDiff = null;
    target.tvIntegral = null;
    target.tvRank = null;
  }
}

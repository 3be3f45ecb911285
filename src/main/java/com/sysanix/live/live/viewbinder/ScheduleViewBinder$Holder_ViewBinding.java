/*
 * Attaches each text label of a schedule row holder to the matching view in the row, and detaches
 * them again. The constructor finds every view by id and fails, quoting the field name, if one is
 * missing or is of another type. unbind nulls its own reference before it clears the fields, so a
 * second call throws instead of running twice.
 */
package com.sysanix.live.live.viewbinder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysanix.live.R;

public class ScheduleViewBinder$Holder_ViewBinding implements Unbinder {
  private ScheduleViewBinder.Holder target;

  public ScheduleViewBinder$Holder_ViewBinding(ScheduleViewBinder.Holder target, View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvCompetition = Utils.findRequiredViewAsType(source, R.id.tv_competition, "field 'tvCompetition'", TextView.class);
    target.tvHomeTeam = Utils.findRequiredViewAsType(source, R.id.tv_home_team, "field 'tvHomeTeam'", TextView.class);
    target.tvAwayTeam = Utils.findRequiredViewAsType(source, R.id.tv_away_team, "field 'tvAwayTeam'", TextView.class);
    target.tvInterval = Utils.findRequiredViewAsType(source, R.id.tv_interval, "field 'tvInterval'", TextView.class);
  }

  @Override
  public void unbind() {
    ScheduleViewBinder.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvCompetition = null;
    target.tvHomeTeam = null;
    target.tvAwayTeam = null;
    target.tvInterval = null;
  }
}

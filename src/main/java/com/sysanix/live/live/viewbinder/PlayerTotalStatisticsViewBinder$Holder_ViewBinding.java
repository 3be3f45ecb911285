/*
 * Looks up the twelve TextViews and the LinearLayout of PlayerTotalStatisticsViewBinder.Holder by
 * id in a totals row and assigns them to the holder. unbind later nulls those thirteen fields. The
 * binding goes through one construct-then-unbind cycle, and a repeated unbind throws.
 */
package com.sysanix.live.live.viewbinder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysanix.live.R;

public class PlayerTotalStatisticsViewBinder$Holder_ViewBinding implements Unbinder {
  /**
   * Holds the holder until unbind runs; null afterwards means there is nothing left to clear.
   */
  private PlayerTotalStatisticsViewBinder.Holder target;

  /**
   * A missing id or a view of the wrong class makes findRequiredViewAsType throw, naming the field
   * in the message, so player_total_statis must provide every id used here.
   */
  @UiThread
  public PlayerTotalStatisticsViewBinder$Holder_ViewBinding(
      PlayerTotalStatisticsViewBinder.Holder target, View source) {
    this.target = target;

    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvFieldGoals = Utils.findRequiredViewAsType(source, R.id.tv_field_goals, "field 'tvFieldGoals'", TextView.class);
    target.tvThreePoints = Utils.findRequiredViewAsType(source, R.id.tv_three_points, "field 'tvThreePoints'", TextView.class);
    target.tvFreeThrows = Utils.findRequiredViewAsType(source, R.id.tv_free_throws, "field 'tvFreeThrows'", TextView.class);
    target.tvOffensiveRebounds = Utils.findRequiredViewAsType(source, R.id.tv_offensive_rebounds, "field 'tvOffensiveRebounds'", TextView.class);
    target.tvDefensiveRebounds = Utils.findRequiredViewAsType(source, R.id.tv_defensive_rebounds, "field 'tvDefensiveRebounds'", TextView.class);
    target.tvRebounds = Utils.findRequiredViewAsType(source, R.id.tv_rebounds, "field 'tvRebounds'", TextView.class);
    target.tvAssists = Utils.findRequiredViewAsType(source, R.id.tv_assists, "field 'tvAssists'", TextView.class);
    target.tvSteals = Utils.findRequiredViewAsType(source, R.id.tv_steals, "field 'tvSteals'", TextView.class);
    target.tvBlocks = Utils.findRequiredViewAsType(source, R.id.tv_blocks, "field 'tvBlocks'", TextView.class);
    target.tvTurnovers = Utils.findRequiredViewAsType(source, R.id.tv_turnovers, "field 'tvTurnovers'", TextView.class);
    target.tvFoulCount = Utils.findRequiredViewAsType(source, R.id.tv_foulCount, "field 'tvFoulCount'", TextView.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", LinearLayout.class);
  }

  /**
   * Takes the target into a local and nulls the instance field first, then clears each view field
   * of that local holder.
   */
  @Override
  @CallSuper
  public void unbind() {
    PlayerTotalStatisticsViewBinder.Holder target = this.target;
    // Protects against a double unbind by throwing rather than ignoring the call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvScore = null;
    target.tvFieldGoals = null;
    target.tvThreePoints = null;
    target.tvFreeThrows = null;
    target.tvOffensiveRebounds = null;
    target.tvDefensiveRebounds = null;
    target.tvRebounds = null;
    target.tvAssists = null;
    target.tvSteals = null;
    target.tvBlocks = null;
    target.tvTurnovers = null;
    target.tvFoulCount = null;
    target.layoutTitle = null;
  }
}

/*
 * Connects each view field of PlayerStatisticsViewBinder.Holder to its view in an inflated row and
 * later releases those references. The constructor looks up fourteen TextViews and one
 * LinearLayout by resource id inside source and assigns them to the holder. unbind nulls the same
 * fifteen fields and may run only once per binding, since it throws if the target has already been
 * cleared.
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

public class PlayerStatisticsViewBinder$Holder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; set to null by unbind, and that null is the marker
   * that the bindings are gone.
   */
  private PlayerStatisticsViewBinder.Holder target;

  /**
   * Each lookup must find a view with the given id and type under source, otherwise
   * findRequiredViewAsType fails with an exception whose message carries the quoted field
   * description, so the row layout must contain all fifteen ids.
   */
  @UiThread
  public PlayerStatisticsViewBinder$Holder_ViewBinding(PlayerStatisticsViewBinder.Holder target,
      View source) {
    this.target = target;

    target.tvLineUp = Utils.findRequiredViewAsType(source, R.id.tv_line_up, "field 'tvLineUp'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvFieldGoals = Utils.findRequiredViewAsType(source, R.id.tv_field_goals, "field 'tvFieldGoals'", TextView.class);
    target.tvThreePoint = Utils.findRequiredViewAsType(source, R.id.tv_three_point, "field 'tvThreePoint'", TextView.class);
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
   * Clears the target reference before nulling the view fields, so the holder stops pointing at
   * views of a row that is no longer in use.
   */
  @Override
  @CallSuper
  public void unbind() {
    PlayerStatisticsViewBinder.Holder target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLineUp = null;
    target.tvTime = null;
    target.tvScore = null;
    target.tvFieldGoals = null;
    target.tvThreePoint = null;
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

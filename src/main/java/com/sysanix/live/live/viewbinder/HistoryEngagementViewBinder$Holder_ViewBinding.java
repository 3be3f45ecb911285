/*
 * Links a history-match holder to its row. The constructor finds seven text views (match time,
 * home and away team, full and half score, concede and big/small) and stores them, and each lookup
 * fails if the view is absent or of the wrong type. unbind clears the target and sets all seven
 * fields to null.
 */
package com.sysanix.live.live.viewbinder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysanix.live.R;

public class HistoryEngagementViewBinder$Holder_ViewBinding implements Unbinder {
  private HistoryEngagementViewBinder.Holder target;

  @UiThread
  public HistoryEngagementViewBinder$Holder_ViewBinding(
      HistoryEngagementViewBinder.Holder target, View source) {
    this.target = target;

    // Failure messages name the holder field, e.g. field 'tvMatchTime', so a missing id can be
    // traced to its field.
    target.tvMatchTime = Utils.findRequiredViewAsType(source, R.id.tv_match_time, "field 'tvMatchTime'", TextView.class);
    target.tvHomeTeam = Utils.findRequiredViewAsType(source, R.id.tv_home_team, "field 'tvHomeTeam'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvHalfScore = Utils.findRequiredViewAsType(source, R.id.tv_half_score, "field 'tvHalfScore'", TextView.class);
    target.tvAwayTeam = Utils.findRequiredViewAsType(source, R.id.tv_away_team, "field 'tvAwayTeam'", TextView.class);
    target.tvConcede = Utils.findRequiredViewAsType(source, R.id.tv_concede, "field 'tvConcede'", TextView.class);
    target.tvBigSmall = Utils.findRequiredViewAsType(source, R.id.tv_big_small, "field 'tvBigSmall'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryEngagementViewBinder.Holder target = this.target;
    // A repeated unbind fails because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMatchTime = null;
    target.tvHomeTeam = null;
    target.tvScore = null;
    target.tvHalfScore = null;
    target.tvAwayTeam = null;
    target.tvConcede = null;
    target.tvBigSmall = null;
  }
}

/*
 * Binds and releases the views of a MatchDataViewBinder.Holder. The constructor looks up each
 * statistic view in the inflated item layout by resource id and assigns it to the holder field of
 * the same name. unbind clears those same fields. A binding serves exactly one holder and can be
 * unbound once; a second unbind throws.
 */
package com.sysanix.live.live.viewbinder;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysanix.live.R;
import com.sysanix.live.score.football.detail.imdl.view.CircleProgressBar;

public class MatchDataViewBinder$Holder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this object fills. It is set to null by unbind, which is how a repeated
   * unbind is detected.
   */
  private MatchDataViewBinder.Holder target;

  /**
   * Must run on the UI thread, after source has been inflated. Utils.findRequiredViewAsType throws
   * if an id is absent from source or its view is not of the requested class. The quoted field
   * name appears in that error message.
   */
  @UiThread
  public MatchDataViewBinder$Holder_ViewBinding(MatchDataViewBinder.Holder target, View source) {
    this.target = target;

    // The requested class must match each holder field's declared type. The three circle
    // statistics use CircleProgressBar, while the shot and missed-shot bars use plain ProgressBar.
    target.circleProgressDangerousAttack = Utils.findRequiredViewAsType(source, R.id.circle_progress_dangerous_attack, "field 'circleProgressDangerousAttack'", CircleProgressBar.class);
    target.dangerousAttackNumAway = Utils.findRequiredViewAsType(source, R.id.dangerous_attack_num_away, "field 'dangerousAttackNumAway'", TextView.class);
    target.dangerousAttackNumHome = Utils.findRequiredViewAsType(source, R.id.dangerous_attack_num_home, "field 'dangerousAttackNumHome'", TextView.class);
    target.circleProgressAttack = Utils.findRequiredViewAsType(source, R.id.circle_progress_attack, "field 'circleProgressAttack'", CircleProgressBar.class);
    target.attackNumAway = Utils.findRequiredViewAsType(source, R.id.attack_num_away, "field 'attackNumAway'", TextView.class);
    target.attackNumHome = Utils.findRequiredViewAsType(source, R.id.attack_num_home, "field 'attackNumHome'", TextView.class);
    target.circleProgressBallControl = Utils.findRequiredViewAsType(source, R.id.circle_progress_ball_control, "field 'circleProgressBallControl'", CircleProgressBar.class);
    target.ballControlNumAway = Utils.findRequiredViewAsType(source, R.id.ball_control_num_away, "field 'ballControlNumAway'", TextView.class);
    target.ballControlNumHome = Utils.findRequiredViewAsType(source, R.id.ball_control_num_home, "field 'ballControlNumHome'", TextView.class);
    target.tvShotHomeTeam = Utils.findRequiredViewAsType(source, R.id.tv_shot_home_team, "field 'tvShotHomeTeam'", TextView.class);
    target.tvShotAwayTeam = Utils.findRequiredViewAsType(source, R.id.tv_shot_away_team, "field 'tvShotAwayTeam'", TextView.class);
    target.shotProgress = Utils.findRequiredViewAsType(source, R.id.shot_progress, "field 'shotProgress'", ProgressBar.class);
    target.tvCornerNumHome = Utils.findRequiredViewAsType(source, R.id.tv_corner_num_home, "field 'tvCornerNumHome'", TextView.class);
    target.tvRedCardNumHome = Utils.findRequiredViewAsType(source, R.id.tv_red_card_num_home, "field 'tvRedCardNumHome'", TextView.class);
    target.tvYellowCardNumHome = Utils.findRequiredViewAsType(source, R.id.tv_yellow_card_num_home, "field 'tvYellowCardNumHome'", TextView.class);
    target.tvMissShotNumHome = Utils.findRequiredViewAsType(source, R.id.tv_miss_shot_num_home, "field 'tvMissShotNumHome'", TextView.class);
    target.tvCornerNumAway = Utils.findRequiredViewAsType(source, R.id.tv_corner_num_away, "field 'tvCornerNumAway'", TextView.class);
    target.tvRedCardNumAway = Utils.findRequiredViewAsType(source, R.id.tv_red_card_num_away, "field 'tvRedCardNumAway'", TextView.class);
    target.tvYellowCardNumAway = Utils.findRequiredViewAsType(source, R.id.tv_yellow_card_num_away, "field 'tvYellowCardNumAway'", TextView.class);
    target.tvMissShotNumAway = Utils.findRequiredViewAsType(source, R.id.tv_miss_shot_num_away, "field 'tvMissShotNumAway'", TextView.class);
    target.missShotProgress = Utils.findRequiredViewAsType(source, R.id.miss_shot_progress, "field 'missShotProgress'", ProgressBar.class);
  }

  /**
   * Subclasses that override unbind must call this version so that the holder's fields still get
   * cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared before any view is released. A
    // later call therefore finds null and fails fast instead of nulling the fields again.
    MatchDataViewBinder.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is cleared here, so the holder keeps no reference to
    // the item layout's views after unbind.
    target.circleProgressDangerousAttack = null;
    target.dangerousAttackNumAway = null;
    target.dangerousAttackNumHome = null;
    target.circleProgressAttack = null;
    target.attackNumAway = null;
    target.attackNumHome = null;
    target.circleProgressBallControl = null;
    target.ballControlNumAway = null;
    target.ballControlNumHome = null;
    target.tvShotHomeTeam = null;
    target.tvShotAwayTeam = null;
    target.shotProgress = null;
    target.tvCornerNumHome = null;
    target.tvRedCardNumHome = null;
    target.tvYellowCardNumHome = null;
    target.tvMissShotNumHome = null;
    target.tvCornerNumAway = null;
    target.tvRedCardNumAway = null;
    target.tvYellowCardNumAway = null;
    target.tvMissShotNumAway = null;
    target.missShotProgress = null;
  }
}

/*
 * Connects the fields of BestPlayerViewBinder.UIViewHolder to the views of its layout using
 * ButterKnife. The constructor looks up each view by id in source and stores it on the target
 * holder, checking the view's type where a class is given. unbind clears every field and drops the
 * holder reference so the views can be released. A second call to unbind throws
 * IllegalStateException.
 */
package com.sysanix.live.score.basketball.detail.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysanix.live.R;

public class BestPlayerViewBinder$UIViewHolder_ViewBinding implements Unbinder {
  private BestPlayerViewBinder.UIViewHolder target;

  @UiThread
  public BestPlayerViewBinder$UIViewHolder_ViewBinding(BestPlayerViewBinder.UIViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not of the given class;
    // the quoted field name appears in that error.
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    // The progress bars are plain Views with no type check; BestPlayerViewBinder changes only
    // their height and background.
    target.progressScoreAway = Utils.findRequiredView(source, R.id.progress_score_away, "field 'progressScoreAway'");
    target.scoreAway = Utils.findRequiredViewAsType(source, R.id.score_away, "field 'scoreAway'", TextView.class);
    target.playerIconAway = Utils.findRequiredViewAsType(source, R.id.player_icon_away, "field 'playerIconAway'", ImageView.class);
    target.numberScoreAway = Utils.findRequiredViewAsType(source, R.id.number_score_away, "field 'numberScoreAway'", TextView.class);
    target.nameScoreAway = Utils.findRequiredViewAsType(source, R.id.name_score_away, "field 'nameScoreAway'", TextView.class);
    target.progressScoreHome = Utils.findRequiredView(source, R.id.progress_score_home, "field 'progressScoreHome'");
    target.scoreHome = Utils.findRequiredViewAsType(source, R.id.score_home, "field 'scoreHome'", TextView.class);
    target.playerIconHome = Utils.findRequiredViewAsType(source, R.id.player_icon_home, "field 'playerIconHome'", ImageView.class);
    target.numberScoreHome = Utils.findRequiredViewAsType(source, R.id.number_score_home, "field 'numberScoreHome'", TextView.class);
    target.nameScoreHome = Utils.findRequiredViewAsType(source, R.id.name_score_home, "field 'nameScoreHome'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BestPlayerViewBinder.UIViewHolder target = this.target;
    // The cleared target marks the binding as used up, so only the first unbind call does any
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.type = null;
    target.progressScoreAway = null;
    target.scoreAway = null;
    target.playerIconAway = null;
    target.numberScoreAway = null;
    target.nameScoreAway = null;
    target.progressScoreHome = null;
    target.scoreHome = null;
    target.playerIconHome = null;
    target.numberScoreHome = null;
    target.nameScoreHome = null;
  }
}

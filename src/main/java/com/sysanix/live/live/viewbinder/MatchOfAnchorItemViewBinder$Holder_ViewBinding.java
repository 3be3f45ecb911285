/*
 * Binds the time, team names, league tag and attention icon of a
 * MatchOfAnchorItemViewBinder.Holder from the inflated item view by resource id. unbind clears
 * those same five fields. A binding serves one holder and throws if unbound twice.
 */
package com.sysanix.live.live.viewbinder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysanix.live.R;

public class MatchOfAnchorItemViewBinder$Holder_ViewBinding implements Unbinder {
  private MatchOfAnchorItemViewBinder.Holder target;

  @UiThread
  public MatchOfAnchorItemViewBinder$Holder_ViewBinding(MatchOfAnchorItemViewBinder.Holder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing from source or the view is not of the requested
    // class, naming the field in the message.
    target.tvMatchTime = Utils.findRequiredViewAsType(source, R.id.tv_match_time, "field 'tvMatchTime'", TextView.class);
    target.tvHomeTeam = Utils.findRequiredViewAsType(source, R.id.tv_home_team, "field 'tvHomeTeam'", TextView.class);
    target.tvGuestTeam = Utils.findRequiredViewAsType(source, R.id.tv_guest_team, "field 'tvGuestTeam'", TextView.class);
    target.tvMatchTag = Utils.findRequiredViewAsType(source, R.id.tv_match_tag, "field 'tvMatchTag'", TextView.class);
    target.ivAddAttention = Utils.findRequiredViewAsType(source, R.id.iv_add_attention, "field 'ivAddAttention'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchOfAnchorItemViewBinder.Holder target = this.target;
    // Clearing target before the fields means a repeated unbind is reported rather than silently
    // ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMatchTime = null;
    target.tvHomeTeam = null;
    target.tvGuestTeam = null;
    target.tvMatchTag = null;
    target.ivAddAttention = null;
  }
}

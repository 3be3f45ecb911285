/*
 * Finds the nine views of a recommended-match card by id inside a given root view and stores them
 * into a RecommendMatchViewBinder.Holder. unbind sets the same fields back to null. All lookups
 * happen in the constructor, so the holder's fields are ready as soon as it is built.
 */
package com.sysanix.live.live.viewbinder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysanix.live.R;
import com.sysanix.live.widget.SpectrumView;

public class RecommendMatchViewBinder$Holder_ViewBinding implements Unbinder {
  private RecommendMatchViewBinder.Holder target;

  public RecommendMatchViewBinder$Holder_ViewBinding(RecommendMatchViewBinder.Holder target,
      View source) {
    this.target = target;

    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    // Each lookup fails if the id is absent or the view is not of the stated class, and the quoted
    // field name goes into the error. Because of that check, spectrum must be a SpectrumView.
    target.spectrum = Utils.findRequiredViewAsType(source, R.id.spectrum, "field 'spectrum'", SpectrumView.class);
    target.tvHomeScore = Utils.findRequiredViewAsType(source, R.id.tv_score_home, "field 'tvHomeScore'", TextView.class);
    target.tvGuestScore = Utils.findRequiredViewAsType(source, R.id.tv_score_guest, "field 'tvGuestScore'", TextView.class);
    target.tvHomeName = Utils.findRequiredViewAsType(source, R.id.tv_name_home_team, "field 'tvHomeName'", TextView.class);
    target.tvGuestName = Utils.findRequiredViewAsType(source, R.id.tv_name_guest_team, "field 'tvGuestName'", TextView.class);
    target.ivAddAttention = Utils.findRequiredViewAsType(source, R.id.iv_add_attention, "field 'ivAddAttention'", ImageView.class);
    // cutLine is typed only as View, so it is found without a class check.
    target.cutLine = Utils.findRequiredView(source, R.id.view_cut_line, "field 'cutLine'");
  }

  @Override
  public void unbind() {
    RecommendMatchViewBinder.Holder target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTag = null;
    target.tvState = null;
    target.spectrum = null;
    target.tvHomeScore = null;
    target.tvGuestScore = null;
    target.tvHomeName = null;
    target.tvGuestName = null;
    target.ivAddAttention = null;
    target.cutLine = null;
  }
}

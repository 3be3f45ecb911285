/*
 * Looks up the eight TextViews of an IndexItemViewBinder.Holder and assigns them to its fields:
 * time, score, and a left, middle and right value for both the beginning set and the immediate
 * set. unbind clears them again. The constructor runs from ButterKnife.bind in the holder's
 * constructor.
 */
package com.sysanix.live.live.viewbinder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysanix.live.R;

public class IndexItemViewBinder$Holder_ViewBinding implements Unbinder {
  private IndexItemViewBinder.Holder target;

  @UiThread
  public IndexItemViewBinder$Holder_ViewBinding(IndexItemViewBinder.Holder target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is absent or the view is not a
    // TextView, so the inflated layout must define all eight ids.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvIndexBeginningLeft = Utils.findRequiredViewAsType(source, R.id.tv_index_beginning_left, "field 'tvIndexBeginningLeft'", TextView.class);
    target.tvIndexBeginningMiddle = Utils.findRequiredViewAsType(source, R.id.tv_index_beginning_middle, "field 'tvIndexBeginningMiddle'", TextView.class);
    target.tvIndexBeginningRight = Utils.findRequiredViewAsType(source, R.id.tv_index_beginning_right, "field 'tvIndexBeginningRight'", TextView.class);
    target.tvIndexImmediatelyLeft = Utils.findRequiredViewAsType(source, R.id.tv_index_immediately_left, "field 'tvIndexImmediatelyLeft'", TextView.class);
    target.tvIndexImmediatelyMiddle = Utils.findRequiredViewAsType(source, R.id.tv_index_immediately_middle, "field 'tvIndexImmediatelyMiddle'", TextView.class);
    target.tvIndexImmediatelyRight = Utils.findRequiredViewAsType(source, R.id.tv_index_immediately_right, "field 'tvIndexImmediatelyRight'", TextView.class);
  }

  @Override
  public void unbind() {
    IndexItemViewBinder.Holder target = this.target;
    // Calling unbind twice throws; clearing target before the fields makes a second call
    // detectable and drops the reference to the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvScore = null;
    target.tvIndexBeginningLeft = null;
    target.tvIndexBeginningMiddle = null;
    target.tvIndexBeginningRight = null;
    target.tvIndexImmediatelyLeft = null;
    target.tvIndexImmediatelyMiddle = null;
    target.tvIndexImmediatelyRight = null;
  }
}

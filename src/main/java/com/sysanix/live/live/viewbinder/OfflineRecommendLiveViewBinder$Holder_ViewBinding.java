/*
 * Connects the six views of an OfflineRecommendLiveViewBinder.Holder to the row view, and
 * disconnects them again: thumbnail, title, live-state tag, category, anchor and audience count.
 * The constructor finds each view by id in source, checks its type and assigns it, so a missing id
 * or a wrong view class fails at construction. unbind nulls the same six fields.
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
import com.sysanix.live.widget.LiveStateTag;

public class OfflineRecommendLiveViewBinder$Holder_ViewBinding implements Unbinder {
  private OfflineRecommendLiveViewBinder.Holder target;

  @UiThread
  public OfflineRecommendLiveViewBinder$Holder_ViewBinding(
      OfflineRecommendLiveViewBinder.Holder target, View source) {
    this.target = target;

    target.ivThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'ivThumb'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The view is cast to the custom LiveStateTag, so the layout's tag_live_state view must be of
    // that class.
    target.stateTag = Utils.findRequiredViewAsType(source, R.id.tag_live_state, "field 'stateTag'", LiveStateTag.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
    target.tvAnchor = Utils.findRequiredViewAsType(source, R.id.tv_anchor, "field 'tvAnchor'", TextView.class);
    target.tvAudienceCount = Utils.findRequiredViewAsType(source, R.id.tv_audience_count, "field 'tvAudienceCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfflineRecommendLiveViewBinder.Holder target = this.target;
    // A second unbind throws rather than silently doing nothing, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivThumb = null;
    target.tvTitle = null;
    target.stateTag = null;
    target.tvCategory = null;
    target.tvAnchor = null;
    target.tvAudienceCount = null;
  }
}

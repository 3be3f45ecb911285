/*
 * Connects a VideoItemViewBinder.Holder to the child views of its inflated card layout. The
 * constructor looks up each required view by id, checks its type and stores it in the matching
 * holder field. unbind later sets those same fields back to null. The constructor must run before
 * unbind, and unbind works only once per binding.
 */
package com.sysanix.live.live.viewbinder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysanix.live.R;
import com.sysanix.live.widget.LiveStateTag;

public class VideoItemViewBinder$Holder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null, which is how a second unbind call is detected
   * and rejected.
   */
  private VideoItemViewBinder.Holder target;

  @UiThread
  public VideoItemViewBinder$Holder_ViewBinding(VideoItemViewBinder.Holder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another
    // class. The quoted field name only labels that error message.
    target.rlCover = Utils.findRequiredViewAsType(source, R.id.rl_cover, "field 'rlCover'", RelativeLayout.class);
    target.stateTag = Utils.findRequiredViewAsType(source, R.id.tag_live_state, "field 'stateTag'", LiveStateTag.class);
    target.ivThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'ivThumb'", ImageView.class);
    target.tvAnchor = Utils.findRequiredViewAsType(source, R.id.tv_anchor, "field 'tvAnchor'", TextView.class);
    target.tvAudienceCount = Utils.findRequiredViewAsType(source, R.id.tv_audience_count, "field 'tvAudienceCount'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoItemViewBinder.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlCover = null;
    target.stateTag = null;
    target.ivThumb = null;
    target.tvAnchor = null;
    target.tvAudienceCount = null;
    target.tvTitle = null;
    target.tvTag = null;
  }
}

/*
 * Fills the five view fields of a HotAnchorItemViewBinder.Holder from an inflated card view and
 * clears them again on unbind. The constructor runs when ButterKnife.bind is called in the
 * holder's constructor, and unbind is the reverse step, which may be called only once.
 */
package com.sysanix.live.live.viewbinder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysanix.live.R;
import com.sysanix.live.score.football.detail.imdl.view.CircleImageView;

public class HotAnchorItemViewBinder$Holder_ViewBinding implements Unbinder {
  private HotAnchorItemViewBinder.Holder target;

  @UiThread
  public HotAnchorItemViewBinder$Holder_ViewBinding(HotAnchorItemViewBinder.Holder target,
      View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing or the view has another
    // type, so the card layout must contain all five ids.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon_hot_anchor, "field 'icon'", CircleImageView.class);
    target.tvAnchorName = Utils.findRequiredViewAsType(source, R.id.tv_anchor_name, "field 'tvAnchorName'", TextView.class);
    target.tvAttentionNum = Utils.findRequiredViewAsType(source, R.id.tv_attention_num, "field 'tvAttentionNum'", TextView.class);
    target.btnAddAttention = Utils.findRequiredViewAsType(source, R.id.tv_btn_add_attention, "field 'btnAddAttention'", TextView.class);
    target.layoutAddAttention = Utils.findRequiredViewAsType(source, R.id.layout_add_attention, "field 'layoutAddAttention'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    HotAnchorItemViewBinder.Holder target = this.target;
    // A second unbind throws; clearing target before the fields is what makes a repeated call
    // detectable.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.tvAnchorName = null;
    target.tvAttentionNum = null;
    target.btnAddAttention = null;
    target.layoutAddAttention = null;
  }
}

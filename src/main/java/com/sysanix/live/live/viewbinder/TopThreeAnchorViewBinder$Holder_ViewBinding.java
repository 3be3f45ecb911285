/*
 * Attaches the six views of a top-three anchor holder: the pillar background, the circular avatar,
 * the crown, the name and follower labels, and the follow button. The constructor finds each view
 * by id and fails, naming the field, if any is missing or of another type. unbind nulls its own
 * target reference first, so a second call throws IllegalStateException, and then clears every
 * field.
 */
package com.sysanix.live.live.viewbinder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysanix.live.R;
import com.sysanix.live.score.football.detail.imdl.view.CircleImageView;

public class TopThreeAnchorViewBinder$Holder_ViewBinding implements Unbinder {
  private TopThreeAnchorViewBinder.Holder target;

  public TopThreeAnchorViewBinder$Holder_ViewBinding(TopThreeAnchorViewBinder.Holder target,
      View source) {
    this.target = target;

    target.ivBackgroundPillar = Utils.findRequiredViewAsType(source, R.id.iv_background_pillar, "field 'ivBackgroundPillar'", ImageView.class);
    // The avatar must be a CircleImageView in the layout; a plain ImageView fails the type check.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", CircleImageView.class);
    target.ivCrown = Utils.findRequiredViewAsType(source, R.id.iv_crown, "field 'ivCrown'", ImageView.class);
    target.tvAnchorName = Utils.findRequiredViewAsType(source, R.id.tv_anchor_name, "field 'tvAnchorName'", TextView.class);
    target.tvAttentionNum = Utils.findRequiredViewAsType(source, R.id.tv_attention_num, "field 'tvAttentionNum'", TextView.class);
    target.ivAddAttention = Utils.findRequiredViewAsType(source, R.id.iv_add_attention, "field 'ivAddAttention'", ImageView.class);
  }

  @Override
  public void unbind() {
    TopThreeAnchorViewBinder.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackgroundPillar = null;
    target.icon = null;
    target.ivCrown = null;
    target.tvAnchorName = null;
    target.tvAttentionNum = null;
    target.ivAddAttention = null;
  }
}

/*
 * Wires the seven views of an AfterThreeAnchorViewBinder.Holder by id and later clears them. The
 * constructor looks up each id in source, checks that the view exists and has the expected class,
 * and stores it in the matching holder field. unbind sets every one of those fields to null, so
 * the holder stops referencing the views. Each instance can be unbound only once, because a second
 * call finds target already null and throws IllegalStateException.
 */
package com.sysanix.live.live.viewbinder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysanix.live.R;
import com.sysanix.live.score.football.detail.imdl.view.CircleImageView;
import com.sysanix.live.widget.SpectrumView;

public class AfterThreeAnchorViewBinder$Holder_ViewBinding implements Unbinder {
  private AfterThreeAnchorViewBinder.Holder target;

  @UiThread
  public AfterThreeAnchorViewBinder$Holder_ViewBinding(AfterThreeAnchorViewBinder.Holder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is of another
    // class; the quoted text names the field in that error message.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", CircleImageView.class);
    target.layoutAddAttention = Utils.findRequiredViewAsType(source, R.id.layout_add_attention, "field 'layoutAddAttention'", FrameLayout.class);
    target.tvBtnAddAttention = Utils.findRequiredViewAsType(source, R.id.tv_btn_add_attention, "field 'tvBtnAddAttention'", TextView.class);
    target.tvAnchorName = Utils.findRequiredViewAsType(source, R.id.tv_anchor_name, "field 'tvAnchorName'", TextView.class);
    target.spectrum = Utils.findRequiredViewAsType(source, R.id.spectrum, "field 'spectrum'", SpectrumView.class);
    target.ivStateReserved = Utils.findRequiredViewAsType(source, R.id.iv_state_reserved, "field 'ivStateReserved'", ImageView.class);
    target.tvAttentionNum = Utils.findRequiredViewAsType(source, R.id.tv_attention_num, "field 'tvAttentionNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AfterThreeAnchorViewBinder.Holder target = this.target;
    // target serves as the bound flag. It is cleared before the fields are nulled, so any repeated
    // call fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.layoutAddAttention = null;
    target.tvBtnAddAttention = null;
    target.tvAnchorName = null;
    target.spectrum = null;
    target.ivStateReserved = null;
    target.tvAttentionNum = null;
  }
}

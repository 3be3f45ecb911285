/*
 * Wires the five views of CircleItemViewBinder.Holder from the inflated row by id, casting each to
 * its declared type, and clears them again on unbind.
 */
package com.sysanix.live.community.viewbinder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysanix.live.R;

public class CircleItemViewBinder$Holder_ViewBinding implements Unbinder {
  private CircleItemViewBinder.Holder target;

  public CircleItemViewBinder$Holder_ViewBinding(CircleItemViewBinder.Holder target, View source) {
    this.target = target;

    // Each lookup is required, so a layout that lacks one of these ids, or holds a different view
    // type there, fails here rather than leaving a null field.
    target.iconCircle = Utils.findRequiredViewAsType(source, R.id.icon_circle, "field 'iconCircle'", ImageView.class);
    target.tvNameCircle = Utils.findRequiredViewAsType(source, R.id.tv_name_circle, "field 'tvNameCircle'", TextView.class);
    target.tvBtnAddAttention = Utils.findRequiredViewAsType(source, R.id.tv_btn_add_attention, "field 'tvBtnAddAttention'", TextView.class);
    target.tvAttentionNum = Utils.findRequiredViewAsType(source, R.id.tv_attention_num, "field 'tvAttentionNum'", TextView.class);
    target.ivCheckCircle = Utils.findRequiredViewAsType(source, R.id.iv_check_circle, "field 'ivCheckCircle'", ImageView.class);
  }

  @Override
  public void unbind() {
    CircleItemViewBinder.Holder target = this.target;
    // A second call to unbind throws, because the first call already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconCircle = null;
    target.tvNameCircle = null;
    target.tvBtnAddAttention = null;
    target.tvAttentionNum = null;
    target.ivCheckCircle = null;
  }
}

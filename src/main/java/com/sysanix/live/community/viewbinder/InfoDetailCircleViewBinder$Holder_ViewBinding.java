/*
 * Finds the five child views of a circle-info row inside a given root view and stores them in the
 * fields of an InfoDetailCircleViewBinder.Holder, then clears them on unbind. The holder reference
 * is the only state, and a null value marks the bindings as already cleared.
 */
package com.sysanix.live.community.viewbinder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysanix.live.R;

public class InfoDetailCircleViewBinder$Holder_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, so a second unbind call throws.
   */
  private InfoDetailCircleViewBinder.Holder target;

  @UiThread
  public InfoDetailCircleViewBinder$Holder_ViewBinding(InfoDetailCircleViewBinder.Holder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing or the view has a
    // different class.
    target.ivLogoCircle = Utils.findRequiredViewAsType(source, R.id.iv_logo_circle, "field 'ivLogoCircle'", ImageView.class);
    target.tvEnterCircle = Utils.findRequiredViewAsType(source, R.id.tv_enter_circle, "field 'tvEnterCircle'", TextView.class);
    target.tvCircleName = Utils.findRequiredViewAsType(source, R.id.tv_circle_name, "field 'tvCircleName'", TextView.class);
    target.tvCircleDesc = Utils.findRequiredViewAsType(source, R.id.tv_circle_desc, "field 'tvCircleDesc'", TextView.class);
    target.tvCirclePopularityInfo = Utils.findRequiredViewAsType(source, R.id.tv_circle_popularity_info, "field 'tvCirclePopularityInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoDetailCircleViewBinder.Holder target = this.target;
    // Repeat unbinds fail here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLogoCircle = null;
    target.tvEnterCircle = null;
    target.tvCircleName = null;
    target.tvCircleDesc = null;
    target.tvCirclePopularityInfo = null;
  }
}

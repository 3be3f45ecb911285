/*
 * Binds the single title TextView of a MatchInfoCategoryViewBinder.Holder from the inflated item
 * view and clears it again on unbind. unbind can run only once per binding.
 */
package com.sysanix.live.live.viewbinder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysanix.live.R;

public class MatchInfoCategoryViewBinder$Holder_ViewBinding implements Unbinder {
  private MatchInfoCategoryViewBinder.Holder target;

  @UiThread
  public MatchInfoCategoryViewBinder$Holder_ViewBinding(MatchInfoCategoryViewBinder.Holder target,
      View source) {
    this.target = target;

    // Throws if tv_title is missing from source or is not a TextView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchInfoCategoryViewBinder.Holder target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}

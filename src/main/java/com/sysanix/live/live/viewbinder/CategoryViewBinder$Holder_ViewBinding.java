/*
 * Looks up the tv_title and tv_see_more views of a CategoryViewBinder.Holder and stores them in
 * its fields, failing if either is missing or is not a TextView. unbind nulls both fields and
 * throws IllegalStateException if it is called a second time.
 */
package com.sysanix.live.live.viewbinder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysanix.live.R;

public class CategoryViewBinder$Holder_ViewBinding implements Unbinder {
  private CategoryViewBinder.Holder target;

  @UiThread
  public CategoryViewBinder$Holder_ViewBinding(CategoryViewBinder.Holder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSeeMore = Utils.findRequiredViewAsType(source, R.id.tv_see_more, "field 'tvSeeMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryViewBinder.Holder target = this.target;
    // The null target marks an already-unbound instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSeeMore = null;
  }
}

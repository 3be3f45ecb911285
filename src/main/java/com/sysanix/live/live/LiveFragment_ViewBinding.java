/*
 * Binds LiveFragment's iv_search view to onViewClicked through a debouncing click listener, and
 * unbind clears that listener and both references before the base binding unbinds.
 */
package com.sysanix.live.live;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysanix.live.R;
import com.sysanix.live.base.BaseTabsFragment_ViewBinding;

public class LiveFragment_ViewBinding extends BaseTabsFragment_ViewBinding {
  private LiveFragment target;

  private View view7f0902be;

  public LiveFragment_ViewBinding(final LiveFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
    view7f0902be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind finds target null and throws, so unbind may be called only once per binding.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0902be.setOnClickListener(null);
    view7f0902be = null;

    super.unbind();
  }
}

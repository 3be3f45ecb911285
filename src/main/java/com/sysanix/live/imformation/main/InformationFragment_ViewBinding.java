/*
 * Wires InformationFragment to its layout after the base bindings. It finds R.id.ll as
 * IndicatorLayout and routes clicks on R.id.channel to onViewClicked through a debouncing
 * listener. unbind undoes this once: it clears the field and the listener, then the base bindings.
 */
package com.sysanix.live.imformation.main;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysanix.live.R;
import com.sysanix.live.base.BaseTabsFragment_ViewBinding;

public class InformationFragment_ViewBinding extends BaseTabsFragment_ViewBinding {
  private InformationFragment target;

  private View channelView;

  public InformationFragment_ViewBinding(final InformationFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.IndicatorLayout = Utils.findRequiredViewAsType(source, R.id.ll, "field 'IndicatorLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.channel, "method 'onViewClicked'");
    channelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    InformationFragment target = this.target;
    // target is nulled right after this check, so a second unbind throws instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.IndicatorLayout = null;

    // Removing the listener stops the view from holding a reference to the fragment.
    channelView.setOnClickListener(null);
    channelView = null;

    super.unbind();
  }
}

/*
 * Finds dateSelector in the fragment's view and sends its clicks to onViewClicked through a
 * DebouncingOnClickListener, which ignores quick repeat taps. unbind clears the field, the click
 * listener and the kept view reference. A second unbind throws IllegalStateException.
 */
package com.sysanix.live.data.main;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysanix.live.R;
import com.sysanix.live.base.BaseTabsFragment_ViewBinding;

public class TabDataChildFragment_ViewBinding extends BaseTabsFragment_ViewBinding {
  private TabDataChildFragment target;

  private View dateSelectorClickView;

  public TabDataChildFragment_ViewBinding(final TabDataChildFragment target, View source) {
    super(target, source);
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, so the message names both.
    view = Utils.findRequiredView(source, R.id.dateSelector, "field 'dateSelector' and method 'onViewClicked'");
    target.dateSelector = Utils.castView(view, R.id.dateSelector, "field 'dateSelector'", TextView.class);
    dateSelectorClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TabDataChildFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateSelector = null;

    // Removing the listener stops the view from calling into the fragment after unbind.
    dateSelectorClickView.setOnClickListener(null);
    dateSelectorClickView = null;

    super.unbind();
  }
}

/*
 * Binds TabDataMainActivity's season label and routes its clicks to onViewClicked through a
 * debouncing listener. unbind detaches the listener and clears the field before releasing the base
 * bindings.
 */
package com.sysanix.live.data.select.main;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysanix.live.R;
import com.sysanix.live.base.BaseTabActivity_ViewBinding;

public class TabDataMainActivity_ViewBinding extends BaseTabActivity_ViewBinding {
  private TabDataMainActivity target;

  /**
   * Kept so that unbind can detach the click listener after the target field has been cleared.
   */
  private View dateSelectorView;

  @UiThread
  public TabDataMainActivity_ViewBinding(TabDataMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TabDataMainActivity_ViewBinding(final TabDataMainActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws, naming both the field and the click method, if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.dateSelector, "field 'dateSelector' and method 'onViewClicked'");
    target.dateSelector = Utils.castView(view, R.id.dateSelector, "field 'dateSelector'", TextView.class);
    dateSelectorView = view;
    // The debouncing listener ignores repeat clicks that arrive before it resets, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TabDataMainActivity target = this.target;
    // A second unbind throws because target has already been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateSelector = null;

    dateSelectorView.setOnClickListener(null);
    dateSelectorView = null;

    super.unbind();
  }
}

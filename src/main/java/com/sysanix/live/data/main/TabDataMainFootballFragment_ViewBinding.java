/*
 * Binds TabDataMainFootballFragment's views on top of the base tab bindings. It looks up R.id.ll
 * into IndicatorLayout and routes clicks on R.id.book to onViewClicked. unbind releases these and
 * then calls the base unbind.
 */
package com.sysanix.live.data.main;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysanix.live.R;
import com.sysanix.live.base.BaseTabsFragment_ViewBinding;

public class TabDataMainFootballFragment_ViewBinding extends BaseTabsFragment_ViewBinding {
  private TabDataMainFootballFragment target;

  /**
   * Kept only so that unbind can remove the click listener.
   */
  private View bookView;

  public TabDataMainFootballFragment_ViewBinding(final TabDataMainFootballFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.IndicatorLayout = Utils.findRequiredViewAsType(source, R.id.ll, "field 'IndicatorLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.book, "method 'onViewClicked'");
    bookView = view;
    // DebouncingOnClickListener ignores a tap that comes right after one it has just handled, so
    // fast double taps call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TabDataMainFootballFragment target = this.target;
    // A second unbind throws, because target is set to null on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.IndicatorLayout = null;

    bookView.setOnClickListener(null);
    bookView = null;

    // The base bindings are released after this class's own fields and listener.
    super.unbind();
  }
}

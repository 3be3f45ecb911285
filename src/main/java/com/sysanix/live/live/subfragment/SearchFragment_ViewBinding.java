/*
 * Binds SearchFragment's five view fields from its inflated layout and routes clicks on the
 * clear-history text to onViewClicked through a debouncing listener, while the base binding
 * handles the inherited views. unbind reverses this work and may run only once per binding.
 */
package com.sysanix.live.live.subfragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysanix.live.R;
import com.sysanix.live.base.BaseRecyclerViewFragment_ViewBinding;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private SearchFragment target;

  /**
   * Keeps the clear-history view so that unbind can detach its click listener.
   */
  private View view7f0906b4;

  public SearchFragment_ViewBinding(final SearchFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // This view is both stored in the field and wired to the click handler, so the required-view
    // lookup names both.
    view = Utils.findRequiredView(source, R.id.tv_clear_search_history, "field 'tvClearSearchHistory' and method 'onViewClicked'");
    target.tvClearSearchHistory = Utils.castView(view, R.id.tv_clear_search_history, "field 'tvClearSearchHistory'", TextView.class);
    view7f0906b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flowLayout'", TagFlowLayout.class);
    target.recyclerViewHotSearch = Utils.findRequiredViewAsType(source, R.id.recycler_view_hot_search, "field 'recyclerViewHotSearch'", RecyclerView.class);
    target.tvTitleHotSearch = Utils.findRequiredViewAsType(source, R.id.tv_title_hot_search, "field 'tvTitleHotSearch'", TextView.class);
    target.layoutSearch = Utils.findRequiredViewAsType(source, R.id.layout_search, "field 'layoutSearch'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SearchFragment target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of clearing
    // anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClearSearchHistory = null;
    target.flowLayout = null;
    target.recyclerViewHotSearch = null;
    target.tvTitleHotSearch = null;
    target.layoutSearch = null;

    view7f0906b4.setOnClickListener(null);
    view7f0906b4 = null;

    // Fields are cleared before the base class clears the inherited bindings.
    super.unbind();
  }
}

/*
 * Attaches the clear-history label and the tag flow layout of a search history holder to their
 * views by id, failing with the field name if either is missing or of another type. unbind clears
 * its target reference first, so a second call throws.
 */
package com.sysanix.live.live.viewbinder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysanix.live.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchHistoryViewBinder$Holder_ViewBinding implements Unbinder {
  private SearchHistoryViewBinder.Holder target;

  public SearchHistoryViewBinder$Holder_ViewBinding(SearchHistoryViewBinder.Holder target,
      View source) {
    this.target = target;

    target.tvClearSearchHistory = Utils.findRequiredViewAsType(source, R.id.tv_clear_search_history, "field 'tvClearSearchHistory'", TextView.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flowLayout'", TagFlowLayout.class);
  }

  @Override
  public void unbind() {
    SearchHistoryViewBinder.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClearSearchHistory = null;
    target.flowLayout = null;
  }
}

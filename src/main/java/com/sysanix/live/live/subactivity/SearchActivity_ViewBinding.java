/*
 * Wires SearchActivity's views to its fields and click methods, and undoes that wiring on unbind.
 * The constructor looks up each required view under the source view. It keeps the two clickable
 * views in fields so their listeners can be removed later. unbind clears the target's fields and
 * those listeners once; a second call throws.
 */
package com.sysanix.live.live.subactivity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysanix.live.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View view7f0906ad;

  private View view7f090299;

  /**
   * Uses the window's decor view as the root, so the activity's content must already be set or the
   * required lookups fail.
   */
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel_search, "field 'tvCancelSearch' and method 'cancelSearch'");
    target.tvCancelSearch = Utils.castView(view, R.id.tv_cancel_search, "field 'tvCancelSearch'", TextView.class);
    view7f0906ad = view;
    // DebouncingOnClickListener collapses rapid repeated clicks, so a double tap does not run
    // cancelSearch twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelSearch(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'clearSearchInput'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    view7f090299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearSearchInput(p0);
      }
    });
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    target.stateLayoutContent = Utils.findRequiredViewAsType(source, R.id.state_layout_content, "field 'stateLayoutContent'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any repeat call hit the check above instead of clearing
    // everything again.
    this.target = null;

    target.tvCancelSearch = null;
    target.ivClear = null;
    target.editSearch = null;
    target.stateLayoutContent = null;

    view7f0906ad.setOnClickListener(null);
    view7f0906ad = null;
    view7f090299.setOnClickListener(null);
    view7f090299 = null;
  }
}

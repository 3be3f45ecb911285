/*
 * Binds the btn_gif_refresh view to the fragment's btnGifRefresh field and sends its clicks,
 * through a debouncing listener, to onViewClicked. unbind clears the field and the listener before
 * calling the base class, and a second unbind throws IllegalStateException.
 */
package com.sysanix.live.score.football.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysanix.live.R;
import com.sysanix.live.base.BaseRecyclerViewFragment_ViewBinding;

import pl.droidsonroids.gif.GifImageView;

public class FBImdlFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private FBImdlFragment target;

  private View refreshView;

  public FBImdlFragment_ViewBinding(FBImdlFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // If the layout has no view with this id, findRequiredView fails with a message built from the
    // description string.
    view = Utils.findRequiredView(source, R.id.btn_gif_refresh, "field 'btnGifRefresh' and method 'onViewClicked'");
    target.btnGifRefresh = Utils.castView(view, R.id.btn_gif_refresh, "field 'btnGifRefresh'", GifImageView.class);
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FBImdlFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnGifRefresh = null;

    refreshView.setOnClickListener(null);
    refreshView = null;

    super.unbind();
  }
}

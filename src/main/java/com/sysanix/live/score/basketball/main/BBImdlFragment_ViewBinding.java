/*
 * Connects BBImdlFragment to its layout. It finds the view with id btn_gif_refresh, stores it as a
 * GifImageView in btnGifRefresh, and forwards its clicks through a debouncing listener to
 * onViewClicked. unbind undoes this, then runs the base unbind.
 */
package com.sysanix.live.score.basketball.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysanix.live.R;
import com.sysanix.live.base.BaseRecyclerViewFragment_ViewBinding;

import pl.droidsonroids.gif.GifImageView;

public class BBImdlFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private BBImdlFragment target;

  private View btnGifRefreshView;

  public BBImdlFragment_ViewBinding(final BBImdlFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_gif_refresh, "field 'btnGifRefresh' and method 'onViewClicked'");
    target.btnGifRefresh = Utils.castView(view, R.id.btn_gif_refresh, "field 'btnGifRefresh'", GifImageView.class);
    btnGifRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BBImdlFragment target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnGifRefresh = null;

    btnGifRefreshView.setOnClickListener(null);
    btnGifRefreshView = null;

    super.unbind();
  }
}

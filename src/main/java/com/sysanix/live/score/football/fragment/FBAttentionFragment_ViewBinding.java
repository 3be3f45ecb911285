/*
 * Binds the refresh GIF button of FBAttentionFragment after the base class's bindings, and routes
 * its clicks, debounced, to onViewClicked. unbind clears the field and listener and runs once.
 */
package com.sysanix.live.score.football.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysanix.live.R;
import com.sysanix.live.base.BaseRecyclerViewFragment_ViewBinding;

import pl.droidsonroids.gif.GifImageView;

public class FBAttentionFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private FBAttentionFragment target;

  private View btnGifRefreshView;

  public FBAttentionFragment_ViewBinding(FBAttentionFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if the layout lacks this id; the message names the field and method that need it.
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
    FBAttentionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw instead of clearing twice.
    this.target = null;

    target.btnGifRefresh = null;

    btnGifRefreshView.setOnClickListener(null);
    btnGifRefreshView = null;

    super.unbind();
  }
}

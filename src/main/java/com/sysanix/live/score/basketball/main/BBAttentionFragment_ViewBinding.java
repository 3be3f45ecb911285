/*
 * Binds the GIF refresh button into BBAttentionFragment on top of the base list bindings and
 * routes its clicks to onViewClicked; unbind clears the field and the listener before the base
 * bindings.
 */
package com.sysanix.live.score.basketball.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysanix.live.R;
import com.sysanix.live.base.BaseRecyclerViewFragment_ViewBinding;

import pl.droidsonroids.gif.GifImageView;

public class BBAttentionFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private BBAttentionFragment target;

  private View btnGifRefreshView;

  public BBAttentionFragment_ViewBinding(BBAttentionFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_gif_refresh, "field 'btnGifRefresh' and method 'onViewClicked'");
    target.btnGifRefresh = Utils.castView(view, R.id.btn_gif_refresh, "field 'btnGifRefresh'", GifImageView.class);
    btnGifRefreshView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive too close together.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BBAttentionFragment target = this.target;
    // A second unbind throws because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnGifRefresh = null;

    btnGifRefreshView.setOnClickListener(null);
    btnGifRefreshView = null;

    // The base bindings are cleared last, after this class's own field and listener.
    super.unbind();
  }
}

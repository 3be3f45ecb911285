/*
 * Connects FBResultFragment to its layout. The refresh GIF button and the date label are found by
 * id and stored in the fragment, and a debounced click listener calls onViewClicked, which fetches
 * results again. unbind clears all of them.
 */
package com.sysanix.live.score.football.results;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysanix.live.R;
import com.sysanix.live.base.BaseRecyclerViewFragment_ViewBinding;

import pl.droidsonroids.gif.GifImageView;

public class FBResultFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private FBResultFragment target;

  /**
   * Held apart from the fragment's field so the listener can still be removed in unbind.
   */
  private View viewBtnGifRefresh;

  public FBResultFragment_ViewBinding(final FBResultFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.btnGifRefresh = Utils.castView(view = Utils.findRequiredView(source, R.id.btn_gif_refresh, "field 'btnGifRefresh' and method 'onViewClicked'"), R.id.btn_gif_refresh, "field 'btnGifRefresh'", GifImageView.class);
    viewBtnGifRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
  }

  @Override
  public void unbind() {
    FBResultFragment target = this.target;
    // Bindings can be cleared only once; a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnGifRefresh = null;
    target.date = null;

    // Detaching the listener stops clicks from reaching a fragment whose bound views are gone.
    viewBtnGifRefresh.setOnClickListener(null);
    viewBtnGifRefresh = null;

    super.unbind();
  }
}

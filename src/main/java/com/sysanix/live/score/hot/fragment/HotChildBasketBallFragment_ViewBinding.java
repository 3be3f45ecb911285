/*
 * Connects the views of a HotChildBasketBallFragment layout to its fields and click handler. The
 * constructor first lets the base class bind the list views, then finds each view by id, casts it
 * where a typed field needs it and stores it in the fragment. Five of the views get a
 * DebouncingOnClickListener that forwards to target.onViewClicked, and each of those is also kept
 * in a private field so unbind can remove its listener. unbind reverses this work only once: it
 * clears the fragment's fields and the listeners, then calls the base unbind.
 */
package com.sysanix.live.score.hot.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysanix.live.R;
import com.sysanix.live.base.BaseRecyclerViewFragment_ViewBinding;

import pl.droidsonroids.gif.GifImageView;

/**
 * Binds the round selector, the dim background and the refresh button of HotChildBasketBallFragment on top of the
 * base list bindings; the round buttons and the background go to onViewClicked.
 */
public class HotChildBasketBallFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  /**
   * Fragment being bound; unbind sets it to null, and that is how a repeated unbind is caught.
   */
  private HotChildBasketBallFragment target;

  /**
   * Clickable views are kept here as well as in the fragment, because layout_nextBtn and
   * layout_lastBtn have no fragment field and unbind still has to clear their listeners.
   */
  private View viewSelectAllBtn;
  private View viewCurRound;
  private View viewNextBtn;
  private View viewLastBtn;
  private View viewBgDialog;

  public HotChildBasketBallFragment_ViewBinding(final HotChildBasketBallFragment target, View source) {
    // The base binding runs first, so the list views it handles are in place before these.
    super(target, source);

    this.target = target;

    // Reused for each lookup; the assignment inside castView keeps the raw View so the listener
    // can be set on it.
    View view;
    // findRequiredView throws if R.id.curRound is missing from source, and the description string
    // names the field and method in that error; castView fails the same way if the view is not a
    // TextView.
    target.curRound = Utils.castView(view = Utils.findRequiredView(source, R.id.curRound, "field 'curRound' and method 'onViewClicked'"), R.id.curRound, "field 'curRound'", TextView.class);
    viewCurRound = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables itself on
    // the main thread, so one quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutSelectAllBtn = Utils.castView(view = Utils.findRequiredView(source, R.id.layout_selectAllBtn, "field 'layoutSelectAllBtn' and method 'onViewClicked'"), R.id.layout_selectAllBtn, "field 'layoutSelectAllBtn'", LinearLayout.class);
    viewSelectAllBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // bg_dialog is kept as a plain View, so no cast is needed; its click also reaches
    // onViewClicked, which must tell the sources apart by id.
    target.bg_dialog = view = Utils.findRequiredView(source, R.id.bg_dialog, "field 'bg_dialog' and method 'onViewClicked'");
    viewBgDialog = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // layoutSelect and btn_gif_refresh are bound without listeners; their taps are not routed
    // through this class.
    target.layoutSelect = Utils.findRequiredViewAsType(source, R.id.layout_select, "field 'layoutSelect'", RelativeLayout.class);
    target.btn_gif_refresh = Utils.findRequiredViewAsType(source, R.id.btn_gif_refresh, "field 'btn_gif_refresh'", GifImageView.class);
    // The next and last round buttons only get a click handler; no fragment field holds them.
    view = Utils.findRequiredView(source, R.id.layout_nextBtn, "method 'onViewClicked'");
    viewNextBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_lastBtn, "method 'onViewClicked'");
    viewLastBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HotChildBasketBallFragment target = this.target;
    // A second unbind fails here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the work, so the check above catches any later call.
    this.target = null;

    // The fragment's references are dropped so it does not keep the destroyed view tree alive.
    target.curRound = null;
    target.layoutSelectAllBtn = null;
    target.bg_dialog = null;
    target.layoutSelect = null;
    target.btn_gif_refresh = null;

    // Each listener is removed, because the anonymous listeners capture target and the views would
    // otherwise keep holding it.
    viewCurRound.setOnClickListener(null);
    viewCurRound = null;
    viewSelectAllBtn.setOnClickListener(null);
    viewSelectAllBtn = null;
    viewBgDialog.setOnClickListener(null);
    viewBgDialog = null;
    viewNextBtn.setOnClickListener(null);
    viewNextBtn = null;
    viewLastBtn.setOnClickListener(null);
    viewLastBtn = null;

    // The base class unbinds its own views last, the reverse of the constructor's order.
    super.unbind();
  }
}

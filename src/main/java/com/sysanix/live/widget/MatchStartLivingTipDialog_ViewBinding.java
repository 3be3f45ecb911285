/*
 * Fills MatchStartLivingTipDialog's annotated fields with views found in the dialog's window. It
 * routes clicks on the go-see and close views to onViewClicked through debouncing listeners. Each
 * required lookup throws if the view is missing, using the description string in its message.
 * unbind clears the dialog's fields and both listeners, and can succeed only once.
 */
package com.sysanix.live.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysanix.live.R;

public class MatchStartLivingTipDialog_ViewBinding implements Unbinder {
  private MatchStartLivingTipDialog target;

  /**
   * The clickable views are kept here so unbind can detach their listeners.
   */
  private View tvGoSeeView;
  private View tvCloseView;

  public MatchStartLivingTipDialog_ViewBinding(MatchStartLivingTipDialog target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public MatchStartLivingTipDialog_ViewBinding(final MatchStartLivingTipDialog target, View source) {
    this.target = target;

    View view;
    target.bg = Utils.findRequiredView(source, R.id.bg, "field 'bg'");
    target.ivReminder = Utils.findRequiredViewAsType(source, R.id.iv_reminder, "field 'ivReminder'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMatchInfo = Utils.findRequiredViewAsType(source, R.id.tv_match_info, "field 'tvMatchInfo'", TextView.class);
    // The view is found once and serves both as the typed field and as the click source.
    view = Utils.findRequiredView(source, R.id.tv_go_see, "field 'tvGoSee' and method 'onViewClicked'");
    target.tvGoSee = Utils.castView(view, R.id.tv_go_see, "field 'tvGoSee'", TextView.class);
    tvGoSeeView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives right after another, so
    // rapid taps do not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'onViewClicked'");
    target.tvClose = Utils.castView(view, R.id.tv_close, "field 'tvClose'", TextView.class);
    tvCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MatchStartLivingTipDialog target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bg = null;
    target.ivReminder = null;
    target.tvTitle = null;
    target.tvMatchInfo = null;
    target.tvGoSee = null;
    target.tvClose = null;

    tvGoSeeView.setOnClickListener(null);
    tvGoSeeView = null;
    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
  }
}

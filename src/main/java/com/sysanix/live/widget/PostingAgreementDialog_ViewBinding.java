/*
 * Binds PostingAgreementDialog's webView field and wires the close and agree views to
 * onViewClicked through debouncing listeners. Neither clickable view becomes a field of the
 * dialog; they are held here only so unbind can detach their listeners. unbind can succeed only
 * once.
 */
package com.sysanix.live.widget;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysanix.live.R;

public class PostingAgreementDialog_ViewBinding implements Unbinder {
  private PostingAgreementDialog target;

  private View ivCloseView;
  private View tvAgreeView;

  public PostingAgreementDialog_ViewBinding(PostingAgreementDialog target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PostingAgreementDialog_ViewBinding(final PostingAgreementDialog target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agree, "method 'onViewClicked'");
    tvAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PostingAgreementDialog target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvAgreeView.setOnClickListener(null);
    tvAgreeView = null;
  }
}

/*
 * Connects the posting button, found by id, to onViewClicked through a debouncing click listener,
 * on top of the base fragment's bindings. unbind clears the target and the listener, and a second
 * call throws IllegalStateException.
 */
package com.sysanix.live.community.subFragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysanix.live.R;
import com.sysanix.live.base.BaseRecyclerViewFragment_ViewBinding;

public class CommunityAttentionFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private CommunityAttentionFragment target;

  /**
   * Kept so unbind can remove the click listener.
   */
  private View view7f0901b6;

  public CommunityAttentionFragment_ViewBinding(final CommunityAttentionFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView makes binding fail when the layout lacks this button.
    view = Utils.findRequiredView(source, R.id.floating_button_posting, "method 'onViewClicked'");
    view7f0901b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0901b6.setOnClickListener(null);
    view7f0901b6 = null;

    super.unbind();
  }
}

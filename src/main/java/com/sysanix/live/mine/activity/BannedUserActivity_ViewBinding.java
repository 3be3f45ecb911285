/*
 * Connects BannedUserActivity's search box and clear icon to views found in the layout. Clicks on
 * the clear icon reach onViewClicked() through a debouncing listener. unbind() clears the fields
 * and the listener, then the base bindings, and a second call throws.
 */
package com.sysanix.live.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysanix.live.R;
import com.sysanix.live.base.BaseRecyclerViewActivity_ViewBinding;

public class BannedUserActivity_ViewBinding extends BaseRecyclerViewActivity_ViewBinding {
  private BannedUserActivity target;

  private View view7f090299;

  public BannedUserActivity_ViewBinding(BannedUserActivity target) {
    // Without an explicit root view, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BannedUserActivity_ViewBinding(final BannedUserActivity target, View source) {
    super(target, source);

    this.target = target;

    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    // The clear view is kept so that unbind() can detach its listener later.
    view7f090299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BannedUserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editSearch = null;
    target.ivClear = null;

    view7f090299.setOnClickListener(null);
    view7f090299 = null;

    super.unbind();
  }
}

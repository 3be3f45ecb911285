/*
 * Binds the parallax ImageView of AnchorListActivity after the base binding has bound its own
 * views, and clears it on unbind before the base unbind runs. The one-argument constructor uses
 * the window's decor view as the root to search. A second unbind throws because target is already
 * null.
 */
package com.sysanix.live.live.subactivity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.sysanix.live.R;
import com.sysanix.live.base.BaseRecyclerViewActivity_ViewBinding;

public class AnchorListActivity_ViewBinding extends BaseRecyclerViewActivity_ViewBinding {
  private AnchorListActivity target;

  @UiThread
  public AnchorListActivity_ViewBinding(AnchorListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnchorListActivity_ViewBinding(AnchorListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.parallax = Utils.findRequiredViewAsType(source, R.id.parallax, "field 'parallax'", ImageView.class);
  }

  @Override
  public void unbind() {
    AnchorListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parallax = null;

    super.unbind();
  }
}

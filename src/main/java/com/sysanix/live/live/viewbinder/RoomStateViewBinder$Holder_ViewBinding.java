/*
 * Finds the state text view by id in a given root view, stores it in RoomStateViewBinder.Holder,
 * and nulls it again on unbind. The lookup fails if tv_state is missing or is not a TextView.
 */
package com.sysanix.live.live.viewbinder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysanix.live.R;

public class RoomStateViewBinder$Holder_ViewBinding implements Unbinder {
  private RoomStateViewBinder.Holder target;

  public RoomStateViewBinder$Holder_ViewBinding(RoomStateViewBinder.Holder target, View source) {
    this.target = target;

    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
  }

  @Override
  public void unbind() {
    RoomStateViewBinder.Holder target = this.target;
    // The target is cleared first, so a repeated unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvState = null;
  }
}

/*
 * Looks up the flow_layout view of an EventIconDescViewBinder.Holder and stores it as
 * eventIconLayout, failing if it is missing or is not a TagFlowLayout. unbind nulls the field and
 * throws IllegalStateException on a second call.
 */
package com.sysanix.live.live.viewbinder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysanix.live.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class EventIconDescViewBinder$Holder_ViewBinding implements Unbinder {
  private EventIconDescViewBinder.Holder target;

  @UiThread
  public EventIconDescViewBinder$Holder_ViewBinding(EventIconDescViewBinder.Holder target,
      View source) {
    this.target = target;

    target.eventIconLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'eventIconLayout'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventIconDescViewBinder.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.eventIconLayout = null;
  }
}

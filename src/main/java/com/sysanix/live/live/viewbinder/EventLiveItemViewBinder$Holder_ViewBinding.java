/*
 * Wires the two views of an event-row holder: the constructor looks up the text view and the
 * divider in the inflated row and stores them in the holder's fields, and unbind clears both
 * fields and the held target.
 */
package com.sysanix.live.live.viewbinder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysanix.live.R;

public class EventLiveItemViewBinder$Holder_ViewBinding implements Unbinder {
  private EventLiveItemViewBinder.Holder target;

  @UiThread
  public EventLiveItemViewBinder$Holder_ViewBinding(EventLiveItemViewBinder.Holder target,
      View source) {
    this.target = target;

    target.tvEvent = Utils.findRequiredViewAsType(source, R.id.tv_event, "field 'tvEvent'", TextView.class);
    target.cutLine = Utils.findRequiredView(source, R.id.line, "field 'cutLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    EventLiveItemViewBinder.Holder target = this.target;
    // A second unbind call fails here, because the first one already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEvent = null;
    target.cutLine = null;
  }
}

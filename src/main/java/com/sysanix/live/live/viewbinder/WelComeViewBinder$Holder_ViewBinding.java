/*
 * Links a WelComeViewBinder.Holder to the welcome TextView in its layout. The constructor finds
 * that view by id and type, failing if it is missing. unbind clears the field and the target, so a
 * second call throws IllegalStateException.
 */
package com.sysanix.live.live.viewbinder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysanix.live.R;

public class WelComeViewBinder$Holder_ViewBinding implements Unbinder {
  private WelComeViewBinder.Holder target;

  @UiThread
  public WelComeViewBinder$Holder_ViewBinding(WelComeViewBinder.Holder target, View source) {
    this.target = target;

    target.tvWelcome = Utils.findRequiredViewAsType(source, R.id.tv_welcome, "field 'tvWelcome'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelComeViewBinder.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWelcome = null;
  }
}

/*
 * Wires the four weather TextViews of a MatchWeatherViewBinder.Holder to views in its row, and
 * detaches them again. The constructor finds each view in source by id and stores it on the
 * holder. unbind clears the same fields and may run only once. ButterKnife.bind in Holder finds
 * this class by the holder's binary name plus "_ViewBinding".
 */
package com.sysanix.live.live.viewbinder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysanix.live.R;

public class MatchWeatherViewBinder$Holder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
   */
  private MatchWeatherViewBinder.Holder target;

  @UiThread
  public MatchWeatherViewBinder$Holder_ViewBinding(MatchWeatherViewBinder.Holder target,
      View source) {
    this.target = target;

    target.humidity = Utils.findRequiredViewAsType(source, R.id.humidity, "field 'humidity'", TextView.class);
    target.wind = Utils.findRequiredViewAsType(source, R.id.wind, "field 'wind'", TextView.class);
    target.temperature = Utils.findRequiredViewAsType(source, R.id.temperature, "field 'temperature'", TextView.class);
    target.pressure = Utils.findRequiredViewAsType(source, R.id.pressure, "field 'pressure'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchWeatherViewBinder.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.humidity = null;
    target.wind = null;
    target.temperature = null;
    target.pressure = null;
  }
}

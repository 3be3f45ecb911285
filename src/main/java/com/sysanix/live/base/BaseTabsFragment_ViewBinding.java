/*
 * Binds the three views a BaseTabsFragment needs from its inflated layout, and clears them again
 * on unbind. The constructor looks up each view by id in source and casts it to the field's type,
 * failing at once if the view is missing or of another type. unbind nulls the same fields and may
 * run only once, since a second call finds target already null and throws.
 */
package com.sysanix.live.base;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysanix.live.R;
import com.youqiu.statelayout.StateLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class BaseTabsFragment_ViewBinding implements Unbinder {
  private BaseTabsFragment target;

  public BaseTabsFragment_ViewBinding(BaseTabsFragment target, View source) {
    this.target = target;

    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicators, "field 'mIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mStateLayout = Utils.findRequiredViewAsType(source, R.id.state_layout_tabs_fragment, "field 'mStateLayout'", StateLayout.class);
  }

  @Override
  public void unbind() {
    BaseTabsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndicator = null;
    target.mViewPager = null;
    target.mStateLayout = null;
  }
}

/*
 * ButterKnife binding for GiftInputLayout: the constructor looks up six views by id under the
 * source view and stores them in the layout's package-visible fields, and unbind clears them.
 * findRequiredViewAsType throws when an id is absent or the view has another type, and the
 * description string names the field in that error.
 */
package com.sysanix.live.widget.gift;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysanix.live.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class GiftInputLayout_ViewBinding implements Unbinder {
  private GiftInputLayout target;

  @UiThread
  public GiftInputLayout_ViewBinding(GiftInputLayout target) {
    // The layout adds its inflated content as its own child, so the target itself is the view
    // searched for the ids.
    this(target, target);
  }

  @UiThread
  public GiftInputLayout_ViewBinding(GiftInputLayout target, View source) {
    this.target = target;

    target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'tvCoin'", TextView.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
    target.vpGift = Utils.findRequiredViewAsType(source, R.id.vpGift, "field 'vpGift'", ViewPager.class);
    target.indicators = Utils.findRequiredViewAsType(source, R.id.indicators, "field 'indicators'", MagicIndicator.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.input_layout, "field 'cardView'", CardView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_gift_popup, "field 'rootView'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftInputLayout target = this.target;
    // Clearing the target first makes a second unbind fail here instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCoin = null;
    target.tvSend = null;
    target.vpGift = null;
    target.indicators = null;
    target.cardView = null;
    target.rootView = null;
  }
}

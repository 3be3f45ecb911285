/*
 * Fills the four view fields of a gift holder. The constructor locates the gift image, name, price
 * and the surrounding ConstraintLayout in the row, each with a required lookup and a type check.
 * unbind clears them and the held target, so the holder no longer points at the views.
 */
package com.sysanix.live.live.viewbinder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysanix.live.R;

public class GiftViewBinder$Holder_ViewBinding implements Unbinder {
  private GiftViewBinder.Holder target;

  @UiThread
  public GiftViewBinder$Holder_ViewBinding(GiftViewBinder.Holder target, View source) {
    this.target = target;

    target.ivGift = Utils.findRequiredViewAsType(source, R.id.iv_gift, "field 'ivGift'", ImageView.class);
    target.tvGiftName = Utils.findRequiredViewAsType(source, R.id.tv_gift_name, "field 'tvGiftName'", TextView.class);
    target.tvGiftPrice = Utils.findRequiredViewAsType(source, R.id.tv_gift_price, "field 'tvGiftPrice'", TextView.class);
    target.llGift = Utils.findRequiredViewAsType(source, R.id.ll_gift, "field 'llGift'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftViewBinder.Holder target = this.target;
    // Throws on a repeated unbind, because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGift = null;
    target.tvGiftName = null;
    target.tvGiftPrice = null;
    target.llGift = null;
  }
}

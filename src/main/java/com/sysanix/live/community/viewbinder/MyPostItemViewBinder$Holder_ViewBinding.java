/*
 * Looks up the seven views of a MyPostItemViewBinder.Holder by resource id when constructed, and
 * nulls them all again in unbind. Each lookup goes through findRequiredViewAsType, which fails if
 * the id is not in the inflated row or the view has another type; the quoted field name is what
 * that failure reports. The stored target is the state both methods share: the constructor sets it
 * and unbind clears it, so a second unbind throws.
 */
package com.sysanix.live.community.viewbinder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysanix.live.R;
import com.sysanix.live.score.football.detail.imdl.view.CircleImageView;

public class MyPostItemViewBinder$Holder_ViewBinding implements Unbinder {
  private MyPostItemViewBinder.Holder target;

  @UiThread
  public MyPostItemViewBinder$Holder_ViewBinding(MyPostItemViewBinder.Holder target,
      View source) {
    this.target = target;

    target.iconUser = Utils.findRequiredViewAsType(source, R.id.icon_user, "field 'iconUser'", CircleImageView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.picLayout = Utils.findRequiredViewAsType(source, R.id.pic_layout, "field 'picLayout'", FrameLayout.class);
    target.tvCircle = Utils.findRequiredViewAsType(source, R.id.tv_circle, "field 'tvCircle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPostItemViewBinder.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so any repeated unbind stops at the check above instead
    // of touching the holder again.
    this.target = null;

    target.iconUser = null;
    target.tvState = null;
    target.tvNickName = null;
    target.tvTime = null;
    target.tvTitle = null;
    target.picLayout = null;
    target.tvCircle = null;
  }
}

/*
 * Finds the ten child views of a community post row inside a given root view and stores them in
 * the matching fields of a CommunityInfoViewBinder.Holder, then clears them again on unbind. The
 * constructor fills every field by id and expected type, and unbind drops the holder reference
 * before nulling each field. The holder reference is the only state, and it also records whether
 * unbind has already run.
 */
package com.sysanix.live.community.viewbinder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysanix.live.R;
import com.sysanix.live.score.football.detail.imdl.view.CircleImageView;
import com.branezo.keyborad.GifTextView;

public class CommunityInfoViewBinder$Holder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value means the bindings are already gone.
   */
  private CommunityInfoViewBinder.Holder target;

  @UiThread
  public CommunityInfoViewBinder$Holder_ViewBinding(CommunityInfoViewBinder.Holder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the source view or the view is not the given
    // class, and the quoted field name appears in that error message.
    target.iconUser = Utils.findRequiredViewAsType(source, R.id.icon_user, "field 'iconUser'", CircleImageView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", GifTextView.class);
    target.picLayout = Utils.findRequiredViewAsType(source, R.id.pic_layout, "field 'picLayout'", FrameLayout.class);
    target.tvCircle = Utils.findRequiredViewAsType(source, R.id.tv_circle, "field 'tvCircle'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tvLike'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityInfoViewBinder.Holder target = this.target;
    // A second unbind call throws here rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are touched, so any later unbind sees null and stops at the check
    // above.
    this.target = null;

    // Nulling every field releases the row's views while the holder object itself may still be
    // referenced.
    target.iconUser = null;
    target.ivMore = null;
    target.tvNickName = null;
    target.tvTime = null;
    target.tvTitle = null;
    target.picLayout = null;
    target.tvCircle = null;
    target.tvShare = null;
    target.tvComment = null;
    target.tvLike = null;
  }
}

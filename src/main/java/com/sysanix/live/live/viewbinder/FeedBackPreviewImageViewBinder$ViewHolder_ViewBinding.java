/*
 * Connects a feedback preview holder to its layout: the constructor finds the preview image and
 * the remove icon in the row and assigns them to the holder, and unbind drops the target and sets
 * both fields back to null.
 */
package com.sysanix.live.live.viewbinder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysanix.live.R;

public class FeedBackPreviewImageViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private FeedBackPreviewImageViewBinder.ViewHolder target;

  @UiThread
  public FeedBackPreviewImageViewBinder$ViewHolder_ViewBinding(
      FeedBackPreviewImageViewBinder.ViewHolder target, View source) {
    this.target = target;

    target.ivPreview = Utils.findRequiredViewAsType(source, R.id.iv_preview, "field 'ivPreview'", ImageView.class);
    target.ivRemove = Utils.findRequiredViewAsType(source, R.id.iv_remove, "field 'ivRemove'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackPreviewImageViewBinder.ViewHolder target = this.target;
    // Unbinding twice throws, since the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPreview = null;
    target.ivRemove = null;
  }
}

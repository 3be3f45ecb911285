/*
 * Looks up the avatar, delete icon, name, time, title and content views of a comment item by id
 * and stores them in a MyCommentItemViewBinder.Holder, then clears them on unbind. The title and
 * content views must be GifTextView instances, or the typed lookup throws when the holder is
 * created. The binding keeps its holder only until unbind, so a second unbind throws.
 */
package com.sysanix.live.community.viewbinder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysanix.live.R;
import com.sysanix.live.score.football.detail.imdl.view.CircleImageView;
import com.branezo.keyborad.GifTextView;

public class MyCommentItemViewBinder$Holder_ViewBinding implements Unbinder {
  private MyCommentItemViewBinder.Holder target;

  public MyCommentItemViewBinder$Holder_ViewBinding(MyCommentItemViewBinder.Holder target, View source) {
    this.target = target;

    target.iconUser = Utils.findRequiredViewAsType(source, R.id.icon_user, "field 'iconUser'", CircleImageView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", GifTextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", GifTextView.class);
  }

  @Override
  public void unbind() {
    // The field is nulled before the views, so a repeated unbind finds null and throws "Bindings
    // already cleared."
    MyCommentItemViewBinder.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconUser = null;
    target.ivDelete = null;
    target.tvNickName = null;
    target.tvTime = null;
    target.tvTitle = null;
    target.tvContent = null;
  }
}

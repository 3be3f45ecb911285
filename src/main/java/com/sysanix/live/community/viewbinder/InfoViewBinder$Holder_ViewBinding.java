/*
 * Looks up the views of an inflated post-detail item by resource id and stores each one in the
 * matching field of an InfoViewBinder.Holder, then sets those fields back to null on unbind. The
 * constructor does every lookup at once, so the holder is complete as soon as it is built. The
 * binding remembers its holder only until unbind, so unbind may run once.
 */
package com.sysanix.live.community.viewbinder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysanix.live.R;
import com.sysanix.live.score.football.detail.imdl.view.CircleImageView;
import com.sysanix.live.widget.RichGifTextView;

public class InfoViewBinder$Holder_ViewBinding implements Unbinder {
  private InfoViewBinder.Holder target;

  /**
   * Every lookup searches source for the id and casts the view to the given class. The quoted
   * field text appears only in the exception ButterKnife raises when the id is missing or the view
   * has another type, so a layout lacking any of these ids fails here at construction, not later
   * during a bind.
   */
  public InfoViewBinder$Holder_ViewBinding(InfoViewBinder.Holder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.iconUser = Utils.findRequiredViewAsType(source, R.id.icon_user, "field 'iconUser'", CircleImageView.class);
    target.tvBtnAddAttention = Utils.findRequiredViewAsType(source, R.id.tv_btn_add_attention, "field 'tvBtnAddAttention'", TextView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", RichGifTextView.class);
    // The two separator lines are stored as plain View, so no cast is checked for them.
    target.tvStatesCutLineTop = Utils.findRequiredView(source, R.id.tv_states_cut_line_top, "field 'tvStatesCutLineTop'");
    target.tvStates = Utils.findRequiredViewAsType(source, R.id.tv_states, "field 'tvStates'", TextView.class);
    target.tvStatesCutLineBottom = Utils.findRequiredView(source, R.id.tv_states_cut_line_bottom, "field 'tvStatesCutLineBottom'");
    target.tvReport = Utils.findRequiredViewAsType(source, R.id.tv_report, "field 'tvReport'", FrameLayout.class);
    target.tvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tvWechat'", FrameLayout.class);
    target.tvFriendCircle = Utils.findRequiredViewAsType(source, R.id.tv_friend_circle, "field 'tvFriendCircle'", FrameLayout.class);
    target.flLike = Utils.findRequiredViewAsType(source, R.id.fl_like, "field 'flLike'", FrameLayout.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tvLike'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is cleared before the views are released. A
    // second call then sees null and throws instead of quietly doing nothing.
    InfoViewBinder.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.iconUser = null;
    target.tvBtnAddAttention = null;
    target.tvNickName = null;
    target.tvTime = null;
    target.tvContent = null;
    target.tvStatesCutLineTop = null;
    target.tvStates = null;
    target.tvStatesCutLineBottom = null;
    target.tvReport = null;
    target.tvWechat = null;
    target.tvFriendCircle = null;
    target.flLike = null;
    target.tvLike = null;
  }
}

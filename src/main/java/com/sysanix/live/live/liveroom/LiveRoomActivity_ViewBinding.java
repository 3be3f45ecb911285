/*
 * Binds LiveRoomActivity's view fields to views in its layout and sends clicks on the
 * add-attention row to onClickAttention, following ButterKnife's binding pattern. The constructor
 * lets the superclass bind its own views first, then fills this class's fields. unbind clears
 * those fields and the listener before the superclass unbinds, and it may run only once.
 */
package com.sysanix.live.live.liveroom;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysanix.live.R;
import com.sysanix.live.base.BaseTabActivity_ViewBinding;

public class LiveRoomActivity_ViewBinding extends BaseTabActivity_ViewBinding {
  private LiveRoomActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view that received it.
   */
  private View llAddAttentionView;

  public LiveRoomActivity_ViewBinding(LiveRoomActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public LiveRoomActivity_ViewBinding(final LiveRoomActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mVideoFrameLayout = Utils.findRequiredViewAsType(source, R.id.video_live_room, "field 'mVideoFrameLayout'", FrameLayout.class);
    target.tvAttentionNum = Utils.findRequiredViewAsType(source, R.id.tv_attention_num, "field 'tvAttentionNum'", TextView.class);
    View view;
    // One lookup serves both purposes: the view is stored in llAddAttention and also gets the
    // click listener.
    view = Utils.findRequiredView(source, R.id.ll_add_attention, "field 'llAddAttention' and method 'onClickAttention'");
    target.llAddAttention = Utils.castView(view, R.id.ll_add_attention, "field 'llAddAttention'", LinearLayout.class);
    llAddAttentionView = view;
    // The debouncing listener ignores a quick second click, so one tap does not call
    // onClickAttention twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAttention();
      }
    });
    target.tvAddAttention = Utils.findRequiredViewAsType(source, R.id.tv_add_attention, "field 'tvAddAttention'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveRoomActivity target = this.target;
    // Clearing target marks the binding as used, so a second unbind throws here instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoFrameLayout = null;
    target.tvAttentionNum = null;
    target.llAddAttention = null;
    target.tvAddAttention = null;

    llAddAttentionView.setOnClickListener(null);
    llAddAttentionView = null;

    // The superclass unbinds last, after this class's own fields and listener are cleared.
    super.unbind();
  }
}

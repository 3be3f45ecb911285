/*
 * Connects a LiveRoomPlayerController to the views of its layout and routes their clicks back to
 * it. The two-argument constructor finds each required child view under source and stores it in a
 * field of the controller. Where a view also needs a click handler, it attaches a debounced
 * listener that calls one controller method, and keeps that view in a private field. unbind then
 * uses those private fields to detach every listener and nulls every controller field the
 * constructor set. After construction, unbind may run only once, because a second call throws.
 */
package com.sysanix.live.widget.playercontroller;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysanix.live.R;
import com.sysanix.live.score.football.detail.imdl.view.CircleImageView;
import com.sysanix.live.widget.gift.GiftInputLayout;

/**
 * One instance serves one controller: the views it keeps and the target it holds are valid only
 * until unbind.
 */
public class LiveRoomPlayerController_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to tell that bindings were
   * already cleared.
   */
  private LiveRoomPlayerController target;

  /**
   * Each view field below holds a view that got a click listener, so unbind can remove that
   * listener later; views bound without a listener have no field here.
   */
  private View view7f090291;

  private View view7f090296;

  private View view7f090297;

  private View view7f09029f;

  private View view7f0902a0;

  private View view7f0902a6;

  private View view7f0902ad;

  private View view7f0902b3;

  private View view7f0902c3;

  private View view7f0902ac;

  private View view7f0902c1;

  private View view7f0902bc;

  private View view7f09028f;

  private View view7f0902f2;

  private View view7f0902a7;

  /**
   * Passing target as both arguments compiles only because the controller is itself a View, so its
   * own children are searched.
   */
  public LiveRoomPlayerController_ViewBinding(LiveRoomPlayerController target) {
    this(target, target);
  }

  /**
   * Lookups run in order; if a required view is missing, the library call throws partway through,
   * leaving fields assigned up to that point and no way to unbind.
   */
  public LiveRoomPlayerController_ViewBinding(final LiveRoomPlayerController target,
      View source) {
    this.target = target;

    View view;
    // Find and cast are done in one call; the quoted text only labels the field in the error
    // raised when the view is absent or of another type.
    target.mask = Utils.findRequiredViewAsType(source, R.id.mask, "field 'mask'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Find and cast are split here because the uncast view is also needed for the listener and for
    // the private field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBackPress'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f090291 = view;
    // The debouncing listener drops a quick repeat click, so a double tap does not call
    // onBackPress twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The anonymous listener captures target, so the view refers to the controller until
        // unbind clears the listener.
        target.onBackPress();
      }
    });
    target.iconAnchor = Utils.findRequiredViewAsType(source, R.id.icon_anchor, "field 'iconAnchor'", CircleImageView.class);
    target.tvAnchorName = Utils.findRequiredViewAsType(source, R.id.tv_anchor_name, "field 'tvAnchorName'", TextView.class);
    target.tvAnchorInfo = Utils.findRequiredViewAsType(source, R.id.tv_anchor_info, "field 'tvAnchorInfo'", TextView.class);
    target.tvAnchorInfoFullScreen = Utils.findRequiredViewAsType(source, R.id.tv_anchor_info_full_screen, "field 'tvAnchorInfoFullScreen'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_btn_start, "field 'ivBtnStart' and method 'onClickBtnStart'");
    target.ivBtnStart = Utils.castView(view, R.id.iv_btn_start, "field 'ivBtnStart'", ImageView.class);
    view7f090296 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBtnStart();
      }
    });
    // The normal and full-screen start buttons both call onClickBtnStart, so the controller must
    // tell the two apart by its own state, not by the button that was clicked.
    view = Utils.findRequiredView(source, R.id.iv_btn_start_full_screen, "field 'ivBtnStartFullScreen' and method 'onClickBtnStart'");
    target.ivBtnStartFullScreen = Utils.castView(view, R.id.iv_btn_start_full_screen, "field 'ivBtnStartFullScreen'", ImageView.class);
    view7f090297 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBtnStart();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_danmaku, "field 'ivDanmaku' and method 'onClickBtnDanmaku'");
    target.ivDanmaku = Utils.castView(view, R.id.iv_danmaku, "field 'ivDanmaku'", ImageView.class);
    view7f09029f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBtnDanmaku();
      }
    });
    // As with the start buttons, both danmaku buttons share onClickBtnDanmaku.
    view = Utils.findRequiredView(source, R.id.iv_danmaku_full_screen, "field 'ivDanmakuFullScreen' and method 'onClickBtnDanmaku'");
    target.ivDanmakuFullScreen = Utils.castView(view, R.id.iv_danmaku_full_screen, "field 'ivDanmakuFullScreen'", ImageView.class);
    view7f0902a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBtnDanmaku();
      }
    });
    // ivQuality gets no listener here, so any click handling for it has to be set up by the
    // controller.
    target.ivQuality = Utils.findRequiredViewAsType(source, R.id.iv_quality, "field 'ivQuality'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_full_screen, "field 'ivFullScreen' and method 'onClickBtnFullScreen'");
    target.ivFullScreen = Utils.castView(view, R.id.iv_full_screen, "field 'ivFullScreen'", ImageView.class);
    view7f0902a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBtnFullScreen();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_lock_screen, "field 'ivLockScreen' and method 'onClickBtnLockScreen'");
    target.ivLockScreen = Utils.castView(view, R.id.iv_lock_screen, "field 'ivLockScreen'", ImageView.class);
    view7f0902ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBtnLockScreen();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onClickCenterPlay'");
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    view7f0902b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCenterPlay();
      }
    });
    // The layout id names the full-screen shield, but the field is plain ivShield; only this one
    // view is bound to it.
    view = Utils.findRequiredView(source, R.id.iv_shield_full_screen, "field 'ivShield' and method 'onClickShield'");
    target.ivShield = Utils.castView(view, R.id.iv_shield_full_screen, "field 'ivShield'", ImageView.class);
    view7f0902c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickShield();
      }
    });
    target.giftInputLayout = Utils.findRequiredViewAsType(source, R.id.gift_input_layout, "field 'giftInputLayout'", GiftInputLayout.class);
    // The view with id iv_lelink is stored as ivTv and calls onClickTV.
    view = Utils.findRequiredView(source, R.id.iv_lelink, "field 'ivTv' and method 'onClickTV'");
    target.ivTv = Utils.castView(view, R.id.iv_lelink, "field 'ivTv'", ImageView.class);
    view7f0902ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTV();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onClickShare'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    view7f0902c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_report, "field 'ivReport' and method 'onClickReport'");
    target.ivReport = Utils.castView(view, R.id.iv_report, "field 'ivReport'", ImageView.class);
    view7f0902bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickReport();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_attention, "field 'ivAddAttention' and method 'onClickAttention'");
    target.ivAddAttention = Utils.castView(view, R.id.iv_add_attention, "field 'ivAddAttention'", ImageView.class);
    view7f09028f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAttention();
      }
    });
    target.layoutBottomNormal = Utils.findRequiredViewAsType(source, R.id.layout_bottom_control, "field 'layoutBottomNormal'", ConstraintLayout.class);
    target.layoutBottomFullScreen = Utils.findRequiredViewAsType(source, R.id.layout_bottom_control_full_screen, "field 'layoutBottomFullScreen'", ConstraintLayout.class);
    // Only the ViewStub itself is bound; a layout it inflates later is not looked up here.
    target.viewStubLoginTip = Utils.findRequiredViewAsType(source, R.id.view_stub_login_tip, "field 'viewStubLoginTip'", ViewStub.class);
    // iv_gift has a listener but no controller field, so the only reference to it that this class
    // keeps is the private field.
    view = Utils.findRequiredView(source, R.id.iv_gift, "method 'onClickGift'");
    view7f0902a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickGift();
      }
    });
    // layout_chat is bound the same way, only to call showChatDialog when clicked.
    view = Utils.findRequiredView(source, R.id.layout_chat, "method 'showChatDialog'");
    view7f0902f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showChatDialog();
      }
    });
  }

  @Override
  public void unbind() {
    LiveRoomPlayerController target = this.target;
    // The check makes a second unbind throw instead of reaching the private views a second time,
    // since they are already null and would fail on setOnClickListener.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so even if a later step fails, the guard above still treats the
    // bindings as cleared.
    this.target = null;

    // Nulling the controller's fields lets it drop its references to the views it held.
    target.mask = null;
    target.toolbar = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.iconAnchor = null;
    target.tvAnchorName = null;
    target.tvAnchorInfo = null;
    target.tvAnchorInfoFullScreen = null;
    target.ivBtnStart = null;
    target.ivBtnStartFullScreen = null;
    target.ivDanmaku = null;
    target.ivDanmakuFullScreen = null;
    target.ivQuality = null;
    target.ivFullScreen = null;
    target.ivLockScreen = null;
    target.ivPlay = null;
    target.ivShield = null;
    target.giftInputLayout = null;
    target.ivTv = null;
    target.ivShare = null;
    target.ivReport = null;
    target.ivAddAttention = null;
    target.layoutBottomNormal = null;
    target.layoutBottomFullScreen = null;
    target.viewStubLoginTip = null;

    // Removing each listener breaks the link from the view back to the controller through the
    // captured target; nulling the field then drops this object's own reference.
    view7f090291.setOnClickListener(null);
    view7f090291 = null;
    view7f090296.setOnClickListener(null);
    view7f090296 = null;
    view7f090297.setOnClickListener(null);
    view7f090297 = null;
    view7f09029f.setOnClickListener(null);
    view7f09029f = null;
    view7f0902a0.setOnClickListener(null);
    view7f0902a0 = null;
    view7f0902a6.setOnClickListener(null);
    view7f0902a6 = null;
    view7f0902ad.setOnClickListener(null);
    view7f0902ad = null;
    view7f0902b3.setOnClickListener(null);
    view7f0902b3 = null;
    view7f0902c3.setOnClickListener(null);
    view7f0902c3 = null;
    view7f0902ac.setOnClickListener(null);
    view7f0902ac = null;
    view7f0902c1.setOnClickListener(null);
    view7f0902c1 = null;
    view7f0902bc.setOnClickListener(null);
    view7f0902bc = null;
    view7f09028f.setOnClickListener(null);
    view7f09028f = null;
    view7f0902a7.setOnClickListener(null);
    view7f0902a7 = null;
    view7f0902f2.setOnClickListener(null);
    view7f0902f2 = null;
  }
}

/*
 * Connects MineFragment's bound fields to the views of its layout by resource id and gives each
 * clickable id a DebouncingOnClickListener that forwards to onViewClicked. The constructor does
 * all lookups up front, so a missing id or a view of the wrong type fails while the view is being
 * set up, not at first use. Each clickable view is also kept in its own field so unbind can detach
 * its listener. Some ids, such as settings or about, have a listener but no fragment field. unbind
 * clears fragment fields and listeners once; a second call throws.
 */
package com.sysanix.live.score.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysanix.live.R;
import com.sysanix.live.score.football.detail.imdl.view.CircleImageView;
import com.youqiu.statelayout.StateRelativeLayout;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are active; unbind sets it to null and uses that to reject a repeated
   * call.
   */
  private MineFragment target;

  /**
   * One reference per clickable view, held only so unbind can remove the listener that the
   * constructor attached.
   */
  private View iconMineView;
  private View tvEnterRoomView;
  private View textLoginView;
  private View myAttentionView;
  private View mySubscribeView;
  private View liveHistoryView;
  private View manageRoomView;
  private View tvExpertView;
  private View flSignInView;
  private View ivSettingsView;
  private View socketSettingBtnView;
  private View personInfoBtnView;
  private View myCommunityView;
  private View textSuggestionView;
  private View textQuestionView;
  private View aboutBtnView;

  /**
   * Each lookup is made against source, the fragment's inflated root, and the quoted text names
   * the field or method when ButterKnife reports a missing or wrongly typed view.
   */
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds and casts; it is used for views that take no click
    // handler.
    target.mStateLayout = Utils.findRequiredViewAsType(source, R.id.state_layout_mine_fragment, "field 'mStateLayout'", StateRelativeLayout.class);
    target.ivHeaderBg = Utils.findRequiredViewAsType(source, R.id.iv_header_bg, "field 'ivHeaderBg'", ImageView.class);
    // Clickable views are found first and then cast separately, because the same View reference is
    // also stored for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.icon_mine, "field 'iconMine' and method 'onViewClicked'");
    target.iconMine = Utils.castView(view, R.id.icon_mine, "field 'iconMine'", CircleImageView.class);
        iconMineView = view;
    // ButterKnife's debouncing listener lets rapid repeat taps through only once, so onViewClicked
    // is not started twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.headPortraitStatus = Utils.findRequiredViewAsType(source, R.id.headPortrait_status, "field 'headPortraitStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_enter_room, "field 'tvEnterRoom' and method 'onViewClicked'");
    target.tvEnterRoom = Utils.castView(view, R.id.tv_enter_room, "field 'tvEnterRoom'", TextView.class);
        tvEnterRoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_login, "field 'textLogin' and method 'onViewClicked'");
    target.textLogin = Utils.castView(view, R.id.text_login, "field 'textLogin'", TextView.class);
        textLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_attention, "field 'myAttention' and method 'onViewClicked'");
    target.myAttention = Utils.castView(view, R.id.my_attention, "field 'myAttention'", TextView.class);
        myAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_subscribe, "field 'mySubscribe' and method 'onViewClicked'");
    target.mySubscribe = Utils.castView(view, R.id.my_subscribe, "field 'mySubscribe'", TextView.class);
        mySubscribeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_history, "field 'liveHistory' and method 'onViewClicked'");
    target.liveHistory = Utils.castView(view, R.id.live_history, "field 'liveHistory'", TextView.class);
        liveHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.manage_room, "field 'manageRoom' and method 'onViewClicked'");
    target.manageRoom = Utils.castView(view, R.id.manage_room, "field 'manageRoom'", TextView.class);
        manageRoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_expert, "field 'tvExpert' and method 'onViewClicked'");
    target.tvExpert = Utils.castView(view, R.id.tv_expert, "field 'tvExpert'", TextView.class);
        tvExpertView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views: fields are assigned but no listener is attached, so unbind only nulls
    // them.
    target.tvCoinCount = Utils.findRequiredViewAsType(source, R.id.tv_coin_count, "field 'tvCoinCount'", TextView.class);
    target.tvBtnSignIn = Utils.findRequiredViewAsType(source, R.id.tv_btn_sign_in, "field 'tvBtnSignIn'", TextView.class);
    target.tvTitleCoinCount = Utils.findRequiredViewAsType(source, R.id.tv_title_coin_count, "field 'tvTitleCoinCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_sign_in, "field 'flSignIn' and method 'onViewClicked'");
    target.flSignIn = Utils.castView(view, R.id.fl_sign_in, "field 'flSignIn'", FrameLayout.class);
        flSignInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Listener-only ids: the view is found so it can take a click, but nothing is assigned on the
    // fragment.
    view = Utils.findRequiredView(source, R.id.iv_settings, "method 'onViewClicked'");
        ivSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.socketSettingBtn, "method 'onViewClicked'");
        socketSettingBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personInfoBtn, "method 'onViewClicked'");
        personInfoBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_community, "method 'onViewClicked'");
        myCommunityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_suggestion, "method 'onViewClicked'");
        textSuggestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_question, "method 'onViewClicked'");
        textQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aboutBtn, "method 'onViewClicked'");
        aboutBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears in order: claim the target, null the fragment's view fields, then detach each listener
   * and drop the view reference.
   */
  @Override
  public void unbind() {
    MineFragment target = this.target;
    // Guards against a second unbind; after the first call target is null and there are no
    // listeners left to remove.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field writes below, so any later call hits the guard above.
    this.target = null;

    // Nulling the fragment fields means later access to a bound view from callbacks would see
    // null, which is why the fragment checks isViewDestroyed first.
    target.mStateLayout = null;
    target.ivHeaderBg = null;
    target.iconMine = null;
    target.headPortraitStatus = null;
    target.tvEnterRoom = null;
    target.textLogin = null;
    target.myAttention = null;
    target.mySubscribe = null;
    target.liveHistory = null;
    target.manageRoom = null;
    target.tvExpert = null;
    target.tvCoinCount = null;
    target.tvBtnSignIn = null;
    target.tvTitleCoinCount = null;
    target.flSignIn = null;

    // Removing each listener stops the views from holding a reference back to the fragment after
    // unbind.
    iconMineView.setOnClickListener(null);
    iconMineView = null;
    tvEnterRoomView.setOnClickListener(null);
    tvEnterRoomView = null;
    textLoginView.setOnClickListener(null);
    textLoginView = null;
    myAttentionView.setOnClickListener(null);
    myAttentionView = null;
    mySubscribeView.setOnClickListener(null);
    mySubscribeView = null;
    liveHistoryView.setOnClickListener(null);
    liveHistoryView = null;
    manageRoomView.setOnClickListener(null);
    manageRoomView = null;
    tvExpertView.setOnClickListener(null);
    tvExpertView = null;
    flSignInView.setOnClickListener(null);
    flSignInView = null;
    ivSettingsView.setOnClickListener(null);
    ivSettingsView = null;
    socketSettingBtnView.setOnClickListener(null);
    socketSettingBtnView = null;
    personInfoBtnView.setOnClickListener(null);
    personInfoBtnView = null;
    myCommunityView.setOnClickListener(null);
    myCommunityView = null;
    textSuggestionView.setOnClickListener(null);
    textSuggestionView = null;
    textQuestionView.setOnClickListener(null);
    textQuestionView = null;
    aboutBtnView.setOnClickListener(null);
    aboutBtnView = null;
  }
}

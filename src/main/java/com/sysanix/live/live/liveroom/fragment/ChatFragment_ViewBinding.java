/*
 * Connects a ChatFragment to the views in its layout: the constructor looks up each required view
 * by id, assigns it to the fragment's fields, and attaches debounced click listeners that call the
 * fragment's handler methods. Three clickable views are also kept in fields of their own. unbind
 * must be called once, after which it nulls every assigned fragment field and removes those three
 * listeners, so the fragment no longer holds views.
 */
package com.sysanix.live.live.liveroom.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branezo.keyborad.EmotionLayout;
import com.sysanix.live.R;
import com.sysanix.live.widget.gift.GiftInputLayout;
import com.youqiu.marqueeview.MarqueeView;

/**
 * Binds ChatFragment's @BindView fields and @OnClick methods from fragment_chat.
 */
public class ChatFragment_ViewBinding implements Unbinder {
  private ChatFragment target;

  /**
   * Kept, together with viewGift and viewShield, only so that unbind can remove the click listener
   * from the same view later.
   */
  private View viewCloseNotice;

  private View viewGift;

  private View viewShield;

  /**
   * Every lookup here is a required one: if an id is missing from the layout, or the view has the
   * wrong type, the binding fails instead of leaving a field null.
   */
  public ChatFragment_ViewBinding(final ChatFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_chat, "field 'mRecyclerView'", RecyclerView.class);
    target.cardViewBottomHasNewMessage = Utils.findRequiredViewAsType(source, R.id.card_view_bottom_has_new_message, "field 'cardViewBottomHasNewMessage'", CardView.class);
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'mRoot'", RelativeLayout.class);
    target.emotionLayout = Utils.findRequiredViewAsType(source, R.id.elEmotion, "field 'emotionLayout'", EmotionLayout.class);
    target.ivEmotion = Utils.findRequiredViewAsType(source, R.id.btn_expression, "field 'ivEmotion'", ImageView.class);
    target.inputLayout = Utils.findRequiredViewAsType(source, R.id.input_layout, "field 'inputLayout'", CardView.class);
    target.editChat = Utils.findRequiredViewAsType(source, R.id.edit_chat_live_room, "field 'editChat'", EditText.class);
    target.giftInputLayout = Utils.findRequiredViewAsType(source, R.id.gift_input_layout, "field 'giftInputLayout'", GiftInputLayout.class);
    // Looked up as a plain View first and then cast, so the same instance serves both as the field
    // value and as the listener target.
    view = Utils.findRequiredView(source, R.id.btn_gift, "field 'btnGift' and method 'onClickGift'");
    target.btnGift = Utils.castView(view, R.id.btn_gift, "field 'btnGift'", ImageView.class);
    viewGift = view;
    // Clicks go through the debouncing base listener, which forwards to the fragment's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGift();
      }
    });
    target.rlNotice = Utils.findRequiredViewAsType(source, R.id.rl_notice, "field 'rlNotice'", ConstraintLayout.class);
    target.marqueeViewNotice = Utils.findRequiredViewAsType(source, R.id.marquee_view_notice, "field 'marqueeViewNotice'", MarqueeView.class);
    view = Utils.findRequiredView(source, R.id.iv_close_notice, "field 'ivCloseNotice' and method 'onViewClicked'");
    target.ivCloseNotice = Utils.castView(view, R.id.iv_close_notice, "field 'ivCloseNotice'", ImageView.class);
    viewCloseNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shield, "field 'ivShield' and method 'onShieldClick'");
    target.ivShield = Utils.castView(view, R.id.iv_shield, "field 'ivShield'", ImageView.class);
    viewShield = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShieldClick();
      }
    });
  }

  @Override
  public void unbind() {
    ChatFragment target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind attempt fails at the check above.
    this.target = null;

    target.mRecyclerView = null;
    target.cardViewBottomHasNewMessage = null;
    target.mRoot = null;
    target.emotionLayout = null;
    target.ivEmotion = null;
    target.inputLayout = null;
    target.editChat = null;
    target.giftInputLayout = null;
    target.btnGift = null;
    target.rlNotice = null;
    target.marqueeViewNotice = null;
    target.ivCloseNotice = null;
    target.ivShield = null;

    // Removing the listeners drops the anonymous classes, which captured target, so the views no
    // longer reference the fragment.
    viewGift.setOnClickListener(null);
    viewGift = null;
    viewCloseNotice.setOnClickListener(null);
    viewCloseNotice = null;
    viewShield.setOnClickListener(null);
    viewShield = null;
  }
}

/*
 * Wires InfoDetailActivity's views and click handling through ButterKnife. The constructor looks
 * up each required view under a root view, stores it in the activity's fields, and attaches a
 * debouncing listener that forwards to onViewClicked. The binding keeps its own references to the
 * clickable views so that unbind can later detach their listeners. unbind may run only once; it
 * clears this class's bindings before handing over to the base class.
 */
package com.sysanix.live.community.subActivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysanix.live.R;
import com.sysanix.live.base.BaseRecyclerViewActivity_ViewBinding;

/**
 * Binds the bottom bar (like, comment, share, reply input) and the title icon after the base class
 * binds the list views; all four clicks go to onViewClicked.
 */
public class InfoDetailActivity_ViewBinding extends BaseRecyclerViewActivity_ViewBinding {
  /**
   * Set in the constructor and nulled in unbind; a null value marks the binding as already
   * cleared.
   */
  private InfoDetailActivity target;

  /**
   * Kept only so that unbind can remove the click listener; the activity's own field is cleared on
   * its own.
   */
  private View viewBtnLike;

  private View viewBtnComment;

  private View viewBtnShare;

  /**
   * The reply input has no field on the activity, so this reference is the only way to reach it
   * for removing its listener.
   */
  private View viewEditChat;

  @UiThread
  public InfoDetailActivity_ViewBinding(InfoDetailActivity target) {
    // Uses the window's decor view as the lookup root, so the layout must already be inflated or
    // the lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InfoDetailActivity_ViewBinding(final InfoDetailActivity target, View source) {
    // The base class binds its own views first; this constructor then adds the bottom bar and the
    // title icon.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if btn_like is not in the layout, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.btn_like, "field 'btnLike' and method 'onViewClicked'");
    // castView fails with a message naming btnLike if the view is not an ImageView.
    target.btnLike = Utils.castView(view, R.id.btn_like, "field 'btnLike'", ImageView.class);
    viewBtnLike = view;
    // ButterKnife's debouncing listener ignores a second click, on this or any other debounced
    // view, that comes before its shared flag is reset on the main thread, so a quick double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four handlers pass the clicked view, so onViewClicked has to branch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_comment, "field 'btnComment' and method 'onViewClicked'");
    target.btnComment = Utils.castView(view, R.id.btn_comment, "field 'btnComment'", ImageView.class);
    viewBtnComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onViewClicked'");
    target.btnShare = Utils.castView(view, R.id.btn_share, "field 'btnShare'", ImageView.class);
    viewBtnShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views get no listener, so they need no entry among the view references kept for
    // unbind.
    target.tvDotCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_dot_comment_count, "field 'tvDotCommentCount'", TextView.class);
    target.imgTitle = Utils.findRequiredViewAsType(source, R.id.img_title, "field 'imgTitle'", ImageView.class);
    // Only a method is bound here: the view is looked up but never stored on the activity.
    view = Utils.findRequiredView(source, R.id.edit_chat_community_info, "method 'onViewClicked'");
    viewEditChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InfoDetailActivity target = this.target;
    // A second call to unbind fails here instead of reaching the null views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLike = null;
    target.btnComment = null;
    target.btnShare = null;
    target.tvDotCommentCount = null;
    target.imgTitle = null;

    // The anonymous listeners capture target, so removing them stops the views from holding on to
    // the activity.
    viewBtnLike.setOnClickListener(null);
    viewBtnLike = null;
    viewBtnComment.setOnClickListener(null);
    viewBtnComment = null;
    viewBtnShare.setOnClickListener(null);
    viewBtnShare = null;
    viewEditChat.setOnClickListener(null);
    viewEditChat = null;

    // Runs last, after this class has cleared its own fields and listeners.
    super.unbind();
  }
}

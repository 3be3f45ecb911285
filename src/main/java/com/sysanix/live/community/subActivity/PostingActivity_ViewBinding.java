/*
 * Binds PostingActivity's views from a root view by looking up each required id, casting the
 * result into the activity's fields, and attaching a debounced click listener that sends clicks on
 * four of those views to the activity's one onViewClicked handler. The four clickable views are
 * also held in this object's own fields so that unbind can detach their listeners after it has
 * cleared the activity's fields. A lookup fails with an exception if a required id is missing from
 * the tree, and unbind may run only once per binding.
 */
package com.sysanix.live.community.subActivity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysanix.live.R;
import com.shengrendan.xrich.RichTextEditor;
import com.branezo.keyborad.EmotionLayout;
import com.youqiu.statelayout.StateRelativeLayout;

public class PostingActivity_ViewBinding implements Unbinder {
  private PostingActivity target;

  /**
   * Holds the tv_post view only so that unbind can remove its click listener; the other three view
   * fields below serve the same purpose for their ids.
   */
  private View view7f09071a;

  private View view7f090695;

  private View view7f0900a9;

  private View view7f090291;

  public PostingActivity_ViewBinding(PostingActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public PostingActivity_ViewBinding(final PostingActivity target, View source) {
    this.target = target;

    View view;
    // The description string only shapes the exception message Butter Knife throws when the id is
    // absent; it does not affect binding.
    view = Utils.findRequiredView(source, R.id.tv_post, "field 'tvPost' and method 'onViewClicked'");
    target.tvPost = Utils.castView(view, R.id.tv_post, "field 'tvPost'", TextView.class);
    view7f09071a = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a fast double tap on post reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editTitle = Utils.findRequiredViewAsType(source, R.id.edit_title, "field 'editTitle'", EditText.class);
    target.etNewContent = Utils.findRequiredViewAsType(source, R.id.et_new_content, "field 'etNewContent'", RichTextEditor.class);
    target.stateLayoutPosting = Utils.findRequiredViewAsType(source, R.id.state_layout_posting, "field 'stateLayoutPosting'", StateRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_add_circle, "field 'tvAddCircle' and method 'onViewClicked'");
    target.tvAddCircle = Utils.castView(view, R.id.tv_add_circle, "field 'tvAddCircle'", TextView.class);
    view7f090695 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btnExpression = Utils.findRequiredViewAsType(source, R.id.btn_expression, "field 'btnExpression'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_image, "field 'btnAddImage' and method 'onViewClicked'");
    target.btnAddImage = Utils.castView(view, R.id.btn_add_image, "field 'btnAddImage'", ImageView.class);
    view7f0900a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCountNum = Utils.findRequiredViewAsType(source, R.id.tv_count_num, "field 'tvCountNum'", TextView.class);
    target.elEmotion = Utils.findRequiredViewAsType(source, R.id.elEmotion, "field 'elEmotion'", EmotionLayout.class);
    target.inputLayout = Utils.findRequiredViewAsType(source, R.id.input_layout, "field 'inputLayout'", LinearLayout.class);
    // The back icon is looked up only to attach the shared click handler; no activity field
    // receives it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f090291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PostingActivity target = this.target;
    // Clearing target on the first call makes any second call land here and throw rather than
    // unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPost = null;
    target.editTitle = null;
    target.etNewContent = null;
    target.stateLayoutPosting = null;
    target.tvAddCircle = null;
    target.btnExpression = null;
    target.btnAddImage = null;
    target.tvCountNum = null;
    target.elEmotion = null;
    target.inputLayout = null;

    // Removing each listener drops the anonymous listener's captured reference to the activity
    // along with the view reference.
    view7f09071a.setOnClickListener(null);
    view7f09071a = null;
    view7f090695.setOnClickListener(null);
    view7f090695 = null;
    view7f0900a9.setOnClickListener(null);
    view7f0900a9 = null;
    view7f090291.setOnClickListener(null);
    view7f090291 = null;
  }
}

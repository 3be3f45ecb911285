/*
 * Connects CircleMainActivity to its layout: the constructor looks up each required view by id,
 * casts it, stores it in the activity's fields and attaches debounced click listeners. Both follow
 * buttons call onViewClicked(View) with the clicked view, and the posting button calls the
 * no-argument onViewClicked. The three clickable views are kept here so that unbind can detach
 * their listeners after clearing the activity's fields. Binding needs the layout to be in place,
 * and unbind may run only once.
 */
package com.sysanix.live.community.subActivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.sysanix.live.R;
import com.sysanix.live.base.BaseTabActivity_ViewBinding;
import com.sysanix.live.score.football.detail.imdl.view.CircleImageView;

public class CircleMainActivity_ViewBinding extends BaseTabActivity_ViewBinding {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private CircleMainActivity target;

  /**
   * Held only so that unbind can remove the click listeners.
   */
  private View headerAttentionView;
  private View attentionView;
  private View postingView;

  @UiThread
  public CircleMainActivity_ViewBinding(CircleMainActivity target) {
    // Uses the window's decor view as the lookup root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CircleMainActivity_ViewBinding(final CircleMainActivity target, View source) {
    super(target, source);

    this.target = target;

    target.ivHeaderBg = Utils.findRequiredViewAsType(source, R.id.iv_header_bg, "field 'ivHeaderBg'", ImageView.class);
    target.iconCircleHeader = Utils.findRequiredViewAsType(source, R.id.icon_circle_header, "field 'iconCircleHeader'", CircleImageView.class);
    // Looked up as a plain View because it serves both the field and the click method; the quoted
    // text names them in the error raised when the id is missing.
    View view = Utils.findRequiredView(source, R.id.tv_btn_add_attention_header, "field 'tvBtnAddAttentionHeader' and method 'onViewClicked'");
    target.tvBtnAddAttentionHeader = Utils.castView(view, R.id.tv_btn_add_attention_header, "field 'tvBtnAddAttentionHeader'", TextView.class);
    headerAttentionView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap sends a single
    // follow request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivLogoCircle = Utils.findRequiredViewAsType(source, R.id.iv_logo_circle, "field 'ivLogoCircle'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_btn_add_attention, "field 'tvBtnAddAttention' and method 'onViewClicked'");
    target.tvBtnAddAttention = Utils.castView(view, R.id.tv_btn_add_attention, "field 'tvBtnAddAttention'", TextView.class);
    attentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCircleName = Utils.findRequiredViewAsType(source, R.id.tv_circle_name, "field 'tvCircleName'", TextView.class);
    target.tvDiscussCount = Utils.findRequiredViewAsType(source, R.id.tv_discuss_count, "field 'tvDiscussCount'", TextView.class);
    target.tvAttentionCount = Utils.findRequiredViewAsType(source, R.id.tv_attention_count, "field 'tvAttentionCount'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_circle_desc, "field 'tvDesc'", TextView.class);
    target.layoutCircleInfo = Utils.findRequiredViewAsType(source, R.id.layout_circle_info, "field 'layoutCircleInfo'", ConstraintLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    // This button has a click method but no field, so it is stored only for unbind.
    view = Utils.findRequiredView(source, R.id.floating_button_posting, "method 'onViewClicked'");
    postingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the overload without a View parameter, which opens the posting screen.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CircleMainActivity target = this.target;
    // A second call fails loudly instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeaderBg = null;
    target.iconCircleHeader = null;
    target.tvBtnAddAttentionHeader = null;
    target.ivLogoCircle = null;
    target.tvBtnAddAttention = null;
    target.tvCircleName = null;
    target.tvDiscussCount = null;
    target.tvAttentionCount = null;
    target.tvDesc = null;
    target.layoutCircleInfo = null;
    target.appBarLayout = null;

    // Removing the listeners drops the views' references to the activity held through the
    // anonymous listener classes.
    headerAttentionView.setOnClickListener(null);
    headerAttentionView = null;
    attentionView.setOnClickListener(null);
    attentionView = null;
    postingView.setOnClickListener(null);
    postingView = null;

    super.unbind();
  }
}

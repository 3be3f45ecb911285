/*
 * Butter Knife binder for BaseRecyclerViewActivity. The constructor looks up each bound view by
 * id, including the title, and writes it into the target's fields, while unbind reverses this.
 * ButterKnife.bind in BaseActivity.onCreate creates it and onDestroy releases it, so the fields
 * are set only between those two points.
 */
package com.sysanix.live.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysanix.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youqiu.statelayout.StateLayout;

/**
 * Binds the list screen views and wires the back-arrow click; every view is required and a
 * missing one throws.
 */
public class BaseRecyclerViewActivity_ViewBinding implements Unbinder {
  private BaseRecyclerViewActivity target;

  /**
   * Kept so unbind can still remove the click listener after the field itself is cleared.
   */
  private View ivBackView;

  public BaseRecyclerViewActivity_ViewBinding(BaseRecyclerViewActivity target) {
    // With no explicit root, the search covers the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BaseRecyclerViewActivity_ViewBinding(final BaseRecyclerViewActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBackClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores further clicks until it re-enables itself shortly after, so
    // a double tap does not go back twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    // tv_title is required here, so every subclass layout must keep it; this overwrites the
    // tvTitle BaseActivity found with the same view.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_base, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mStateLayout = Utils.findRequiredViewAsType(source, R.id.state_layout_base_recycler_view_activity, "field 'mStateLayout'", StateLayout.class);
  }

  @Override
  public void unbind() {
    BaseRecyclerViewActivity target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mStateLayout = null;

    // Removing the listener drops its reference to the activity once the bindings are cleared.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}

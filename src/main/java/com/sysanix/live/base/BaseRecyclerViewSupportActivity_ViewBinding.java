/*
 * Fills the view fields of BaseRecyclerViewSupportActivity from a root view, hooks the back
 * arrow's click to onViewClicked, and undoes both on unbind. Each lookup throws, naming the field,
 * if the id is missing or the view has the wrong type.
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

public class BaseRecyclerViewSupportActivity_ViewBinding implements Unbinder {
  private BaseRecyclerViewSupportActivity target;

  private View ivBackView;

  public BaseRecyclerViewSupportActivity_ViewBinding(BaseRecyclerViewSupportActivity target) {
    // With no explicit root, the window's decor view is searched, so setContentView must already
    // have run.
    this(target, target.getWindow().getDecorView());
  }

  public BaseRecyclerViewSupportActivity_ViewBinding(final BaseRecyclerViewSupportActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Kept so unbind can remove the click listener from this exact view after the activity's field
    // is cleared.
    ivBackView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so a double
    // tap triggers a single back press.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_base, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mStateLayout = Utils.findRequiredViewAsType(source, R.id.state_layout_base_recycler_view_activity, "field 'mStateLayout'", StateLayout.class);
  }

  @Override
  public void unbind() {
    BaseRecyclerViewSupportActivity target = this.target;
    // Unbinding twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mStateLayout = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}

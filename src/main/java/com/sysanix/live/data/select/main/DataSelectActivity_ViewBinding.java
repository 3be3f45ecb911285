/*
 * Binds six views of DataSelectActivity by id after the base binding has handled the shared tab
 * views, and clears them again on unbind. The one-argument constructor uses the window's decor
 * view as the search root.
 */
package com.sysanix.live.data.select.main;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.sysanix.live.R;
import com.sysanix.live.base.BaseTabActivity_ViewBinding;

public class DataSelectActivity_ViewBinding extends BaseTabActivity_ViewBinding {
  private DataSelectActivity target;

  @UiThread
  public DataSelectActivity_ViewBinding(DataSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DataSelectActivity_ViewBinding(DataSelectActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing from the layout or the
    // view has a different type, so these layout ids must stay in step with the fields.
    target.titleHot = Utils.findRequiredViewAsType(source, R.id.title_hot, "field 'titleHot'", TextView.class);
    target.recyclerViewHot = Utils.findRequiredViewAsType(source, R.id.recycler_view_hot, "field 'recyclerViewHot'", RecyclerView.class);
    target.titleAll = Utils.findRequiredViewAsType(source, R.id.title_all, "field 'titleAll'", TextView.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    DataSelectActivity target = this.target;
    // unbind can run only once; because target is nulled here, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleHot = null;
    target.recyclerViewHot = null;
    target.titleAll = null;
    target.collapsingToolbarLayout = null;
    target.appBarLayout = null;
    target.coordinatorLayout = null;

    // The base bindings are released last, after this class's own fields.
    super.unbind();
  }
}

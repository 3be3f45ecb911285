/*
 * Connects the fragment's three title-area views, the title RecyclerView, its LinearLayout and the
 * value header TextView, to its fields after the base class binds the shared list views. Each
 * lookup fails if the view is missing from the layout. unbind clears those fields before the base
 * class unbinds, and a second call throws.
 */
package com.sysanix.live.data.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.sysanix.live.R;
import com.sysanix.live.base.BaseRecyclerViewFragment_ViewBinding;

public class TabDataChildDetailPlayerFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private TabDataChildDetailPlayerFragment target;

  @UiThread
  public TabDataChildDetailPlayerFragment_ViewBinding(TabDataChildDetailPlayerFragment target,
      View source) {
    super(target, source);

    this.target = target;

    target.recyclerViewTitle = Utils.findRequiredViewAsType(source, R.id.recycler_view_title, "field 'recyclerViewTitle'", RecyclerView.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", LinearLayout.class);
    target.valueTitle = Utils.findRequiredViewAsType(source, R.id.valueTitle, "field 'valueTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    TabDataChildDetailPlayerFragment target = this.target;
    // A null target means unbind already ran, so a second call is refused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewTitle = null;
    target.layoutTitle = null;
    target.valueTitle = null;

    super.unbind();
  }
}

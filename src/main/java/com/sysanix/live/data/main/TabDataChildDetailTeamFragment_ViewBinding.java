/*
 * Finds the title RecyclerView and title layout in the fragment's view and assigns them to its
 * fields, after the base binding handles its own views. unbind clears these fields and the target;
 * calling it a second time throws IllegalStateException.
 */
package com.sysanix.live.data.main;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.sysanix.live.R;
import com.sysanix.live.base.BaseRecyclerViewFragment_ViewBinding;

public class TabDataChildDetailTeamFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private TabDataChildDetailTeamFragment target;

  public TabDataChildDetailTeamFragment_ViewBinding(TabDataChildDetailTeamFragment target,
      View source) {
    super(target, source);
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, naming the
    // quoted field.
    target.recyclerViewTitle = Utils.findRequiredViewAsType(source, R.id.recycler_view_title, "field 'recyclerViewTitle'", RecyclerView.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TabDataChildDetailTeamFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewTitle = null;
    target.layoutTitle = null;

    super.unbind();
  }
}

/*
 * ButterKnife binding: the constructor binds the base class views, then finds
 * recycler_view_category and assigns it to rvCategory. unbind clears that field before handing
 * over to the base unbind.
 */
package com.sysanix.live.community.subFragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.sysanix.live.R;
import com.sysanix.live.base.BaseRecyclerViewFragment_ViewBinding;

public class CommunityCircleFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private CommunityCircleFragment target;

  public CommunityCircleFragment_ViewBinding(CommunityCircleFragment target, View source) {
    super(target, source);

    this.target = target;

    target.rvCategory = Utils.findRequiredViewAsType(source, R.id.recycler_view_category, "field 'rvCategory'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CommunityCircleFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCategory = null;

    super.unbind();
  }
}

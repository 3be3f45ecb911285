/*
 * Connects ImmediatelyIndexFragment's annotated fields to views found by id in the inflated layout
 * and routes clicks on rl_company to onCompanyClicked through a DebouncingOnClickListener. unbind
 * reverses this by nulling the fields and removing the listener.
 */
package com.sysanix.live.live.liveroom.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysanix.live.R;
import com.sysanix.live.widget.MatchDataCategoryItem;

public class ImmediatelyIndexFragment_ViewBinding implements Unbinder {
  private ImmediatelyIndexFragment target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View view7f090546;

  public ImmediatelyIndexFragment_ViewBinding(final ImmediatelyIndexFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when a required id is missing or has the wrong type, naming the
    // field in its message.
    target.company = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'company'", TextView.class);
    target.concedePoints = Utils.findRequiredViewAsType(source, R.id.concede_points, "field 'concedePoints'", MatchDataCategoryItem.class);
    target.recyclerViewConcedePoints = Utils.findRequiredViewAsType(source, R.id.recycler_view_concede_points, "field 'recyclerViewConcedePoints'", RecyclerView.class);
    target.bigSmallPoints = Utils.findRequiredViewAsType(source, R.id.big_small_points, "field 'bigSmallPoints'", MatchDataCategoryItem.class);
    target.recyclerViewBigSmallPoints = Utils.findRequiredViewAsType(source, R.id.recycler_view_big_small_points, "field 'recyclerViewBigSmallPoints'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_company, "method 'onCompanyClicked'");
    view7f090546 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCompanyClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ImmediatelyIndexFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.company = null;
    target.concedePoints = null;
    target.recyclerViewConcedePoints = null;
    target.bigSmallPoints = null;
    target.recyclerViewBigSmallPoints = null;

    // Removing the listener stops clicks from calling into the fragment after unbinding.
    view7f090546.setOnClickListener(null);
    view7f090546 = null;
  }
}

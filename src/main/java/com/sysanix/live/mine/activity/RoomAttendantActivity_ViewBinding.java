/*
 * Connects RoomAttendantActivity to its layout. The second constructor lets the base binding do
 * its own lookups first, then finds edit_search and iv_clear under the given root and stores them
 * in the activity's fields. Taps on iv_clear are routed to onViewClicked through a debouncing
 * listener. The one-argument constructor uses the window's decor view as that root. unbind
 * reverses all of this: it clears the fields, detaches the click listener and then lets the base
 * class clean up; calling it twice throws IllegalStateException.
 */
package com.sysanix.live.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysanix.live.R;
import com.sysanix.live.base.BaseRecyclerViewActivity_ViewBinding;

public class RoomAttendantActivity_ViewBinding extends BaseRecyclerViewActivity_ViewBinding {
  private RoomAttendantActivity target;

  private View ivClearView;

  @UiThread
  public RoomAttendantActivity_ViewBinding(RoomAttendantActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomAttendantActivity_ViewBinding(final RoomAttendantActivity target, View source) {
    super(target, source);

    this.target = target;

    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    ivClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RoomAttendantActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editSearch = null;
    target.ivClear = null;

    ivClearView.setOnClickListener(null);
    ivClearView = null;

    super.unbind();
  }
}

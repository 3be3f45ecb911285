/*
 * Connects RoomManageActivity to its layout by finding the three menu views under the given root.
 * Each tap goes through a debouncing listener to the activity's onViewClicked with the tapped
 * view, so the activity can switch on its id. The view references are kept only so unbind can
 * detach their listeners, and unbind throws IllegalStateException if called twice. Unlike the
 * attendant binding, this class implements Unbinder directly and binds no fields, so unbind has no
 * base class to call.
 */
package com.sysanix.live.mine.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysanix.live.R;

public class RoomManageActivity_ViewBinding implements Unbinder {
  private RoomManageActivity target;

  private View tvRoomAttendantView;

  private View tvBannedUserView;

  private View tvMyFansView;

  /**
   * Uses the window's decor view as the lookup root.
   */
  @UiThread
  public RoomManageActivity_ViewBinding(RoomManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomManageActivity_ViewBinding(final RoomManageActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_room_attendant, "method 'onViewClicked'");
    tvRoomAttendantView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_banned_user, "method 'onViewClicked'");
    tvBannedUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_fans, "method 'onViewClicked'");
    tvMyFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvRoomAttendantView.setOnClickListener(null);
    tvRoomAttendantView = null;
    tvBannedUserView.setOnClickListener(null);
    tvBannedUserView = null;
    tvMyFansView.setOnClickListener(null);
    tvMyFansView = null;
  }
}

/*
 * Connects ShareVideoActivity's annotated fields to views found under a root view, and routes
 * clicks on the submit button to onViewClickd. Only the submit view is kept in a field, because it
 * is the one whose listener must be removed. unbind nulls every field and that listener, and
 * refuses a second call.
 */
package com.sysanix.live.live.subactivity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysanix.live.R;

public class ShareVideoActivity_ViewBinding implements Unbinder {
  private ShareVideoActivity target;

  private View view7f0905f8;

  /**
   * Uses the window's decor view as the lookup root, so the layout must be set before this runs.
   */
  public ShareVideoActivity_ViewBinding(ShareVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShareVideoActivity_ViewBinding(final ShareVideoActivity target, View source) {
    this.target = target;

    View view;
    target.leagueName = Utils.findRequiredViewAsType(source, R.id.leagueName, "field 'leagueName'", TextView.class);
    target.dateTime = Utils.findRequiredViewAsType(source, R.id.dateTime, "field 'dateTime'", TextView.class);
    target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", TextView.class);
    target.iconHome = Utils.findRequiredViewAsType(source, R.id.icon_home, "field 'iconHome'", ImageView.class);
    target.iconAway = Utils.findRequiredViewAsType(source, R.id.icon_away, "field 'iconAway'", ImageView.class);
    target.homeName = Utils.findRequiredViewAsType(source, R.id.homeName, "field 'homeName'", TextView.class);
    target.awayName = Utils.findRequiredViewAsType(source, R.id.awayName, "field 'awayName'", TextView.class);
    target.editVideoName = Utils.findRequiredViewAsType(source, R.id.edit_videoName, "field 'editVideoName'", EditText.class);
    target.editWebAddress = Utils.findRequiredViewAsType(source, R.id.edit_web_address, "field 'editWebAddress'", EditText.class);
    // Looked up as a plain View first so that the same reference can take the listener and be cast
    // to Button for the field. A missing or wrong-type view fails with the quoted description.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClickd'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    view7f0905f8 = view;
    // Rapid repeated taps are collapsed, which keeps one burst of taps from sending the share
    // request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickd();
      }
    });
    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layoutHeader'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ShareVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a repeat unbind throws above rather than nulling the activity's fields
    // again.
    this.target = null;

    target.leagueName = null;
    target.dateTime = null;
    target.score = null;
    target.iconHome = null;
    target.iconAway = null;
    target.homeName = null;
    target.awayName = null;
    target.editVideoName = null;
    target.editWebAddress = null;
    target.submit = null;
    target.layoutHeader = null;

    view7f0905f8.setOnClickListener(null);
    view7f0905f8 = null;
  }
}

/*
 * Connects TextLiveFragment's state layout and its two lists to their views by id; each lookup
 * throws if the view is missing or of the wrong class. unbind nulls those three fields and
 * releases the fragment, and calling it a second time throws.
 */
package com.sysanix.live.live.liveroom.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysanix.live.R;
import com.youqiu.statelayout.StateLinearLayout;

public class TextLiveFragment_ViewBinding implements Unbinder {
  private TextLiveFragment target;

  public TextLiveFragment_ViewBinding(TextLiveFragment target, View source) {
    this.target = target;

    target.mStateLayout = Utils.findRequiredViewAsType(source, R.id.state_layout_text_live, "field 'mStateLayout'", StateLinearLayout.class);
    target.recyclerMatchStage = Utils.findRequiredViewAsType(source, R.id.recycler_match_stage, "field 'recyclerMatchStage'", RecyclerView.class);
    target.recyclerMatchEvent = Utils.findRequiredViewAsType(source, R.id.recycler_match_event, "field 'recyclerMatchEvent'", RecyclerView.class);
  }

  /**
   * Must mirror the constructor, so a field added there also needs to be nulled here.
   */
  @Override
  public void unbind() {
    TextLiveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStateLayout = null;
    target.recyclerMatchStage = null;
    target.recyclerMatchEvent = null;
  }
}

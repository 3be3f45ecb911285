/*
 * Finds each of AnchorInfoFragment's nine view fields in the source view by id and assigns it,
 * then sets them all back to null in unbind. It adds no click listeners, so unbind has only fields
 * to clear.
 */
package com.sysanix.live.live.liveroom.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysanix.live.R;
import com.sysanix.live.score.football.detail.imdl.view.CircleImageView;
import com.sysanix.live.widget.ExpandTextView;
import com.youqiu.statelayout.StateFrameLayout;
import com.youqiu.statelayout.StateLinearLayout;

public class AnchorInfoFragment_ViewBinding implements Unbinder {
  private AnchorInfoFragment target;

  /**
   * Each lookup uses ButterKnife's required-view check, so a missing id or a wrong view type fails
   * right here with the quoted field name in the message, instead of showing up later as a null
   * field.
   */
  public AnchorInfoFragment_ViewBinding(AnchorInfoFragment target, View source) {
    this.target = target;

    target.iconAnchor = Utils.findRequiredViewAsType(source, R.id.icon_anchor, "field 'iconAnchor'", CircleImageView.class);
    target.tvAnchorName = Utils.findRequiredViewAsType(source, R.id.tv_anchor_name, "field 'tvAnchorName'", TextView.class);
    target.tvRoomId = Utils.findRequiredViewAsType(source, R.id.tv_room_id, "field 'tvRoomId'", TextView.class);
    target.anchorMatch = Utils.findRequiredViewAsType(source, R.id.recyclerView_match_of_anchor, "field 'anchorMatch'", RecyclerView.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.state_layout_anchor_info, "field 'stateLayout'", StateLinearLayout.class);
    target.expandedNotice = Utils.findRequiredViewAsType(source, R.id.expanded_notice, "field 'expandedNotice'", ExpandTextView.class);
    target.stateLayoutMatchList = Utils.findRequiredViewAsType(source, R.id.state_layout_match_list, "field 'stateLayoutMatchList'", StateFrameLayout.class);
    target.tvPopularity = Utils.findRequiredViewAsType(source, R.id.tv_popularity, "field 'tvPopularity'", TextView.class);
    target.tvAttentionNum = Utils.findRequiredViewAsType(source, R.id.tv_attention_num, "field 'tvAttentionNum'", TextView.class);
  }

  @Override
  public void unbind() {
    AnchorInfoFragment target = this.target;
    // Clearing target first makes a second call to unbind throw IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Afterwards the fragment's view fields are null again, which is what lets setAnchorInfo's
    // null check on iconAnchor skip refreshing views that no longer exist.
    target.iconAnchor = null;
    target.tvAnchorName = null;
    target.tvRoomId = null;
    target.anchorMatch = null;
    target.stateLayout = null;
    target.expandedNotice = null;
    target.stateLayoutMatchList = null;
    target.tvPopularity = null;
    target.tvAttentionNum = null;
  }
}

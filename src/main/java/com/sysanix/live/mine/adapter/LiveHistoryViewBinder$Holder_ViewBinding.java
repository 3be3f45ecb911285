/*
 * Binds the eight TextView fields of a LiveHistoryViewBinder.Holder to the views of one inflated
 * row, and clears them again on unbind. The constructor looks up each id under the source view and
 * casts the view to TextView. unbind nulls the same fields and can succeed only once per instance.
 */
package com.sysanix.live.mine.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysanix.live.R;

public class LiveHistoryViewBinder$Holder_ViewBinding implements Unbinder {
	/**
	 * The holder whose fields get filled; it is set to null in unbind so that a second unbind call
	 * can be detected.
	 */
	private LiveHistoryViewBinder.Holder target;

	public LiveHistoryViewBinder$Holder_ViewBinding(LiveHistoryViewBinder.Holder target, View source) {
		this.target = target;

		// Each lookup throws if the id is missing from the layout or the view is not a TextView,
		// and the quoted field name appears in the message.
		target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
		target.tvLeague = Utils.findRequiredViewAsType(source, R.id.tv_league, "field 'tvLeague'", TextView.class);
		target.tvHomeAndAway = Utils.findRequiredViewAsType(source, R.id.tv_home_and_away, "field 'tvHomeAndAway'", TextView.class);
		target.tvLiveTime = Utils.findRequiredViewAsType(source, R.id.tv_live_time, "field 'tvLiveTime'", TextView.class);
		target.tvWatchCount = Utils.findRequiredViewAsType(source, R.id.tv_watch_count, "field 'tvWatchCount'", TextView.class);
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
		target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
		target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
	}

	@Override
	public void unbind() {
		LiveHistoryViewBinder.Holder target = this.target;
		// A second call fails here rather than clearing a holder that was already released.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvType = null;
		target.tvLeague = null;
		target.tvHomeAndAway = null;
		target.tvLiveTime = null;
		target.tvWatchCount = null;
		target.tvTitle = null;
		target.tvStartTime = null;
		target.tvEndTime = null;
	}
}

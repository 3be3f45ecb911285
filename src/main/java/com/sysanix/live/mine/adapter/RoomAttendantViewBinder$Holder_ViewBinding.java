/*
 * Binds the avatar, revoke button, name, date and divider fields of a
 * RoomAttendantViewBinder.Holder to the views of one inflated row, and nulls them on unbind. The
 * divider is the only one looked up as a plain View without a type cast.
 */
package com.sysanix.live.mine.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysanix.live.R;
import com.sysanix.live.score.football.detail.imdl.view.CircleImageView;

public class RoomAttendantViewBinder$Holder_ViewBinding implements Unbinder {
	private RoomAttendantViewBinder.Holder target;

	public RoomAttendantViewBinder$Holder_ViewBinding(RoomAttendantViewBinder.Holder target, View source) {
		this.target = target;

		// The avatar must be a CircleImageView; a missing id or a wrong view type throws, naming
		// the quoted field.
		target.iconRoomAttendant = Utils.findRequiredViewAsType(source, R.id.icon_room_attendant, "field 'iconRoomAttendant'", CircleImageView.class);
		target.tvRevocation = Utils.findRequiredViewAsType(source, R.id.tv_revocation, "field 'tvRevocation'", TextView.class);
		target.tvNameRoomAttendant = Utils.findRequiredViewAsType(source, R.id.tv_name_room_attendant, "field 'tvNameRoomAttendant'", TextView.class);
		target.tvDateAccredit = Utils.findRequiredViewAsType(source, R.id.tv_date_accredit_room_attendant, "field 'tvDateAccredit'", TextView.class);
		target.cutLine = Utils.findRequiredView(source, R.id.cut_line, "field 'cutLine'");
	}

	@Override
	public void unbind() {
		RoomAttendantViewBinder.Holder target = this.target;
		// unbind can run once per instance. The target reference is cleared before the fields, so
		// a repeat call fails here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.iconRoomAttendant = null;
		target.tvRevocation = null;
		target.tvNameRoomAttendant = null;
		target.tvDateAccredit = null;
		target.cutLine = null;
	}
}

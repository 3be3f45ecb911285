/*
 * Shows one RoomAttendant per row with its avatar, nickname and authorization date, and passes
 * revoke taps to a listener set from outside. onBindViewHolder rebinds every view and click
 * handler each time a holder is reused, and hides the divider on the last row.
 */
package com.sysanix.live.mine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sysanix.live.R;
import com.sysanix.live.mine.entity.RoomAttendant;
import com.sysanix.live.score.football.detail.imdl.view.CircleImageView;
import com.sysanix.live.utils.ImageUtils;
import com.sysanix.live.utils.ResourceUtils;
import com.sysanix.live.utils.ToastUtils;

import me.drakeet.multitype.ItemViewBinder;

public class RoomAttendantViewBinder extends ItemViewBinder<RoomAttendant, RoomAttendantViewBinder.Holder> {

    /**
     * Optional; while it is null, taps on the revoke button do nothing.
     */
    private OnRevocationListener onRevocationListener;

    @Override
    protected Holder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.item_room_attendant, parent, false));
    }

    @Override
    protected void onBindViewHolder(Holder holder, RoomAttendant item) {
        // With 5 items, position 4 equals getItemCount() - 1, so its divider is hidden while
        // positions 0 to 3 keep theirs.
        holder.cutLine.setVisibility(getPosition(holder) == getAdapter().getItemCount() - 1 ? View.GONE : View.VISIBLE);

        ImageUtils.loadImage(holder.iconRoomAttendant, item.getHeadImg(), R.drawable.ic_user_head_default);
        holder.tvNameRoomAttendant.setText(item.getNickName());
        // The creation time fills the single argument of the date string resource.
        holder.tvDateAccredit.setText(ResourceUtils.getString(R.string.args_date_accredit_room_attendant, item.getCreateTime()));
        /*
         * 撤销管理权限
         */
        holder.tvRevocation.setOnClickListener(v -> {
            // Both the listener and the position are read at tap time. A listener set after
            // binding still applies, and the position reflects any shifts since binding.
            if (onRevocationListener != null) {
                onRevocationListener.onRevocation(item, getPosition(holder));
            }
        });

        // Tapping the rest of the row shows the item's toString text in a centered toast.
        holder.itemView.setOnClickListener(v -> ToastUtils.showCenter(item.toString()));
    }

    /**
     * Replaces any previous listener. Rows that are already bound use the new one on their next
     * tap, because the lambdas read the field.
     */
    public void setOnRevocationListener(OnRevocationListener onRevocationListener) {
        this.onRevocationListener = onRevocationListener;
    }

    /**
     * 撤销管理权限监听
     */
    public interface OnRevocationListener {
        /**
         * Receives the tapped attendant and its adapter position at the time of the tap.
         */
        void onRevocation(RoomAttendant roomAttendant, int position);
    }

    static class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.icon_room_attendant)
        CircleImageView iconRoomAttendant;
        @BindView(R.id.tv_revocation)
        TextView tvRevocation;
        @BindView(R.id.tv_name_room_attendant)
        TextView tvNameRoomAttendant;
        @BindView(R.id.tv_date_accredit_room_attendant)
        TextView tvDateAccredit;
        @BindView(R.id.cut_line)
        View cutLine;

        Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

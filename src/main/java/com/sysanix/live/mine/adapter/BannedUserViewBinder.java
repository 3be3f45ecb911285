/*
 * Binds one banned user per row and passes taps on the lift-the-ban button to a single listener,
 * which the owning screen registers with setOnLiftTheBanListener. Each bind loads the avatar with
 * a default head image, then sets the nickname and the formatted ban time. It also installs a
 * fresh click handler that captures the bound item. Until a listener is set, taps on the button do
 * nothing.
 */
package com.sysanix.live.mine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.mine.entity.BannedUser;
import com.sysanix.live.score.football.detail.imdl.view.CircleImageView;
import com.sysanix.live.utils.ImageUtils;
import com.sysanix.live.utils.ResourceUtils;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 禁言用户: avatar, nickname, the date of the ban and a 解除禁言 button.
 */
public class BannedUserViewBinder extends ItemViewBinder<BannedUser, BannedUserViewBinder.Holder> {

    /**
     * Null until setOnLiftTheBanListener is called, so the click handler checks it on every tap
     * rather than once at bind time.
     */
    private OnLiftTheBanListener onLiftTheBanListener;

    @Override
    protected Holder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.item_banned_user, parent, false));
    }

    @Override
    protected void onBindViewHolder(Holder holder, BannedUser item) {
        ImageUtils.loadImage(holder.iconBannedUser, item.getHeadImg(), R.drawable.ic_user_head_default);
        holder.tvNameBannedUser.setText(item.getNickName());
        holder.tvDateBanned.setText(ResourceUtils.getString(R.string.mine_args_date_banned, item.getCreateTime()));
        /*
         * 解除禁言
         */
        holder.tvLiftTheBan.setOnClickListener(v -> {
            if (onLiftTheBanListener != null) {
                // The position is looked up when the tap happens rather than captured at bind
                // time, while the user passed along is the item from this bind.
                onLiftTheBanListener.onLiftTheBan(item, getPosition(holder));
            }
        });
    }

    public void setOnLiftTheBanListener(OnLiftTheBanListener onLiftTheBanListener) {
        this.onLiftTheBanListener = onLiftTheBanListener;
    }

    /**
     * 解除禁言监听
     */
    public interface OnLiftTheBanListener {
        void onLiftTheBan(BannedUser user, int position);
    }

    static class Holder extends RecyclerView.ViewHolder {
        CircleImageView iconBannedUser;
        TextView tvNameBannedUser;
        TextView tvDateBanned;
        TextView tvLiftTheBan;

        Holder(View itemView) {
            super(itemView);
            iconBannedUser = itemView.findViewById(R.id.icon_banned_user);
            tvNameBannedUser = itemView.findViewById(R.id.tv_name_banned_user);
            tvDateBanned = itemView.findViewById(R.id.tv_date_banned_user);
            tvLiftTheBan = itemView.findViewById(R.id.tv_lift_the_ban);
        }
    }
}

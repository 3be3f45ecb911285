/*
 * Binds one fan per row of the fans list. The holder looks up the avatar, name, level icon and
 * date views once, and onBindViewHolder fills them from a Fans item on every bind. The binder
 * keeps no state and sets no click handlers, so a recycled row carries nothing over from its
 * previous item.
 */
package com.sysanix.live.mine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.mine.entity.Fans;
import com.sysanix.live.score.football.detail.imdl.view.CircleImageView;
import com.sysanix.live.utils.ImageUtils;
import com.sysanix.live.utils.ResourceUtils;
import com.sysanix.live.utils.Utils;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 我的粉丝: avatar, nickname with the level icon, and the date the fan followed.
 */
public class FansViewBinder extends ItemViewBinder<Fans, FansViewBinder.Holder> {

    @Override
    protected Holder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.item_fans, parent, false));
    }

    @Override
    protected void onBindViewHolder(Holder holder, Fans item) {
        ImageUtils.loadImage(holder.iconFans, item.getHeadImg(), R.drawable.ic_user_head_default);
        holder.tvNameFans.setText(item.getNickName());
        // The int level is turned into a drawable id by Utils.getLevelIconId, and that helper
        // alone decides the mapping. A level it does not cover therefore shows whatever icon it
        // returns.
        holder.ivLevelFans.setImageResource(Utils.getLevelIconId(item.getLevel()));
        // createTime is inserted into the format string exactly as the response sent it. No date
        // parsing happens here.
        holder.tvDateFans.setText(ResourceUtils.getString(R.string.mine_args_date_attention, item.getCreateTime()));
    }

    static class Holder extends RecyclerView.ViewHolder {
        CircleImageView iconFans;
        TextView tvNameFans;
        ImageView ivLevelFans;
        TextView tvDateFans;

        Holder(View itemView) {
            super(itemView);
            iconFans = itemView.findViewById(R.id.icon_fans);
            tvNameFans = itemView.findViewById(R.id.tv_name_fans);
            ivLevelFans = itemView.findViewById(R.id.iv_level_fans);
            tvDateFans = itemView.findViewById(R.id.tv_date_fans);
        }
    }
}

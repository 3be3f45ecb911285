/*
 * Renders the single total row at the end of the banned-user list. onCreateViewHolder inflates the
 * shared count layout, the holder caches its one TextView, and onBindViewHolder formats the
 * Integer item into the banned-user count string. A null count is shown as 0, so the row still
 * binds before any total is known.
 */
package com.sysanix.live.mine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.utils.ResourceUtils;

import me.drakeet.multitype.ItemViewBinder;

/**
 * The last row of 禁言用户: the total number of banned users.
 */
public class BannedUserCountViewBinder extends ItemViewBinder<Integer, BannedUserCountViewBinder.Holder> {

    @Override
    protected Holder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.item_mine_list_count, parent, false));
    }

    @Override
    protected void onBindViewHolder(Holder holder, Integer count) {
        holder.tvCount.setText(ResourceUtils.getString(R.string.mine_args_banned_user_count, count == null ? 0 : count));
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView tvCount;

        Holder(View itemView) {
            super(itemView);
            tvCount = itemView.findViewById(R.id.tv_count);
        }
    }
}

package com.sysanix.live.fragmentation.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Item click of a RecyclerView row.
 */
public interface OnItemClickListener {
    /**
     * Called with the row's position, the clicked view and that row's holder.
     */
    void onItemClick(int position, View view, RecyclerView.ViewHolder vh);
}
